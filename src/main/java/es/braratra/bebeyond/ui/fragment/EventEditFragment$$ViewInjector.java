/*
 * Binds EventEditFragment's view fields to the views in the given source by id and connects each
 * clickable view to its handler method. inject must run before the fragment touches any view field
 * or any handler reads one. reset clears the same fields again.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;

import es.braratra.bebeyond.R;

public class EventEditFragment$$ViewInjector {
    /**
     * Each lookup is required: a missing id fails at once, using the description string that names
     * the field and the method, instead of leaving a null field to fail later.
     */
    public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.EventEditFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_init_date, "field 'tvInitDate' and method 'onInitDate'");
        target.tvInitDate = (TextView) view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap does not open two pickers or send two saves.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onInitDate();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_init_time, "field 'tvInitTime' and method 'onInitTime'");
        target.tvInitTime = (TextView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onInitTime();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_final_date, "field 'tvFinalDate' and method 'onFinalDate'");
        target.tvFinalDate = (TextView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onFinalDate();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_final_time, "field 'tvFinalTime' and method 'onFinalTime'");
        target.tvFinalTime = (TextView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onFinalTime();
                    }
                });
        // The name field and the two time layouts get no listeners; they are only read or toggled
        // by the fragment's methods.
        target.tvName = (EditText) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.cb_complete, "field 'cbComplete' and method 'setComplete'");
        target.cbComplete = (CheckBox) view;
        // The checkbox's own click changes its state before setComplete runs, so that method reads
        // the new checked value.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.setComplete();
                    }
                });
        view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onEditEvent'");
        target.saveButton = (Button) view;
        // The save button calls onEditEvent, which validates the form before anything is sent.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onEditEvent();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_event_type, "field 'tvEventType' and method 'onEventType'");
        target.tvEventType = (TextView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onEventType();
                    }
                });
        // These layouts are the time rows that setComplete and initializeForm hide or show.
        target.llTimeInit = (LinearLayout) finder.findRequiredView(source, R.id.ll_time_init, "field 'llTimeInit'");
        view = finder.findRequiredView(source, R.id.ll_time_final, "field 'llTimeFinal'");
        target.llTimeFinal = (LinearLayout) view;
    }

    /**
     * Nulls every bound field so that the fragment keeps no reference to a discarded view
     * hierarchy; the fields stay null until inject runs again.
     */
    public static void reset(es.braratra.bebeyond.ui.fragment.EventEditFragment target) {
        target.tvInitDate = null;
        target.tvInitTime = null;
        target.tvFinalDate = null;
        target.tvFinalTime = null;
        target.tvName = null;
        target.cbComplete = null;
        target.saveButton = null;
        target.tvEventType = null;
        target.llTimeInit = null;
        target.llTimeFinal = null;
    }
}
