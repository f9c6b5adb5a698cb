/*
 * Builds an editable form inside a given ViewGroup from a list of deal field values, and writes
 * each user edit straight back into those same value objects. generateViews walks the list and
 * asks getWidgetByType for one widget per field, chosen by the numeric field type, then puts a
 * name label above each widget. Text widgets write through DynamicTextChangeListener. Date, time
 * and option widgets open picker dialogs whose confirm handlers store the chosen value. Composite
 * fields write into the sub-values of their field definition instead of the field's own value, and
 * stored dates and times are reformatted for display by convertDateStringFormat. Callers read the
 * edited data back through getFields, which returns the same list that was passed to the
 * constructor.
 */
package es.braratra.bebeyond.ui.views;

import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.TimePickerDialog;
import com.rey.material.widget.CheckBox;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ValorCampoCompuestoDTO;
import es.braratra.bebeyond.service.dto.ws.DealFieldValueDTO;
import es.braratra.bebeyond.service.dto.ws.DesplegableDTO;
import es.braratra.bebeyond.ui.adapters.SpinnerAdapter;
import es.braratra.bebeyond.ui.util.Utils;
import es.braratra.bebeyond.ui.widget.diary.util.DateUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds the inputs for one form. The activity supplies resources, strings and the support fragment
 * manager used to show the picker dialogs, and the field list is shared with every listener
 * attached to the widgets.
 */
public class DynamicForm<T> {

    private AppCompatActivity context;
    private LayoutInflater layoutInflater;
    private ViewGroup container;
    /**
     * Shared, mutable list that every listener writes into by index, so it must keep its order and
     * size while the form is on screen or edits land on the wrong entries.
     */
    private List<DealFieldValueDTO> fields;
    private Integer position;

    /**
     * Only stores references; no view is created until generateViews is called.
     */
    public DynamicForm(AppCompatActivity context, LayoutInflater layoutInflater, ViewGroup container, List<DealFieldValueDTO> fields, Integer position) {
        this.container = container;
        this.fields = fields;
        this.layoutInflater = layoutInflater;
        this.context = context;
        this.position = position;
    }

    /**
     * Generamos la vista desde los campos dados con todos sus atributos correctamente
     */

    public ViewGroup generateViews() {
        // Obtenemos los px de padding en la parte superior de cada etiqueta
        int px = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources()
                        .getDisplayMetrics());

