/*
 * Declares the agenda event endpoints under /agendaWS. Listing and counting accept the same kind
 * of query map. Create, update and delete return the server's reply wrapped in ResponseDTO.
 */
package es.braratra.bebeyond.service.restadapter;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.ws.EventDTO;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface EventService {

	public static final String SERVICE_NAMESPACE = "/agendaWS";

	@GET(SERVICE_NAMESPACE + "/obtenerEventos")
	ResponseDTO<List<EventDTO>> getEvents(@QueryMap Map<String, Object> options);

	/**
	 * Takes the same filter map as getEvents but returns only a Long count instead of the events.
	 */
	@GET(SERVICE_NAMESPACE + "/contarEventos")
	ResponseDTO<Long> countEvents(@QueryMap Map<String, Object> options);

	@POST(SERVICE_NAMESPACE + "/modificarEvento")
	ResponseDTO<EventDTO> updateEvent(@Body EventDTO event);

	@POST(SERVICE_NAMESPACE + "/altaEvento")
	ResponseDTO<EventDTO> createEvent(@Body EventDTO event);

	@DELETE(SERVICE_NAMESPACE + "/eliminarEvento/{eventId}")
	ResponseDTO<Long> deleteEvent(@Path("eventId") Integer eventId);

}
