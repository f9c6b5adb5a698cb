/*
 * Binds the client's name, the tab strip and the pager of ClientsDetailContainerFragment; reset clears the fields again.
 */
package es.braratra.bebeyond.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class ClientsDetailContainerFragment$$ViewInjector {
  /**
   * ButterKnife.inject dispatches here from BaseFragment.onCreateView, so the three fields are set
   * before the fragment configures its tabs and pager. Each view is required: if the layout lacks
   * one of these ids, injection fails with a message naming the field.
   */
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.ClientsDetailContainerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_client_name, "field 'tvClientName'");
    target.tvClientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.client_tabs, "field 'tabs'");
    target.tabs = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.client_detail_pager, "field 'pager'");
    target.pager = (ViewPager) view;
  }

  /**
   * Unbinding nulls all three fields, so no view is held after reset.
   */
  public static void reset(es.braratra.bebeyond.ui.fragment.ClientsDetailContainerFragment target) {
    target.tvClientName = null;
    target.tabs = null;
    target.pager = null;
  }
}
