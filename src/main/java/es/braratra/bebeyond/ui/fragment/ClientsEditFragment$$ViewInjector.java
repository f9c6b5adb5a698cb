/*
 * Binds the views of the client edit form; reset clears the fields again.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

/**
 * Fills the view fields of a ClientsEditFragment from a layout and clears them again; inject must
 * run before the fragment touches any of the fields.
 */
public class ClientsEditFragment$$ViewInjector {
  /**
   * Each id is looked up in source through the finder and cast to the field's type.
   * findRequiredView fails, naming the quoted field, when the layout lacks the id, so all eight
   * views must exist even though the fragment shows only one of the two groups. A view of another
   * type under an id fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.ClientsEditFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_business, "field 'llBusiness'");
    target.llBusiness = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_individual, "field 'llIndividual'");
    target.llIndividual = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_social_reason, "field 'etSocialReason'");
    target.etSocialReason = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_first_surname, "field 'etFirstSurname'");
    target.etFirstSurname = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_second_surname, "field 'etSecondSurname'");
    target.etSecondSurname = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_document_number, "field 'etDocumentNumber'");
    target.etDocumentNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.sp_activity, "field 'spActivity'");
    target.spActivity = (Spinner) view;
  }

  /**
   * After this every field is null until the next inject, so code that runs after the view is
   * destroyed must not reach them.
   */
  public static void reset(es.braratra.bebeyond.ui.fragment.ClientsEditFragment target) {
    target.llBusiness = null;
    target.llIndividual = null;
    target.etSocialReason = null;
    target.etName = null;
    target.etFirstSurname = null;
    target.etSecondSurname = null;
    target.etDocumentNumber = null;
    target.spActivity = null;
  }
}
