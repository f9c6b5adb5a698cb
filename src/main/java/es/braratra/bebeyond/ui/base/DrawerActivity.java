package es.braratra.bebeyond.ui.base;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import es.braratra.bebeyond.R;
import es.braratra.coremodule.ui.base.BaseActivity;
import es.braratra.coremodule.ui.model.base.DrawerItem;

/**
 * Base of the app's screens: a toolbar, the navigation drawer and the container R.id.activity_container
 * for the screen's fragment.
 */
public class DrawerActivity extends BaseActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ((NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer))
                .setUp(R.id.navigation_drawer, drawerLayout, toolbar);
        // Set after the drawer, so that the toolbar's home button reaches onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setToolbar(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Home opens the drawer on the screens that don't take it as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNavigationDrawerItemSelected(DrawerItem item) {
        if (item.getIntentTo() != null) {
            startActivity(item.getIntentTo());
        }
    }
}
