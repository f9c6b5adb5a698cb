/*
 * Stand-in for the diary calls of the app's REST server (/agendaWS, EventService): the events
 * between two dates, their count, create, modify and delete, on the "events" collection seeded
 * from stubs/resources/seed/events.json. The seed gives each event's day as an offset from today
 * ("diasDesdeHoy") and its hours ("horaInicio", "horaFin"); the dates are worked out when the
 * server loads, so today, this week and this month always hold events. Each user sees only his
 * own events ("usuario".id). An event tied to a task ("idTarea") is answered with that task from
 * the "tasks" collection when there is one.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

public class EventApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    public static void register(StubServer s) {
        LocalDate today = LocalDate.now();
        for (JsonElement e : s.table("events")) {
            JsonObject ev = e.getAsJsonObject();
            if (ev.has("diasDesdeHoy")) {
                String day = today.plusDays(ev.remove("diasDesdeHoy").getAsLong()).format(DAY);
                ev.add("fechaHoraInicio", StubServer.date(day + " " + ev.remove("horaInicio").getAsString()));
                ev.add("fechaHoraFin", StubServer.date(day + " " + ev.remove("horaFin").getAsString()));
            }
        }

        s.on("GET", "/agendaWS/obtenerEventos", req -> StubServer.ok(between(s, req)));

        s.on("GET", "/agendaWS/contarEventos", req -> StubServer.ok((long) between(s, req).size()));

        s.on("POST", "/agendaWS/altaEvento", req -> {
            JsonObject ev = read(req);
            ev.addProperty("id", s.nextId("events", "id"));
            s.table("events").add(ev);
            return StubServer.ok(answer(s, ev));
        });

        s.on("POST", "/agendaWS/modificarEvento", req -> {
            JsonObject changed = read(req);
            JsonObject ev = own(s, req, changed.get("id"));
            if (ev == null) {
                return StubServer.fail("404", "El evento no existe");
            }
            for (Map.Entry<String, JsonElement> field : changed.entrySet()) {
                if (!field.getKey().equals("tarea")) {
                    ev.add(field.getKey(), field.getValue());
                }
            }
            return StubServer.ok(answer(s, ev));
        });

        s.on("DELETE", "/agendaWS/eliminarEvento/{eventId}", req -> {
            JsonObject ev = own(s, req, req.pathParams.get("eventId"));
            if (ev == null) {
                return StubServer.fail("404", "El evento no existe");
            }
            s.table("events").remove(ev);
            return StubServer.ok(ev.get("id").getAsLong());
        });
    }

    /** The user's events that overlap the days fechaInicio..fechaFin, sorted by start. */
    private static JsonArray between(StubServer s, StubServer.Req req) {
        long from = StubServer.dateKey(StubServer.date(req.param("fechaInicio")));
        long to = StubServer.dateKey(StubServer.date(req.param("fechaFin"))) + 235959;
        JsonArray out = new JsonArray();
        StubServer.list(s.table("events")).stream()
                .filter(ev -> isOwn(req, ev))
                .filter(ev -> {
                    long start = StubServer.dateKey(ev.get("fechaHoraInicio"));
                    long end = ev.has("fechaHoraFin") && !ev.get("fechaHoraFin").isJsonNull()
                            ? StubServer.dateKey(ev.get("fechaHoraFin")) : start;
                    return start <= to && end >= from;
                })
                .sorted((a, b) -> Long.compare(StubServer.dateKey(a.get("fechaHoraInicio")),
                        StubServer.dateKey(b.get("fechaHoraInicio"))))
                .forEach(ev -> out.add(answer(s, ev)));
        return out;
    }

    private static boolean isOwn(StubServer.Req req, JsonObject ev) {
        JsonElement owner = ev.has("usuario") && ev.get("usuario").isJsonObject()
                ? ev.getAsJsonObject("usuario").get("id") : null;
        return owner != null && !owner.isJsonNull() && owner.getAsString().equals(req.user().get("id").getAsString());
    }

    /** The user's event with that id, or null. */
    private static JsonObject own(StubServer s, StubServer.Req req, Object id) {
        if (id == null || id instanceof JsonElement && ((JsonElement) id).isJsonNull()) {
            return null;
        }
        String wanted = id instanceof JsonElement ? ((JsonElement) id).getAsString() : id.toString();
        JsonObject ev = s.find("events", "id", wanted);
        return ev != null && isOwn(req, ev) ? ev : null;
    }

    /**
     * The event the app sent, its "dd/MM/yyyy HH:mm:ss" dates kept as date objects; it belongs to
     * the user who sends it.
     */
    private static JsonObject read(StubServer.Req req) {
        JsonObject ev = req.json();
        for (String key : new String[]{"fechaHoraInicio", "fechaHoraFin"}) {
            if (ev.has(key) && ev.get(key).isJsonPrimitive()) {
                ev.add(key, StubServer.date(ev.get(key).getAsString()));
            }
        }
        if (!ev.has("usuario") || !ev.get("usuario").isJsonObject()) {
            ev.add("usuario", new JsonObject());
        }
        ev.getAsJsonObject("usuario").add("id", req.user().get("id"));
        return ev;
    }

    /** A copy of the stored event with its task, as the app reads it. */
    private static JsonObject answer(StubServer s, JsonObject ev) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> field : ev.entrySet()) {
            out.add(field.getKey(), field.getValue());
        }
        if (out.has("idTarea")) {
            JsonObject task = s.find("tasks", "id", out.remove("idTarea").getAsString());
            if (task != null) {
                out.add("tarea", task);
            }
        }
        return out;
    }
}
