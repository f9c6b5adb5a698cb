/*
 * Turns a list of deal field values into an editable form: each row shows a field's name as its
 * label and an input widget chosen by the field's numeric type code. Edits flow straight back into
 * the same list the caller passed in. Text watchers, a checkbox listener, date and time pickers
 * and a selection dialog each write either to the DTO at the row's position or to one compound
 * sub-value of it. Stored date and time strings are parsed through DateUtil and reformatted for
 * display, while newly picked dates and times are stored in the display patterns. The context must
 * be a FragmentActivity, since it is cast both for the inflater and for the dialog fragment
 * manager.
 */
package es.braratra.bebeyond.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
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
import es.braratra.bebeyond.service.dto.ws.DealFieldValueDTO;
import es.braratra.bebeyond.service.dto.ws.DesplegableDTO;
import es.braratra.bebeyond.ui.util.Utils;
import es.braratra.bebeyond.ui.widget.diary.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DealAdapter extends ArrayAdapter<DealFieldValueDTO> {

    /**
     * Used in three ways: cast to Activity for the inflater in getView, cast to FragmentActivity
     * to show the picker dialogs, and as the source of resources and dialog builders.
     */
    private Context context;
    /**
     * The caller's own list, kept by reference and changed in place: every widget listener writes
     * its edits into the DTO at its row position, so the caller sees changes without any save
     * step.
     */
    private List<DealFieldValueDTO> dealFieldValueDTOList;
    private int layoutResourceId;
    private SimpleDateFormat simpleDateFormat;
    private int px10;

    public DealAdapter(Context context, int layoutResourceId, List<DealFieldValueDTO> dealFieldValueDTOList) {
        super(context, layoutResourceId, dealFieldValueDTOList);
        this.context               = context;
        this.dealFieldValueDTOList = dealFieldValueDTOList;
        this.layoutResourceId      = layoutResourceId;
        this.simpleDateFormat      = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        this.px10                  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());

    }

    /**
     * Row count follows the shared list's current size.
     */
    public int getCount() {
        return this.dealFieldValueDTOList.size();
    }

    /**
     * A fresh row is inflated on every call and convertView is not reused. Each widget and its
     * listeners are therefore rebuilt from the DTO's current state, and the position they capture
     * always matches the list index they write to.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Throws ClassCastException unless the context given to the constructor is an Activity.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View rowSimple = inflater.inflate(R.layout.row_template_simple, parent, false);

        // A null entry produces a row with only the layout's defaults. A non-null entry must have
        // a non-null deal field, since getDealField() is dereferenced without a check.
        final DealFieldValueDTO dealFieldValue = dealFieldValueDTOList.get(position);

        if (dealFieldValue != null) {

            TextView tvLabel = (TextView) rowSimple.findViewById(R.id.tv_label);
            // With a null name the label keeps whatever text the layout defines.
            if (dealFieldValue.getDealField().getName() != null) {

                String labelText = dealFieldValue.getDealField().getName();
                tvLabel.setText(labelText);
            }

            LinearLayout llTemplateRowContainer = (LinearLayout)rowSimple.findViewById(R.id.ll_template_container);
            // The widget is null when the type code matches no case, or for a drop-down whose
            // sub-value list is null or empty; the row then shows only its label.
            View view = getWidgetByType(inflater, dealFieldValue, position);

            if (view != null) {
                llTemplateRowContainer.addView(view);
            }

        }

        return rowSimple;
    }

    /**
     * Chooses a layout from the field's type code and attaches listeners that write user input
     * back into the DTO at position, or into one of its compound sub-values. Finally, when the
     * result is a TextView, it applies the hint and shows the stored value. Listeners are attached
     * before that final pre-fill, so the pre-fill text passes through the text watchers and writes
     * the same value back.
     */
    public View getWidgetByType(LayoutInflater layoutInflater, final DealFieldValueDTO dealFieldValue, final int position) {

        View finalView = null;
        // Unboxed by the switch, so a null type code throws NullPointerException.
        Integer fieldType = dealFieldValue.getDealField().getFieldType();

        switch (fieldType) {

            case 0: // text
                // Inflated with no parent, so the layout root's layout_* attributes are ignored
                // until getView adds it to the row container. The watcher stores the whole text as
                // the DTO's value.
                finalView = layoutInflater.inflate(R.layout.text_template, null);
                ((EditText) finalView).addTextChangedListener(new DynamicTextChangeListener(position));
                break;

            case 1: // number
                finalView = layoutInflater.inflate(R.layout.number_template, null);
                ((EditText) finalView).addTextChangedListener(new DynamicTextChangeListener(position));
                break;

            case 14: // decimal
                finalView = layoutInflater.inflate(R.layout.decimal_template, null);
                // Final alias so the anonymous watcher can reach the EditText; finalView is
                // reassigned and cannot be captured.
                final EditText edit = (EditText) finalView;
                ((EditText) finalView).addTextChangedListener(new DynamicTextChangeListener(position));
                ((EditText) finalView).addTextChangedListener(new TextWatcher() {

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    public void afterTextChanged(Editable s) {
                        String text = s.toString();
                        if (text.contains(".")) {
                            // Counts the last dot plus the characters after it. "3.14159" gives
                            // ".14159", length 6, so more than four decimals triggers truncation;
                            // "3.1415" gives length 5 and is left alone. The
                            // DynamicTextChangeListener has already stored the untruncated text in
                            // onTextChanged, and any text truncDecimals puts into the field runs
                            // the watchers again and stores that.
                            if (text.substring(text.lastIndexOf(".")).length() > 5) {
                                Utils.truncDecimals(text, edit);
                            }
                        }
                    }
                });

                break;

            // Type code 10 uses the same number layout and whole-value binding as code 1.
            case 10: // number
                finalView = layoutInflater.inflate(R.layout.number_template, null);
                ((EditText) finalView).addTextChangedListener(new DynamicTextChangeListener(position));
                break;

            case 11: // currency
                finalView = layoutInflater.inflate(R.layout.currency_template, null);
                ((EditText) finalView).addTextChangedListener(new DynamicTextChangeListener(position));
                break;

            // Code 12 is handled exactly like code 11.
            case 12: // currency
                finalView = layoutInflater.inflate(R.layout.currency_template, null);
                ((EditText) finalView).addTextChangedListener(new DynamicTextChangeListener(position));
                break;

            case 2: // date
                finalView = layoutInflater.inflate(R.layout.date_template, null);
                // Final copy for the click listener. In date-only mode the picked date is written
                // straight to the DTO.
                final View view = finalView;
                finalView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDateDialog(view, position, false);

                    }
                });
                break;

            case 4: // date and time
                // Same date layout, but the dialog runs in date-and-time mode, chaining a time
                // picker after the date.
                finalView = layoutInflater.inflate(R.layout.date_template, null);
                final View viewDateTime = finalView;
                finalView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDateDialog(viewDateTime, position, true);
                    }
                });
                break;

            case 3: // boolean
                // Only the exact string "true" checks the box; null or any other stored value
                // starts unchecked. The initial state is set before the listener is attached, so
                // loading writes nothing back; later toggles store "true" or "false".
                finalView = layoutInflater.inflate(R.layout.boolean_template, null);
                ((CheckBox)finalView).setCheckedImmediately("true".equals(dealFieldValue.getValue()));
                ((CheckBox)finalView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                        dealFieldValueDTOList.get(position).setValue(check ? "true" : "false");
                    }
                });
                break;

            case 8: // e-mail
                // The stored value is shown before the watcher is attached. This type keeps its
                // own e-mail hint, because the final block skips the name hint for code 8.
                finalView = layoutInflater.inflate(R.layout.email_template, null);
                ((EditText) finalView).setText(dealFieldValue.getValue());
                ((EditText) finalView).addTextChangedListener(new DynamicTextChangeListener(position));
                ((EditText) finalView).setHint(context.getResources().getString(R.string.email));
                break;

            case 5: // text area
                finalView = layoutInflater.inflate(R.layout.textarea_template, null);
                ((EditText) finalView).addTextChangedListener(new DynamicTextChangeListener(position));
                break;

            case 9: // bank account
                // Needs exactly two sub-values: index 0 is picked from a list and index 1 is typed
                // in. The sub-value list must be non-null here, as it is not checked. Any other
                // count falls back to a single text field bound to the whole value.
                if (dealFieldValue.getDealField().getValoresCampoCompuesto().size() == 2) {

                    finalView = layoutInflater.inflate(R.layout.bank_account_template, null);
                    final ValorCampoCompuestoDTO valorCampoPais = dealFieldValue.getDealField().getValoresCampoCompuesto().get(0);
                    final TextView tvPais = (TextView) finalView.findViewById(R.id.tv_pais);

                    // Picking from the dialog stores the chosen option's id, as a string, in
                    // sub-value 0 and shows its display text.
                    tvPais.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSpinnerDialog(tvPais, position, 0, valorCampoPais.getListaValores());
                        }
                    });

                    // Shows the current choice by matching the stored string against each option's
                    // id: a stored "34" selects the option whose id is 34. No match leaves the
                    // layout's text; if several options match, the last one wins.
                    if (valorCampoPais.getValor() != null && valorCampoPais.getListaValores() != null) {

                        for (DesplegableDTO desplegableDTO : valorCampoPais.getListaValores()) {
                            if (valorCampoPais.getValor().equals(String.valueOf(desplegableDTO.getId()))){
                                tvPais.setText(desplegableDTO.getValor());
                            }
                        }
                    }

                    final ValorCampoCompuestoDTO valorCampoNumero = dealFieldValue.getDealField().getValoresCampoCompuesto().get(1);

                    TextView tvNumDoc = (TextView) finalView.findViewById(R.id.tv_numero_cuenta);
                    // The watcher is added before the stored text is set, so the pre-fill writes
                    // the same text back into sub-value 1; empty text stores null.
                    tvNumDoc.addTextChangedListener(new DynamicTextChangeListener(position, 1));
                    if (valorCampoNumero.getValor() != null) {
                        tvNumDoc.setText(valorCampoNumero.getValor());
                    }

                } else {
                    finalView = layoutInflater.inflate(R.layout.text_template, null);
                    ((EditText) finalView).addTextChangedListener(new DynamicTextChangeListener(position));
                }

                break;

            case 7: // document

                // Same two-part structure as type code 9, but the sub-value list is null-checked
                // first; index 0 is picked from a list and index 1 is typed.
                if (dealFieldValue.getDealField().getValoresCampoCompuesto() != null && dealFieldValue.getDealField().getValoresCampoCompuesto().size() == 2) {

                    finalView = layoutInflater.inflate(R.layout.document_template, null);
                    final ValorCampoCompuestoDTO valorCampoTipo = dealFieldValue.getDealField().getValoresCampoCompuesto().get(0);
                    final TextView tvTipo = (TextView) finalView.findViewById(R.id.tv_tipo_doc);
                    tvTipo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSpinnerDialog(tvTipo, position, 0, valorCampoTipo.getListaValores());
                        }
                    });

                    if (valorCampoTipo.getValor() != null && valorCampoTipo.getListaValores() != null) {

                        for (DesplegableDTO desplegableDTO : valorCampoTipo.getListaValores()) {
                            if (valorCampoTipo.getValor().equals(String.valueOf(desplegableDTO.getId()))){
                                tvTipo.setText(desplegableDTO.getValor());
                            }
                        }
                    }

                    final ValorCampoCompuestoDTO valorCampoNumero = dealFieldValue.getDealField().getValoresCampoCompuesto().get(1);

                    TextView tvNumDoc = (TextView) finalView.findViewById(R.id.tv_numero_doc);
                    tvNumDoc.addTextChangedListener(new DynamicTextChangeListener(position, 1));
                    if (valorCampoNumero.getValor() != null) {
                        tvNumDoc.setText(valorCampoNumero.getValor());
                    }

                } else {
                    finalView = layoutInflater.inflate(R.layout.text_template, null);
                    ((EditText) finalView).addTextChangedListener(new DynamicTextChangeListener(position));
                }

                break;

            case 13: // time
                // Time fields reuse the date layout; a click opens the time picker alone, which
                // stores "HH:mm".
                finalView = layoutInflater.inflate(R.layout.date_template, null);
                final View viewFH = finalView;
                finalView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTimeDialog(viewFH, position, false);

                    }
                });
                break;

            case 6: // compound name
                // Requires exactly three sub-values, bound by index 0, 1 and 2 to the three text
                // views; the list must be non-null. Other counts fall back to one text field for
                // the whole value.
                if (dealFieldValue.getDealField().getValoresCampoCompuesto().size() == 3) {
                    finalView = layoutInflater.inflate(R.layout.name_template, null);

                    final ValorCampoCompuestoDTO valorCampoNombre = dealFieldValue.getDealField().getValoresCampoCompuesto().get(0);

                    final TextView tvNombre = (TextView) finalView.findViewById(R.id.tv_nombre);
                    tvNombre.addTextChangedListener(new DynamicTextChangeListener(position, 0));
                    // A null first sub-value leaves the view empty and the sub-value untouched,
                    // since no text is set.
                    if (valorCampoNombre.getValor() != null) {
                        tvNombre.setText(valorCampoNombre.getValor());
                    }

                    final ValorCampoCompuestoDTO valorCampoApe1 = dealFieldValue.getDealField().getValoresCampoCompuesto().get(1);

                    final TextView tvApellido1 = (TextView) finalView.findViewById(R.id.tv_apellido1);
                    tvApellido1.addTextChangedListener(new DynamicTextChangeListener(position, 1));
                    if (valorCampoApe1.getValor() != null) {
                        tvApellido1.setText(valorCampoApe1.getValor());
                    } else {
                        // Setting "" keeps the stored null, because the listener stores null for
                        // empty text.
                        tvApellido1.setText("");
                    }

                    final ValorCampoCompuestoDTO valorCampoApe2 = dealFieldValue.getDealField().getValoresCampoCompuesto().get(2);

                    final TextView tvApellido2 = (TextView) finalView.findViewById(R.id.tv_apellido2);
                    tvApellido2.addTextChangedListener(new DynamicTextChangeListener(position, 2));
                    if (valorCampoApe2.getValor() != null) {
                        tvApellido2.setText(valorCampoApe2.getValor());
                    } else {
                        tvApellido2.setText("");
                    }
                } else {
                    finalView = layoutInflater.inflate(R.layout.text_template, null);
                    ((EditText) finalView).addTextChangedListener(new DynamicTextChangeListener(position));
                }
                break;

            case 15: // drop-down list
                // Needs at least one sub-value; only the first is used, and its option list feeds
                // the selection dialog. A null or empty list leaves finalView null, so the row
                // shows no widget.
                if (dealFieldValue.getDealField().getValoresCampoCompuesto() != null && !dealFieldValue.getDealField().getValoresCampoCompuesto().isEmpty()) {
                    final ValorCampoCompuestoDTO valorCampoSpinner = dealFieldValue.getDealField().getValoresCampoCompuesto().get(0);
                    final List<DesplegableDTO> desplegableSpinner = valorCampoSpinner.getListaValores();
                    finalView = layoutInflater.inflate(R.layout.spinner_template, null);
                    finalView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The clicked view is the TextView itself, so the dialog writes the
                            // chosen text into it and the id into sub-value 0.
                            showSpinnerDialog(view, position, 0, desplegableSpinner);
                        }
                    });

                    // Same id match as the other list fields. The final block runs after this: if
                    // the DTO's own value is non-empty, it replaces this label with that raw
                    // value.
                    if(valorCampoSpinner.getValor() != null && valorCampoSpinner.getListaValores() != null){

                        for(DesplegableDTO desplegableDTO :valorCampoSpinner.getListaValores()){
                            if(valorCampoSpinner.getValor().equals(String.valueOf(desplegableDTO.getId()))){
                                ((TextView) finalView).setText(desplegableDTO.getValor());
                            }
                        }
                    }
                }
                break;
        }

        // Applies to every widget whose root is a TextView. Its hint becomes the field name,
        // except for the e-mail type, which keeps its own hint.
        if (finalView != null && finalView instanceof TextView) {

            if (fieldType != 8) {
                ((TextView) finalView).setHint(dealFieldValue.getDealField().getName());
            }

            ((TextView) finalView).setHintTextColor(context.getResources().getColor(R.color.light_grey));

            // Empty or null values leave the view blank. Date, time and date-time codes (2, 13, 4)
            // convert the stored string for display through convertDateStringFormat modes 0, 1 and
            // 2. Those widgets have only click listeners, so the converted text is shown without
            // changing the DTO until a new pick is confirmed. A value that fails to parse shows as
            // empty text.
            if (dealFieldValue.getValue() != null && !dealFieldValue.getValue().equals("")) {

                String value = dealFieldValue.getValue();
                if (fieldType == 2) {

                    value = convertDateStringFormat(dealFieldValue.getValue(), 0);
                } else if (fieldType == 13) {
                    value = convertDateStringFormat(dealFieldValue.getValue(), 1);
                } else if (fieldType == 4) {
                    value = convertDateStringFormat(dealFieldValue.getValue(), 2);
                }
                ((TextView) finalView).setText(value);
            }
        }

        return finalView;
    }

    /**
     * Confirming writes "dd/MM/yyyy" into the view, and into the DTO unless isdateTimeMode is true,
     * in which case the time dialog follows.
     */
    private void showDateDialog(final View view, final int position, final boolean isdateTimeMode) {

        // The anonymous subclass overrides the positive action to read the picked date. The
        // chained builder calls return the base Dialog.Builder type, so the result is cast back to
        // reach dateRange.
        DatePickerDialog.Builder dialogDate = (DatePickerDialog.Builder) new DatePickerDialog.Builder() {
            public void onPositiveActionClicked(DialogFragment fragment) {

                // Uses the same "dd/MM/yyyy" pattern that convertDateStringFormat uses for
                // display, so a picked date is stored exactly as shown.
                SimpleDateFormat fechaSolaFormat = new SimpleDateFormat("dd/MM/yyyy");
                DatePickerDialog dialog = (DatePickerDialog)fragment.getDialog();
                String date = dialog.getFormattedDate(fechaSolaFormat);
                ((TextView) view).setText(date);
                // In date-only mode the value is saved as soon as the date is confirmed. In
                // date-and-time mode it is saved once the time dialog appends to the shown date.
                if (!isdateTimeMode) {
                    dealFieldValueDTOList.get(position).setValue(date.toString());
                }

                // For date-and-time fields, the time picker opens only after a date has been
                // accepted. Cancelling the date step never shows the time step.
                if (isdateTimeMode) {
                    showTimeDialog(view, position, isdateTimeMode);
                }
                // Hands control back to the library's default positive-action handling after the
                // value is written.
                super.onPositiveActionClicked(fragment);
            }
        }.style(R.style.DatePickerStyle).positiveAction(context.getString(R.string.ok)).negativeAction(context.getString(R.string.cancel));

		//establecemos un rango de fechas desde 1900 hasta 2100
        dialogDate.dateRange(-2208992400000L, 4133977200000L);

        // Shown through the support fragment manager with an empty tag, which requires the context
        // to be a FragmentActivity; otherwise the cast throws ClassCastException.
        DialogFragment fragment = DialogFragment.newInstance(dialogDate);
        fragment.show(((FragmentActivity) this.context).getSupportFragmentManager(), "");
    }

    /**
     * In time-only mode the value is "HH:mm". In date-and-time mode the time is appended to the
     * date already shown.
     */
    private void showTimeDialog(final View view, final int position, final boolean isDateTimeMode) {

        Dialog.Builder dialogTime = new TimePickerDialog.Builder(){
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {

                // 24-hour pattern, so half past two in the afternoon becomes "14:30".
                SimpleDateFormat timeFormar = new SimpleDateFormat("HH:mm");
                TimePickerDialog dialog = (TimePickerDialog)fragment.getDialog();
                String time = dialog.getFormattedTime(timeFormar);

                // Cancelling this dialog in date-and-time mode leaves the view showing only the
                // new date while the DTO keeps its previous value, since the date step stored
                // nothing.
                if (isDateTimeMode) {

                    // In date-and-time mode this runs after the date dialog has already shown
                    // "dd/MM/yyyy" in the view, so the result reads e.g. "05/03/2020 14:30".
                    String date = ((TextView) view).getText().toString();
                    String dateTime = date + " " + time;
                    ((TextView) view).setText(dateTime);
                    dealFieldValueDTOList.get(position).setValue(dateTime);
                } else {
                    ((TextView) view).setText(time);
                    dealFieldValueDTOList.get(position).setValue(time.toString());
                }
                super.onPositiveActionClicked(fragment);
            }
        }.style(R.style.TimePickerStyle).positiveAction(context.getString(R.string.ok)).negativeAction(context.getString(R.string.cancel));

        DialogFragment fragment2 = DialogFragment.newInstance(dialogTime);
        fragment2.show(((FragmentActivity) context).getSupportFragmentManager(), "");
    }

    /**
     * Opens a list dialog of options. On selection, the chosen option's id, as a string, goes into
     * the compound sub-value at subposition of the DTO at position, and its display text goes into
     * view, which must be a TextView. Every call in this class passes 0, so each list field writes
     * its first sub-value, which must exist.
     */
    private void showSpinnerDialog(final View view, final int position, final Integer subposition, List<DesplegableDTO> desplegableDTOList) {

        final SpinnerAdapter adapter = new SpinnerAdapter(context, R.layout.row_spinner, desplegableDTOList);

        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .title(R.string.opciones)
                .adapter(adapter, new MaterialDialog.ListCallback() {

                    @Override public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                        // A null subposition only closes the dialog without recording the
                        // selection.
                        if (subposition != null) {
                            DesplegableDTO desplegableDTO = adapter.getItem(which);
                            ((TextView) view).setText(desplegableDTO.getValor());
                            // The id is stored as a string so it can be matched later with
                            // String.valueOf(getId()) when the row is rebuilt: choosing id 7
                            // stores "7".
                            dealFieldValueDTOList.get(position).getDealField().getValoresCampoCompuesto().get(subposition).setValor(String.valueOf(desplegableDTO.getId()));
                        }

                        dialog.dismiss();
                    }

                }).positiveText(R.string.cerrar).build();

        materialDialog.show();
    }

    /**
     * Returns the list passed to the constructor, not a copy, so it carries every edit made
     * through the widgets.
     */
    public List<DealFieldValueDTO> getDealFieldValueDTOList() {
        return dealFieldValueDTOList;
    }


    /**
     * Binds one text widget to the DTO at index. With no subindex the text goes to the DTO's
     * value; otherwise it goes to the compound sub-value at subindex. The index is fixed at
     * creation, which holds because getView rebuilds each row's widgets with the current position.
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

        /**
         * Writes on every keystroke rather than on focus loss, so the DTO is current whenever the
         * caller reads the list.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text is stored as null, so clearing a field blanks its value in the DTO.
            if (s != null) {
                String text = s.toString().equals("") ? null : s.toString();

                if (subindex == null) {
                    dealFieldValueDTOList.get(index).setValue(text);
                } else {
                    dealFieldValueDTOList.get(index).getDealField().getValoresCampoCompuesto().get(subindex).setValor(text);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Reformats a stored date string for display: mode 0 gives "dd/MM/yyyy", mode 1 gives "HH:mm",
     * and any other mode gives "dd/MM/yyyy HH:mm". The input is parsed with the matching DateUtil
     * formatter. A null input or any parse exception yields "", and the exception is logged.
     */
    private String convertDateStringFormat(String stringDate, int mode){

        String res="";

        if (stringDate != null) {

            try {
                if(mode == 0){

                    SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
                    Date date = DateUtil.geTimeZoneDateFormat().parse(stringDate);

                    // sf is created without an explicit time zone, so it renders the parsed
                    // instant in the device's default zone.
                    Calendar localCalendar = Calendar.getInstance();
                    localCalendar.setTime(date);

                    res = sf.format(localCalendar.getTime());
                } else if(mode == 1){

                    SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
                    Date date = DateUtil.geTimeZoneTimeFormat().parse(stringDate);

                    Calendar localCalendar = Calendar.getInstance();
                    localCalendar.setTime(date);

                    res = sf.format(localCalendar.getTime());
                } else {
                    SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    Date date = DateUtil.geTimeZoneDateTimeFormat().parse(stringDate);

                    Calendar localCalendar = Calendar.getInstance();
                    localCalendar.setTime(date);

                    res = sf.format(localCalendar.getTime());
                }
            } catch (Exception pe) {
                Log.e("ERROR DAY FRAGMENT", pe.getMessage());
            }
        }

        return res;
    }

}
