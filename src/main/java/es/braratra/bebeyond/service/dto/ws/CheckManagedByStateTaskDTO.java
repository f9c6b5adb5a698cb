/*
 * Pairs a RolDTO with a list of UsuarioGestionadoPorDTO, using plain getters and setters.
 */
package es.braratra.bebeyond.service.dto.ws;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.List;

public class CheckManagedByStateTaskDTO extends BaseDTO {


    /**
     * Public, so callers can assign it directly as well as through the setter.
     */
    public RolDTO rolEstadoGestionado;
    /**
     * Stays null until it is set, so readers must handle null as well as an empty list.
     */
    private List<UsuarioGestionadoPorDTO> lstUsuarioGestionadoPorDTO;


    public CheckManagedByStateTaskDTO() {
    }

    public List<UsuarioGestionadoPorDTO> getLstUsuarioGestionadoPorDTO() {
        return lstUsuarioGestionadoPorDTO;
    }

    public void setLstUsuarioGestionadoPorDTO(List<UsuarioGestionadoPorDTO> lstUsuarioGestionadoPorDTO) {
        this.lstUsuarioGestionadoPorDTO = lstUsuarioGestionadoPorDTO;
    }

    public RolDTO getRolEstadoGestionado() {
        return rolEstadoGestionado;
    }

    public void setRolEstadoGestionado(RolDTO rolEstadoGestionado) {
        this.rolEstadoGestionado = rolEstadoGestionado;
    }
}
