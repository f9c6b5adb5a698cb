/*
 * Stand-in for the server's user calls (/usuarioWS, /generalWS/checkVersion,
 * /consentimientosWS): part of the REST server stand-in, see StubServer.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class UserApi {

    private UserApi() {
    }

    static void register(final StubServer s) {
        final Map<String, byte[]> avatars = new HashMap<>();
        // Each upload gets its own address, so that a cached earlier picture is not shown again.
        final AtomicInteger uploads = new AtomicInteger();

        s.open("POST", "/usuarioWS/login", req -> {
            JsonObject user = req.user();
            return user == null ? StubServer.fail("1", "Usuario o contraseña incorrectos") : StubServer.ok(withoutPass(user));
        });

        // Only checks that a user with this mail exists and returns the sent-mail message; unlike
        // the server it stands in for, this stub sends no mail.
        s.open("GET", "/usuarioWS/recordarClave", req -> {
            String email = req.param("emailUser");
            JsonObject user = s.find("users", "mail", email);
            return user == null ? StubServer.fail("1", "No existe ningún usuario con el email " + email)
                    : StubServer.ok("Se ha enviado un correo a " + email + " para recuperar su contraseña");
        });

        s.on("POST", "/usuarioWS/modificarClave", req -> {
            JsonObject user = req.user();
            JsonObject body = req.json();
            if (!user.get("pass").getAsString().equals(body.get("pass").getAsString())) {
                return StubServer.fail("-4", "La contraseña actual no es correcta");
            }
            user.addProperty("pass", body.get("newPass").getAsString());
            return StubServer.ok(withoutPass(user));
        });

        s.on("POST", "/usuarioWS/modificarAvatar", req -> {
            JsonObject user = req.user();
            JsonObject avatar = req.json().getAsJsonObject("avatar");
            String id = user.get("id").getAsString();
            avatars.put(id, Base64.getMimeDecoder().decode(avatar.get("base64").getAsString()));
            JsonObject stored = new JsonObject();
            stored.addProperty("url", s.url() + "/usuarioWS/avatar/" + id + "/" + uploads.incrementAndGet() + ".png");
            user.add("avatar", stored);
            return StubServer.ok(withoutPass(user));
        });

        s.open("GET", "/usuarioWS/avatar/{id}/{version}.png", req -> avatars.get(req.param("id")));

        s.on("POST", "/usuarioWS/getPermisosCoord", req -> {
            JsonObject user = req.user();
            JsonObject answer = new JsonObject();
            answer.addProperty("permiso", user.has("permisoCoord") && user.get("permisoCoord").getAsBoolean());
            answer.addProperty("radio", user.has("radioCoord") ? user.get("radioCoord").getAsInt() : 0);
            return StubServer.ok(answer);
        });

        s.open("GET", "/generalWS/checkVersion", req -> {
            JsonObject config = s.table("versions").get(0).getAsJsonObject();
            int version = req.intParam("version");
            JsonObject answer = new JsonObject();
            int action = version < config.get("minimum").getAsInt() ? 2 : version < config.get("latest").getAsInt() ? 1 : 0;
            answer.addProperty("accion", action);
            answer.addProperty("version", config.get("latest").getAsString());
            answer.addProperty("url", config.get("url").getAsString());
            answer.addProperty("mensaje", action == 2 ? config.get("forcedMessage").getAsString()
                    : action == 1 ? config.get("optionalMessage").getAsString() : null);
            return StubServer.ok(answer);
        });

        s.on("POST", "/consentimientosWS/consentimientoLogin", req -> {
            JsonElement consent = req.user().get("libConsentimiento");
            if (consent == null || consent.isJsonNull()
                    || consent.getAsJsonObject().get("id").getAsInt() != req.intParam("idLibConsentimiento")) {
                return StubServer.fail("1", "Consentimiento no encontrado");
            }
            boolean accepted = Boolean.parseBoolean(req.param("isAceptada"));
            if (accepted) {
                consent.getAsJsonObject().addProperty("consentimiento", false);
            }
            return StubServer.ok(accepted);
        });
    }

    private static JsonObject withoutPass(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("pass");
        return copy;
    }
}
