/*
 * Same accessor name as TaskAcceptRequiredEvent, but isAcceptRequided here returns a
 * BloquearTareaMovil object rather than a Boolean.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.BloquearTareaMovil;

public class TaskAcceptRequiredEventTarea {

    BloquearTareaMovil acceptReqired;

    public TaskAcceptRequiredEventTarea(BloquearTareaMovil acceptReqired) {
        this.acceptReqired = acceptReqired;
    }

    public BloquearTareaMovil isAcceptRequided() {
        return acceptReqired;
    }
}