        // Walking backwards while inserting at index 0 keeps the fields in list order. For fields
        // [A, B], i=1 gives [wB] then [lB, wB], and i=0 gives [wA, lB, wB] then [lA, wA, lB, wB].
        for (int i = fields.size() - 1; i >= 0; i--) {
            DinamicFormHolder holder = new DinamicFormHolder();
            holder.label = (TextView) layoutInflater.inflate(R.layout.label_template, null);
            holder.widget = getWidgetByType(fields.get(i), i);
            holder.label.setText(fields.get(i).getDealField().getName());

            String stringValue = fields.get(i).getValue();
            if (fields.get(i).getDealField().getFieldType() == 2) {
                convertDateStringFormat(stringValue, 0);
            } else if (fields.get(i).getDealField().getFieldType() == 4) {
                convertDateStringFormat(stringValue, 2);
            } else if (fields.get(i).getDealField().getFieldType() == 13) {
                convertDateStringFormat(stringValue, 1);
            }

            // A field whose widget comes back null gets no label either, so unknown field types
            // and spinners without options vanish from the form.
            if (holder.widget != null) {
                container.addView(holder.widget, 0);
                if (holder.label != null) {

                    // Only field 0's label gets no top gap. If field 0 has no widget, the next
                    // label is on top but still gets px of padding.
                    if (i == 0) {
                        holder.label.setPadding(0, 0, 0, 0);
                    } else {
                        holder.label.setPadding(0, px, 0, 0);
                    }
                    container.addView(holder.label, 0);
                }
            }

        }
        // Returns the container that was passed in. Because every view is inserted at index 0, any
        // children it already held end up after the form.
        return container;
    }

    //Obtenemos el Widget por tipo

    public View getWidgetByType(final DealFieldValueDTO fieldValue, final int position) {
        // Stays null for any field type not handled below, which makes generateViews skip the
        // field.
        View widget = null;
        // The listeners created below capture the position parameter, which shadows the field of
        // the same name, as their index into fields.
        final Integer fieldType = fieldValue.getDealField().getFieldType();

        switch (fieldType) {
            case 0://TEXT
                // Each keystroke writes the whole text into the field's value; the stored value is
                // shown by the shared setup after the switch.
                widget = (EditText) layoutInflater.inflate(R.layout.text_template, null);
                ((EditText) widget).addTextChangedListener(new DynamicTextChangeListener(position));

                break;
            case 1://NUMBER
                widget = (EditText) layoutInflater.inflate(R.layout.number_template, null);
                ((EditText) widget).addTextChangedListener(new DynamicTextChangeListener(position));
                break;
            // A plain TextView that opens a picker when tapped, so the stored value only changes
            // when a date is confirmed.
            case 2://DATE
                widget = (TextView) layoutInflater.inflate(R.layout.date_template, null);
                widget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDateDialog(view, position, false);                    }
                });
                break;


            case 3://BOOLEAN
                // Checked only when the stored value is exactly "true"; null or any other text
                // leaves it unchecked. The listener is attached after the initial state is set, so
                // that setup writes nothing back.
                widget = layoutInflater.inflate(R.layout.boolean_template, null);
                ((CheckBox)widget).setCheckedImmediately("true".equals(fieldValue.getValue()));
                ((CheckBox)widget).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Stores the strings "true" and "false" rather than a boolean.
                        fields.get(position).setValue(b ? "true" : "false");
                    }
                });
                break;
            // Tapping runs the date dialog and then the time dialog; the value is stored only
            // after the time is confirmed.
            case 4://DATE TIME
                widget = (TextView)layoutInflater.inflate(R.layout.date_template, null);
                widget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDateDialog(view, position, true);                    }
                });
                break;
            case 5://TEXTAREA
                widget = (EditText) layoutInflater.inflate(R.layout.textarea_template, null);
                ((EditText) widget).addTextChangedListener(new DynamicTextChangeListener(position));
                break;
            case 6://NAME
                // Needs exactly three composite values: the first name at sub-index 0 and the two
                // surnames at 1 and 2. Any other count falls back to a single text box that writes
                // the field's own value.
                if (fieldValue.getDealField().getValoresCampoCompuesto().size() == 3) {
                    widget = layoutInflater.inflate(R.layout.name_template, null);


                    final ValorCampoCompuestoDTO valorCampoNombre = fieldValue.getDealField().getValoresCampoCompuesto().get(0);
                    final TextView tvNombre=(TextView) widget.findViewById(R.id.tv_nombre);
                    // The listener is attached before setText, so filling in a stored value writes
                    // that same value back to the DTO; an empty value is written back as "".
                    tvNombre.addTextChangedListener(new DynamicTextChangeListener(position,0));
                    if (valorCampoNombre.getValor() != null) {
                        tvNombre.setText(valorCampoNombre.getValor());
                    }

                    final ValorCampoCompuestoDTO valorCampoApe1 = fieldValue.getDealField().getValoresCampoCompuesto().get(1);
                    final TextView tvApellido1=(TextView) widget.findViewById(R.id.tv_apellido1);
                    tvApellido1.addTextChangedListener(new DynamicTextChangeListener(position,1));
                    if (valorCampoApe1.getValor() != null) {
                        tvApellido1.setText(valorCampoApe1.getValor());
                    } else {
                        // setText("") still fires the watcher attached above, so a null surname
                        // becomes "" in its sub-value, while a null first name is never set and
                        // stays null.
                        tvApellido1.setText("");
                    }

                    final ValorCampoCompuestoDTO valorCampoApe2 = fieldValue.getDealField().getValoresCampoCompuesto().get(2);
                    final TextView tvApellido2=(TextView) widget.findViewById(R.id.tv_apellido2);
                    tvApellido2.addTextChangedListener(new DynamicTextChangeListener(position,2));
                    if (valorCampoApe2.getValor() != null) {
                        tvApellido2.setText(valorCampoApe2.getValor());
                    } else {
                        tvApellido2.setText("");
                    }

                } else {
                    widget = (EditText) layoutInflater.inflate(R.layout.text_template, null);
                    ((EditText) widget).addTextChangedListener(new DynamicTextChangeListener(position));
                }

                break;
            case 7://DOC
                // Needs exactly two composite values: a document type picked from an option list
                // at sub-index 0 and a typed number at sub-index 1. Otherwise a plain text box is
                // used.
                if (fieldValue.getDealField().getValoresCampoCompuesto() != null && fieldValue.getDealField().getValoresCampoCompuesto().size() == 2) {
                    widget = layoutInflater.inflate(R.layout.document_template, null);

                    final ValorCampoCompuestoDTO valorCampoTipo = fieldValue.getDealField().getValoresCampoCompuesto().get(0);
                    final TextView tvTipo=(TextView) widget.findViewById(R.id.tv_tipo_doc);
                    // Tapping opens the option dialog, which writes the chosen option's id into
                    // sub-value 0 and shows its label in tvTipo.
                    tvTipo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showSpinnerDialog(tvTipo, position, 0, valorCampoTipo.getListaValores());
                        }
                    });

                    // The chosen option is stored as its id in string form, so the label is found
                    // by comparing that string with each option's id. If several match, the last
                    // one wins; with no match the text stays empty.
                    if (valorCampoTipo.getValor() != null && valorCampoTipo.getListaValores() != null) {
                        for (DesplegableDTO desplegableDTO : valorCampoTipo.getListaValores()) {
                            if (valorCampoTipo.getValor().equals(String.valueOf(desplegableDTO.getId()))) {
                                tvTipo.setText(desplegableDTO.getValor());
                            }
                        }
                    }

                    final ValorCampoCompuestoDTO valorCampoNumero = fieldValue.getDealField().getValoresCampoCompuesto().get(1);
                    final TextView tvNumDoc=(TextView) widget.findViewById(R.id.tv_numero_doc);
                    // Typed text goes to sub-value 1 of the same field, not to the field's own
                    // value.
                    tvNumDoc.addTextChangedListener(new DynamicTextChangeListener(position, 1));
                    if (valorCampoNumero.getValor() != null) {
                        tvNumDoc.setText(valorCampoNumero.getValor());
                    }
                } else {
                    widget = (EditText) layoutInflater.inflate(R.layout.text_template, null);
                    ((EditText) widget).addTextChangedListener(new DynamicTextChangeListener(position));
                }
                break;
            case 8://EMAIL
                widget = (EditText) layoutInflater.inflate(R.layout.email_template, null);
                ((EditText) widget).setText(fieldValue.getValue());
                ((EditText) widget).addTextChangedListener(new DynamicTextChangeListener(position));
                ((EditText) widget).setHint(context.getResources().getString(R.string.email));
                break;
            case 9://BANK ACCOUNT
                // Same layout of data as the document case: a country option at sub-index 0 and a
                // typed account number at sub-index 1.
                if (fieldValue.getDealField().getValoresCampoCompuesto().size() == 2) {
                    widget = layoutInflater.inflate(R.layout.bank_account_template, null);

                    final ValorCampoCompuestoDTO valorCampoPais = fieldValue.getDealField().getValoresCampoCompuesto().get(0);
                    final TextView tvPais=(TextView) widget.findViewById(R.id.tv_pais);
                    tvPais.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showSpinnerDialog(tvPais, position, 0, valorCampoPais.getListaValores());
                        }
                    });

                    // Shows the stored country by matching its id string against the option list,
                    // as in the document case.
                    if (valorCampoPais.getValor() != null && valorCampoPais.getListaValores() != null) {
                        for (DesplegableDTO desplegableDTO : valorCampoPais.getListaValores()) {
                            if (valorCampoPais.getValor().equals(String.valueOf(desplegableDTO.getId()))) {
                                tvPais.setText(desplegableDTO.getValor());
                            }
                        }
                    }

                    final ValorCampoCompuestoDTO valorCampoNumero = fieldValue.getDealField().getValoresCampoCompuesto().get(1);
                    final TextView tvNumDoc=(TextView) widget.findViewById(R.id.tv_numero_cuenta);
                    tvNumDoc.addTextChangedListener(new DynamicTextChangeListener(position, 1));
                    if (valorCampoNumero.getValor() != null) {
                        tvNumDoc.setText(valorCampoNumero.getValor());
                    }
                } else {
                    widget = (EditText) layoutInflater.inflate(R.layout.text_template, null);
                    ((EditText) widget).addTextChangedListener(new DynamicTextChangeListener(position));
                }
                break;
            case 10://INTEGER
                widget = (EditText) layoutInflater.inflate(R.layout.number_template, null);
                ((EditText) widget).addTextChangedListener(new DynamicTextChangeListener(position));
                break;
            // Inflates the same template as the plain currency case, so both types behave the same
            // within this class.
            case 11://POSITIVE CURRENCY
                widget = (EditText) layoutInflater.inflate(R.layout.currency_template, null);
                ((EditText) widget).addTextChangedListener(new DynamicTextChangeListener(position));
                break;
            case 12://CURRENCY
                widget = (EditText) layoutInflater.inflate(R.layout.currency_template, null);
                ((EditText) widget).addTextChangedListener(new DynamicTextChangeListener(position));
                break;
            // Time only; the picker stores HH:mm text in the field's value.
            case 13://TIME
                widget = (TextView) layoutInflater.inflate(R.layout.date_template, null);
                widget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showTimeDialog(view, position, false);
                    }
                });
                break;
            case 14://POSITIVE DECIMAL
                widget = (EditText) layoutInflater.inflate(R.layout.decimal_template, null);
                // A final alias so the anonymous watcher below can pass the widget to
                // Utils.truncDecimals.
                final EditText edit = (EditText) widget;
                ((EditText) widget).addTextChangedListener(new DynamicTextChangeListener(position));
                ((EditText) widget).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String editableString = editable.toString();
                        if (editableString.contains(".")) {
                            // The slice keeps the last dot and what follows it. For "12.34567",
                            // ".34567" has length 6 > 5, so more than four digits after the dot
                            // triggers Utils.truncDecimals; "12.3456" gives length 5 and is left
                            // alone. Text with no dot is never checked.
                            String decimals = editableString.substring(editableString.lastIndexOf("."));
                            if (decimals.length() > 5) {
                                Utils.truncDecimals(editableString, edit);
                            }
                        }
                    }
                });
                break;

            case 15://SPINNER
                // Needs at least one composite value and uses only the first one. A null or empty
                // list leaves widget null, so the field and its label are left out of the form.
                if (fieldValue.getDealField().getValoresCampoCompuesto() != null && !fieldValue.getDealField().getValoresCampoCompuesto().isEmpty()) {
                    final ValorCampoCompuestoDTO valorCampoSpinner = fieldValue.getDealField().getValoresCampoCompuesto().get(0);
                    final List<DesplegableDTO> desplegableSpinner = valorCampoSpinner.getListaValores();
                    widget = (TextView) layoutInflater.inflate(R.layout.spinner_template, null);
                    widget.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The selection is written into composite value 0 as an id string, not
                            // into the field's own value.
                            showSpinnerDialog(view, position, 0, desplegableSpinner);
                        }
                    });

                    // Shows the stored option's label by matching its id string against the option
                    // list; the last match wins.
                    if (valorCampoSpinner.getValor() != null && valorCampoSpinner.getListaValores() != null) {
                        for (DesplegableDTO desplegableDTO : valorCampoSpinner.getListaValores()) {
                            if (valorCampoSpinner.getValor().equals(String.valueOf(desplegableDTO.getId()))) {
                                ((TextView) widget).setText(desplegableDTO.getValor());
                            }
                        }
                    }
                }

                break;


        }

        // Shared setup for any widget that is a TextView, including the EditTexts and picker views
        // above. The type 3 checks keep the checkbox from getting a hint or text from the stored
        // value.
        if (widget instanceof TextView) {
            // Email already has its own hint from resources, so only other types use the field
            // name as their hint.
            if (fieldType != 8 && fieldType != 3) {
                ((TextView) widget).setHint(fieldValue.getDealField().getName());
            }
            ((TextView) widget).setHintTextColor(context.getResources().getColor(R.color.light_grey));

            // On a text widget this setText fires the watcher, so the stored value is written back
            // unchanged. Date and time values are reformatted first, and if parsing fails an empty
            // text is shown while the field keeps its raw value.
            if (fieldValue.getValue() != null && !fieldValue.getValue().equals("") && fieldType != 3) {

                String value = fieldValue.getValue();
                if (fieldType == 2) {
                    value = convertDateStringFormat(fieldValue.getValue(), 0);
                } else if (fieldType == 13) {
                    value = convertDateStringFormat(fieldValue.getValue(), 1);
                } else if (fieldType == 4) {
                    value = convertDateStringFormat(fieldValue.getValue(), 2);
                }

                ((TextView) widget).setText(value);
            }
        }

        return widget;
    }

    //Mostrar DatePicker
    private void showDateDialog(final View view, final int position, final boolean isdateTimeMode) {

        // The anonymous subclass overrides only the confirm handler; cancel uses the library's own
        // behaviour and stores nothing.
        DatePickerDialog.Builder dialogDate = (DatePickerDialog.Builder) new DatePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // A picked date is stored in this dd/MM/yyyy display form, not in the format that
                // convertDateStringFormat parses.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                DatePickerDialog dialog = (DatePickerDialog) fragment
                        .getDialog();
                String date = dialog.getFormattedDate(dateFormat);
                ((TextView) view).setText(date);
                // In date-only mode the date is saved right away. In date-and-time mode it is saved
                // once the time dialog appends the time to the shown date.
                if(!isdateTimeMode){
                    fields.get(position).setValue(date.toString());
                }
                if(isdateTimeMode){
                    // Passes the same view and position so the time dialog can append its time to
                    // the date just shown.
                    showTimeDialog(view,position,isdateTimeMode);
                }
                // The base handler is still called so the library's default confirm behaviour
                // runs.
                super.onPositiveActionClicked(fragment);
            }

        }.style(R.style.DatePickerStyle)
                .positiveAction(context.getString(R.string.ok))
                        .negativeAction(context.getString(R.string.cancel));

        // Limits the selectable range to these two fixed bounds; the other date pickers in this
        // class use the same bounds.
        dialogDate.dateRange(-2208992400000L,4133977200000L);
        DialogFragment fragment = DialogFragment.newInstance(dialogDate);
        // Shown through the activity's support fragment manager, which is why the context must be
        // an AppCompatActivity.
        fragment.show(context.getSupportFragmentManager(), "");
    }

    //Mostrar timePicker
    private void showTimeDialog(final View view, final int position, final boolean isDateTimeMode) {
        Dialog.Builder dialogTime = new TimePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // Uses a 24-hour HH:mm pattern.
                SimpleDateFormat timeFormar = new SimpleDateFormat("HH:mm");
                TimePickerDialog dialog = (TimePickerDialog) fragment
                        .getDialog();
                String time = dialog.getFormattedTime(timeFormar);
                // The date shown by the date dialog is read back here.
                if(isDateTimeMode){
                    String date=((TextView) view).getText().toString();
                    // The result, "dd/MM/yyyy HH:mm", has the same pattern that
                    // convertDateStringFormat produces in mode 2.
                    String dateTime= date+" "+time;
                    ((TextView) view).setText(dateTime);
                    // If the time dialog is cancelled instead, the view keeps the bare date and
                    // the field's value is left as it was.
                    fields.get(position).setValue(dateTime);
                }else{
                    ((TextView) view).setText(time);
                    fields.get(position).setValue(time.toString());
                }

                super.onPositiveActionClicked(fragment);
            }
        }.style(R.style.TimePickerStyle)
                .positiveAction(context.getString(R.string.ok))
                        .negativeAction(context.getString(R.string.cancel));

        DialogFragment fragment = DialogFragment.newInstance(dialogTime);
        fragment.show(context.getSupportFragmentManager(), "");
    }

    //Mostrar SpinnerDialog
    private void showSpinnerDialog(final View view, final int position, final Integer subposition, final List<DesplegableDTO> desplegableDTOList) {
        // The adapter is built over the given option list, so a tapped row index maps to the same
        // list entry.
        final SpinnerAdapter adapter = new SpinnerAdapter(context, R.layout.row_spinner, desplegableDTOList);

        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .title(R.string.opciones)
                .adapter(adapter, new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Each of the three callers passes 0, so this branch always runs for them;
                        // a null subposition would only close the dialog.
                        if (subposition != null) {
                            DesplegableDTO desplegableDTO = adapter.getItem(which);
                            ((TextView) view).setText(desplegableDTO.getValor());

                            // Stores the option's id as a string, which is the form the widget
                            // setup matches against when redisplaying.
                            fields.get(position).getDealField().getValoresCampoCompuesto().get(subposition).setValor(String.valueOf(desplegableDTO.getId()));
                        }
                        // A tap on a row closes the dialog at once; the close button dismisses it
                        // without changing anything.
                        dialog.dismiss();

                    }
                })
                .positiveText(R.string.cerrar)
                .build();

        materialDialog.show();
    }

    /**
     * Writes each text change either into a field's own value or into one composite sub-value of
     * that field.
     */
    private class DynamicTextChangeListener implements TextWatcher {
        private int index;
        /**
         * Null selects the field's own value; otherwise it is an index into the field's composite
         * value list.
         */
        private Integer subindex;

        public DynamicTextChangeListener(int index) {
            this.index = index;
        }

        public DynamicTextChangeListener(int index, Integer subindex) {
            this.index = index;
            this.subindex = subindex;
        }

        @Override
        public void beforeTextChanged(final CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start,
                                  int before, int count) {
            // Empty text is written back as well, so clearing a field stores "" in the DTO.
            if (charSequence != null) {
                // Runs on every change, including programmatic setText calls, so the object always
                // holds the widget's full current text.
                if (subindex == null) {
                    fields.get(index).setValue(charSequence.toString());
                } else {
                    // Each subindex passed in by getWidgetByType lies within the list size it
                    // checked first: 0 to 2 for names, and 1 for document and account numbers.
                    fields.get(index).getDealField().getValoresCampoCompuesto().get(subindex).setValor(charSequence.toString());
                }

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Groups the label and widget built for one field while generateViews lays them out.
     */
    public class DinamicFormHolder {
        TextView label;
        View widget;
        DealFieldValueDTO fieldValue;
    }
    /**
     * Returns the live list that the widgets' listeners write into, so it reflects all edits made
     * so far.
     */
    public List<DealFieldValueDTO> getFields() {
        return fields;
    }

    /**
     * Chains a date dialog and a time dialog on one click. The text field carries the formatted
     * date between the two confirms.
     */
    private class DynamicDateTimePickerClickListener implements View.OnClickListener {

        String text;
        DateFormat dateFormat;
        int index;
        TextView widget;
        DatePickerDialog.Builder dialogDate;

        /**
         * Assigned after the date builder is created in the constructor. The date handler reads it
         * only when a date is confirmed, after the constructor has finished.
         */
        private final Dialog.Builder dialogTime;

        public DynamicDateTimePickerClickListener(final TextView widget, final int index, final DateFormat dateFormat) {
            this.dateFormat = dateFormat;
            this.index = index;
            this.widget = widget;

            this.dialogDate = (DatePickerDialog.Builder) new DatePickerDialog.Builder() {
                @Override
                public void onPositiveActionClicked(DialogFragment fragment) {
                    DatePickerDialog dialog = (DatePickerDialog) fragment
                            .getDialog();
                    // The date uses the format passed to the constructor, while the time below
                    // always uses HH:mm.
                    String date = dialog.getFormattedDate(dateFormat);

                    super.onPositiveActionClicked(fragment);
                    // Resetting text to the new date on each confirm keeps repeated clicks from
                    // piling up earlier times.
                    text = date.toString();
                    DialogFragment fragment2 = DialogFragment.newInstance(dialogTime);
                    fragment2.show(context.getSupportFragmentManager(), "");
                }
            }.style(R.style.DatePickerStyle)
                    .positiveAction(context.getString(R.string.ok))
                    .negativeAction(context.getString(R.string.cancel));

            dialogDate.dateRange(-2208992400000L,4133977200000L);
            dialogTime = new TimePickerDialog.Builder() {
                @Override
                public void onPositiveActionClicked(DialogFragment fragment) {
                    TimePickerDialog dialog = (TimePickerDialog) fragment
                            .getDialog();
                    String time = dialog.getFormattedTime(new SimpleDateFormat("HH:mm"));
                    // Appends the time after a space, giving "<date> HH:mm", which is then shown
                    // and stored as the field's value.
                    text += " " + time.toString();
                    widget.setText(text);
                    fields.get(index).setValue(text);
                    super.onPositiveActionClicked(fragment);


                }
            }.style(R.style.TimePickerStyle)
                    .positiveAction(context.getString(R.string.ok))
                            .negativeAction(context.getString(R.string.cancel));

        }

        @Override
        public void onClick(View view) {
            DialogFragment fragment = DialogFragment.newInstance(dialogDate);
            fragment.show(context.getSupportFragmentManager(), "");

        }

    }

    /**
     * Opens a single time dialog that shows and stores the time in the format passed to the
     * constructor.
     */
    private class DynamicTimePickerClickListener implements View.OnClickListener {

        DateFormat dateFormat;
        int index;
        TextView widget;
        Dialog.Builder dialogTime;


        public DynamicTimePickerClickListener(final TextView widget, final int index, final DateFormat dateFormat) {
            this.dateFormat = dateFormat;
            this.index = index;
            this.widget = widget;

            dialogTime = new com.rey.material.app.TimePickerDialog.Builder() {
                @Override
                public void onPositiveActionClicked(DialogFragment fragment) {
                    TimePickerDialog dialog = (TimePickerDialog) fragment
                            .getDialog();
                    String time = dialog.getFormattedTime(dateFormat);
                    widget.setText(time);
                    fields.get(index).setValue(time.toString());
                    super.onPositiveActionClicked(fragment);
                }
            }.style(R.style.TimePickerStyle)
                    .positiveAction(context.getString(R.string.ok))
                            .negativeAction(context.getString(R.string.cancel));
        }

        @Override
        public void onClick(View view) {
            DialogFragment fragment = DialogFragment.newInstance(dialogTime);
            fragment.show(context.getSupportFragmentManager(), "");

        }

    }

    /**
     * Opens a single date dialog that shows and stores the date in the format passed to the
     * constructor.
     */
    private class DynamicDatePickerClickListener implements View.OnClickListener {

        DateFormat dateFormat;
        int index;
        TextView widget;
        DatePickerDialog.Builder dialogDate;

        public DynamicDatePickerClickListener(final TextView widget, final int index, final DateFormat dateFormat) {
            this.dateFormat = dateFormat;
            this.index = index;
            this.widget = widget;

            dialogDate = (DatePickerDialog.Builder) new DatePickerDialog.Builder() {
                @Override
                public void onPositiveActionClicked(DialogFragment fragment) {
                    DatePickerDialog dialog = (DatePickerDialog) fragment
                            .getDialog();
                    String date = dialog.getFormattedDate(dateFormat);
                    widget.setText(date);
                    fields.get(index).setValue(date.toString());
                    super.onPositiveActionClicked(fragment);
                }

            }.style(R.style.DatePickerStyle)
                    .positiveAction(context.getString(R.string.ok))
                            .negativeAction(context.getString(R.string.cancel));

            // Same fixed selectable range as the other date pickers.
            dialogDate.dateRange(-2208992400000L,4133977200000L);
        }

        @Override
        public void onClick(View view) {
            DialogFragment fragment = DialogFragment
                    .newInstance(dialogDate);
            fragment.show(context.getSupportFragmentManager(), "");

        }

    }

    /**
     * Mode 0 turns a stored date into dd/MM/yyyy, mode 1 turns a time into HH:mm, and any other
     * mode (callers pass 2) turns a date-time into dd/MM/yyyy HH:mm.
     */
    private String convertDateStringFormat(String stringDate,int mode){
        // Stays "" for null input or any failure, so callers always get a non-null string.
        String res="";

        if(stringDate!=null){
            try{
                if(mode==0){
                    SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
                    // Parses with DateUtil's date format, then prints the same instant with the
                    // local pattern above.
                    Date date = DateUtil.geTimeZoneDateFormat().parse(stringDate);
                    Calendar localCalendar = Calendar.getInstance();
                    // The Calendar round trip keeps the same instant; the printed text follows the
                    // default time zone of the new SimpleDateFormat.
                    localCalendar.setTime(date);
                    res = sf.format(localCalendar.getTime());
                }else if(mode==1){
                    SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
                    Date date = DateUtil.geTimeZoneTimeFormat().parse(stringDate);
                    Calendar localCalendar = Calendar.getInstance();
                    localCalendar.setTime(date);
                    res = sf.format(localCalendar.getTime());
                }else{
                    SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    // Parses with DateUtil's date-time format before reformatting.
                    Date date = DateUtil.geTimeZoneDateTimeFormat().parse(stringDate);
                    Calendar localCalendar = Calendar.getInstance();
                    localCalendar.setTime(date);
                    res = sf.format(localCalendar.getTime());
                }

            }catch (Exception e) {
                // Any exception, including a parse failure, is logged and the empty result is
                // returned.
                Log.e("ERROR DAY FRAGMENT",e.getMessage());
            }
        }

        return res;
    }
}
