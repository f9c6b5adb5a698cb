/*
 * Shows the diary. On creation it puts a day-view fragment into activity_container under the
 * tasks_FR tag, reusing one already registered with that tag. When a launched screen returns with
 * result code DIARY_REFRESH, onActivityResult forwards the result to whichever diary fragment
 * currently fills the container, so the day, week or month view can reload.
 */
package es.braratra.bebeyond.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.DiaryDayFragment;
import es.braratra.bebeyond.ui.fragment.DiaryMonthFragment;
import es.braratra.bebeyond.ui.fragment.DiaryWeekFragment;

public class DiaryActivity extends DrawerActivity {

	/**
	 * Result code that asks the diary to reload; EventDetailActivity returns the same value, 50,
	 * on back when its refresh flag is set.
	 */
	public static final int DIARY_REFRESH = 50;

	public static final String CLIENTS_FR = "tasks_FR";

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	/**
	 * Inicializa los datos.
	 */
	public void initData() {

		//Protección a NPE
		if (getSupportFragmentManager() != null) {
			//Iniciamos la transaccion
			final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
			//recuperamos el fragment si existe
			Fragment fr = getSupportFragmentManager().findFragmentByTag(DiaryActivity.CLIENTS_FR);
			//Si no existe, lo generamos
			if (fr == null) {
				@SuppressWarnings("unused")
				DiaryDayFragment dummy = new DiaryDayFragment();
				// The day view is the starting view.
				fr = DiaryDayFragment.newInstance();
			}
			//Si tenemos un fragment lo mostramos
			if (fr != null) {
				//Reemplazamos los fragment vigente
				replaceTransaction.replace(R.id.activity_container, fr, DiaryActivity.CLIENTS_FR);
				replaceTransaction.commit();
			}
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any other result code gets no extra forwarding to the fragment.
		if (resultCode == DiaryActivity.DIARY_REFRESH) { //Si hay que refrescar la agenda, se lo pasamos al fragment vigente

			// Looked up by container id rather than by tag, so it finds whichever fragment
			// currently fills the container, whatever tag it was added under.
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_container);
			if (fragment != null) {
				// A fragment that is neither a day nor a week view is treated as the month view.
				if (fragment instanceof DiaryDayFragment) {
					((DiaryDayFragment) fragment).onActivityResult(requestCode, resultCode, data);
				} else if (fragment instanceof DiaryWeekFragment) {
					((DiaryWeekFragment) fragment).onActivityResult(requestCode, resultCode, data);
				} else {
					((DiaryMonthFragment) fragment).onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}
}
