/*
 * Stand-in for the client calls of the app's REST server (ClientService, /clienteWS:
 * obtenerClientes, estadosSistema, segmentos, obtenerDatosMaestrosSegmentacion,
 * modificarSegmentacion, obtenerNegocios, modificarNegocio, altaClienteEmpresa,
 * altaClienteParticular, modificarClienteEmpresa, modificarClienteParticular, obtenerActividades).
 * Part of the server stand-in (StubServer): it works on the "clients", "clientStates", "segments",
 * "fonts", "labels", "activities" and "deals" tables seeded from stubs/resources/seed/clients.json.
 * A client with a "razonSocial" is a business (class 1), else an individual (class 2); its state is
 * kept in "idEstadoCliente", which the app does not read. Its principal contact and delegation are
 * read from the "contacts" and "delegations" tables; a label carries the user's rights to assign
 * ("asignar") and remove ("eliminar") it; a deal belongs to the client of its "idCliente".
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ClientApi {

    static final String CLIENTS = "clients";
    static final String STATES = "clientStates";
    static final String SEGMENTS = "segments";
    static final String FONTS = "fonts";
    static final String LABELS = "labels";
    static final String ACTIVITIES = "activities";
    static final String DEALS = "deals";

    public static void register(StubServer s) {
        s.on("GET", "/clienteWS/obtenerClientes", req -> {
            Integer clientClass = req.intParam("claseCliente");
            String query = req.param("busqueda");
            Integer stateId = req.intParam("idEstadoCliente");
            Integer segmentId = req.intParam("idSegmento");
            boolean noSegment = "true".equals(req.param("sinSegmento"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : StubServer.list(s.table(CLIENTS))) {
                if (clientClass != null && clientClass != clientClass(c)) {
                    continue;
                }
                if (query != null && !query.isEmpty() && !matches(c, query)) {
                    continue;
                }
                if (stateId != null && (!c.has("idEstadoCliente") || c.get("idEstadoCliente").getAsInt() != stateId)) {
                    continue;
                }
                Long segment = segmentId(c);
                if (segmentId != null && (segment == null || segment.longValue() != segmentId)) {
                    continue;
                }
                if (noSegment && segment != null) {
                    continue;
                }
                found.add(resolve(s, c));
            }
            found.sort(Comparator.comparing(ClientApi::sortName).thenComparing(c -> c.get("id").getAsLong()));
            return StubServer.ok(StubServer.page(found, req.intParam("numPag"), req.intParam("numElem")));
        });

        s.on("GET", "/clienteWS/estadosSistema", req -> StubServer.ok(s.table(STATES)));

        s.on("GET", "/clienteWS/segmentos", req -> StubServer.ok(s.table(SEGMENTS)));

        s.on("GET", "/clienteWS/obtenerActividades", req -> {
            Integer clientClass = req.intParam("tipoCliente");
            JsonArray out = new JsonArray();
            for (JsonObject a : StubServer.list(s.table(ACTIVITIES))) {
                if (clientClass == null || a.get("tipoCliente").getAsInt() == clientClass) {
                    out.add(a);
                }
            }
            return StubServer.ok(out);
        });

        s.on("GET", "/clienteWS/obtenerDatosMaestrosSegmentacion", req -> {
            JsonArray all = new JsonArray();
            JsonArray assignable = new JsonArray();
            JsonArray deletable = new JsonArray();
            for (JsonObject label : StubServer.list(s.table(LABELS))) {
                all.add(plainLabel(label));
                if (flag(label, "asignar")) {
                    assignable.add(plainLabel(label));
                }
                if (flag(label, "eliminar")) {
                    deletable.add(plainLabel(label));
                }
            }
            JsonObject master = new JsonObject();
            master.add("fuentes", s.table(FONTS));
            master.add("segmentos", s.table(SEGMENTS));
            master.add("etiquetasDisponibles", all);
            master.add("etiquetasAsignar", assignable);
            master.add("etiquetasEliminar", deletable);
            return StubServer.ok(master);
        });

        s.on("POST", "/clienteWS/modificarSegmentacion/{idCliente}", req -> {
            JsonObject client = s.find(CLIENTS, "id", req.param("idCliente"));
            if (client == null) {
                return StubServer.fail("-1", "El cliente no existe");
            }
            JsonObject segmentation = req.json();
            String error = checkSegmentation(s, segmentation);
            if (error != null) {
                return StubServer.fail("-1", error);
            }
            Set<Long> before = labelIds(client.get("segmentacion"));
            Set<Long> after = labelIds(segmentation);
            for (JsonObject label : StubServer.list(s.table(LABELS))) {
                long id = label.get("id").getAsLong();
                if (!before.contains(id) && after.contains(id) && !flag(label, "asignar")) {
                    return StubServer.fail("-1", "No tiene permiso para asignar la etiqueta " + text(label, "nombre"));
                }
                if (before.contains(id) && !after.contains(id) && !flag(label, "eliminar")) {
                    return StubServer.fail("-1", "No tiene permiso para quitar la etiqueta " + text(label, "nombre"));
                }
            }
            JsonObject stored = normalSegmentation(s, segmentation);
            client.add("segmentacion", stored);
            return StubServer.ok(stored);
        });

        s.on("GET", "/clienteWS/obtenerNegocios/{idCliente}", req -> {
            if (s.find(CLIENTS, "id", req.param("idCliente")) == null) {
                return StubServer.fail("-1", "El cliente no existe");
            }
            JsonArray out = new JsonArray();
            for (JsonObject deal : StubServer.list(s.table(DEALS))) {
                if (deal.get("idCliente").getAsString().equals(req.param("idCliente"))) {
                    out.add(dealOut(deal));
                }
            }
            return StubServer.ok(out);
        });

        s.on("POST", "/clienteWS/modificarNegocio/{idCliente}", req -> {
            JsonObject changes = req.json();
            JsonObject deal = changes.has("id") && !changes.get("id").isJsonNull()
                    ? s.find(DEALS, "id", changes.get("id").getAsLong()) : null;
            if (deal == null || !deal.get("idCliente").getAsString().equals(req.param("idCliente"))) {
                return StubServer.fail("-1", "El negocio no existe para ese cliente");
            }
            JsonObject updated = deal.deepCopy();
            String error = applyDeal(updated, changes);
            if (error != null) {
                return StubServer.fail("-1", error);
            }
            for (Map.Entry<String, JsonElement> field : updated.entrySet()) {
                deal.add(field.getKey(), field.getValue());
            }
            return StubServer.ok(dealOut(deal));
        });

        s.on("POST", "/clienteWS/altaClienteEmpresa/{idPais}", req -> create(s, req, 1));
        s.on("POST", "/clienteWS/altaClienteParticular/{idPais}", req -> create(s, req, 2));
        s.on("POST", "/clienteWS/modificarClienteEmpresa/{idPais}", req -> modify(s, req, 1));
        s.on("POST", "/clienteWS/modificarClienteParticular/{idPais}", req -> modify(s, req, 2));
    }

    /**
     * A new client, with its principal delegation (in country idPais) and principal contact when
     * the app sends them: each goes into its own table and is linked to the client.
     */
    static Object create(StubServer s, StubServer.Req req, int clientClass) {
        JsonObject client = req.json();
        Integer countryId = req.intParam("idPais");
        JsonObject delegation = object(client, "delegacionPrincipal");
        JsonObject contact = object(client, "contactoPrincipal");
        String error = checkClient(s, client, clientClass);
        if (error == null && delegation != null && s.find(DelegationApi.COUNTRIES, "id", countryId) == null) {
            error = "País desconocido";
        }
        if (error == null && delegation != null
                && (text(delegation, "nombre").trim().isEmpty() || text(delegation, "direccion").trim().isEmpty())) {
            error = "El nombre y la dirección de la delegación son obligatorios";
        }
        if (error == null && contact != null && delegation == null) {
            error = "El contacto necesita una delegación";
        }
        if (error == null && contact != null
                && (text(contact, "nombre").trim().isEmpty() || text(contact, "apellido1").trim().isEmpty())) {
            error = "El nombre y el primer apellido del contacto son obligatorios";
        }
        if (error != null) {
            return StubServer.fail("-1", error);
        }
        long id = s.nextId(CLIENTS, "id");
        client.addProperty("id", id);
        client.remove("delegacionPrincipal");
        client.remove("contactoPrincipal");
        normalize(s, client, clientClass);
        if (!client.has("idEstadoCliente")) {
            // A new client starts as a prospect.
            client.addProperty("idEstadoCliente", 2);
        }
        s.table(CLIENTS).add(client);
        if (delegation != null) {
            JsonObject summary = new JsonObject();
            summary.addProperty("id", id);
            delegation.addProperty("id", s.nextId(DelegationApi.DELEGATIONS, "id"));
            delegation.addProperty("idPais", countryId);
            delegation.addProperty("esPrincipal", true);
            delegation.add("cliente", DelegationApi.clientSummary(s, summary));
            s.table(DelegationApi.DELEGATIONS).add(delegation);
            client.add("delegacionPrincipal", ref(delegation));
            if (contact != null) {
                contact.addProperty("id", s.nextId(ContactApi.CONTACTS, "id"));
                JsonArray delegations = new JsonArray();
                delegations.add(ref(delegation));
                contact.add("delegaciones", delegations);
                s.table(ContactApi.CONTACTS).add(contact);
                client.add("contactoPrincipal", ref(contact));
            }
        }
        return StubServer.ok(resolve(s, client));
    }

    /**
     * Changes a client's own data; its principal contact and delegation, and its id and class,
     * stay as they are (they have calls of their own).
     */
    static Object modify(StubServer s, StubServer.Req req, int clientClass) {
        JsonObject changes = req.json();
        JsonObject client = changes.has("id") && !changes.get("id").isJsonNull()
                ? s.find(CLIENTS, "id", changes.get("id").getAsLong()) : null;
        if (client == null || clientClass(client) != clientClass) {
            return StubServer.fail("-1", "El cliente no existe");
        }
        Integer countryId = req.intParam("idPais");
        if (countryId == null || (countryId != -1 && s.find(DelegationApi.COUNTRIES, "id", countryId) == null)) {
            return StubServer.fail("-1", "País desconocido");
        }
        JsonObject updated = client.deepCopy();
        for (Map.Entry<String, JsonElement> field : changes.entrySet()) {
            if (!field.getKey().equals("id") && !field.getKey().equals("contactoPrincipal")
                    && !field.getKey().equals("delegacionPrincipal")) {
                updated.add(field.getKey(), field.getValue());
            }
        }
        String error = checkClient(s, updated, clientClass);
        if (error != null) {
            return StubServer.fail("-1", error);
        }
        normalize(s, updated, clientClass);
        for (Map.Entry<String, JsonElement> field : updated.entrySet()) {
            client.add(field.getKey(), field.getValue());
        }
        return StubServer.ok(resolve(s, client));
    }

    /** Why a client cannot be stored as the given class, or null. */
    static String checkClient(StubServer s, JsonObject client, int clientClass) {
        if (clientClass == 1 && text(client, "razonSocial").trim().isEmpty()) {
            return "La razón social es obligatoria";
        }
        if (clientClass == 2 && (text(client, "nombre").trim().isEmpty() || text(client, "apellido1").trim().isEmpty())) {
            return "El nombre y el primer apellido son obligatorios";
        }
        if (clientClass == 2 && !text(client, "razonSocial").isEmpty()) {
            return "Un particular no tiene razón social";
        }
        String activityKey = clientClass == 1 ? "actividad" : "actividadProfesional";
        JsonObject activity = object(client, activityKey);
        if (activity != null) {
            JsonObject known = s.find(ACTIVITIES, "id", activity.get("id"));
            if (known == null || known.get("tipoCliente").getAsInt() != clientClass) {
                return "Actividad desconocida";
            }
        }
        JsonObject segmentation = object(client, "segmentacion");
        return segmentation == null ? null : checkSegmentation(s, segmentation);
    }

    /** The client's activity and segmentation as the master tables hold them (once checked). */
    static void normalize(StubServer s, JsonObject client, int clientClass) {
        String activityKey = clientClass == 1 ? "actividad" : "actividadProfesional";
        JsonObject activity = object(client, activityKey);
        if (activity != null) {
            JsonObject known = s.find(ACTIVITIES, "id", activity.get("id")).deepCopy();
            known.remove("tipoCliente");
            client.add(activityKey, known);
        }
        if (client.has("segmentacion") && client.get("segmentacion").isJsonObject()) {
            client.add("segmentacion", normalSegmentation(s, client.getAsJsonObject("segmentacion")));
        }
    }

    static String checkSegmentation(StubServer s, JsonObject segmentation) {
        JsonObject font = object(segmentation, "fuente");
        if (font != null && s.find(FONTS, "id", font.get("id")) == null) {
            return "Fuente desconocida";
        }
        JsonObject segment = object(segmentation, "segmento");
        if (segment != null && s.find(SEGMENTS, "id", segment.get("id")) == null) {
            return "Segmento desconocido";
        }
        for (Long id : labelIds(segmentation)) {
            if (s.find(LABELS, "id", id) == null) {
                return "Etiqueta desconocida";
            }
        }
        return null;
    }

    /** The segmentation with its font, segment and labels as the master tables hold them. */
    static JsonObject normalSegmentation(StubServer s, JsonObject segmentation) {
        JsonObject out = new JsonObject();
        JsonObject font = object(segmentation, "fuente");
        out.add("fuente", font == null ? JsonNull.INSTANCE : s.find(FONTS, "id", font.get("id")).deepCopy());
        JsonObject segment = object(segmentation, "segmento");
        out.add("segmento", segment == null ? JsonNull.INSTANCE : s.find(SEGMENTS, "id", segment.get("id")).deepCopy());
        JsonArray labels = new JsonArray();
        for (Long id : labelIds(segmentation)) {
            labels.add(plainLabel(s.find(LABELS, "id", id)));
        }
        out.add("etiquetas", labels);
        return out;
    }

    /**
     * Takes the states and field values the app sends into the stored deal: exactly one state
     * must be current, required fields need a value, and date, time and date-time values must be
     * in the server's formats. The field definitions stay as stored.
     */
    static String applyDeal(JsonObject deal, JsonObject changes) {
        if (changes.has("estados") && changes.get("estados").isJsonArray()) {
            int current = 0;
            for (JsonObject state : StubServer.list(deal.getAsJsonArray("estados"))) {
                JsonObject sent = byId(changes.getAsJsonArray("estados"), state.get("id"));
                boolean isCurrent = sent != null && flag(sent, "esActual");
                state.addProperty("esActual", isCurrent);
                current += isCurrent ? 1 : 0;
            }
            if (current != 1) {
                return "El negocio debe tener un estado actual";
            }
        }
        if (changes.has("valoresCampoNegocio") && changes.get("valoresCampoNegocio").isJsonArray()) {
            for (JsonObject value : StubServer.list(deal.getAsJsonArray("valoresCampoNegocio"))) {
                JsonObject sent = byId(changes.getAsJsonArray("valoresCampoNegocio"), value.get("id"));
                if (sent == null) {
                    continue;
                }
                value.add("valor", sent.has("valor") ? sent.get("valor") : JsonNull.INSTANCE);
                JsonObject field = value.getAsJsonObject("campoNegocio");
                JsonObject sentField = object(sent, "campoNegocio");
                if (field.has("valoresCampoCompuesto") && sentField != null && sentField.has("valoresCampoCompuesto")) {
                    for (JsonObject part : StubServer.list(field.getAsJsonArray("valoresCampoCompuesto"))) {
                        JsonObject sentPart = byId(sentField.getAsJsonArray("valoresCampoCompuesto"), part.get("id"));
                        if (sentPart != null) {
                            part.add("valor", sentPart.has("valor") ? sentPart.get("valor") : JsonNull.INSTANCE);
                        }
                    }
                }
                String v = text(value, "valor");
                String name = text(field, "nombre");
                if (flag(field, "obligatorio") && v.trim().isEmpty()) {
                    return "El campo " + name + " es obligatorio";
                }
                int type = field.get("tipoCampo").getAsInt();
                String pattern = type == 2 ? "dd/MM/yyyy" : type == 13 ? "HH:mm:ss" : type == 4 ? "dd/MM/yyyy HH:mm:ss" : null;
                if (pattern != null && !v.isEmpty() && !hasFormat(v, pattern)) {
                    return "El campo " + name + " no tiene el formato " + pattern;
                }
            }
        }
        return null;
    }

    static boolean hasFormat(String value, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        return format.parse(value, position) != null && position.getIndex() == value.length();
    }

    /** A deal as the app reads it, without the stand-in's own "idCliente". */
    static JsonObject dealOut(JsonObject deal) {
        JsonObject out = deal.deepCopy();
        out.remove("idCliente");
        return out;
    }

    /**
     * A copy of the client as the app reads it: its principal delegation from the "delegations"
     * table and its principal contact from the "contacts" table (without the contact's own
     * delegations), when it has them.
     */
    static JsonObject resolve(StubServer s, JsonObject client) {
        JsonObject c = client.deepCopy();
        JsonObject delegation = DelegationApi.principalOf(s, c.get("id").getAsLong());
        c.add("delegacionPrincipal", delegation == null ? JsonNull.INSTANCE : delegation);
        JsonObject contactRef = object(c, "contactoPrincipal");
        JsonObject contact = contactRef == null || !contactRef.has("id") ? null
                : s.find(ContactApi.CONTACTS, "id", contactRef.get("id").getAsLong());
        if (contact != null) {
            contact = contact.deepCopy();
            contact.remove("delegaciones");
        }
        c.add("contactoPrincipal", contact == null ? JsonNull.INSTANCE : contact);
        return c;
    }

    static int clientClass(JsonObject client) {
        return text(client, "razonSocial").isEmpty() ? 2 : 1;
    }

    static Long segmentId(JsonObject client) {
        JsonObject segment = object(object(client, "segmentacion"), "segmento");
        return segment == null ? null : segment.get("id").getAsLong();
    }

    static Set<Long> labelIds(JsonElement segmentation) {
        Set<Long> ids = new HashSet<>();
        if (segmentation != null && segmentation.isJsonObject() && segmentation.getAsJsonObject().has("etiquetas")
                && segmentation.getAsJsonObject().get("etiquetas").isJsonArray()) {
            for (JsonElement e : segmentation.getAsJsonObject().getAsJsonArray("etiquetas")) {
                ids.add(e.getAsJsonObject().get("id").getAsLong());
            }
        }
        return ids;
    }

    static JsonObject plainLabel(JsonObject label) {
        JsonObject out = new JsonObject();
        out.add("id", label.get("id"));
        out.add("nombre", label.get("nombre"));
        return out;
    }

    static JsonObject ref(JsonObject o) {
        JsonObject out = new JsonObject();
        out.add("id", o.get("id"));
        return out;
    }

    static JsonObject byId(JsonArray array, JsonElement id) {
        for (JsonElement e : array) {
            JsonElement other = e.getAsJsonObject().get("id");
            if (other != null && !other.isJsonNull() && id != null && other.getAsLong() == id.getAsLong()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The name the list is ordered by: the company name, or the surnames and name. */
    static String sortName(JsonObject c) {
        return plain(clientClass(c) == 1 ? text(c, "razonSocial")
                : text(c, "apellido1") + " " + text(c, "apellido2") + " " + text(c, "nombre"));
    }

    /** Text search: every word of the query is in the names or the document number (case and accents ignored). */
    static boolean matches(JsonObject c, String query) {
        String all = plain(text(c, "razonSocial") + " " + text(c, "nombre") + " " + text(c, "apellido1") + " "
                + text(c, "apellido2") + " " + text(c, "numDocumentacion"));
        for (String word : plain(query).split("\\s+")) {
            if (!word.isEmpty() && !all.contains(word)) {
                return false;
            }
        }
        return true;
    }

    static JsonObject object(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonObject() ? o.getAsJsonObject(field) : null;
    }

    static boolean flag(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsBoolean();
    }

    static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
