package es.braratra.bebeyond;

/**
 * Who a task's SLO time counts for: the user or the user's role. The id is the one
 * /tareaWS/obtenerComoContarSlo lists.
 */
public enum QuienCuentaSlo {
    USUARIO(1),
    USUARIO_ROL(2);

    private final Integer id;

    QuienCuentaSlo(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    /**
     * The constant with the given id, or null.
     */
    public static QuienCuentaSlo getById(Integer id) {
        for (QuienCuentaSlo quien : values()) {
            if (quien.id.equals(id)) {
                return quien;
            }
        }
        return null;
    }
}
