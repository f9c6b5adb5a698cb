/*
 * Stand-in for the contact calls of the app's REST server (ContactService, /contactoWS/*, and the
 * charge list of ClientService, /clienteWS/obtenerCargos). Part of the server stand-in
 * (StubServer): it works on the "contacts" and "charges" tables seeded from
 * stubs/resources/seed/contacts.json. A contact belongs to the clients of its delegations
 * ("delegaciones", each with its "cliente").
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContactApi {

    static final String CONTACTS = "contacts";
    static final String CHARGES = "charges";

    public static void register(StubServer s) {
        s.on("GET", "/contactoWS/obtenerContactos", req -> {
            Integer clientId = req.intParam("idCliente");
            Integer delegationId = req.intParam("idDelegacion");
            String query = req.param("busqueda");
            boolean fromLog = "true".equals(req.param("contactosDesdeLog"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject contact : StubServer.list(s.table(CONTACTS))) {
                JsonObject c = resolve(s, contact);
                if (clientId != null && !belongsTo(c, clientId)) {
                    continue;
                }
                if (delegationId != null && !hasDelegation(c, delegationId)) {
                    continue;
                }
                if (query != null && !query.isEmpty() && !(fromLog ? samePhone(c, query) : matches(c, query))) {
                    continue;
                }
                found.add(c);
            }
            found.sort(Comparator.comparing((JsonObject c) -> plain(text(c, "apellido1")))
                    .thenComparing(c -> plain(text(c, "apellido2")))
                    .thenComparing(c -> plain(text(c, "nombre"))));
            return StubServer.ok(StubServer.page(found, req.intParam("numPag"), req.intParam("numElem")));
        });

        s.on("POST", "/contactoWS/altaContacto", req -> {
            JsonObject contact = req.json();
            if (text(contact, "nombre").trim().isEmpty() || text(contact, "apellido1").trim().isEmpty()) {
                return StubServer.fail("-1", "El nombre y el primer apellido son obligatorios");
            }
            contact.addProperty("id", s.nextId(CONTACTS, "id"));
            knownDelegations(s, contact);
            s.table(CONTACTS).add(contact);
            return StubServer.ok(resolve(s, contact));
        });

        s.on("POST", "/contactoWS/modificarContacto/{clientId}", req -> {
            JsonObject changes = req.json();
            JsonObject contact = changes.has("id") && !changes.get("id").isJsonNull()
                    ? s.find(CONTACTS, "id", changes.get("id").getAsLong()) : null;
            if (contact == null || !belongsTo(resolve(s, contact), req.intParam("clientId"))) {
                return StubServer.fail("-1", "El contacto no existe para ese cliente");
            }
            knownDelegations(s, changes);
            for (Map.Entry<String, JsonElement> field : changes.entrySet()) {
                contact.add(field.getKey(), field.getValue());
            }
            if (text(contact, "nombre").trim().isEmpty() || text(contact, "apellido1").trim().isEmpty()) {
                return StubServer.fail("-1", "El nombre y el primer apellido son obligatorios");
            }
            return StubServer.ok(resolve(s, contact));
        });

        s.on("DELETE", "/contactoWS/eliminarContacto/{contactId}/{clientId}", req -> {
            JsonObject contact = s.find(CONTACTS, "id", req.param("contactId"));
            if (contact == null || !belongsTo(resolve(s, contact), req.intParam("clientId"))) {
                return StubServer.fail("-1", "El contacto no existe para ese cliente");
            }
            s.table(CONTACTS).remove(contact);
            return StubServer.ok(contact.get("id").getAsLong());
        });

        s.on("GET", "/clienteWS/obtenerCargos", req -> StubServer.ok(s.table(CHARGES)));
    }

    /** The contacts of one client, as the list call answers them. */
    public static List<JsonObject> ofClient(StubServer s, long clientId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject contact : StubServer.list(s.table(CONTACTS))) {
            JsonObject c = resolve(s, contact);
            if (belongsTo(c, clientId)) {
                out.add(c);
            }
        }
        return out;
    }

    /**
     * Puts the stored form of each delegation the app sent (from the "delegations" table, else as
     * another contact holds it) in its place: the app may send a delegation's client without the
     * fields that tell a business from an individual.
     */
    static void knownDelegations(StubServer s, JsonObject contact) {
        if (!contact.has("delegaciones") || !contact.get("delegaciones").isJsonArray()) {
            return;
        }
        JsonArray delegations = new JsonArray();
        for (JsonElement e : contact.getAsJsonArray("delegaciones")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject known = null;
            if (d.has("id") && !d.get("id").isJsonNull()) {
                long id = d.get("id").getAsLong();
                known = s.find("delegations", "id", id);
                for (JsonObject other : StubServer.list(s.table(CONTACTS))) {
                    if (known == null && other != contact && other.has("delegaciones") && other.get("delegaciones").isJsonArray()) {
                        for (JsonElement o : other.getAsJsonArray("delegaciones")) {
                            JsonElement oid = o.getAsJsonObject().get("id");
                            if (oid != null && !oid.isJsonNull() && oid.getAsLong() == id) {
                                known = o.getAsJsonObject();
                            }
                        }
                    }
                }
            }
            delegations.add(known != null ? copy(known) : d);
        }
        contact.add("delegaciones", delegations);
    }

    /**
     * A copy of the contact whose delegations, and their clients, are taken from the "delegations"
     * and "clients" tables when those hold them (so that changes made there show here), else as
     * stored with the contact.
     */
    static JsonObject resolve(StubServer s, JsonObject contact) {
        JsonObject c = copy(contact);
        if (!c.has("delegaciones") || !c.get("delegaciones").isJsonArray()) {
            return c;
        }
        JsonArray delegations = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("delegaciones")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject stored = d.has("id") && !d.get("id").isJsonNull() ? s.find("delegations", "id", d.get("id").getAsLong()) : null;
            if (stored != null) {
                d = copy(stored);
            }
            JsonObject client = d.has("cliente") && d.get("cliente").isJsonObject() ? d.getAsJsonObject("cliente") : null;
            JsonObject storedClient = client != null && client.has("id") && !client.get("id").isJsonNull()
                    ? s.find("clients", "id", client.get("id").getAsLong()) : null;
            if (storedClient != null) {
                JsonObject summary = copy(storedClient);
                // A client inside a delegation inside a contact: its principal contact and
                // delegation go without their own delegations and client, not to nest for ever.
                if (summary.has("contactoPrincipal") && summary.get("contactoPrincipal").isJsonObject()) {
                    summary.getAsJsonObject("contactoPrincipal").remove("delegaciones");
                }
                if (summary.has("delegacionPrincipal") && summary.get("delegacionPrincipal").isJsonObject()) {
                    summary.getAsJsonObject("delegacionPrincipal").remove("cliente");
                }
                d.add("cliente", summary);
            }
            delegations.add(d);
        }
        c.add("delegaciones", delegations);
        return c;
    }

    static boolean belongsTo(JsonObject contact, long clientId) {
        if (contact.has("delegaciones") && contact.get("delegaciones").isJsonArray()) {
            for (JsonElement e : contact.getAsJsonArray("delegaciones")) {
                JsonElement client = e.getAsJsonObject().get("cliente");
                if (client != null && client.isJsonObject() && client.getAsJsonObject().has("id")
                        && client.getAsJsonObject().get("id").getAsLong() == clientId) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean hasDelegation(JsonObject contact, long delegationId) {
        if (contact.has("delegaciones") && contact.get("delegaciones").isJsonArray()) {
            for (JsonElement e : contact.getAsJsonArray("delegaciones")) {
                JsonElement id = e.getAsJsonObject().get("id");
                if (id != null && !id.isJsonNull() && id.getAsLong() == delegationId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Text search: every word of the query is in the name, surnames or phone (case and accents ignored). */
    static boolean matches(JsonObject contact, String query) {
        String all = plain(text(contact, "nombre") + " " + text(contact, "apellido1") + " "
                + text(contact, "apellido2") + " " + text(contact, "telefono"));
        for (String word : plain(query).split("\\s+")) {
            if (!word.isEmpty() && !all.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Lookup of a call's number: the digits of the contact's phone and of the number agree, one
     * ending with the other (so "+34 600 111 201" finds "600111201").
     */
    static boolean samePhone(JsonObject contact, String number) {
        String phone = text(contact, "telefono").replaceAll("\\D", "");
        String digits = number.replaceAll("\\D", "");
        return !phone.isEmpty() && !digits.isEmpty() && (phone.endsWith(digits) || digits.endsWith(phone));
    }

    /** A copy that shares nothing with the original (Gson 2.3 has no public deepCopy). */
    static JsonObject copy(JsonObject o) {
        return StubServer.GSON.fromJson(o, JsonObject.class);
    }

    static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
