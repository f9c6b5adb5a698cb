/*
 * Lists the assessments of a task, one row each, showing the assessment, sub-assessment and value.
 * The constructor loads nothing: rows come only from addData, which appends to the list. getView
 * recycles row views through a ViewHolder kept as the view tag. It blanks three fields before
 * filling them, and fills them only when all three parts of an item are present.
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

import es.braratra.bebeyond.BeBeyondApplication;
import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.TareaValoracionDTO;
import es.braratra.bebeyond.ui.fragment.TaskDetailFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TasksValoracionDetailListAdapter extends BaseAdapter implements ListAdapter {

    public static final String TASK_PARAM = "TASK_PARAM";
    private LayoutInflater inflater;
    private List<TareaValoracionDTO> dataSet;
    private Context context;
    private boolean reachEnd;

    @Inject
    TaskDetailFragment taskDetailFragment;

    public TasksValoracionDetailListAdapter(Context context, TaskDetailFragment taskDetailFragment) {

        BeBeyondApplication.get(context).inject(this);

        inflater = LayoutInflater.from(context);
        this.dataSet = new ArrayList<>();

        this.context = context;
        reachEnd = false;

        // Replaces the fragment set by the injection above with the one passed in.
        this.taskDetailFragment = taskDetailFragment;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // A row view is inflated only when there is none to recycle; its holder is stored as
            // the tag for later reuse.
            convertView = inflater.inflate(R.layout.row_task_detail_valoracion, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TareaValoracionDTO tareaValoracionDTO = dataSet.get(position);

        // Cleared first so a recycled row keeps no text from its previous item when this item is
        // null or incomplete.
        holder.tvValoracion.setText("");
        holder.tvSubValoracion.setText("");
        holder.tvValor.setText("");

        // Mostrar datos de la valoración
        if (tareaValoracionDTO != null) {
            // A row is filled only when the assessment, sub-assessment and value are all present;
            // otherwise the row is left empty.
            if (tareaValoracionDTO.getValoracion() != null &&
                    tareaValoracionDTO.getSubvaloracion() != null &&
                    tareaValoracionDTO.getValor() != null) {
                holder.tvValoracion.setText(tareaValoracionDTO.getValoracion().getDescripcion());
                holder.tvSubValoracion.setText(tareaValoracionDTO.getSubvaloracion().getDescripcion());
                // Every dot in the value's text becomes a comma; for example, 3.5 is shown as 3,5.
                holder.tvValor.setText(tareaValoracionDTO.getValor().getValor().toString().replace(".", ","));
            }
        }
        return convertView;
    }

    class ViewHolder {

        @InjectView(R.id.tv_valoracion)
        public TextView tvValoracion;

        @InjectView(R.id.tv_title_subvaloracion)
        public TextView tvTitleSubValoracion;

        @InjectView(R.id.tv_sub_valoracion)
        public TextView tvSubValoracion;

        @InjectView(R.id.tv_title_valor)
        public TextView tvTitleValor;

        @InjectView(R.id.tv_valor)
        public TextView tvValor;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Appends the given items. reachEnd becomes true when fewer than 10 arrive (for example 4) and
     * false for 10 or more.
     */
    public void addData(List<TareaValoracionDTO> dataSet) {
        this.dataSet.addAll(dataSet);
        if (dataSet.size() < 10) {
            this.reachEnd = true;
        } else {
            this.reachEnd = false;
        }
    }

}
