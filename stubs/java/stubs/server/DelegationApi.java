/*
 * Stand-in for the delegation, country and postal-code calls of the app's REST server
 * (ClientService, /clienteWS/obtenerDelegaciones, altaDelegacion, modificarDelegacion,
 * eliminarDelegacion, obtenerPaises, configuracionCodigoPostal, buscarCodigoPostal). Part of the
 * server stand-in (StubServer): it works on the "delegations", "countries", "postalCodeFields" and
 * "postalCodes" tables seeded from stubs/resources/seed/delegations.json. A delegation belongs to
 * the client of its "cliente"; its country is kept in "idPais", which the app does not read.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

public class DelegationApi {

    static final String DELEGATIONS = "delegations";
    static final String COUNTRIES = "countries";
    static final String FIELDS = "postalCodeFields";
    static final String CODES = "postalCodes";

    public static void register(StubServer s) {
        s.on("GET", "/clienteWS/obtenerDelegaciones", req -> {
            Integer delegationId = req.intParam("idDelegacion");
            Integer clientId = req.intParam("idCliente");
            String query = req.param("busqueda");
            boolean box = req.param("latMax") != null && req.param("latMin") != null
                    && req.param("longMax") != null && req.param("longMin") != null;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : StubServer.list(s.table(DELEGATIONS))) {
                if (delegationId != null && d.get("id").getAsLong() != delegationId) {
                    continue;
                }
                if (clientId != null && clientId(d) != clientId) {
                    continue;
                }
                if (box && !inside(d, Double.parseDouble(req.param("latMin")), Double.parseDouble(req.param("latMax")),
                        Double.parseDouble(req.param("longMin")), Double.parseDouble(req.param("longMax")))) {
                    continue;
                }
                if (query != null && !query.isEmpty() && !matches(d, query)) {
                    continue;
                }
                found.add(resolve(s, d));
            }
            if (clientId != null) {
                // A client's list: its principal delegation first, then by name.
                found.sort(Comparator.comparing((JsonObject d) -> !flag(d, "esPrincipal"))
                        .thenComparing(d -> plain(text(d, "nombre")))
                        .thenComparing(d -> d.get("id").getAsLong()));
            }
            return StubServer.ok(StubServer.page(found, req.intParam("numPag"), req.intParam("numElem")));
        });

        s.on("POST", "/clienteWS/altaDelegacion/{idPais}", req -> {
            JsonObject delegation = req.json();
            String error = check(s, delegation, req.intParam("idPais"));
            if (error != null) {
                return StubServer.fail("-1", error);
            }
            delegation.addProperty("id", s.nextId(DELEGATIONS, "id"));
            delegation.addProperty("idPais", req.intParam("idPais"));
            delegation.add("cliente", clientSummary(s, delegation.getAsJsonObject("cliente")));
            s.table(DELEGATIONS).add(delegation);
            principalChanged(s, delegation);
            return StubServer.ok(resolve(s, delegation));
        });

        s.on("POST", "/clienteWS/modificarDelegacion/{idPais}/{idCliente}", req -> {
            JsonObject changes = req.json();
            JsonObject delegation = changes.has("id") && !changes.get("id").isJsonNull()
                    ? s.find(DELEGATIONS, "id", changes.get("id").getAsLong()) : null;
            if (delegation == null || clientId(delegation) != req.intParam("idCliente")) {
                return StubServer.fail("-1", "La delegación no existe para ese cliente");
            }
            JsonObject updated = delegation.deepCopy();
            for (Map.Entry<String, JsonElement> field : changes.entrySet()) {
                if (!field.getKey().equals("cliente")) {
                    updated.add(field.getKey(), field.getValue());
                }
            }
            String error = check(s, updated, req.intParam("idPais"));
            if (error != null) {
                return StubServer.fail("-1", error);
            }
            updated.addProperty("idPais", req.intParam("idPais"));
            for (Map.Entry<String, JsonElement> field : updated.entrySet()) {
                delegation.add(field.getKey(), field.getValue());
            }
            principalChanged(s, delegation);
            return StubServer.ok(resolve(s, delegation));
        });

        s.on("DELETE", "/clienteWS/eliminarDelegacion/{idDelegacion}/{idCliente}", req -> {
            JsonObject delegation = s.find(DELEGATIONS, "id", req.param("idDelegacion"));
            if (delegation == null || clientId(delegation) != req.intParam("idCliente")) {
                return StubServer.fail("-1", "La delegación no existe para ese cliente");
            }
            s.table(DELEGATIONS).remove(delegation);
            JsonObject client = s.find("clients", "id", clientId(delegation));
            if (client != null && client.has("delegacionPrincipal") && client.get("delegacionPrincipal").isJsonObject()
                    && client.getAsJsonObject("delegacionPrincipal").get("id").getAsLong() == delegation.get("id").getAsLong()) {
                client.add("delegacionPrincipal", JsonNull.INSTANCE);
            }
            return StubServer.ok(delegation.get("id").getAsLong());
        });

        s.on("GET", "/clienteWS/obtenerPaises", req -> StubServer.ok(s.table(COUNTRIES)));

        s.on("POST", "/clienteWS/configuracionCodigoPostal/{idPais}", req -> {
            JsonArray names = fieldNames(s, req.intParam("idPais"));
            if (names == null) {
                return StubServer.fail("-1", "País desconocido");
            }
            return StubServer.ok(lookUp(s, req.intParam("idPais"), names, new JsonObject()));
        });

        s.on("POST", "/clienteWS/buscarCodigoPostal/{idPais}", req -> {
            JsonArray names = fieldNames(s, req.intParam("idPais"));
            if (names == null) {
                return StubServer.fail("-1", "País desconocido");
            }
            return StubServer.ok(lookUp(s, req.intParam("idPais"), names, req.json()));
        });
    }

    /** The principal delegation of a client as the list call answers it, or null. */
    public static JsonObject principalOf(StubServer s, long clientId) {
        for (JsonObject d : StubServer.list(s.table(DELEGATIONS))) {
            if (clientId(d) == clientId && flag(d, "esPrincipal")) {
                return resolve(s, d);
            }
        }
        return null;
    }

    /** Why a delegation cannot be stored, or null. */
    static String check(StubServer s, JsonObject delegation, Integer countryId) {
        if (countryId == null || s.find(COUNTRIES, "id", countryId) == null) {
            return "País desconocido";
        }
        if (!delegation.has("cliente") || !delegation.get("cliente").isJsonObject()
                || !delegation.getAsJsonObject("cliente").has("id")) {
            return "La delegación no tiene cliente";
        }
        if (text(delegation, "nombre").trim().isEmpty() || text(delegation, "direccion").trim().isEmpty()) {
            return "El nombre y la dirección son obligatorios";
        }
        return null;
    }

    /**
     * A client has one principal delegation: when this one is principal, the client's others stop
     * being so and the client's own record (table "clients", when present) points at it.
     */
    static void principalChanged(StubServer s, JsonObject delegation) {
        if (!flag(delegation, "esPrincipal")) {
            return;
        }
        for (JsonObject other : StubServer.list(s.table(DELEGATIONS))) {
            if (other != delegation && clientId(other) == clientId(delegation)) {
                other.addProperty("esPrincipal", false);
            }
        }
        JsonObject client = s.find("clients", "id", clientId(delegation));
        if (client != null) {
            JsonObject principal = delegation.deepCopy();
            principal.remove("cliente");
            principal.remove("idPais");
            client.add("delegacionPrincipal", principal);
        }
    }

    /**
     * A postal code as far as its fields are known: every field gets its name; going down the
     * fields, each gets the values the country's codes allow after the fields above it, and keeps
     * its value when it is one of them (or takes the only one); the fields below the first unset
     * one get neither values nor value.
     */
    static JsonObject lookUp(StubServer s, int countryId, JsonArray names, JsonObject given) {
        List<JsonArray> matching = new ArrayList<>();
        for (JsonObject code : StubServer.list(s.table(CODES))) {
            if (code.get("idPais").getAsInt() == countryId) {
                matching.add(code.getAsJsonArray("valores"));
            }
        }
        JsonObject out = new JsonObject();
        boolean open = true;
        for (int i = 0; i < names.size(); i++) {
            int n = i + 1;
            out.add("nombreCampo" + n, names.get(i));
            if (!open) {
                continue;
            }
            TreeSet<String> options = new TreeSet<>();
            for (JsonArray values : matching) {
                options.add(values.get(i).getAsString());
            }
            JsonArray list = new JsonArray();
            options.forEach(list::add);
            out.add("listLocalizacion" + n, list);
            String value = text(given, "valorCampo" + n).trim();
            if (value.isEmpty() && options.size() == 1 && i > 0) {
                value = options.first();
            }
            if (!options.contains(value)) {
                open = false;
                continue;
            }
            out.addProperty("valorCampo" + n, value);
            List<JsonArray> narrower = new ArrayList<>();
            for (JsonArray values : matching) {
                if (values.get(i).getAsString().equals(value)) {
                    narrower.add(values);
                }
            }
            matching = narrower;
        }
        return out;
    }

    static JsonArray fieldNames(StubServer s, Integer countryId) {
        JsonObject fields = countryId == null ? null : s.find(FIELDS, "idPais", countryId);
        return fields == null ? null : fields.getAsJsonArray("nombres");
    }

    /** A copy of the delegation as the app reads it, its client taken from table "clients" when that holds it. */
    static JsonObject resolve(StubServer s, JsonObject delegation) {
        JsonObject d = delegation.deepCopy();
        d.remove("idPais");
        if (d.has("cliente") && d.get("cliente").isJsonObject()) {
            d.add("cliente", clientSummary(s, d.getAsJsonObject("cliente")));
        }
        return d;
    }

    /** The client as stored in table "clients", else as given, without its own contact and delegation. */
    static JsonObject clientSummary(StubServer s, JsonObject client) {
        JsonObject stored = client.has("id") && !client.get("id").isJsonNull()
                ? s.find("clients", "id", client.get("id").getAsLong()) : null;
        JsonObject summary = (stored != null ? stored : client).deepCopy();
        summary.remove("contactoPrincipal");
        summary.remove("delegacionPrincipal");
        return summary;
    }

    static long clientId(JsonObject delegation) {
        JsonElement client = delegation.get("cliente");
        return client != null && client.isJsonObject() && client.getAsJsonObject().has("id")
                ? client.getAsJsonObject().get("id").getAsLong() : -1;
    }

    static boolean inside(JsonObject d, double latMin, double latMax, double lngMin, double lngMax) {
        if (!d.has("latitud") || d.get("latitud").isJsonNull() || !d.has("longitud") || d.get("longitud").isJsonNull()) {
            return false;
        }
        double lat = d.get("latitud").getAsDouble();
        double lng = d.get("longitud").getAsDouble();
        return latMin <= lat && lat <= latMax && lngMin <= lng && lng <= lngMax;
    }

    /** Text search: every word of the query is in the name, address, number or postal code (case and accents ignored). */
    static boolean matches(JsonObject d, String query) {
        StringBuilder all = new StringBuilder();
        for (String field : new String[]{"nombre", "direccion", "numero"}) {
            all.append(text(d, field)).append(' ');
        }
        if (d.has("codigoPostal") && d.get("codigoPostal").isJsonObject()) {
            for (int i = 1; i <= 6; i++) {
                all.append(text(d.getAsJsonObject("codigoPostal"), "valorCampo" + i)).append(' ');
            }
        }
        String text = plain(all.toString());
        for (String word : plain(query).split("\\s+")) {
            if (!word.isEmpty() && !text.contains(word)) {
                return false;
            }
        }
        return true;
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
