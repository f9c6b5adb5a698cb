/*
 * Binds LoginActivity's layout views to its fields and wires three click handlers. inject looks up
 * each id on source through the given Finder, casts the view to the field's type and stores it. It
 * registers debouncing listeners that forward taps to onLogin, onPrivacity and onForgotPassword.
 * Because findRequiredView is used, a missing view fails with the given description string instead
 * of yielding null. reset clears the five stored view fields.
 */
package es.braratra.bebeyond.ui.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import es.braratra.bebeyond.R;

public class LoginActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_pass, "field 'etPass'");
    target.etPass = (EditText) view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'");
    target.ivBackground = (ImageView) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    // The login button is never stored in a field. It only receives a listener, and the debouncing
    // listener drops a second tap that arrives too soon after the first, so one double tap
    // validates once.
    view = finder.findRequiredView(source, R.id.loggin_button, "method 'onLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.privacity_link, "method 'onPrivacity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPrivacity();
        }
      });
    view = finder.findRequiredView(source, R.id.forgetPassword, "method 'onForgotPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onForgotPassword();
        }
      });
  }

  /**
   * Only the five view fields are nulled. The click listeners set by inject stay on their views.
   */
  public static void reset(LoginActivity target) {
    target.etEmail = null;
    target.etPass = null;
    target.imageView = null;
    target.ivBackground = null;
    target.swipeRefreshLayout = null;
  }
}
