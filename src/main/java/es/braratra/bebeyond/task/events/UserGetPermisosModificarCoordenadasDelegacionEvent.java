/*
 * Extends BaseEvent to carry one ModCoordenadasDelegacionDTO, set by the constructor and read
 * through getModCoordenadasDelegacionDTO.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ModCoordenadasDelegacionDTO;
import es.braratra.coremodule.task.events.BaseEvent;

public class UserGetPermisosModificarCoordenadasDelegacionEvent extends BaseEvent{

    /**
     * Package-private with no setter, so only the constructor or code in this package can assign
     * it.
     */
    ModCoordenadasDelegacionDTO modCoordenadasDelegacionDTO;

    public UserGetPermisosModificarCoordenadasDelegacionEvent(ModCoordenadasDelegacionDTO modCoordenadasDelegacionDTO) {
        this.modCoordenadasDelegacionDTO = modCoordenadasDelegacionDTO;
    }

    public ModCoordenadasDelegacionDTO getModCoordenadasDelegacionDTO() {
        return modCoordenadasDelegacionDTO;
    }
}
