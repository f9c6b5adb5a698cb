/*
 * Binds a list of ValoracionDTO rows, each with two chained pickers: a subvaloración dialog, then
 * a value dialog built from the chosen subvaloración's values. The tareaValoraciones list holds
 * the task's current answers. getView restores a row from the entry whose valoración id matches,
 * and dialog picks write the choice back into that same list, appending an entry when a value is
 * picked for a valoración that has none. Per-row selections and dialogs live on the recycled
 * ViewHolder. Rows come only from addData, and callers read the edited answers through
 * getTareaValoraciones.
 */
package es.braratra.bebeyond.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.Builder;
import com.afollestad.materialdialogs.MaterialDialog.ListCallback;

import es.braratra.bebeyond.BeBeyondApplication;
import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.TasksDatasource;
import es.braratra.bebeyond.service.dto.ws.SubValoracionDTO;
import es.braratra.bebeyond.service.dto.ws.SubValoracionValorDTO;
import es.braratra.bebeyond.service.dto.ws.TareaValoracionDTO;
import es.braratra.bebeyond.service.dto.ws.ValoracionDTO;
import es.braratra.bebeyond.ui.fragment.TaskCreateFragment;
import es.braratra.bebeyond.ui.fragment.TaskModifyFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This class is in charge of the management and creation of the list of valoraciones in the task detail screens
 */
public class TasksValoracionListAdapter extends BaseAdapter implements ListAdapter {

   /**
    * Filled by the injection call in the constructor; one of the two fragment fields is then
    * overwritten by a constructor argument.
    */
   @Inject
   TasksDatasource tasksDatasource;
   /**
    * True for the creation form. It picks which fragment's finalDate decides whether mandatory
    * valoraciones get an asterisk.
    */
   boolean crear = false;
   @Inject
   TaskCreateFragment taskCreateFragment;
   @Inject
   TaskModifyFragment taskModifyFragment;
   private Context context;

   // DATA SET
   private List<ValoracionDTO> dataSet;
   /**
    * The task's saved answers, one entry per valoración. It is shared by reference with callers
    * and changed in place by the dialogs, so it can grow after construction.
    */
   private List<TareaValoracionDTO> tareaValoraciones;
   // INFLATER
   private LayoutInflater inflater;
   // FLAGS
   private boolean reachEnd;
   // STATIC DATA
   public static final String TASK_PARAM = "TASK_PARAM";

   /**
    * @param context                context
    * @param taskCreateFragment     tasks fragment which contains this adapter for the creation form
    * @param taskModifyFragment     tasks fragment which contains this adapter for the modification form
    * @param tareaValoraciones      task valoration list
    * @param crear                  flag to check origin fragment
    */
   public TasksValoracionListAdapter(Context context, TaskCreateFragment taskCreateFragment, TaskModifyFragment taskModifyFragment, List<TareaValoracionDTO> tareaValoraciones, boolean crear) {

      // Injection runs first so the fragment assigned below is not replaced by the injected
      // instance; the fragment not chosen by crear keeps its injected value.
      BeBeyondApplication.get(context).inject(this);

      inflater = LayoutInflater.from(context);

      dataSet = new ArrayList<>();

      this.context = context;

      reachEnd = false;

      this.crear = crear;

      if (crear) {
         this.taskCreateFragment = taskCreateFragment;
      } else {
         this.taskModifyFragment = taskModifyFragment;
      }
      this.tareaValoraciones = tareaValoraciones;
   }

   @Override
   public int getCount() {
      return dataSet.size();
   }

