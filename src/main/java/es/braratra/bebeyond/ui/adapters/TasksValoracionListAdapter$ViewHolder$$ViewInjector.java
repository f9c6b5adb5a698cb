/*
 * Binds the four TextViews of a TasksValoracionListAdapter row holder from a row view and clears
 * them again. inject looks each view up by id through the finder and casts it to TextView. reset
 * nulls the same four fields.
 */
package es.braratra.bebeyond.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class TasksValoracionListAdapter$ViewHolder$$ViewInjector {

   public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.adapters.TasksValoracionListAdapter.ViewHolder target, Object source) {
      View view;
      // findRequiredView fails for an id missing from the source, and its message names the field
      // it was meant for.
      view = finder.findRequiredView(source, R.id.tv_title_valoracion, "field 'tvTitleValoracion'");
      target.tvTitleValoracion = (TextView) view;
      view = finder.findRequiredView(source, R.id.tv_title_sub_valoracion_valor, "field 'tvTitleSubValoracionValor'");
      target.tvTitleSubValoracionValor = (TextView) view;
      view = finder.findRequiredView(source, R.id.tv_task_sub_valoracion, "field 'tvTaskSubValoracion'");
      target.tvTaskSubValoracion = (TextView) view;
      view = finder.findRequiredView(source, R.id.tv_task_sub_valoracion_valor, "field 'tvTaskSubValoracionValor'");
      target.tvTaskSubValoracionValor = (TextView) view;
   }

   /**
    * Drops the holder's view references.
    */
   public static void reset(es.braratra.bebeyond.ui.adapters.TasksValoracionListAdapter.ViewHolder target) {
      target.tvTitleValoracion = null;
      target.tvTitleSubValoracionValor = null;
      target.tvTaskSubValoracion = null;
      target.tvTaskSubValoracionValor = null;
   }
}
