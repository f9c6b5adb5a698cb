/*
 * Finds the clients pager and the title indicator in the source by resource id and assigns them to
 * the container fragment; reset sets both back to null. Because findRequiredView is used, a
 * missing id fails during inject rather than leaving a field null.
 */
package es.braratra.bebeyond.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.viewpagerindicator.TitlePageIndicator;

import es.braratra.bebeyond.R;

public class ClientsContainerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.ClientsContainerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clients_pager, "field 'pager'");
    target.pager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.titles, "field 'titleIndicator'");
    target.titleIndicator = (TitlePageIndicator) view;
  }

  public static void reset(es.braratra.bebeyond.ui.fragment.ClientsContainerFragment target) {
    target.pager = null;
    target.titleIndicator = null;
  }
}
