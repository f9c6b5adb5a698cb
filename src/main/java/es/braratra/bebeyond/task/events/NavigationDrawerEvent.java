package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.ui.model.base.NavDrawerItem;
import es.braratra.coremodule.task.events.BaseEvent;

/**
 * Carries the selected drawer item; it is the only mutable event here, so a listener can replace
 * the item.
 */
public class NavigationDrawerEvent extends BaseEvent {

    private NavDrawerItem navDrawerItem;

    public NavigationDrawerEvent(NavDrawerItem navDrawerItem) {
        this.navDrawerItem = navDrawerItem;
    }

    public NavDrawerItem getNavDrawerItem() {
        return navDrawerItem;
    }

    public void setNavDrawerItem(NavDrawerItem navDrawerItem) {
        this.navDrawerItem = navDrawerItem;
    }
}
