/*
 * Holds one PostalCodeDTO in a field named locations; getPostalCode returns that same object or
 * null.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.PostalCodeDTO;

public class PostalCodeAvailableEvent {

    PostalCodeDTO locations;

    public PostalCodeAvailableEvent(PostalCodeDTO locations) {
        this.locations = locations;
    }

    public PostalCodeDTO getPostalCode() {
        return locations;
    }
}
