/*
 * Stand-in for the task calls of the app's REST server (TaskService, /tareaWS/*). Part of the
 * server stand-in (StubServer): it works on the collections seeded from
 * stubs/resources/seed/tasks.json: "tasks", "taskTypes", "taskReasons" (each with its type, the
 * activity types it serves, its SLO and SLA settings, template, ratings and managers),
 * "taskStates" (the states of each reason in order, the last one closing the task; "rol" when a
 * role manages it), "taskTemplates", "taskRatings", "taskRoles", "taskLogs", "taskSloUnits" and
 * "taskSloWho". Seed dates are written "@<days from today> HH:mm" and worked out when the server
 * loads, so today's, pending and future tasks always exist.
 *
 * A task is kept with its references filled in (state with its reason, type and template, client,
 * contact, users, role, log, ratings); they are filled again from the tables on every answer.
 * Listing rules: filtroTarea 1 = tasks starting today, 2 = pending (started before today and not
 * closed), 3 = future (starting after today); tipoFiltrarPorClienteGestionado 1 = tasks managed by
 * the session user, 2 = all; busqueda = every word in the task's id, client, contact, type,
 * reason, state or observations; fechaInicio..fechaFin = tasks starting on those days.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class TaskApi {

    static final String TASKS = "tasks";
    static final String TYPES = "taskTypes";
    static final String REASONS = "taskReasons";
    static final String STATES = "taskStates";
    static final String TEMPLATES = "taskTemplates";
    static final String RATINGS = "taskRatings";
    static final String ROLES = "taskRoles";
    static final String LOGS = "taskLogs";
    static final String SLO_UNITS = "taskSloUnits";
    static final String SLO_WHO = "taskSloWho";

    private static final String[] DATE_KEYS = {"fechaHoraInicio", "fechaHoraFin", "fechaHoraLimite", "fechaCreacion"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

    public static void register(StubServer s) {
        for (JsonObject log : StubServer.list(s.table(LOGS))) {
            dates(log);
        }
        long[] valueId = {1};
        for (JsonObject task : StubServer.list(s.table(TASKS))) {
            dates(task);
            seedTemplateValues(s, task, valueId);
            fill(s, task);
        }

        s.on("GET", "/tareaWS/obtenerTareas", req -> StubServer.ok(
                StubServer.page(search(s, req), req.intParam("numPag"), req.intParam("numElem"))));

        s.on("GET", "/tareaWS/obtenerTarea", req -> {
            JsonObject task = s.find(TASKS, "id", req.param("idTarea"));
            return task == null ? StubServer.fail("-1", "La tarea no existe") : StubServer.ok(fill(s, task));
        });

        s.on("GET", "/tareaWS/obtenerTiposTarea", req -> StubServer.ok(s.table(TYPES)));

        s.on("POST", "/tareaWS/obtenerTiposPorActividad", req -> {
            JsonArray activities = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8)).getAsJsonArray();
            JsonArray out = new JsonArray();
            for (JsonObject type : StubServer.list(s.table(TYPES))) {
                for (JsonObject reason : StubServer.list(s.table(REASONS))) {
                    if (isTrue(reason, "activo") && id(reason.get("tipoTarea")) == id(type.get("id"))
                            && anyIn(reason.getAsJsonArray("tiposActividad"), activities)) {
                        out.add(type);
                        break;
                    }
                }
            }
            return StubServer.ok(out);
        });

        s.on("GET", "/tareaWS/obtenerMotivosTarea", req -> {
            Integer typeId = req.intParam("idTipoTarea");
            boolean onlyActive = "true".equals(req.param("activo"));
            JsonArray out = new JsonArray();
            for (JsonObject reason : StubServer.list(s.table(REASONS))) {
                if ((typeId == null || id(reason.get("tipoTarea")) == typeId) && (!onlyActive || isTrue(reason, "activo"))) {
                    out.add(reason(s, id(reason.get("id"))));
                }
            }
            return StubServer.ok(out);
        });

        s.on("GET", "/tareaWS/obtenerEstadosTarea", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject state : statesOf(s, req.intParam("idMotivoTarea"))) {
                out.add(state(state));
            }
            return StubServer.ok(out);
        });

        s.on("GET", "/tareaWS/gestionadoPor/{reasonId}/{stateId}", req -> {
            JsonObject state = s.find(STATES, "id", req.param("stateId"));
            JsonObject answer = new JsonObject();
            answer.add("rolEstadoGestionado", state != null && has(state, "rol") ? s.find(ROLES, "id", id(state.get("rol"))) : null);
            answer.add("lstUsuarioGestionadoPorDTO", managers(s, req.intParam("reasonId")));
            return StubServer.ok(answer);
        });

        s.on("GET", "/tareaWS/obtenerFechaLimite", req -> {
            JsonObject reason = s.find(REASONS, "id", req.param("idMotivoTarea"));
            if (reason == null || req.param("fechaHoraInicio") == null) {
                return StubServer.fail("-1", "Faltan el motivo o la fecha de inicio");
            }
            LocalDateTime limit = LocalDateTime.parse(req.param("fechaHoraInicio"), DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"))
                    .plusHours(reason.get("horasSla").getAsLong());
            return StubServer.ok(StubServer.date(limit.format(DAY_TIME)));
        });

        s.on("GET", "/tareaWS/obtenerFechaLimiteMs", req -> {
            JsonObject reason = s.find(REASONS, "id", req.param("idMotivoTarea"));
            if (reason == null || req.param("fechaHoraInicio") == null) {
                return StubServer.fail("-1", "Faltan el motivo o la fecha de inicio");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("slaEditable", isTrue(reason, "slaEditable"));
            if (isTrue(reason, "slaEditable")) {
                answer.add("fechaLimite", JsonNull.INSTANCE);
            } else {
                long start = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(req.param("fechaHoraInicio")).getTime();
                answer.addProperty("fechaLimite", start + reason.get("horasSla").getAsLong() * 3600000L);
            }
            return StubServer.ok(answer);
        });

        s.on("GET", "/tareaWS/valoraciones", req -> {
            JsonObject reason = reason(s, req.intParam("idMotivo") == null ? -1 : req.intParam("idMotivo"));
            return reason == null ? StubServer.fail("-1", "El motivo no existe") : StubServer.ok(reason);
        });

        s.on("GET", "/tareaWS/obtenerUnidadesTiempoSlo", req -> StubServer.ok(s.table(SLO_UNITS)));

        s.on("GET", "/tareaWS/obtenerComoContarSlo", req -> StubServer.ok(s.table(SLO_WHO)));

        s.on("POST", "/tareaWS/altaTarea", req -> {
            JsonObject task = req.json();
            dates(task);
            String error = check(s, task);
            if (error != null) {
                return StubServer.fail("-1", error);
            }
            long id = s.nextId(TASKS, "id");
            task.addProperty("id", id);
            task.addProperty("identificador", String.format("TAR-%04d", id));
            task.add("fechaCreacion", StubServer.date(LocalDateTime.now().format(DAY_TIME)));
            task.add("usuario", req.user());
            task.addProperty("editableMotivoEstado", true);
            task.addProperty("bloqueoSLA", false);
            slo(task);
            acceptance(s, task);
            linkLog(s, task);
            s.table(TASKS).add(fill(s, task));
            return StubServer.ok(task);
        });

        s.on("POST", "/tareaWS/modificarTarea", req -> {
            JsonObject changes = req.json();
            dates(changes);
            JsonObject task = has(changes, "id") ? s.find(TASKS, "id", changes.get("id").getAsLong()) : null;
            if (task == null) {
                return StubServer.fail("-1", "La tarea no existe");
            }
            JsonObject changed = task.deepCopy();
            for (Map.Entry<String, JsonElement> field : changes.entrySet()) {
                if (!field.getKey().equals("usuariosGestionados")) {
                    changed.add(field.getKey(), field.getValue());
                }
            }
            String error = check(s, changed);
            if (error != null) {
                return StubServer.fail("-1", error);
            }
            if (changes.has("estadoTarea")) {
                slo(changed);
            }
            if (stateId(changed) != stateId(task)) {
                acceptance(s, changed);
            }
            linkLog(s, changed);
            JsonArray tasks = s.table(TASKS);
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i) == task) {
                    tasks.set(i, fill(s, changed));
                }
            }
            return StubServer.ok(changed);
        });

        s.on("DELETE", "/tareaWS/eliminarTarea/{taskId}", req -> {
            JsonObject task = s.find(TASKS, "id", req.param("taskId"));
            if (task == null) {
                return StubServer.fail("-1", "La tarea no existe");
            }
            s.table(TASKS).remove(task);
            for (JsonObject log : StubServer.list(s.table(LOGS))) {
                if (has(log, "idTarea") && log.get("idTarea").getAsLong() == task.get("id").getAsLong()) {
                    log.remove("idTarea");
                }
            }
            return StubServer.ok(task.get("id").getAsLong());
        });

        s.on("GET", "/tareaWS/getIsAcceptRequired/{reasonId}/{stateId}/{userId}/{taskId}", req -> {
            JsonObject task = s.find(TASKS, "id", req.param("taskId"));
            if (task == null) {
                return StubServer.fail("-1", "La tarea no existe");
            }
            String lock;
            if ("PENDIENTE".equals(text(task, "aceptacion"))) {
                lock = "SI_MOSTRAR_MENSAJE_GESTIONAR";
            } else if (has(task, "fechaHoraFin")) {
                lock = "SI_PARCIAL_SIN_GESTIONADO";
            } else if (!has(task, "gestionadoPor") || id(task.getAsJsonObject("gestionadoPor").get("id")) == req.intParam("userId")) {
                lock = "NO";
            } else {
                lock = "SI_PARCIAL";
            }
            return StubServer.ok(lock);
        });

        s.on("GET", "/tareaWS/aceptarGestion/{taskId}/{userId}", req -> {
            JsonObject task = s.find(TASKS, "id", req.param("taskId"));
            JsonObject user = s.find("users", "id", req.param("userId"));
            if (task == null || user == null || !"PENDIENTE".equals(text(task, "aceptacion"))) {
                return StubServer.ok(false);
            }
            task.add("gestionadoPor", user);
            task.addProperty("aceptacion", "ACEPTADO");
            task.add("rol", JsonNull.INSTANCE);
            fill(s, task);
            return StubServer.ok(true);
        });

        s.on("POST", "/tareaWS/altaLog", req -> {
            JsonObject log = req.json();
            dates(log);
            long id = s.nextId(LOGS, "id");
            log.addProperty("id", id);
            log.addProperty("identificador", String.format("LOG-%04d", id));
            if (!has(log, "idUsuario")) {
                log.add("idUsuario", req.user().get("id"));
            }
            if (!has(log, "idCliente") && has(log, "cliente")) {
                log.add("idCliente", log.getAsJsonObject("cliente").get("id"));
            }
            s.table(LOGS).add(log);
            return StubServer.ok(log);
        });

        s.on("GET", "/tareaWS/obtenerLogsTarea", req -> {
            Integer reasonId = req.intParam("idMotivo");
            Integer userId = req.intParam("idUsuario");
            Integer clientId = req.intParam("idCliente");
            JsonObject reason = reasonId == null ? null : s.find(REASONS, "id", reasonId);
            JsonArray out = new JsonArray();
            for (JsonObject log : StubServer.list(s.table(LOGS))) {
                if (has(log, "idTarea")
                        || clientId != null && id(log.get("idCliente")) != clientId
                        || userId != null && id(log.get("idUsuario")) != userId
                        || reason != null && !anyIn(reason.getAsJsonArray("tiposActividad"), array(log.get("tipoActividad")))) {
                    continue;
                }
                out.add(log);
            }
            return StubServer.ok(out);
        });
    }

    /** The tasks a listing call asks for, sorted by start. */
    private static List<JsonObject> search(StubServer s, StubServer.Req req) {
        long today = Long.parseLong(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));
        Integer filter = req.intParam("filtroTarea");
        Integer mode = req.intParam("tipoFiltrarPorClienteGestionado");
        String query = req.param("busqueda");
        long from = req.param("fechaInicio") == null ? 0 : StubServer.dateKey(StubServer.date(req.param("fechaInicio"))) / 1000000;
        long to = req.param("fechaFin") == null ? Long.MAX_VALUE : StubServer.dateKey(StubServer.date(req.param("fechaFin"))) / 1000000;
        long userId = req.user().get("id").getAsLong();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject stored : StubServer.list(s.table(TASKS))) {
            JsonObject task = fill(s, stored);
            long day = StubServer.dateKey(task.get("fechaHoraInicio")) / 1000000;
            if (day < from || day > to
                    || filter != null && filter == 1 && day != today
                    || filter != null && filter == 2 && (day >= today || has(task, "fechaHoraFin"))
                    || filter != null && filter == 3 && day <= today
                    || mode != null && mode == 1 && (!has(task, "gestionadoPor") || id(task.getAsJsonObject("gestionadoPor").get("id")) != userId)
                    || query != null && !query.isEmpty() && !matches(task, query)) {
                continue;
            }
            found.add(task);
        }
        found.sort(Comparator.comparingLong((JsonObject t) -> StubServer.dateKey(t.get("fechaHoraInicio")))
                .thenComparingLong(t -> t.get("id").getAsLong()));
        return found;
    }

    private static boolean matches(JsonObject task, String query) {
        StringBuilder all = new StringBuilder(text(task, "identificador")).append(' ').append(text(task, "observacion"));
        for (String part : new String[]{"cliente", "contacto"}) {
            if (has(task, part)) {
                JsonObject o = task.getAsJsonObject(part);
                for (String field : new String[]{"razonSocial", "nombre", "apellido1", "apellido2"}) {
                    all.append(' ').append(text(o, field));
                }
            }
        }
        JsonObject state = task.getAsJsonObject("estadoTarea");
        all.append(' ').append(text(state, "nombre"));
        for (JsonElement reason : state.getAsJsonArray("motivosTarea")) {
            all.append(' ').append(text(reason.getAsJsonObject(), "nombre"))
                    .append(' ').append(text(reason.getAsJsonObject().getAsJsonObject("tipoTarea"), "nombre"));
        }
        String text = ContactApi.plain(all.toString());
        for (String word : ContactApi.plain(query).split("\\s+")) {
            if (!word.isEmpty() && !text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** Why a new or changed task cannot be kept, or null. */
    private static String check(StubServer s, JsonObject task) {
        if (stateId(task) < 0 || s.find(STATES, "id", stateId(task)) == null) {
            return "El estado de la tarea es obligatorio";
        }
        if (reasonId(task) < 0 || !statesOf(s, (int) reasonId(task)).contains(s.find(STATES, "id", stateId(task)))) {
            return "El motivo de la tarea no admite ese estado";
        }
        if (!has(task, "cliente") || !has(task.getAsJsonObject("cliente"), "id")) {
            return "El cliente de la tarea es obligatorio";
        }
        if (!has(task, "fechaHoraInicio")) {
            return "La fecha de inicio es obligatoria";
        }
        return null;
    }

    /**
     * The app sends the SLO chosen for the task inside its reason (unit, amount, who counts); the
     * task keeps them as its own.
     */
    private static void slo(JsonObject task) {
        JsonArray reasons = array(task.getAsJsonObject("estadoTarea").get("motivosTarea"));
        JsonObject reason = reasons.size() > 0 ? reasons.get(0).getAsJsonObject() : null;
        if (isTrue(reason, "tieneSlo") && isTrue(reason, "tipoSlo")) {
            task.add("unidadTiempoSlo", reason.get("unidadTiempoSlo"));
            task.add("numeroFechaSlo", reason.get("tiempoSlo"));
            task.add("quienCuentaSlo", reason.get("quienCuentaSlo"));
        }
    }

    /** A state managed by a role leaves the task pending acceptance by a user of that role. */
    private static void acceptance(StubServer s, JsonObject task) {
        JsonObject state = s.find(STATES, "id", stateId(task));
        if (has(state, "rol")) {
            task.add("rol", s.find(ROLES, "id", id(state.get("rol"))));
            task.addProperty("aceptacion", "PENDIENTE");
        } else {
            task.add("rol", JsonNull.INSTANCE);
            task.addProperty("aceptacion", "ACEPTADO");
        }
    }

    /** The task's log is marked as used by it. */
    private static void linkLog(StubServer s, JsonObject task) {
        if (has(task, "log") && has(task.getAsJsonObject("log"), "id")) {
            JsonObject log = s.find(LOGS, "id", task.getAsJsonObject("log").get("id").getAsLong());
            if (log != null) {
                log.add("idTarea", task.get("id"));
            }
        }
    }

    /**
     * Fills the task's references in from the tables (in place) and returns it: its state with its
     * reason, type, template and ratings, client, contact, users, role, log, ratings given, and the
     * users who may manage it.
     */
    static JsonObject fill(StubServer s, JsonObject task) {
        long reasonId = reasonId(task);
        JsonObject state = s.find(STATES, "id", stateId(task));
        if (state != null) {
            JsonObject view = state(state);
            JsonArray reasons = new JsonArray();
            if (reason(s, reasonId) != null) {
                reasons.add(reason(s, reasonId));
            }
            view.add("motivosTarea", reasons);
            task.add("estadoTarea", view);
        }
        if (has(task, "cliente")) {
            task.add("cliente", client(s, task.getAsJsonObject("cliente")));
        }
        if (has(task, "contacto")) {
            task.add("contacto", contact(s, task.getAsJsonObject("contacto")));
        }
        for (String field : new String[]{"usuario", "gestionadoPor", "cerradoPor"}) {
            if (has(task, field)) {
                task.add(field, user(s, task.getAsJsonObject(field)));
            }
        }
        if (has(task, "rol")) {
            JsonObject role = s.find(ROLES, "id", id(task.getAsJsonObject("rol").get("id")));
            task.add("rol", role != null ? role : task.get("rol"));
        }
        if (has(task, "log") && has(task.getAsJsonObject("log"), "id")) {
            JsonObject log = s.find(LOGS, "id", task.getAsJsonObject("log").get("id").getAsLong());
            task.add("log", log != null ? log : task.get("log"));
        }
        if (has(task, "tareaValoraciones")) {
            for (JsonElement e : task.getAsJsonArray("tareaValoraciones")) {
                rating(s, e.getAsJsonObject());
            }
        }
        task.add("usuariosGestionados", managers(s, (int) reasonId));
        return task;
    }

    /** The ids of the rating, sub-rating and value given are filled in from "taskRatings". */
    private static void rating(StubServer s, JsonObject given) {
        JsonObject rating = has(given, "valoracion") ? s.find(RATINGS, "id", id(given.getAsJsonObject("valoracion").get("id"))) : null;
        if (rating == null) {
            return;
        }
        given.add("valoracion", rating);
        for (JsonElement sub : rating.getAsJsonArray("subvaloraciones")) {
            if (has(given, "subvaloracion") && id(sub.getAsJsonObject().get("id")) == id(given.getAsJsonObject("subvaloracion").get("id"))) {
                given.add("subvaloracion", sub);
                for (JsonElement value : sub.getAsJsonObject().getAsJsonArray("valores")) {
                    if (has(given, "valor") && id(value.getAsJsonObject().get("id")) == id(given.getAsJsonObject("valor").get("id"))) {
                        given.add("valor", value);
                    }
                }
            }
        }
    }

    /** A reason as the app reads it: with its type, its template and its ratings. */
    private static JsonObject reason(StubServer s, long id) {
        JsonObject stored = s.find(REASONS, "id", id);
        if (stored == null) {
            return null;
        }
        JsonObject reason = stored.deepCopy();
        reason.add("tipoTarea", s.find(TYPES, "id", id(stored.get("tipoTarea"))));
        reason.add("plantilla", has(stored, "plantilla") ? s.find(TEMPLATES, "id", id(stored.get("plantilla"))).deepCopy() : null);
        JsonArray ratings = new JsonArray();
        for (JsonElement rating : stored.getAsJsonArray("valoraciones")) {
            ratings.add(s.find(RATINGS, "id", rating.getAsLong()));
        }
        reason.add("valoraciones", ratings);
        return reason;
    }

    private static JsonObject state(JsonObject stored) {
        JsonObject state = new JsonObject();
        state.add("id", stored.get("id"));
        state.add("nombre", stored.get("nombre"));
        return state;
    }

    /** The states of a reason, in their order. */
    private static List<JsonObject> statesOf(StubServer s, Integer reasonId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject state : StubServer.list(s.table(STATES))) {
            if (reasonId != null && anyIn(state.getAsJsonArray("motivos"), array(new JsonPrimitive(reasonId)))) {
                out.add(state);
            }
        }
        return out;
    }

    /** The users who may manage tasks of a reason, its default one marked. */
    private static JsonArray managers(StubServer s, long reasonId) {
        JsonArray out = new JsonArray();
        JsonObject reason = s.find(REASONS, "id", reasonId);
        if (reason != null) {
            for (JsonElement id : reason.getAsJsonArray("gestores")) {
                JsonObject user = user(s, idOnly(id.getAsLong()));
                user.addProperty("porDefectoGestionado", id.getAsLong() == id(reason.get("gestorPorDefecto")));
                out.add(user);
            }
        }
        return out;
    }

    /** A user's public fields, from the "users" table when it holds him. */
    private static JsonObject user(StubServer s, JsonObject given) {
        JsonObject stored = has(given, "id") ? s.find("users", "id", given.get("id").getAsLong()) : null;
        if (stored == null) {
            return given;
        }
        JsonObject user = new JsonObject();
        for (String field : new String[]{"id", "name", "surname1", "surname2", "mail"}) {
            if (stored.has(field)) {
                user.add(field, stored.get(field));
            }
        }
        return user;
    }

    /**
     * A client from the "clients" table, else as some contact's delegation or stored task holds it,
     * else as given (the app may send only the fields of ClientDTO).
     */
    private static JsonObject client(StubServer s, JsonObject given) {
        if (!has(given, "id")) {
            return given;
        }
        long id = given.get("id").getAsLong();
        JsonObject stored = s.find("clients", "id", id);
        if (stored != null) {
            JsonObject summary = stored.deepCopy();
            summary.remove("contactoPrincipal");
            summary.remove("delegacionPrincipal");
            return summary;
        }
        if (has(given, "razonSocial") || has(given, "nombre")) {
            return given;
        }
        for (JsonObject contact : StubServer.list(s.table(ContactApi.CONTACTS))) {
            for (JsonElement d : array(contact.get("delegaciones"))) {
                JsonObject client = d.getAsJsonObject().getAsJsonObject("cliente");
                if (client != null && has(client, "id") && client.get("id").getAsLong() == id) {
                    return client;
                }
            }
        }
        for (JsonObject task : StubServer.list(s.table(TASKS))) {
            JsonObject client = has(task, "cliente") ? task.getAsJsonObject("cliente") : null;
            if (client != null && client != given && has(client, "id") && client.get("id").getAsLong() == id
                    && (has(client, "razonSocial") || has(client, "nombre"))) {
                return client;
            }
        }
        return given;
    }

    /**
     * The contact's own fields from the "contacts" table when it holds him; his delegations stay the
     * ones the task names (the first is where the task takes place), each refreshed from the
     * "delegations" table, keeping the coordinates given when the table has none.
     */
    private static JsonObject contact(StubServer s, JsonObject given) {
        JsonObject stored = has(given, "id") ? s.find(ContactApi.CONTACTS, "id", given.get("id").getAsLong()) : null;
        JsonObject contact = stored != null ? stored.deepCopy() : given.deepCopy();
        JsonArray delegations = new JsonArray();
        for (JsonElement e : array(given.get("delegaciones"))) {
            JsonObject d = e.getAsJsonObject();
            JsonObject table = has(d, "id") ? s.find("delegations", "id", d.get("id").getAsLong()) : null;
            JsonObject out = table != null ? table.deepCopy() : d.deepCopy();
            for (String field : new String[]{"latitud", "longitud"}) {
                if (!has(out, field) && has(d, field)) {
                    out.add(field, d.get(field));
                }
            }
            if (has(out, "cliente")) {
                out.add("cliente", client(s, out.getAsJsonObject("cliente")));
            }
            delegations.add(out);
        }
        contact.add("delegaciones", delegations);
        return contact;
    }

    /**
     * The seed names each template value's field by id and gives list and composite answers in
     * "compuesto"; the value gets a copy of the field with those answers in it.
     */
    private static void seedTemplateValues(StubServer s, JsonObject task, long[] valueId) {
        for (JsonElement e : array(task.get("valoresCampoPlantilla"))) {
            JsonObject value = e.getAsJsonObject();
            JsonObject field = field(s, id(value.getAsJsonObject("campoPlantilla").get("id"))).deepCopy();
            JsonArray parts = array(value.remove("compuesto"));
            for (int i = 0; i < parts.size(); i++) {
                field.getAsJsonArray("valoresCampoCompuesto").get(i).getAsJsonObject().add("valor", parts.get(i));
            }
            value.add("campoPlantilla", field);
            JsonObject owner = new JsonObject();
            owner.add("id", task.get("id"));
            value.add("tarea", owner);
            value.addProperty("id", valueId[0]++);
        }
    }

    private static JsonObject field(StubServer s, long id) {
        for (JsonObject template : StubServer.list(s.table(TEMPLATES))) {
            for (JsonElement field : template.getAsJsonArray("camposPlantilla")) {
                if (id(field.getAsJsonObject().get("id")) == id) {
                    return field.getAsJsonObject();
                }
            }
        }
        throw new IllegalArgumentException("No template field " + id);
    }

    /**
     * Dates as the app reads them: seed text "@<days from today> HH:mm", the app's "dd/MM/yyyy
     * HH:mm:ss" text and epoch milliseconds all become date objects (for the task and its log).
     */
    private static void dates(JsonObject o) {
        for (String key : DATE_KEYS) {
            if (has(o, key) && !o.get(key).isJsonObject()) {
                o.add(key, date(o.get(key)));
            }
        }
        if (has(o, "log")) {
            dates(o.getAsJsonObject("log"));
        }
    }

    private static JsonElement date(JsonElement e) {
        if (e.getAsJsonPrimitive().isNumber()) {
            return StubServer.date(LocalDateTime.ofInstant(Instant.ofEpochMilli(e.getAsLong()), ZoneId.systemDefault()).format(DAY_TIME));
        }
        String text = e.getAsString();
        if (text.startsWith("@")) {
            String[] parts = text.substring(1).split(" ");
            return StubServer.date(LocalDate.now().plusDays(Long.parseLong(parts[0])).format(DAY) + " " + parts[1]);
        }
        return StubServer.date(text);
    }

    private static long stateId(JsonObject task) {
        return has(task, "estadoTarea") && has(task.getAsJsonObject("estadoTarea"), "id") ? id(task.getAsJsonObject("estadoTarea").get("id")) : -1;
    }

    private static long reasonId(JsonObject task) {
        if (has(task, "estadoTarea")) {
            JsonArray reasons = array(task.getAsJsonObject("estadoTarea").get("motivosTarea"));
            if (reasons.size() > 0 && has(reasons.get(0).getAsJsonObject(), "id")) {
                return id(reasons.get(0).getAsJsonObject().get("id"));
            }
        }
        return -1;
    }

    /** A number, or the "id" of an object. */
    private static long id(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return -1;
        }
        return e.isJsonObject() ? id(e.getAsJsonObject().get("id")) : e.getAsLong();
    }

    private static JsonObject idOnly(long id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    private static boolean anyIn(JsonArray values, JsonArray wanted) {
        for (JsonElement v : array(values)) {
            for (JsonElement w : wanted) {
                if (!w.isJsonNull() && v.getAsLong() == w.getAsLong()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonArray array(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return new JsonArray();
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        JsonArray one = new JsonArray();
        one.add(e);
        return one;
    }

    private static boolean has(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull();
    }

    private static boolean isTrue(JsonObject o, String field) {
        return has(o, field) && o.get(field).getAsBoolean();
    }

    private static String text(JsonObject o, String field) {
        return has(o, field) ? o.get(field).getAsString() : "";
    }
}