   @Override
   public Object getItem(int position) {
      return dataSet.get(position);
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {

      ViewHolder holder;

      // Rows are recycled. A new row inflates the layout and stores its holder as the tag; a
      // reused row gets its holder back, together with the dialogs and selections stored for the
      // item it showed before.
      if (convertView == null) {
         convertView = inflater.inflate(R.layout.row_task_valoracion, parent, false);
         holder = new ViewHolder(convertView);
         convertView.setTag(holder);
      } else {
         holder = (ViewHolder) convertView.getTag();
      }

      final ValoracionDTO valoracion = dataSet.get(position);

      if (valoracion != null) {

         // Reference comparison: true only when this recycled holder was last bound to this very
         // ValoracionDTO object. The new-task branch uses it to keep an in-progress selection
         // instead of clearing it.
         final boolean mismaValoracion = holder.valoracionSeleccionada == valoracion;
         holder.valoracionSeleccionada = valoracion;
         // Para saber si es una tarea ya creada
         if (tareaValoraciones != null && !tareaValoraciones.isEmpty() && tareaValoraciones.size() > 0 && existeValoracion(tareaValoraciones, holder.valoracionSeleccionada)) {
            // Reached when the task already has an entry for this valoración; the body runs for
            // each entry with the same id and restores the row from it.
            for (final TareaValoracionDTO tv : tareaValoraciones) {

               if (tv.getValoracion().getId().equals(valoracion.getId())) {
                  // Las valoraciones obligatorias se marcan con asterisco
                  if (crear && taskCreateFragment != null && taskCreateFragment.finalDate != null) {
                     // An asterisk marks a mandatory valoración only when the fragment for the
                     // current mode exists and has a finalDate; otherwise both titles are plain.
                     if (valoracion.getObligatoria()) {
                        holder.tvTitleValoracion.setText(tv.getValoracion().getDescripcion() + " * ");
                        holder.tvTitleSubValoracionValor.setText(context.getString(R.string.task_valor) + " * ");
                     } else {
                        holder.tvTitleValoracion.setText(tv.getValoracion().getDescripcion());
                        holder.tvTitleSubValoracionValor.setText(context.getString(R.string.task_valor));
                     }

                  } else if (!crear && taskModifyFragment != null && taskModifyFragment.finalDate != null) {
                     if (valoracion.getObligatoria()) {
                        holder.tvTitleValoracion.setText(tv.getValoracion().getDescripcion() + " * ");
                        holder.tvTitleSubValoracionValor.setText(context.getString(R.string.task_valor) + " * ");
                     } else {
                        holder.tvTitleValoracion.setText(tv.getValoracion().getDescripcion());
                        holder.tvTitleSubValoracionValor.setText(context.getString(R.string.task_valor));
                     }
                  } else {
                     holder.tvTitleValoracion.setText(tv.getValoracion().getDescripcion());
                     holder.tvTitleSubValoracionValor.setText(context.getString(R.string.task_valor));
                  }

                  holder.valoracionSeleccionada = valoracion;

                  // Labels start with the prompt only when there are subvaloraciones, so dialog
                  // index i maps to getSubvaloraciones().get(i - 1). For subvaloraciones A and B
                  // the labels are prompt, A, B, and picking B gives i = 2 and index 1.
                  List<String> taskSubValoracionLabels = new ArrayList<>();
                  if (!valoracion.getSubvaloraciones().isEmpty()) {
                     taskSubValoracionLabels.add(context.getString(R.string.seleccione));
                  }
                  for (SubValoracionDTO taskSubValoracion : valoracion.getSubvaloraciones()) {
                     taskSubValoracionLabels.add(taskSubValoracion.getDescripcion());
                  }

                  holder.arrayTaskSubValoraciones = new String[taskSubValoracionLabels.size()];
                  holder.arrayTaskSubValoraciones = taskSubValoracionLabels.toArray(holder.arrayTaskSubValoraciones);

                  final ViewHolder holder1 = holder;

                  // Construyendo el diálogo
                  holder.taskSubvaloracionesDialog = new Builder(context).title(R.string.choose_task_sub_valoracion).items(holder.arrayTaskSubValoraciones).itemsCallback(new ListCallback() {

                     @Override
                     public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {

                        // A pick counts as the prompt when its text equals the prompt string,
                        // whatever its index. Clearing writes nulls only into the first matching
                        // entry, because of the break.
                        if (context.getString(R.string.seleccione).equals(charSequence.toString())) {
                           holder1.tvTaskSubValoracion.setText("");
                           holder1.subValoracionSeleccionada = null;
                           holder1.subValoracionValorSeleccionada = null;
                           holder1.tvTaskSubValoracionValor.setText("");
                           holder1.tvTaskSubValoracionValor.setEnabled(false);

                           for (TareaValoracionDTO tv : tareaValoraciones) {
                              if (tv.getValoracion().getId().equals(valoracion.getId())) {
                                 tv.setValoracion(holder1.valoracionSeleccionada);
                                 tv.setSubvaloracion(holder1.subValoracionSeleccionada);
                                 tv.setValor(holder1.subValoracionValorSeleccionada);
                                 break;
                              }
                           }

                        } else {
                           holder1.tvTaskSubValoracion.setText(charSequence);
                           // Choosing a subvaloración discards the value chosen before, both on
                           // the holder and in every matching entry, then rebuilds the value
                           // dialog from the new subvaloración's values.
                           holder1.subValoracionSeleccionada = valoracion.getSubvaloraciones().get(i - 1);
                           holder1.tvTaskSubValoracionValor.setEnabled(true);
                           holder1.tvTaskSubValoracionValor.setText("");
                           holder1.subValoracionValorSeleccionada = null;
                           // Por si antes existe una seleccion, entonces borro esa selección y la actualizo

                           for (TareaValoracionDTO tv : tareaValoraciones) {
                              if (tv.getValoracion().getId().equals(valoracion.getId())) {
                                 tv.setValoracion(holder1.valoracionSeleccionada);
                                 tv.setSubvaloracion(holder1.subValoracionSeleccionada);
                                 tv.setValor(holder1.subValoracionValorSeleccionada);
                              }
                           }

                           holder1.taskSubvaloracionesValorDialog = buildValorDialog(holder1, valoracion);
                        }
                     }
                  }).build();

                  // All selection state is reset before restoring, so a recycled holder does not
                  // keep a previous row's choice when the saved entry has none.
                  holder.tvTaskSubValoracion.setText("");
                  holder.tvTaskSubValoracionValor.setText("");
                  holder.tvTaskSubValoracionValor.setEnabled(false);
                  holder.subValoracionSeleccionada = null;
                  holder.subValoracionValorSeleccionada = null;
                  for (SubValoracionDTO subvaloracion : valoracion.getSubvaloraciones()) {
                     // Entries with no subvaloración or no value are skipped, leaving those labels
                     // cleared.
                     if (tv.getSubvaloracion() != null) {
                        if (tv.getSubvaloracion().getId().equals(subvaloracion.getId())) {
                           holder.tvTaskSubValoracion.setText(subvaloracion.getDescripcion());
                           holder.subValoracionSeleccionada = subvaloracion;
                        }
                     }
                     // Values are searched in every subvaloración, not only the restored one. A
                     // match shows the value with a decimal comma, so a value whose text is 2.5
                     // shows as 2,5, enables the value field and builds its dialog.
                     for (SubValoracionValorDTO valor : subvaloracion.getValores()) {
                        if (tv.getValor() != null) {
                           if (tv.getValor().getId().equals(valor.getId())) {
                              holder.tvTaskSubValoracionValor.setText(valor.getValor().toString().replace(".", ","));
                              holder.tvTaskSubValoracionValor.setEnabled(true);
                              holder.subValoracionValorSeleccionada = valor;

                              holder.taskSubvaloracionesValorDialog = buildValorDialog(holder, valoracion);
                           }
                        }
                     }
                  }
                  // A restored subvaloración keeps the value picker usable even without a value.
                  if (holder.subValoracionSeleccionada != null) {
                     holder.tvTaskSubValoracionValor.setEnabled(true);
                     if (holder.subValoracionValorSeleccionada == null) {
                        // A value match has already built the value dialog, so it is built here
                        // only when no value was restored.
                        holder.taskSubvaloracionesValorDialog = buildValorDialog(holder, valoracion);
                     }
                  }
               }
            }

         } else {
            // Si es una tarea nueva
            // Las valoraciones obligatorias se marcan con asterisco
            if (crear && taskCreateFragment != null && taskCreateFragment.finalDate != null) {
               if (valoracion.getObligatoria()) {
                  holder.tvTitleValoracion.setText(valoracion.getDescripcion() + " * ");
                  holder.tvTitleSubValoracionValor.setText(context.getString(R.string.task_valor) + " * ");
               } else {
                  holder.tvTitleValoracion.setText(valoracion.getDescripcion());
                  holder.tvTitleSubValoracionValor.setText(context.getString(R.string.task_valor));
               }
            } else if (!crear && taskModifyFragment != null && taskModifyFragment.finalDate != null) {
               if (valoracion.getObligatoria()) {
                  holder.tvTitleValoracion.setText(valoracion.getDescripcion() + " * ");
                  holder.tvTitleSubValoracionValor.setText(context.getString(R.string.task_valor) + " * ");
               } else {
                  holder.tvTitleValoracion.setText(valoracion.getDescripcion());
                  holder.tvTitleSubValoracionValor.setText(context.getString(R.string.task_valor));
               }
            } else {
               holder.tvTitleValoracion.setText(valoracion.getDescripcion());
               holder.tvTitleSubValoracionValor.setText(context.getString(R.string.task_valor));
            }

            // Hay una seleccion previa de subvaloracion
            if (mismaValoracion && holder.subValoracionSeleccionada != null) {
               // The holder still holds the subvaloración chosen for this same object, so only the
               // value field is re-enabled and its dialog rebuilt; the subvaloración dialog from
               // the earlier bind is kept.
               holder.tvTaskSubValoracionValor.setEnabled(true);
               holder.taskSubvaloracionesValorDialog = buildValorDialog(holder, valoracion);

            } else {
               // Otherwise the row starts empty. The value field stays disabled until a
               // subvaloración is picked, and a fresh subvaloración dialog is built for this
               // valoración with the same prompt-first labels.
               holder.tvTaskSubValoracionValor.setEnabled(false);
               holder.tvTaskSubValoracion.setText("");
               holder.tvTaskSubValoracionValor.setText("");
               holder.subValoracionSeleccionada = null;
               holder.subValoracionValorSeleccionada = null;

               List<String> taskSubValoracionLabels = new ArrayList<>();
               if (!valoracion.getSubvaloraciones().isEmpty()) {
                  taskSubValoracionLabels.add(context.getString(R.string.seleccione));
               }
               for (SubValoracionDTO taskSubValoracion : valoracion.getSubvaloraciones()) {
                  taskSubValoracionLabels.add(taskSubValoracion.getDescripcion());
               }

               holder.arrayTaskSubValoraciones = new String[taskSubValoracionLabels.size()];
               holder.arrayTaskSubValoraciones = taskSubValoracionLabels.toArray(holder.arrayTaskSubValoraciones);

               final ViewHolder holder1 = holder;

               // Construyendo el diálogo
               holder.taskSubvaloracionesDialog = new Builder(context).title(R.string.choose_task_sub_valoracion).items(holder.arrayTaskSubValoraciones).itemsCallback(new ListCallback() {

                  @Override
                  public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {

                     if (context.getString(R.string.seleccione).equals(charSequence.toString())) {
                        holder1.tvTaskSubValoracion.setText("");
                        holder1.subValoracionSeleccionada = null;
                        holder1.subValoracionValorSeleccionada = null;
                        holder1.tvTaskSubValoracionValor.setText("");
                        holder1.tvTaskSubValoracionValor.setEnabled(false);

                        // With no entry for this valoración yet, clearing changes only the holder
                        // and creates no entry.
                        if (tareaValoraciones.size() > 0 && existeValoracion(tareaValoraciones, holder1.valoracionSeleccionada)) {
                           for (TareaValoracionDTO tv : tareaValoraciones) {
                              if (tv.getValoracion().getId().equals(valoracion.getId())) {
                                 tv.setValoracion(holder1.valoracionSeleccionada);
                                 tv.setSubvaloracion(holder1.subValoracionSeleccionada);
                                 tv.setValor(holder1.subValoracionValorSeleccionada);
                              }
                           }
                        }


                     } else {
                        holder1.tvTaskSubValoracion.setText(charSequence);
                        holder1.subValoracionSeleccionada = valoracion.getSubvaloraciones().get(i - 1);
                        holder1.tvTaskSubValoracionValor.setEnabled(true);
                        holder1.tvTaskSubValoracionValor.setText("");
                        holder1.subValoracionValorSeleccionada = null;

                        // Until this valoración has an entry, which the value dialog appends when
                        // a value is picked, this loop updates nothing.
                        for (TareaValoracionDTO tv : tareaValoraciones) {
                           if (tv.getValoracion().getId().equals(valoracion.getId())) {
                              tv.setValoracion(holder1.valoracionSeleccionada);
                              tv.setSubvaloracion(holder1.subValoracionSeleccionada);
                              tv.setValor(holder1.subValoracionValorSeleccionada);
                           }
                        }

                        holder1.taskSubvaloracionesValorDialog = buildValorDialog(holder1, valoracion);
                     }
                  }
               }).build();
            }
         }

         final ViewHolder holder2 = holder;

         // Listeners are set on every bind and read the holder's dialog fields when clicked, so
         // they open whatever dialogs the latest bind or pick stored. The value field is enabled
         // only on paths that also build its value dialog.
         holder.tvTaskSubValoracion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

               if (holder2.tvTaskSubValoracion.isEnabled()) {
                  holder2.taskSubvaloracionesDialog.show();
               }
            }
         });

