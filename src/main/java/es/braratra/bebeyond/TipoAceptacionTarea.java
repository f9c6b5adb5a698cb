package es.braratra.bebeyond;

/**
 * Whether the management of a task has been accepted by a user (ACEPTADO) or is still assigned to
 * a role and pending acceptance.
 */
public enum TipoAceptacionTarea {
    ACEPTADO,
    PENDIENTE
}
