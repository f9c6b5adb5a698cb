/*
 * Declares the contact endpoints under /contactoWS as a Retrofit interface. Listing comes in both
 * a synchronous form and a callback form. Create, update and delete return their result directly,
 * wrapped in ResponseDTO.
 */
package es.braratra.bebeyond.service.restadapter;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface ContactService {

	public static final String SERVICE_NAMESPACE = "/contactoWS";

	@GET(SERVICE_NAMESPACE + "/obtenerContactos")
	ResponseDTO<List<ContactDTO>> getContacts(@QueryMap Map<String, Object> options);

	/**
	 * Because this overload returns void and takes a trailing Callback, Retrofit runs it
	 * asynchronously and hands either the reply or the failure to the callback.
	 */
	@GET(SERVICE_NAMESPACE + "/obtenerContactos")
	void getContacts(@QueryMap Map<String, Object> options, Callback<ResponseDTO<List<ContactDTO>>> callback);

	@POST(SERVICE_NAMESPACE + "/altaContacto")
	ResponseDTO<ContactDTO> createContact(@Body ContactDTO contact);

	@POST(SERVICE_NAMESPACE + "/modificarContacto/{clientId}")
	ResponseDTO<ContactDTO> updateContact(@Body ContactDTO contact, @Path("clientId") Integer clientId);

	@DELETE(SERVICE_NAMESPACE + "/eliminarContacto/{contactId}/{clientId}")
	ResponseDTO<Long> deleteContact(@Path("contactId") Integer contactId, @Path("clientId") Integer clientId);

}
