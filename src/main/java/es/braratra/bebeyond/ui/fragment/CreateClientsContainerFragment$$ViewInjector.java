/*
 * Finds the pager-title indicator and the ViewPager by id in the inflated layout and stores them
 * in the fragment's fields. findRequiredView fails if either id is missing. reset sets both to
 * null, so the fragment keeps no view references after its layout is gone.
 */
package es.braratra.bebeyond.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.viewpagerindicator.TitlePageIndicator;

import es.braratra.bebeyond.R;

public class CreateClientsContainerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.CreateClientsContainerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section_titles, "field 'sectionTitles'");
    target.sectionTitles = (TitlePageIndicator) view;
    view = finder.findRequiredView(source, R.id.edit_clients_pager, "field 'editClientsPager'");
    target.editClientsPager = (ViewPager) view;
  }

  public static void reset(es.braratra.bebeyond.ui.fragment.CreateClientsContainerFragment target) {
    target.sectionTitles = null;
    target.editClientsPager = null;
  }
}