         holder.tvTaskSubValoracionValor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

               if (holder2.tvTaskSubValoracionValor.isEnabled()) {
                  holder2.taskSubvaloracionesValorDialog.show();
               }
            }
         });
      }

      return convertView;
   }

   /**
    * Load task valorations to the adapter
    * @param tasksValoracion data set
    */
   public void addData(List<ValoracionDTO> tasksValoracion) {
      // Rows are appended, never replaced. A batch of fewer than 10 sets reachEnd, so adding 7
      // sets it true and adding 10 sets it false.
      dataSet.addAll(tasksValoracion);

      if (tasksValoracion.size() < 10) {
         reachEnd = true;
      } else {
         reachEnd = false;
      }

   }

   /**
    * Search if a certain valoration is in a given list of valorations
    * @param tareaValoraciones    task valoration list
    * @param valoracionSeleccionada  choosen valoration
    * @return  true if the choosen valoration exists in the list
    */
   private boolean existeValoracion(List<TareaValoracionDTO> tareaValoraciones, ValoracionDTO valoracionSeleccionada) {

      // Linear scan by id, and an empty list gives false. With a non-empty list,
      // valoracionSeleccionada must be non-null because its id is read.
      boolean existe = false;

      for (TareaValoracionDTO tv : tareaValoraciones) {
         if (tv.getValoracion().getId().equals(valoracionSeleccionada.getId())) {
            existe = true;
            break;
         }
      }

      return existe;
   }

   /**
    * Return the list of task valorations
    * @return     task valorations list
    */
   public List<TareaValoracionDTO> getTareaValoraciones() {
      // Returns the same list the dialogs edit, so callers see the picks made so far, including
      // entries appended by the value dialog.
      return tareaValoraciones;
   }

   /**
    * Set the task valorations
    * @param tareaValoraciones   task valorations
    */
   public void setTareaValoraciones(List<TareaValoracionDTO> tareaValoraciones) {
      // Dialog callbacks read this field when they fire, so picks made after this call go into the
      // new list.
      this.tareaValoraciones = tareaValoraciones;
   }

   /**
    * Builds the value dialog of the holder's selected subvaloración. A pick updates the task's entry
    * for valoracion, or adds one when the task has none yet.
    */
   private MaterialDialog buildValorDialog(final ViewHolder holder, final ValoracionDTO valoracion) {
      // Precondition: holder.subValoracionSeleccionada must be set, since its values are read
      // here. The prompt again comes first when there are values, so pick i maps to
      // getValores().get(i - 1), and values are shown with decimal commas.
      List<String> taskSubValoracionValorLabels = new ArrayList<>();
      if (!holder.subValoracionSeleccionada.getValores().isEmpty()) {
         taskSubValoracionValorLabels.add(context.getString(R.string.seleccione));
      }

      for (SubValoracionValorDTO taskSubValoracionValor : holder.subValoracionSeleccionada.getValores()) {
         taskSubValoracionValorLabels.add(taskSubValoracionValor.getValor().toString().replace(".", ","));
      }

      holder.arrayTaskSubValoracionesValor = new String[taskSubValoracionValorLabels.size()];
      holder.arrayTaskSubValoracionesValor = taskSubValoracionValorLabels.toArray(holder.arrayTaskSubValoracionesValor);

      // Construyendo el diálogo
      return new Builder(context).title(R.string.choose_task_valor).items(holder.arrayTaskSubValoracionesValor).
            itemsCallback(new ListCallback() {

               @Override
               public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {

                  if (context.getString(R.string.seleccione).equals(charSequence.toString())) {
                     holder.tvTaskSubValoracionValor.setText("");
                     holder.subValoracionValorSeleccionada = null;
                     // Clearing a value only updates an existing entry; if there is none, nothing
                     // is stored.
                     if (tareaValoraciones.size() > 0 && existeValoracion(tareaValoraciones, holder.valoracionSeleccionada)) {
                        for (TareaValoracionDTO tv : tareaValoraciones) {
                           if (tv.getValoracion().getId().equals(valoracion.getId())) {
                              tv.setValoracion(holder.valoracionSeleccionada);
                              tv.setSubvaloracion(holder.subValoracionSeleccionada);
                              tv.setValor(holder.subValoracionValorSeleccionada);
                           }
                        }
                     }

                  } else {
                     holder.tvTaskSubValoracionValor.setText(charSequence);
                     holder.subValoracionValorSeleccionada = holder.subValoracionSeleccionada.getValores().get(i - 1);
                     if (tareaValoraciones.size() > 0 && existeValoracion(tareaValoraciones, holder.valoracionSeleccionada)) {
                        for (TareaValoracionDTO tv : tareaValoraciones) {
                           if (tv.getValoracion().getId().equals(valoracion.getId())) {
                              tv.setValoracion(holder.valoracionSeleccionada);
                              tv.setSubvaloracion(holder.subValoracionSeleccionada);
                              tv.setValor(holder.subValoracionValorSeleccionada);
                           }
                        }
                     } else {
                        // With no entry for this valoración yet, a new one holding the valoración,
                        // subvaloración and value is appended, so later picks update that entry
                        // instead of adding another.
                        TareaValoracionDTO tareaValoracionDTO = new TareaValoracionDTO();
                        tareaValoracionDTO.setValoracion(holder.valoracionSeleccionada);
                        tareaValoracionDTO.setSubvaloracion(holder.subValoracionSeleccionada);
                        tareaValoracionDTO.setValor(holder.subValoracionValorSeleccionada);
                        tareaValoraciones.add(tareaValoracionDTO);
                     }
                  }
               }
            }).build();
   }

   /**
    * Class which manages the view holder pattern
    */
   class ViewHolder {

      @InjectView(R.id.tv_title_valoracion)
      public TextView tvTitleValoracion;

      @InjectView(R.id.tv_title_sub_valoracion_valor)
      public TextView tvTitleSubValoracionValor;

      @InjectView(R.id.tv_task_sub_valoracion)
      public TextView tvTaskSubValoracion;

      @InjectView(R.id.tv_task_sub_valoracion_valor)
      public TextView tvTaskSubValoracionValor;


      /**
       * Rebuilt on binds and picks and kept with the recycled view; the click listeners open
       * whichever dialogs are stored here.
       */
      private MaterialDialog taskSubvaloracionesDialog;
      private MaterialDialog taskSubvaloracionesValorDialog;

      // LABEL SETS
      private String[] arrayTaskSubValoraciones;
      private String[] arrayTaskSubValoracionesValor;
      /**
       * Per-row selection state that survives recycling; getView compares valoracionSeleccionada
       * by reference to decide whether a new-task row keeps its choice.
       */
      private ValoracionDTO valoracionSeleccionada;
      private SubValoracionDTO subValoracionSeleccionada;
      private SubValoracionValorDTO subValoracionValorSeleccionada;

      /**
       * View Holder constructor
       *
       * @param v view having to be tied to holder
       */
      public ViewHolder(View v) {
         // Fills the four annotated TextViews from v; a missing view fails here.
         ButterKnife.inject(this, v);
      }
   }
}
