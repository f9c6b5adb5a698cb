package es.braratra.bebeyond;

/**
 * How a task opened for modification is locked on the device, as /tareaWS/getIsAcceptRequired
 * answers it (by constant name): NO leaves the state editable, SI_MOSTRAR_MENSAJE_GESTIONAR asks the
 * user to accept its management first, SI_PARCIAL locks part of the form and
 * SI_PARCIAL_SIN_GESTIONADO also locks the manager field.
 */
public enum BloquearTareaMovil {
    NO,
    SI_MOSTRAR_MENSAJE_GESTIONAR,
    SI_PARCIAL,
    SI_PARCIAL_SIN_GESTIONADO
}
