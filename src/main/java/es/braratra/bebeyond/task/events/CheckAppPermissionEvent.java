/*
 * Holds a boxed Boolean exactly as given, so a null stays null and throws if a caller unboxes it.
 */
package es.braratra.bebeyond.task.events;

public class CheckAppPermissionEvent {

    private Boolean checkPermission;

    public CheckAppPermissionEvent(Boolean responseVersionDTO) {
        this.checkPermission = responseVersionDTO;
    }

    public Boolean getPermissionApp() {
        return checkPermission;
    }
}
