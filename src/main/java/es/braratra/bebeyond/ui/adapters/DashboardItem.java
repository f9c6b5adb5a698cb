/*
 * Holds one dashboard tile: a label, a drawable resource id, an optional Intent to start on tap,
 * and a badge string. The two-argument constructor leaves the Intent null, and DashboardAdapter's
 * click handler then does nothing. badge is set only through its setter.
 */
package es.braratra.bebeyond.ui.adapters;

import android.content.Intent;

public class DashboardItem {

    private String label;

    private String badge;

    /**
     * A drawable resource id, which DashboardAdapter passes to Picasso's load.
     */
    private int idImageResource;

    private Intent intentTo;

    public DashboardItem(String label, int idImageResource) {
        this.label = label;
        this.idImageResource = idImageResource;
    }

    public DashboardItem(String label, int idImageResource, Intent intent) {
        this.label = label;
        this.idImageResource = idImageResource;
        this.intentTo = intent;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Intent getIntentTo() {
        return intentTo;
    }

    public void setIntentTo(Intent intentTo) {
        this.intentTo = intentTo;
    }

    public int getIdImageResource() {
        return idImageResource;
    }

    public void setIdImageResource(int idImageResource) {
        this.idImageResource = idImageResource;
    }
}
