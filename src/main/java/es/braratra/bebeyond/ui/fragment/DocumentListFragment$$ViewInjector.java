/*
 * Binds DocumentListFragment's views from a root source: inject finds the list, its empty-state
 * text and the upload button, and reset clears the two view fields.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import es.braratra.bebeyond.R;

/**
 * View bindings of {@link es.braratra.bebeyond.ui.fragment.DocumentListFragment}, in the form
 * ButterKnife generates them.
 */
public class DocumentListFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder,
      final es.braratra.bebeyond.ui.fragment.DocumentListFragment target, Object source) {
    View view;
    // The quoted description goes into the failure that findRequiredView raises when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.lv_documents, "field 'lvDocuments'");
    target.lvDocuments = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_empty_documents, "field 'tvEmptyDocuments'");
    target.tvEmptyDocuments = (TextView) view;
    view = finder.findRequiredView(source, R.id.upload_document_btn, "method 'onUploadClick'");
    // Taps that follow one another before the main loop runs again are dropped, so one tap opens
    // one chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onUploadClick();
      }
    });
  }

  /**
   * The button has no field, so there is nothing to clear for it; its listener stays on the view.
   */
  public static void reset(es.braratra.bebeyond.ui.fragment.DocumentListFragment target) {
    target.lvDocuments = null;
    target.tvEmptyDocuments = null;
  }
}
