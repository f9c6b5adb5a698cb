/*
 * Builds an editable form from a list of TaskFieldTemplateValueDTO items. Each row shows a label
 * taken from the template name, plus one input widget chosen by the template's integer field type.
 * Every widget writes what the user enters straight back into the same DTO list the adapter was
 * built with. A value goes either into the item's value or, by sub-index, into one entry of the
 * template's valoresCampoCompuesto list, and getTaskFieldTemplateValueDTOList returns that list to
 * the caller. Date, time and dropdown widgets open dialogs whose confirm handlers update both the
 * shown text and the DTO. Stored date values are reformatted for display through
 * convertDateStringFormat.
 */
package es.braratra.bebeyond.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.TimePickerDialog;
import com.rey.material.widget.CheckBox;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ValorCampoCompuestoDTO;
import es.braratra.bebeyond.service.dto.ws.DesplegableDTO;
import es.braratra.bebeyond.service.dto.ws.TaskFieldTemplateValueDTO;
import es.braratra.bebeyond.ui.widget.diary.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Overrides getCount and getView, so rows come from row_template_simple rather than from the
 * layoutResourceId handed to the superclass.
 */
public class TemplateAdapter extends ArrayAdapter<TaskFieldTemplateValueDTO> {

    private Context context;
    /**
     * Kept by reference and also given to the superclass. Every listener below writes into these
     * same DTO objects, so the caller sees edits without any copy step.
     */
    private List<TaskFieldTemplateValueDTO> taskFieldTemplateValueDTOList;
    private int layoutResourceId;
    private SimpleDateFormat simpleDateFormat;
    private int px10;

    public TemplateAdapter(Context context, int layoutResourceId, List<TaskFieldTemplateValueDTO> taskFieldTemplateValueDTOList) {
        super(context, layoutResourceId, taskFieldTemplateValueDTOList);
        this.context = context;
        this.taskFieldTemplateValueDTOList = taskFieldTemplateValueDTOList;
        this.layoutResourceId = layoutResourceId;
        this.simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        // Converts 15 density-independent pixels to device pixels for the current screen; at a
        // density of 2.0 this yields 30.
        this.px10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        // Reads the field list directly, so the count follows whatever that list holds.
        return taskFieldTemplateValueDTOList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context is cast to Activity here, so the adapter must be created with an Activity
        // context. A new row is inflated on each call and convertView is ignored, so each call
        // builds a fresh widget with fresh listeners bound to this position.
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.row_template_simple, parent, false);

        // A null item leaves the row as the bare inflated layout, with no label text and no
        // widget.
        TaskFieldTemplateValueDTO taskFieldTemplateValueDTO = taskFieldTemplateValueDTOList.get(position);

