/*
 * Binds the profile layout's views to UserProfileFragment's fields. inject looks up each id
 * through the finder, which fails when a required view is missing, and casts it to the field's
 * type. reset nulls the same four fields so the fragment stops holding the views.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class UserProfileFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.UserProfileFragment target, Object source) {
        View view;
        // The description string names the field in the finder's error when the view is absent.
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUser'");
        target.ivUser = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_user_date, "field 'tvUserDate'");
        target.tvUserDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_user_mail, "field 'tvUserMail'");
        target.tvUserMail = (TextView) view;
    }

    public static void reset(es.braratra.bebeyond.ui.fragment.UserProfileFragment target) {
        target.tvUserName = null;
        target.ivUser = null;
        target.tvUserDate = null;
        target.tvUserMail = null;
    }
}
