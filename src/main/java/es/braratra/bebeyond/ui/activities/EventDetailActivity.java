/*
 * Shows one event's details. onCreate reads the event from the intent, and initData places an
 * EventDetailFragment for it in activity_container under a fixed tag, reusing an existing one with
 * that tag. A refresh flag starts false and can be set through setRefreshDiaryView. When leaving
 * via back, a set flag makes the activity return result code 50, the value DiaryActivity treats as
 * a request to reload its diary view.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.EventDTO;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.EventDetailFragment;

public class EventDetailActivity extends DrawerActivity {

	public final static String EVENT_PARAM = "EVENT_PARAM";

	public final static String EVENT_DETAIL_FR_TAG = "EVENT_DETAIL_FR_TAG";

	private EventDTO event;

	private Boolean refreshDiaryView;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Extras must exist, as getExtras() is not checked for null.
		event = (EventDTO) getIntent().getExtras().getSerializable(EVENT_PARAM);

		refreshDiaryView = false;

		initData();
	}

	private void initData() {
		if (getSupportFragmentManager() != null) {
			//Iniciamos la transaccion
			final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
			//recuperamos el fragment si existe
			Fragment fr = getSupportFragmentManager().findFragmentByTag(EventDetailActivity.EVENT_DETAIL_FR_TAG);
			//Si no existe, lo generamos
			if (fr == null) {
				fr = EventDetailFragment.newInstance(event);
			}
			//Si tenemos un fragment lo mostramos
			if (fr != null) {
				replaceTransaction.replace(R.id.activity_container, fr, EventDetailActivity.EVENT_DETAIL_FR_TAG);
				replaceTransaction.commit();
			}
		}

	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
			case android.R.id.home:
				// Home goes through onBackPressed, so it reports the same refresh result as the
				// system back button.
				onBackPressed();
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	public void setRefreshDiaryView(Boolean refreshDiaryView) {
		this.refreshDiaryView = refreshDiaryView;
	}

	@Override public void onBackPressed() {
		// The flag is unboxed here, so it must never be set to null.
		if (refreshDiaryView) {
			setResult(50);
		}
		finish();
		this.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
	}
}
