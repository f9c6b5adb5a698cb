/*
 * Looks up the dashboard's six views by id, stores each in its fragment field, and wires the two
 * buttons to onEventsClicked and onEmptyEventsClicked. findRequiredView fails if an id is absent
 * from the inflated layout. reset nulls every field, so no view references outlive the layout.
 */
package es.braratra.bebeyond.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pkmmte.view.CircularImageView;
import com.rey.material.widget.Button;

import es.braratra.bebeyond.R;

public class DashboardFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.DashboardFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_user_avatar, "field 'ivUser'");
    target.ivUser = (CircularImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    // The description names both the field and the click method, so an error about a missing view
    // says what depended on it.
    view = finder.findRequiredView(source, R.id.events_not_btn, "field 'eventsNotBtn' and method 'onEventsClicked'");
    target.eventsNotBtn = (Button) view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before the main
    // thread has handled the first one, so a quick double tap opens the diary once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEventsClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.events_not_empty_btn, "field 'eventsNotEmptyBtn' and method 'onEmptyEventsClicked'");
    target.eventsNotEmptyBtn = (Button) view;
    // The same debouncing guards the event-creation button against starting two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEmptyEventsClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.rv_events, "field 'rvEvents'");
    target.rvEvents = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.iv_client_bussiness_avatar, "field 'ivBussinessAvatar'");
    target.ivBussinessAvatar = (ImageView) view;
  }

  /**
   * Clears all six fields, including the two buttons whose click listeners point back at the
   * fragment.
   */
  public static void reset(es.braratra.bebeyond.ui.fragment.DashboardFragment target) {
    target.ivUser = null;
    target.tvUserName = null;
    target.eventsNotBtn = null;
    target.eventsNotEmptyBtn = null;
    target.rvEvents = null;
    target.ivBussinessAvatar = null;
  }
}
