/*
 * Activity that inflates the toolbar layout, installs its Toolbar as the support action bar with
 * the up arrow hidden, and shows a title in a separate TextView. setToolbarText stores the text
 * and applies it only once that view exists. Text set before onCreate is therefore kept but not
 * shown until it is set again.
 */
package es.braratra.coremodule.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import es.braratra.coremodule.R;
import es.braratra.coremodule.ui.base.BaseActivity;

public class ToolbarActivity extends BaseActivity {

    private String toolbarText;
    private Toolbar toolbar;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitle = (TextView) findViewById(R.id.toolbar_title);
        initializeToolbar();
    }


    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    public String getToolbarText() {
        return toolbarText;
    }

    public void setToolbarText(String toolbarText) {
        this.toolbarText = toolbarText;
        if (tvTitle != null) {
            tvTitle.setText(toolbarText);
        }
    }

    private void initializeToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
}
