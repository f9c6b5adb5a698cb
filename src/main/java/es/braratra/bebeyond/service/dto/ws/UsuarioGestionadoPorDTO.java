/*
 * Extends UserDTO with a porDefectoGestionado flag and offers two static conversions: one turns a
 * list of these users into DesplegableDTO entries holding an id and a label, the other copies a
 * selected set of user properties into a plain UserDTO.
 */
package es.braratra.bebeyond.service.dto.ws;

import java.util.ArrayList;
import java.util.List;

public class UsuarioGestionadoPorDTO extends UserDTO {
    public Boolean getPorDefectoGestionado() {
        return porDefectoGestionado;
    }

    public void setPorDefectoGestionado(Boolean porDefectoGestionado) {
        this.porDefectoGestionado = porDefectoGestionado;
    }

    private Boolean porDefectoGestionado;

    /**
     * Builds a new list in the input's order, one entry per element and keeping duplicates; an
     * empty list gives an empty result, and a null list throws NullPointerException at the loop.
     */
    public static List<DesplegableDTO> toDesplegableDTO(List<UsuarioGestionadoPorDTO> usuarioGestionadoPorDTOList) {

        List<DesplegableDTO> desplegableDTOs = new ArrayList<>();

        for (UsuarioGestionadoPorDTO usuarioGestionadoPorDTO : usuarioGestionadoPorDTOList) {
            DesplegableDTO desplegableDTO = new DesplegableDTO();
            desplegableDTO.setId(usuarioGestionadoPorDTO.getId());
            // The label is whatever toString returns for this user, so changing that method
            // changes every entry's text.
            desplegableDTO.setValor(usuarioGestionadoPorDTO.toString());
            desplegableDTOs.add(desplegableDTO);
        }

        return desplegableDTOs;
    }

    // método auxiliar para convertir un UsuarioGestionadoPorDTO a un UserDTO
    public static UserDTO toUserDTO(UsuarioGestionadoPorDTO usuarioGestionadoPorDTO) {
        UserDTO userDTO = null;

        if (usuarioGestionadoPorDTO != null) {
            // The result is a plain UserDTO, so porDefectoGestionado is dropped, and any UserDTO
            // property not copied below keeps its default.
            userDTO = new UserDTO();
            userDTO.setId(usuarioGestionadoPorDTO.getId());
            userDTO.setAvatar(usuarioGestionadoPorDTO.getAvatar());
            userDTO.setClientAvatar(usuarioGestionadoPorDTO.getClientAvatar());
            userDTO.setIdClientApplication(usuarioGestionadoPorDTO.getIdClientApplication());
            userDTO.setLatitude(usuarioGestionadoPorDTO.getLatitude());
            userDTO.setLongitude(usuarioGestionadoPorDTO.getLongitude());
            userDTO.setMenus(usuarioGestionadoPorDTO.getMenus());
            userDTO.setName(usuarioGestionadoPorDTO.getName());
            userDTO.setNewPass(usuarioGestionadoPorDTO.getNewPass());
            userDTO.setSurname1(usuarioGestionadoPorDTO.getSurname1());
            userDTO.setSurname2(usuarioGestionadoPorDTO.getSurname2());
            userDTO.setMail(usuarioGestionadoPorDTO.getMail());
            userDTO.setPass(usuarioGestionadoPorDTO.getPass());
            userDTO.setPais(usuarioGestionadoPorDTO.getPais());
        }

        return userDTO;
    }
}
