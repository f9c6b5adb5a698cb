/*
 * Declares one POST under /consentimientosWS that sends a consent id and whether it was accepted
 * as query parameters, and gets back a Boolean reply.
 */
package es.braratra.bebeyond.service.restadapter;

import es.braratra.bebeyond.service.dto.ResponseDTO;

import retrofit.http.POST;
import retrofit.http.Query;

public interface ConsentimentService {

	public static final String SERVICE_NAMESPACE = "/consentimientosWS";

	@POST(SERVICE_NAMESPACE + "/consentimientoLogin")
	ResponseDTO<Boolean> comprobarConsentimiento(@Query("idLibConsentimiento") Integer idLibConsentimiento, @Query("isAceptada") Boolean isAceptada);
}
