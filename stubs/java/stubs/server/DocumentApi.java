/*
 * Stand-in for the document calls of the app's REST server (/generalWS, DocumentService): lists a
 * task's documents, the document types and subtypes, takes multipart uploads, hands a stored file
 * back for download and deletes. Data comes from stubs/resources/seed/documents.json; uploaded
 * files are kept in memory with their bytes.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DocumentApi {

    static final String NS = "/generalWS";
    /** Fields kept by the stand-in only, left out of a listed document. */
    private static final List<String> PRIVATE = Arrays.asList("tipoFuncionalidad", "idObjeto", "idSubtipo", "tipoMime", "contenido");

    public static void register(StubServer s) {
        s.on("GET", NS + "/obtenerDocumentacion", req -> list(s, req));
        s.on("GET", NS + "/obtenerTipoDocumentacion", req -> StubServer.ok(s.table("documentTypes")));
        s.on("GET", NS + "/obtenerSubTipoDocumentacion/{idTipoDocumentacion}", req -> subtypes(s, req));
        s.on("POST", NS + "/subirDocumento", req -> upload(s, req));
        s.on("GET", NS + "/descargarDocumentacion", req -> download(s, req));
        s.on("DELETE", NS + "/eliminarDocumentacion", req -> delete(s, req));
    }

    /** The documents of one functionality ("tipofuncionalidad") and, when given, one object ("id"). */
    static Object list(StubServer s, StubServer.Req req) {
        String type = req.param("tipofuncionalidad");
        Integer id = req.intParam("id");
        JsonArray out = new JsonArray();
        for (JsonObject d : StubServer.list(s.table("documents"))) {
            if (type != null && !type.equals(d.get("tipoFuncionalidad").getAsString())) {
                continue;
            }
            if (id != null && id != d.get("idObjeto").getAsInt()) {
                continue;
            }
            JsonObject shown = new JsonObject();
            for (Map.Entry<String, JsonElement> field : d.entrySet()) {
                if (!PRIVATE.contains(field.getKey())) {
                    shown.add(field.getKey(), field.getValue());
                }
            }
            out.add(shown);
        }
        return StubServer.ok(out);
    }

    static Object subtypes(StubServer s, StubServer.Req req) {
        int typeId = req.intParam("idTipoDocumentacion");
        JsonArray out = new JsonArray();
        for (JsonObject st : StubServer.list(s.table("documentSubtypes"))) {
            if (st.get("idTipoDocumentacion").getAsInt() == typeId) {
                JsonObject shown = new JsonObject();
                shown.add("id", st.get("id"));
                shown.add("nombre", st.get("nombre"));
                out.add(shown);
            }
        }
        return StubServer.ok(out);
    }

    /** Stores the "file" part as a new document of the object "id" with the subtype "idsubtipo". */
    static Object upload(StubServer s, StubServer.Req req) {
        Map<String, Part> parts = multipart(req);
        Part file = parts.get("file");
        if (file == null || file.filename == null) {
            return StubServer.fail("400", "No se ha recibido ningún fichero");
        }
        String functionality = parts.containsKey("tipofuncionalidad") ? parts.get("tipofuncionalidad").text() : null;
        String object = parts.containsKey("id") ? parts.get("id").text() : null;
        String subtypeId = parts.containsKey("idsubtipo") ? parts.get("idsubtipo").text() : null;
        if (functionality == null || object == null || object.isEmpty()) {
            return StubServer.fail("400", "Faltan la funcionalidad o el objeto del documento");
        }
        JsonObject subtype = s.find("documentSubtypes", "id", subtypeId);
        if (subtype == null) {
            return StubServer.fail("400", "Subtipo de documentación desconocido");
        }
        JsonObject type = s.find("documentTypes", "id", subtype.get("idTipoDocumentacion").getAsString());

        long id = s.nextId("documents", "id");
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("nombreFichero", file.filename);
        d.addProperty("tamFichero", (double) file.data.length);
        d.add("fechaSubida", StubServer.date(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date())));
        d.add("tipoDocumentacion", type.get("nombre"));
        d.add("subtipoDocumentacion", subtype.get("nombre"));
        d.addProperty("driveId", UUID.randomUUID().toString());
        d.addProperty("tipoFuncionalidad", functionality);
        d.addProperty("idObjeto", Integer.valueOf(object));
        d.add("idSubtipo", subtype.get("id"));
        d.addProperty("tipoMime", file.contentType != null ? file.contentType : "application/octet-stream");
        d.addProperty("contenido", Base64.getEncoder().encodeToString(file.data));
        s.table("documents").add(d);

        return StubServer.ok(reply("Documento " + file.filename + " subido"));
    }

    /** The stored file of the document with the given drive id. */
    static Object download(StubServer s, StubServer.Req req) {
        JsonObject d = s.find("documents", "driveId", req.param("idDrive"));
        if (d == null) {
            return StubServer.fail("404", "Documento no encontrado");
        }
        JsonObject out = new JsonObject();
        out.add("driveId", d.get("driveId"));
        out.add("nombreFichero", d.get("nombreFichero"));
        out.add("tipoMime", d.get("tipoMime"));
        out.add("contenido", d.get("contenido"));
        return StubServer.ok(out);
    }

    /** Removes document "id" of the object "idobject" in functionality "tipofuncionalidad". */
    static Object delete(StubServer s, StubServer.Req req) {
        Integer id = req.intParam("id");
        Integer object = req.intParam("idobject");
        String functionality = req.param("tipofuncionalidad");
        Iterator<JsonElement> it = s.table("documents").iterator();
        while (it.hasNext()) {
            JsonObject d = it.next().getAsJsonObject();
            if (id != null && d.get("id").getAsLong() == id
                    && (object == null || object == d.get("idObjeto").getAsInt())
                    && (functionality == null || functionality.equals(d.get("tipoFuncionalidad").getAsString()))) {
                it.remove();
                return StubServer.ok(reply("Documento " + d.get("nombreFichero").getAsString() + " eliminado"));
            }
        }
        return StubServer.fail("404", "Documento no encontrado");
    }

    /** The inner ResponseDTO that the upload and delete calls carry as their payload. */
    static JsonObject reply(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("message", message);
        return o;
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String filename;
        String contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body into its parts, by name. */
    static Map<String, Part> multipart(StubServer.Req req) {
        Map<String, Part> parts = new HashMap<>();
        if (req.contentType == null || !req.contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = req.contentType.substring(req.contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] body = req.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int dataStart = headersEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            Part part = new Part();
            part.data = Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            String name = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = NAME.matcher(line);
                    if (n.find()) {
                        name = n.group(1);
                    }
                    Matcher f = FILENAME.matcher(line);
                    if (f.find()) {
                        part.filename = f.group(1);
                    }
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            if (name != null) {
                parts.put(name, part);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