        if (taskFieldTemplateValueDTO != null) {
            TextView tvLabel= (TextView) view.findViewById(R.id.tv_label);
            if (taskFieldTemplateValueDTO.getTaskFieldTemplate().getName() != null) {
                String labelText = taskFieldTemplateValueDTO.getTaskFieldTemplate().getName();
                // A null requested flag counts as not required; only an explicit true appends the
                // marker.
                if(taskFieldTemplateValueDTO.getTaskFieldTemplate().getRequested() != null && taskFieldTemplateValueDTO.getTaskFieldTemplate().getRequested())
                    labelText += " *";
                tvLabel.setText(labelText);
            }


            LinearLayout llTemplateRowContainer= (LinearLayout) view.findViewById(R.id.ll_template_container);
            // May return null, for example for type 16, which has no case, or for type 15 without
            // composite values. In that case the row shows only the label.
            View row = getWidgetByType(layoutInflater, taskFieldTemplateValueDTO, position);
            if (row != null)
                llTemplateRowContainer.addView(row);


        }
        return view;
    }

    public View getWidgetByType(LayoutInflater layoutInflater, final TaskFieldTemplateValueDTO taskFieldTemplateValueDTO, final int position){
        View mView = null;

        Integer fieldType = taskFieldTemplateValueDTO.getTaskFieldTemplate().getFieldType();
        // The switch unboxes fieldType, so a null type throws NullPointerException. Any type
        // without a case leaves mView null.
        switch (fieldType) {
            // Plain text. The watcher stores the full text in the item value on every change.
            case 0:
                mView = layoutInflater.inflate(R.layout.text_template, null);
                ((EditText) mView).addTextChangedListener(new DynamicTextChangeListener(position));
                break;
            case 1:
                mView = layoutInflater.inflate(R.layout.number_template, null);
                ((EditText) mView).addTextChangedListener(new DynamicTextChangeListener(position));
                break;

            // Date only. Tapping opens the date picker with the time step off, and a stored value
            // is later shown through conversion mode 0.
            case 2:
                mView = layoutInflater.inflate(R.layout.date_template, null);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDateDialog(v, position, false);
                    }
                });

                break;
            case 3:
                // The checked state is set before the listener is attached, so loading it does not
                // write back. Any value other than the exact string "true", null included, shows
                // as unchecked.
                mView = layoutInflater.inflate(R.layout.boolean_template, null);

                ((CheckBox)mView).setCheckedImmediately("true".equals(taskFieldTemplateValueDTO.getValue()));

                ((CheckBox)mView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Stored as the strings "true" or "false", the same form the initial state
                        // is read from.
                        taskFieldTemplateValueDTOList.get(position).setValue(isChecked ? "true" : "false");
                    }
                });

                break;
            // Date and time. The date picker runs in date-time mode, so confirming a date goes on
            // to the time picker; the stored value is shown through conversion mode 2.
            case 4:
                mView = layoutInflater.inflate(R.layout.date_template, null);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDateDialog(v, position, true);
                    }
                });
                break;
            case 5:
                //TEXTAREA_TIPO
                mView = layoutInflater.inflate(R.layout.textarea_template, null);
                ((EditText) mView).addTextChangedListener(new DynamicTextChangeListener(position));

                break;
            case 6:
                // Exactly three composite values are bound, by index 0, 1 and 2, to the three text
                // views. Any other count falls back to a single text field that writes to the item
                // value instead.
                if (taskFieldTemplateValueDTO.getTaskFieldTemplate().getValoresCampoCompuesto().size() == 3) {
                    mView = layoutInflater.inflate(R.layout.name_template, null);

                    final ValorCampoCompuestoDTO valorCampoCompuestoDTO1 = taskFieldTemplateValueDTO.getTaskFieldTemplate().getValoresCampoCompuesto().get(0);
                    TextView tvNombre = (TextView) mView.findViewById(R.id.tv_nombre);
                    // The watcher is attached before setText, so loading the stored part writes
                    // that same string back into it.
                    tvNombre.addTextChangedListener(new DynamicTextChangeListener(position, 0));
                    if (valorCampoCompuestoDTO1.getValor() != null)
                        tvNombre.setText(valorCampoCompuestoDTO1.getValor());

                    final ValorCampoCompuestoDTO valorCampoCompuestoDTO2 = taskFieldTemplateValueDTO.getTaskFieldTemplate().getValoresCampoCompuesto().get(1);
                    TextView tvApellido1 = (TextView) mView.findViewById(R.id.tv_apellido1);
                    tvApellido1.addTextChangedListener(new DynamicTextChangeListener(position, 1));

                    // Unlike the first part, a null second or third part is cleared explicitly
                    // rather than leaving the layout's text.
                    if (valorCampoCompuestoDTO2.getValor() != null)
                        tvApellido1.setText(valorCampoCompuestoDTO2.getValor());
                    else
                        tvApellido1.setText("");

                    final ValorCampoCompuestoDTO valorCampoCompuestoDTO3 = taskFieldTemplateValueDTO.getTaskFieldTemplate().getValoresCampoCompuesto().get(2);
                    TextView tvApellido2 = (TextView) mView.findViewById(R.id.tv_apellido2);
                    tvApellido2.addTextChangedListener(new DynamicTextChangeListener(position, 2));
                    if (valorCampoCompuestoDTO3.getValor() != null)
                        tvApellido2.setText(valorCampoCompuestoDTO3.getValor());
                    else
                        tvApellido2.setText("");
                } else {

                    mView = (EditText) layoutInflater.inflate(R.layout.text_template, null);
                    ((EditText) mView).addTextChangedListener(new DynamicTextChangeListener(position));
                }
                break;

            case 7:
                // Needs exactly two composite values. Index 0 is picked from a dropdown dialog and
                // index 1 is free text; any other count, or a null list, falls back to one text
                // field.
                if (taskFieldTemplateValueDTO.getTaskFieldTemplate().getValoresCampoCompuesto() != null && taskFieldTemplateValueDTO.getTaskFieldTemplate().getValoresCampoCompuesto().size() == 2) {
                    mView = layoutInflater.inflate(R.layout.document_template, null);
                    final ValorCampoCompuestoDTO valorCampoCompuestoDTO1_7 = taskFieldTemplateValueDTO.getTaskFieldTemplate().getValoresCampoCompuesto().get(0);
                    final TextView tvTipo = (TextView) mView.findViewById(R.id.tv_tipo_doc);
                    tvTipo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSpinnerDialog(tvTipo, position, 0, valorCampoCompuestoDTO1_7.getListaValores());
                        }
                    });

                    // Shows the label of the option whose id, as a string, equals the stored
                    // valor. For example, valor "3" matches the option with id 3. If several
                    // match, the last one wins; if none match, the view keeps its layout text.
                    if (valorCampoCompuestoDTO1_7.getValor() != null && valorCampoCompuestoDTO1_7.getListaValores() != null)
                        for (DesplegableDTO desplegableDTO : valorCampoCompuestoDTO1_7.getListaValores()) {
                            if (valorCampoCompuestoDTO1_7.getValor().equals(String.valueOf(desplegableDTO.getId())))
                                tvTipo.setText(desplegableDTO.getValor());
                        }

                    final ValorCampoCompuestoDTO valorCampoCompuestoDTO2_7 = taskFieldTemplateValueDTO.getTaskFieldTemplate().getValoresCampoCompuesto().get(1);
                    TextView tvNumDoc = (TextView) mView.findViewById(R.id.tv_numero_doc);
                    // Sub-index 1 matches the second composite value read just above. A dropdown
                    // choice with id -1 clears this view, and through this watcher that stores ""
                    // here.
                    tvNumDoc.addTextChangedListener(new DynamicTextChangeListener(position, 1));
                    if (valorCampoCompuestoDTO2_7.getValor() != null)
                        tvNumDoc.setText(valorCampoCompuestoDTO2_7.getValor());

                } else {

                    mView = (EditText) layoutInflater.inflate(R.layout.text_template, null);
                    ((EditText) mView).addTextChangedListener(new DynamicTextChangeListener(position));
                }
                break;
            case 8:
                //EMAIL_TIPO

                mView = (EditText) layoutInflater.inflate(R.layout.email_template, null);

                ((EditText) mView).setText(taskFieldTemplateValueDTO.getValue());

                ((EditText) mView).addTextChangedListener(new DynamicTextChangeListener(position));
                ((EditText) mView).setHint(context.getResources().getString(R.string.email));
                break;
            case 9:
                //NUMERO_CUENTA_TIPO
                if (taskFieldTemplateValueDTO.getTaskFieldTemplate().getValoresCampoCompuesto().size() == 2) {
                    mView = layoutInflater.inflate(R.layout.bank_account_template, null);
                    final ValorCampoCompuestoDTO valorCampoCompuestoDTO1_9 = taskFieldTemplateValueDTO.getTaskFieldTemplate().getValoresCampoCompuesto().get(0);
                    final TextView tvPais = (TextView) mView.findViewById(R.id.tv_pais);
                    tvPais.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSpinnerDialog(tvPais, position, 0, valorCampoCompuestoDTO1_9.getListaValores());
                        }
                    });

                    if (valorCampoCompuestoDTO1_9.getValor() != null && valorCampoCompuestoDTO1_9.getListaValores() != null)
                        for (DesplegableDTO desplegableDTO : valorCampoCompuestoDTO1_9.getListaValores()) {
                            if (valorCampoCompuestoDTO1_9.getValor().equals(String.valueOf(desplegableDTO.getId())))
                                tvPais.setText(desplegableDTO.getValor());
                        }

                    final ValorCampoCompuestoDTO valorCampoCompuestoDTO2_9 = taskFieldTemplateValueDTO.getTaskFieldTemplate().getValoresCampoCompuesto().get(1);
                    TextView tvNumDoc = (TextView) mView.findViewById(R.id.tv_numero_cuenta);
                    tvNumDoc.addTextChangedListener(new DynamicTextChangeListener(position, 1));
                    if (valorCampoCompuestoDTO2_9.getValor() != null)
                        tvNumDoc.setText(valorCampoCompuestoDTO2_9.getValor());

                } else {
                    mView = (EditText) layoutInflater.inflate(R.layout.text_template, null);
                    ((EditText) mView).addTextChangedListener(new DynamicTextChangeListener(position));
                }
                break;
            // Uses the same layout and write-back as type 1.
            case 10:
                mView = (EditText) layoutInflater.inflate(R.layout.number_template, null);
                ((EditText) mView).addTextChangedListener(new DynamicTextChangeListener(position));
                break;
            case 11:
                //CURRENCY

                mView = (EditText) layoutInflater.inflate(R.layout.currency_template, null);
                ((EditText) mView).addTextChangedListener(new DynamicTextChangeListener(position));
                break;
            // Same layout and handling as type 11.
            case 12:
                mView = (EditText) layoutInflater.inflate(R.layout.currency_template, null);
                ((EditText) mView).addTextChangedListener(new DynamicTextChangeListener(position));
                break;
            // Time only. It reuses the date layout, opens only the time picker, and shows a stored
            // value through conversion mode 1.
            case 13:
                //HORA
                mView = layoutInflater.inflate(R.layout.date_template, null);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTimeDialog(v, position, false);
                    }
                });

                break;
            case 14:
                //DECIMAL_TYPE
                mView = (EditText) layoutInflater.inflate(R.layout.decimal_template, null);
                ((EditText) mView).addTextChangedListener(new DynamicTextChangeListener(position));
                break;
            case 15:
                //Desplegable

                if (taskFieldTemplateValueDTO.getTaskFieldTemplate().getValoresCampoCompuesto() != null && !taskFieldTemplateValueDTO.getTaskFieldTemplate().getValoresCampoCompuesto().isEmpty()) {
                    final ValorCampoCompuestoDTO valorCampoCompuestoDTO1_15 = taskFieldTemplateValueDTO.getTaskFieldTemplate().getValoresCampoCompuesto().get(0);
                    final List<DesplegableDTO> desplegableSpinner = valorCampoCompuestoDTO1_15.getListaValores();

                    mView = (TextView) layoutInflater.inflate(R.layout.spinner_template, null);
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSpinnerDialog(v, position, 0, desplegableSpinner);
                        }
                    });

                    // Same id-to-label matching as type 7 to show the current choice.
                    if (valorCampoCompuestoDTO1_15.getValor() != null && valorCampoCompuestoDTO1_15.getListaValores() != null)
                        for (DesplegableDTO desplegableDTO : valorCampoCompuestoDTO1_15.getListaValores()) {
                            if (valorCampoCompuestoDTO1_15.getValor().equals(String.valueOf(desplegableDTO.getId())))
                                ((TextView) mView).setText(desplegableDTO.getValor());
                        }
                }
                break;

            case 17:
                mView = (EditText) layoutInflater.inflate(R.layout.text_template, null);
                ((EditText) mView).addTextChangedListener(new DynamicTextChangeListener(position));
                break;
            case 18:
                //HIPERVINCULO

                mView = (EditText) layoutInflater.inflate(R.layout.edittext_template_hipervinculo, null);
                // findViewById also matches the inflated view itself when its id is
                // idHiperVinculo.
                final EditText edTextHipervinculo = (EditText) mView.findViewById(R.id.idHiperVinculo);
                edTextHipervinculo.setLinksClickable(true);
                // The auto-link mask together with LinkMovementMethod turns web URLs in the text
                // into tappable links.
                edTextHipervinculo.setAutoLinkMask(Linkify.WEB_URLS);
                edTextHipervinculo.setMovementMethod(LinkMovementMethod.getInstance());
                // This watcher also re-linkifies after each edit, so newly typed URLs become
                // links.
                edTextHipervinculo.addTextChangedListener(new DynamicHipervinculoTextChangeListener(position, edTextHipervinculo));

                break;
        }


        // Shared finishing step for every widget that was built. CheckBox is a TextView too, which
        // is why type 3 is excluded below.
        if (mView != null) {
            if (mView instanceof TextView) {
                // Every TextView gets the template name as its hint, except email (8), which keeps
                // its own hint, and the checkbox (3).
                if (fieldType != 8)
                    if(fieldType != 3)
                        ((TextView) mView).setHint(taskFieldTemplateValueDTO.getTaskFieldTemplate().getName());

                ((TextView) mView).setHintTextColor(context.getResources().getColor(R.color.light_grey));

                // A non-empty stored value is shown as text. Types 2, 13 and 4 go through
                // conversion modes 0, 1 and 2. Date views carry no text watcher, so a failed
                // conversion shows empty text but leaves the DTO value as it was.
                if (taskFieldTemplateValueDTO.getValue() != null && !taskFieldTemplateValueDTO.getValue().equals("")) {
                    if(fieldType !=3) {
                        String value = taskFieldTemplateValueDTO.getValue();
                        if (fieldType == 2) {
                            value = convertDateStringFormat(taskFieldTemplateValueDTO.getValue(), 0);
                        } else if (fieldType == 13) {
                            value = convertDateStringFormat(taskFieldTemplateValueDTO.getValue(), 1);
                        } else if (fieldType == 4) {
                            value = convertDateStringFormat(taskFieldTemplateValueDTO.getValue(), 2);
                        }

                        ((TextView) mView).setText(value);
                    }
                }
            }

            // A null editable flag counts as editable. setEnabled acts on mView only, not on its
            // child views, so in composite layouts the inner views keep their own enabled state.
            if(taskFieldTemplateValueDTO.getTaskFieldTemplate().getEditable() == null || taskFieldTemplateValueDTO.getTaskFieldTemplate().getEditable() ) {
                mView.setEnabled(true);
            }else{
                mView.setEnabled(false);
            }
        }

        return mView;
    }

    /**
     * Confirming stores the picked date, formatted as dd/MM/yyyy, in both the view and the item
     * value. Cancelling changes nothing.
     */
    private void showDateDialog(final View view, final int position, final boolean isdateTimeMode) {

        final DatePickerDialog.Builder dialogDate = (DatePickerDialog.Builder) new com.rey.material.app.DatePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                SimpleDateFormat dateFor = new SimpleDateFormat("dd/MM/yyyy");
                DatePickerDialog dialog = ((DatePickerDialog) fragment.getDialog());
                String date = dialog.getFormattedDate(dateFor);
                ((TextView) view).setText(date);
                // This must happen before the time picker is confirmed, because in date-time mode
                // showTimeDialog reads this stored date and appends the time to it.
                taskFieldTemplateValueDTOList.get(position).setValue(date.toString());
                // Chains straight into the time picker. If that picker is then cancelled, the item
                // value keeps the date alone.
                if (isdateTimeMode)
                    showTimeDialog(view, position, isdateTimeMode);

                super.onPositiveActionClicked(fragment);
            }
        }
                .style(R.style.DatePickerStyle)
                .positiveAction(context.getString(R.string.ok))
                .negativeAction(context.getString(R.string.cancel));

        // Limits the picker to the span between these two epoch-millisecond bounds.
        dialogDate.dateRange(-2208992400000L, 4133977200000L);

        DialogFragment fragment = DialogFragment.newInstance(dialogDate);
        // Requires the context to be a FragmentActivity. The fragment is shown with an empty tag.
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "");
    }

    /**
     * Confirming formats the picked time as HH:mm. In date-time mode the result is the stored
     * date, a space and the time, so a stored date D and a picked 14:30 give "D 14:30"; otherwise
     * the time alone is stored.
     */
    private void showTimeDialog(final View view, final int position, final boolean isDateTimeMode) {

        final Dialog.Builder dialogTime = new com.rey.material.app.TimePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                SimpleDateFormat timeFormar = new SimpleDateFormat("HH:mm");
                TimePickerDialog dialog = ((TimePickerDialog) fragment.getDialog());
                String time = dialog.getFormattedTime(timeFormar);
                if (isDateTimeMode) {
                    // Relies on showDateDialog having just stored the date for this position. If
                    // the value were null, the text would start with "null".
                    String date = taskFieldTemplateValueDTOList.get(position).getValue();
                    String dateTime = date + " " + time;
                    ((TextView) view).setText(dateTime);
                    taskFieldTemplateValueDTOList.get(position).setValue(dateTime);
                } else {
                    ((TextView) view).setText(time);
                    taskFieldTemplateValueDTOList.get(position).setValue(time.toString());
                }
                super.onPositiveActionClicked(fragment);

            }
        }
                .style(R.style.TimePickerStyle)
                .positiveAction(context.getString(R.string.ok))
                .negativeAction(context.getString(R.string.cancel));


        DialogFragment fragment = DialogFragment.newInstance(dialogTime);
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "");
    }

    /**
     * Lists the options through SpinnerAdapter. Every caller here passes sub-position 0, so a
     * choice always lands in the first composite value.
     */
    private void showSpinnerDialog(final View view, final int position, final Integer subposition, final List<DesplegableDTO> desplegableDTOList) {

        final SpinnerAdapter spinnerAdapter = new SpinnerAdapter(context, R.layout.row_spinner, desplegableDTOList);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        MaterialDialog materialDialog = builder.title(R.string.opciones)
                .adapter(spinnerAdapter, new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (subposition != null) {
                            DesplegableDTO desplegableDTO = (DesplegableDTO) spinnerAdapter.getItem(which);
                            ((TextView) view).setText(desplegableDTO.getValor());
                            // The option's id is stored as a string. For example, choosing the
                            // option with id 7 sets valor to "7" while the view shows that
                            // option's label; this is the same id form the widgets match against
                            // when they are built.
                            taskFieldTemplateValueDTOList.get(position).getTaskFieldTemplate().getValoresCampoCompuesto().get(subposition).setValor(String.valueOf(desplegableDTO.getId()));
                            // The id -1 option also clears a sibling view with id tv_numero_doc
                            // under the same parent, if there is one. Its watcher then stores ""
                            // in sub-value 1.
                            if(desplegableDTO.getId() == -1){
                                TextView tvNumDoc = (TextView)((View)view.getParent()).findViewById(R.id.tv_numero_doc);
                                if(tvNumDoc != null)
                                    tvNumDoc.setText("");
                            }
                        }
                        // The list closes after any pick. The close button dismisses it without
                        // changing anything.
                        dialog.dismiss();
                    }
                }).positiveText(R.string.cerrar).build();
        materialDialog.show();
    }

    public List<TaskFieldTemplateValueDTO> getTaskFieldTemplateValueDTOList() {
        return taskFieldTemplateValueDTOList;
    }

    /**
     * Its one call site uses the EditText constructor, so subindex stays null and text goes to the
     * item value.
     */
    private class DynamicHipervinculoTextChangeListener implements TextWatcher {

        private int index;
        private Integer subindex;
        EditText editText;

        public DynamicHipervinculoTextChangeListener(int index, EditText editText) {
            this.index = index;
            this.editText = editText;
        }


        public DynamicHipervinculoTextChangeListener(int index, Integer subindex) {
            this.index = index;
            this.subindex = subindex;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Unlike DynamicTextChangeListener, this does not check s for null before storing it.
            if (subindex == null)
                taskFieldTemplateValueDTOList.get(index).setValue(s.toString());
            else
                taskFieldTemplateValueDTOList.get(index).getTaskFieldTemplate().getValoresCampoCompuesto().get(subindex).setValor(s.toString());

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on the live Editable after each change, adding URL spans to newly typed
            // addresses so they stay tappable.
            Linkify.addLinks(s, Linkify.WEB_URLS);
        }
    }

    /**
     * Index is the list position the widget was built for. A non-null subindex redirects writes to
     * that entry of the composite values.
     */
    private class DynamicTextChangeListener implements TextWatcher {
        private int index;
        private Integer subindex;

        public DynamicTextChangeListener(int index) {
            this.index = index;
        }


        public DynamicTextChangeListener(int index, Integer subindex) {
            this.index = index;
            this.subindex = subindex;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text is stored too, so clearing a field clears its value in the DTO.
            if (s != null)
                if (subindex == null)
                    taskFieldTemplateValueDTOList.get(index).setValue(s.toString());
                else
                    taskFieldTemplateValueDTOList.get(index).getTaskFieldTemplate().getValoresCampoCompuesto().get(subindex).setValor(s.toString());
        }
        @Override
        public void afterTextChanged(Editable s) {}
    }

    /**
     * Mode 0 parses with DateUtil's date formatter and prints dd/MM/yyyy. Mode 1 uses its time
     * formatter and prints HH:mm. Any other mode uses its date-time formatter and prints
     * dd/MM/yyyy HH:mm. The output is in the default time zone.
     */
    private String convertDateStringFormat(String stringDate, int mode) {
        // Stays empty for null input, and for any exception during parsing, such as text the
        // chosen formatter cannot read; the exception is only logged.
        String res = "";
        if (stringDate != null) {
            try {

                Date date = null;
                Calendar localCalendar = null;
                if (mode == 0) {
                    SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
                    date = DateUtil.geTimeZoneDateFormat().parse(stringDate);
                    localCalendar = Calendar.getInstance();
                    // Goes from the parsed Date through a Calendar and back to the same instant
                    // before formatting.
                    localCalendar.setTime(date);
                    res = sf.format(localCalendar.getTime());
                } else if (mode == 1) {
                    SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
                    date = DateUtil.geTimeZoneTimeFormat().parse(stringDate);
                    localCalendar = Calendar.getInstance();
                    localCalendar.setTime(date);
                    res = sf.format(localCalendar.getTime());
                } else {
                    SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    date = DateUtil.geTimeZoneDateTimeFormat().parse(stringDate);
                    localCalendar = Calendar.getInstance();
                    localCalendar.setTime(date);
                    res = sf.format(localCalendar.getTime());

                }


            } catch (Exception ex) {
                Log.e("ERROR DAY FRAGMENT", ex.getMessage());
            }

        }
        return res;

    }
}
