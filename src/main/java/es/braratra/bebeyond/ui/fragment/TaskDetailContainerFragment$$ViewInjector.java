/*
 * Binds the fragment's view fields to the views in its layout and wires the three tab layouts to
 * onTabClick. inject looks up every id as required, so a layout missing any of them fails at bind
 * time with a message naming the field, and each found view is then cast to the field's type.
 * reset nulls every field that inject set, so the fragment's view fields cannot be used until
 * inject runs again.
 */
package es.braratra.bebeyond.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import es.braratra.bebeyond.R;

public class TaskDetailContainerFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.TaskDetailContainerFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_detail, "field 'ivDetail'");
        target.ivDetail = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
        target.tvDetail = (TextView) view;
        // One lookup fills the field and registers the click handler, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail' and method 'onTabClick'");
        target.llDetail = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        // The clicked view is passed on, and onTabClick chooses the page by its
                        // id.
                        target.onTabClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_template, "field 'ivTemplate'");
        target.ivTemplate = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_template, "field 'tvTemplate'");
        target.tvTemplate = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_template, "field 'llTemplate' and method 'onTabClick'");
        target.llTemplate = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onTabClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_doc, "field 'ivDoc'");
        target.ivDoc = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_doc, "field 'tvDoc'");
        target.tvDoc = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_doc, "field 'llDoc' and method 'onTabClick'");
        target.llDoc = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onTabClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'");
        target.llTab = (LinearLayout) view;
        // The pager is bound here; initView reads it right after the view is created.
        view = finder.findRequiredView(source, R.id.task_pager, "field 'pager'");
        target.pager = (ViewPager) view;
    }

    /**
     * Clears the same fields inject filled; the click listeners stay on the views themselves.
     */
    public static void reset(es.braratra.bebeyond.ui.fragment.TaskDetailContainerFragment target) {
        target.ivDetail = null;
        target.tvDetail = null;
        target.llDetail = null;
        target.ivTemplate = null;
        target.tvTemplate = null;
        target.llTemplate = null;
        target.ivDoc = null;
        target.tvDoc = null;
        target.llDoc = null;
        target.llTab = null;
        target.pager = null;
    }
}
