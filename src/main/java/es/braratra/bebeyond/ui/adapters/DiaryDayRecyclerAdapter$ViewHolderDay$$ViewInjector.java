/*
 * Binds each view field of DiaryDayRecyclerAdapter.ViewHolderDay to the view with the matching id
 * in one row, and can clear those fields again. inject looks up seven views by id and casts each
 * one to its field's type. reset sets the same seven fields back to null, so the holder keeps no
 * view references.
 */
package es.braratra.bebeyond.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class DiaryDayRecyclerAdapter$ViewHolderDay$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiaryDayRecyclerAdapter.ViewHolderDay target, Object source) {
    View view;
    // findRequiredView throws, quoting the field description, when source holds no view with the
    // id, so binding stops at the first id missing from the row layout.
    view = finder.findRequiredView(source, R.id.tv_init_hour, "field 'tvInitHour'");
    target.tvInitHour = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end_hour, "field 'tvEndHour'");
    target.tvEndHour = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_event_title, "field 'tvEventTitle'");
    target.tvEventTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_motive, "field 'tvTaskMotive'");
    target.tvTaskMotive = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_delegation_address, "field 'tvDelegationAddress'");
    target.tvDelegationAddress = (TextView) view;
    // tvDelegationName takes the view with id et_delegation_name. The cast works for a TextView or
    // any subclass of it; any other view type throws ClassCastException.
    view = finder.findRequiredView(source, R.id.et_delegation_name, "field 'tvDelegationName'");
    target.tvDelegationName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_delegation, "field 'llDelegation'");
    target.llDelegation = (LinearLayout) view;
  }

  public static void reset(DiaryDayRecyclerAdapter.ViewHolderDay target) {
    target.tvInitHour = null;
    target.tvEndHour = null;
    target.tvEventTitle = null;
    target.tvTaskMotive = null;
    target.tvDelegationAddress = null;
    target.tvDelegationName = null;
    target.llDelegation = null;
  }
}
