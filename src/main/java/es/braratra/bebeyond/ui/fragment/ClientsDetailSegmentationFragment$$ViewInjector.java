/*
 * Binds ClientsDetailSegmentationFragment's view fields and click handlers from a root reached
 * through ButterKnife's Finder, and clears those fields again in reset. inject looks up each view
 * by id and casts it to the field's type. For the clickable views it attaches a listener that
 * calls the matching fragment method. reset nulls only the four fields and leaves the listeners on
 * the views.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;

import es.braratra.bebeyond.R;

public class ClientsDetailSegmentationFragment$$ViewInjector {
  @SuppressWarnings("UnusedDeclaration")
  public static void inject(final butterknife.ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.ClientsDetailSegmentationFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is missing under source; the quoted text names the field
    // or method for that error message.
    view = finder.findRequiredView(source, R.id.sv_seg_container, "field 'container'");
    target.container = (android.widget.ScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_font, "field 'tvFont' and method 'onFontClicked'");
    target.tvFont = (android.widget.TextView) view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one already handled,
    // so a fast double tap calls onFontClicked only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFontClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_segment, "field 'tvSegment' and method 'onSegmentClicked'");
    target.tvSegment = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSegmentClicked();
        }
      });
    // The labels and save buttons are looked up only to receive a click listener; no field keeps a
    // reference to them.
    view = finder.findRequiredView(source, R.id.labels_butn, "method 'onLabelsClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLabelsClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.save_seg_btn, "method 'onSaveSegClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSaveSegClick();
        }
      });
  }

  public static void reset(es.braratra.bebeyond.ui.fragment.ClientsDetailSegmentationFragment target) {
    target.container = null;
    target.tvLabel = null;
    target.tvFont = null;
    target.tvSegment = null;
  }
}
