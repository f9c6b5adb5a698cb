/*
 * Holds a single PostalCodeDTO, in a field named locations, and returns that same object from
 * getPostalCode.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.PostalCodeDTO;

public class ConfiguracionPostalCodeAvailableEvent {

    PostalCodeDTO locations;

    public ConfiguracionPostalCodeAvailableEvent(PostalCodeDTO locations) {
        this.locations = locations;
    }

    public PostalCodeDTO getPostalCode() {
        return locations;
    }
}
