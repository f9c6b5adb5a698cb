/*
 * Holds the data for one navigation drawer entry: a text label, an icon drawable, an optional
 * Intent to launch and an optional badge string. It is a plain mutable holder, and each field can
 * be replaced through its setter after construction.
 */
package es.braratra.coremodule.ui.model.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * The type Drawer item.
 * Class to represent the drawer element.
 */
public class DrawerItem {

  private String label;
  private Drawable imageResource;
  private Intent intentTo;
  private String badge;

  /**
   * Leaves intentTo and badge null, so callers reading getIntentTo or getBadge must handle a
   * missing value.
   */
  public DrawerItem(String label, Drawable imageResource) {
    this.label = label;
    this.imageResource = imageResource;
  }

  public DrawerItem(String label, Drawable imageResource, Intent toActivity) {
    this.label = label;
    this.imageResource = imageResource;
    this.intentTo = toActivity;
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

  public Drawable getImageResource() {
    return imageResource;
  }

  public void setImageResource(Drawable imageResource) {
    this.imageResource = imageResource;
  }

  public Intent getIntentTo() {
    return intentTo;
  }

  public void setIntentTo(Intent intentTo) {
    this.intentTo = intentTo;
  }
}
