/*
 * Binds the five text views of an assessment row to a TasksValoracionDetailListAdapter ViewHolder,
 * and unbinds them again. inject finds each view by its id under source through the Finder and
 * casts it to TextView, naming the field in the error when an id cannot be found. reset sets all
 * five fields to null, so the holder keeps no view references.
 */
package es.braratra.bebeyond.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class TasksValoracionDetailListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.adapters.TasksValoracionDetailListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_valoracion, "field 'tvValoracion'");
    target.tvValoracion = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_subvaloracion, "field 'tvTitleSubValoracion'");
    target.tvTitleSubValoracion = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sub_valoracion, "field 'tvSubValoracion'");
    target.tvSubValoracion = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_valor, "field 'tvTitleValor'");
    target.tvTitleValor = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_valor, "field 'tvValor'");
    target.tvValor = (TextView) view;
  }

  public static void reset(es.braratra.bebeyond.ui.adapters.TasksValoracionDetailListAdapter.ViewHolder target) {
    target.tvValoracion = null;
    target.tvTitleSubValoracion = null;
    target.tvSubValoracion = null;
    target.tvTitleValor = null;
    target.tvValor = null;
  }
}
