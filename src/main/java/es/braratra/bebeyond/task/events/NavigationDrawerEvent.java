/*
 * Extends BaseEvent to carry a DrawerItem; unlike most of these event classes it has a setter, so
 * a receiver can replace the item after the event is built.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.coremodule.task.events.BaseEvent;
import es.braratra.coremodule.ui.model.base.DrawerItem;

public class NavigationDrawerEvent extends BaseEvent {

    private DrawerItem navDrawerItem;

    public NavigationDrawerEvent(DrawerItem navDrawerItem) {
        this.navDrawerItem = navDrawerItem;
    }

    public DrawerItem getNavDrawerItem() {
        return navDrawerItem;
    }

    public void setNavDrawerItem(DrawerItem navDrawerItem) {
        this.navDrawerItem = navDrawerItem;
    }
}
