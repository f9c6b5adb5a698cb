/*
 * Binds NavigationDrawerFragment's view fields to views found by id in the inflated drawer layout,
 * and wires the user header and cancel button to the fragment's click methods. reset clears the
 * bound fields.
 */
package es.braratra.bebeyond.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pkmmte.view.CircularImageView;

import es.braratra.bebeyond.R;

public class NavigationDrawerFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final NavigationDrawerFragment target, Object source) {
		View view;
		// findRequiredView throws when the id is missing, and the quoted description names the
		// field or method in that error.
		view = finder.findRequiredView(source, R.id.drawer_list, "field 'mDrawerListView'");
		target.mDrawerListView = (ListView) view;
		view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
		target.ivBg = (ImageView) view;
		view = finder.findRequiredView(source, R.id.civ_user_avatar, "field 'ivUser'");
		target.ivUser = (CircularImageView) view;
		view = finder.findRequiredView(source, R.id.iv_business_avatar, "field 'ivBusiness'");
		target.ivBusiness = (ImageView) view;
		view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
		target.tvUserName = (TextView) view;
		view = finder.findRequiredView(source, R.id.ll_user, "method 'onClickUser'");
		// DebouncingOnClickListener collapses rapid repeated taps into one call to onClickUser.
		// The same holds for the cancel button below.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickUser();
			}
		});
		view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClickCancel'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickCancel();
			}
		});
	}

	/**
	 * Only the fields are cleared; the click listeners stay on the views.
	 */
	public static void reset(NavigationDrawerFragment target) {
		target.mDrawerListView = null;
		target.ivBg = null;
		target.ivUser = null;
		target.ivBusiness = null;
		target.tvUserName = null;
	}
}
