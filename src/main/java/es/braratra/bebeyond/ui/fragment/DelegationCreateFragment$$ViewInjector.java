/*
 * Binds the delegation form's views of DelegationCreateFragment (and of DelegationsEditFragment, which ButterKnife
 * binds through its superclass) and connects the save button to onSave; reset clears the fields.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class DelegationCreateFragment$$ViewInjector {
  /**
   * Each widget is looked up by id in source through the finder; findRequiredView fails when the
   * id is missing, and its quoted description names the field that could not be bound. The casts
   * assume the layout holds an EditText, Spinner, LinearLayout, CheckBox or Button at each id, in
   * the order the fragment declares its fields.
   */
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.DelegationCreateFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) view;
    view = finder.findRequiredView(source, R.id.sp_way, "field 'spWay'");
    target.spWay = (Spinner) view;
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_flat, "field 'etFlat'");
    target.etFlat = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_door, "field 'etDoor'");
    target.etDoor = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_bloque, "field 'etBloque'");
    target.etBloque = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_access, "field 'etAccess'");
    target.etAccess = (EditText) view;
    view = finder.findRequiredView(source, R.id.sp_country, "field 'spCountry'");
    target.spCountry = (Spinner) view;
    view = finder.findRequiredView(source, R.id.ll_postal_code, "field 'llPostalCode'");
    target.llPostalCode = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cb_principal, "field 'cbPrincipal'");
    target.cbPrincipal = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_fiscal, "field 'cbFiscal'");
    target.cbFiscal = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_envio, "field 'cbEnvio'");
    target.cbEnvio = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_instalacion, "field 'cbInstalacion'");
    target.cbInstalacion = (CheckBox) view;
    // One lookup serves two bindings: the view becomes the saveButton field and also carries the
    // onSave click listener, so its description names both.
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onSave'");
    target.saveButton = (Button) view;
    // ButterKnife's DebouncingOnClickListener lets through only the first of several clicks that
    // arrive in quick succession, so a quick double tap on save starts validation once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so the anonymous listener can reach it; every accepted click goes
          // straight to onSave, which resets requestReturn and runs the validator.
          target.onSave();
        }
      });
  }

  /**
   * Nulls each field that inject set, so the fragment holds no reference to the old view
   * hierarchy. The click listener stays on the button view itself and is not removed here.
   */
  public static void reset(es.braratra.bebeyond.ui.fragment.DelegationCreateFragment target) {
    target.etName = null;
    target.spWay = null;
    target.etAddress = null;
    target.etNumber = null;
    target.etFlat = null;
    target.etDoor = null;
    target.etBloque = null;
    target.etAccess = null;
    target.spCountry = null;
    target.llPostalCode = null;
    target.cbPrincipal = null;
    target.cbFiscal = null;
    target.cbEnvio = null;
    target.cbInstalacion = null;
    target.saveButton = null;
  }
}
