package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.GenerateRouteFragment;

/**
 * Hosts GenerateRouteFragment; it takes no input from the intent.
 */
public class GenerateRouteActivity extends DrawerActivity {

	public static final String ROUTE_FR_TAG = "route_fr_tag";

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	/**
	 * Inicializa los datos.
	 */
	private void initData() {

		// The toolbar title uses the clients string.
		setToolbar(getString(R.string.clients));

		//Protección a NPE
		if (getSupportFragmentManager() != null) {
			//Iniciamos la transaccion
			final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
			//recuperamos el fragment si existe
			Fragment fr = getSupportFragmentManager().findFragmentByTag(GenerateRouteActivity.ROUTE_FR_TAG);
			//Si no existe, lo generamos
			if (fr == null) {
				fr = GenerateRouteFragment.newInstance();
			}
			//Si tenemos un fragment lo mostramos
			if (fr != null) {
				//Reemplazamos los fragment vigente
				replaceTransaction.replace(R.id.activity_container, fr, GenerateRouteActivity.ROUTE_FR_TAG);
				replaceTransaction.commit();
			}
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
			case android.R.id.home:
				// app icon in actionbar clicked; go back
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
		// Unlike the other screens, no exit animation is overridden here, so the default
		// transition plays.
		super.finish();
	}
}
