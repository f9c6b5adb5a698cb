package es.braratra.bebeyond;

/**
 * Time unit of a task's SLO. The id is the one /tareaWS/obtenerUnidadesTiempoSlo lists.
 */
public enum UnidadTiempoSlo {
    DIAS(1),
    HORAS(2),
    MINUTOS(3);

    private final Integer id;

    UnidadTiempoSlo(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    /**
     * The constant with the given id, or null.
     */
    public static UnidadTiempoSlo getById(Integer id) {
        for (UnidadTiempoSlo unidad : values()) {
            if (unidad.id.equals(id)) {
                return unidad;
            }
        }
        return null;
    }
}
