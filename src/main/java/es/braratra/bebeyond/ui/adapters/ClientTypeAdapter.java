/*
 * Picks the concrete client type while Gson parses a client object. A non-empty "razonSocial"
 * makes it a BusinessDTO; otherwise a non-empty "nombre" makes it an IndividualDTO. The same
 * object is then handed back to the context, which maps the fields of that class.
 */
package es.braratra.bebeyond.ui.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;

import java.lang.reflect.Type;

public class ClientTypeAdapter implements JsonDeserializer<ClientDTO> {

    @Override
    public ClientDTO deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject client = json.getAsJsonObject();

        // This check runs first, so an object that carries both fields becomes a BusinessDTO.
        JsonElement socialReason = client.get("razonSocial");
        if (socialReason != null && !socialReason.isJsonNull()){
            String value = socialReason.getAsString();
            if (value != null && !value.isEmpty())
                return context.deserialize(client, BusinessDTO.class);
        }

        JsonElement name = client.get("nombre");
        if (name != null && !name.isJsonNull()){
            String value = name.getAsString();
            if (value != null && !value.isEmpty())
                return context.deserialize(client, IndividualDTO.class);
        }

        new IllegalArgumentException("ClientDTO not bussines and Individual either");
        // An object with neither field filled, such as {"nombre": ""}, yields null to the caller.
        return null;

    }
}
