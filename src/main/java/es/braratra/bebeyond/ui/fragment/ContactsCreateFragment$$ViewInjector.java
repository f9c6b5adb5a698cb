/*
 * Binds the contact form's views of ContactsCreateFragment and connects the save button to
 * onSave; reset clears the fields again.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

/**
 * Fills the view fields of a ContactsCreateFragment and wires its save button; inject must run
 * before the fragment uses them.
 */
public class ContactsCreateFragment$$ViewInjector {
  /**
   * Uses the same lookup as the other injectors. All six ids are required, including save_button,
   * even when the fragment later hides the button.
   */
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.ContactsCreateFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_first_surname, "field 'etFirstSurname'");
    target.etFirstSurname = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_second_surname, "field 'etSecondSurname'");
    target.etSecondSurname = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.sp_charge, "field 'spCharge'");
    target.spCharge = (Spinner) view;
    // The description names both the field and the method because this one view also receives the
    // click handler.
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onSave'");
    target.saveButton = (Button) view;
    // The debouncing listener ignores a click that arrives right after one it has just passed on,
    // so a quick double tap calls onSave once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSave();
        }
      });
  }

  /**
   * Only the six field references are cleared; the click listener stays attached to the view
   * itself.
   */
  public static void reset(es.braratra.bebeyond.ui.fragment.ContactsCreateFragment target) {
    target.etName = null;
    target.etFirstSurname = null;
    target.etSecondSurname = null;
    target.etPhone = null;
    target.spCharge = null;
    target.saveButton = null;
  }
}
