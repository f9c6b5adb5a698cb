/*
 * Hosts the event editing screen. onCreate takes the event from the intent, and initData shows an
 * EventEditFragment built from it in activity_container under a fixed tag, reusing an existing
 * fragment with that tag instead. The toolbar home button goes back, and finish adds a fade-in,
 * slide-out-right exit animation.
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
import es.braratra.bebeyond.ui.fragment.EventEditFragment;

public class EventEditActivity extends DrawerActivity {

	public final static String EVENT_PARAM = "EVENT_PARAM";

	public final static String EVENT_EXTRA = "EVENT_EXTRA";

	public final static String EVENT_EDIT_FR_TAG = "EVENT_EDIT_FR_TAG";

	private EventDTO event;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The event is read from the EVENT_EXTRA key, so callers must store it there; extras must
		// be present since getExtras() is dereferenced without a check.
		event = (EventDTO) getIntent().getExtras().getSerializable(EVENT_EXTRA);

		initData();
	}

	private void initData() {
		if (getSupportFragmentManager() != null) {
			//Iniciamos la transaccion
			final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
			//recuperamos el fragment si existe
			Fragment fr = getSupportFragmentManager().findFragmentByTag(EventEditActivity.EVENT_EDIT_FR_TAG);
			//Si no existe, lo generamos
			if (fr == null) {
				fr = EventEditFragment.newInstance(event);
			}
			//Si tenemos un fragment lo mostramos
			if (fr != null) {
				// The tag registered here is the one the lookup above uses to find this fragment
				// again.
				replaceTransaction.replace(R.id.activity_container, fr, EventEditActivity.EVENT_EDIT_FR_TAG);
				replaceTransaction.commit();
			}
		}

	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
			case android.R.id.home:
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

	@Override public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
	}

}
