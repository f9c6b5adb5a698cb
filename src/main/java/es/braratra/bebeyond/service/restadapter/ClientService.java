/*
 * Declares the client-management endpoints of the remote service as a Retrofit interface, with
 * every path under the /clienteWS prefix. Each method runs the call synchronously and returns the
 * server's reply wrapped in ResponseDTO. The filtering endpoints take a free-form query map, which
 * callers can build with BeyondQueryMap.Builder. The other endpoints bind single values into the
 * URL path or query string and send DTOs as the JSON body.
 */
package es.braratra.bebeyond.service.restadapter;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.ws.ActivityDTO;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ChargeDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.ClientStateSistemDTO;
import es.braratra.bebeyond.service.dto.ws.CountryDTO;
import es.braratra.bebeyond.service.dto.ws.DMSegmentationDTO;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.PostalCodeDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface ClientService {

	/**
	 * Joined into every annotation path below, so it must stay a compile-time constant; annotation
	 * values accept nothing else.
	 */
	public static final String SERVICE_NAMESPACE = "/clienteWS";

	/**
	 * Each map entry becomes one query parameter. With a map from BeyondQueryMap.Builder, unset
	 * fields are left out, so setting only numPag 1 and numElem 20 sends just numPag=1&numElem=20.
	 */
	@GET(SERVICE_NAMESPACE + "/obtenerClientes")
	ResponseDTO<List<ClientDTO>> getClients(@QueryMap Map<String, Object> options);

	@DELETE(SERVICE_NAMESPACE + "/eliminarCliente/{idCliente}")
	ResponseDTO<Long> deleteClient(@Path("idCliente") Integer clientId);

	@GET(SERVICE_NAMESPACE + "/obtenerPaises")
	ResponseDTO<List<CountryDTO>> getCountries();

	/**
	 * The country id fills the URL path, while the postal code data is serialized into the request
	 * body.
	 */
	@POST(SERVICE_NAMESPACE + "/buscarCodigoPostal/{idPais}")
	ResponseDTO<PostalCodeDTO> getCodigoPostal(@Path("idPais") Integer countryId, @Body PostalCodeDTO postalCode);

	@GET(SERVICE_NAMESPACE + "/obtenerDelegaciones")
	ResponseDTO<List<DelegationDTO>> getDelegations(@QueryMap Map<String, Object> options);

	/**
	 * Hits the same endpoint as getDelegations but sends only idDelegacion, so the reply is still
	 * typed as a list.
	 */
	@GET(SERVICE_NAMESPACE + "/obtenerDelegaciones")
	ResponseDTO<List<DelegationDTO>> getDelegationById(@Query("idDelegacion") Integer idDelegation);

	@POST(SERVICE_NAMESPACE + "/altaDelegacion/{idPais}")
	ResponseDTO<DelegationDTO> createDelegation(@Body DelegationDTO delegation, @Path("idPais") Integer countryId);

	/**
	 * Both placeholders must be filled, so neither countryId nor clientId may be left out.
	 */
	@POST(SERVICE_NAMESPACE + "/modificarDelegacion/{idPais}/{idCliente}")
	ResponseDTO<DelegationDTO> updateDelegation(@Body DelegationDTO delegation, @Path("idPais") Integer countryId,
			@Path("idCliente") Integer clientId);

	@DELETE(SERVICE_NAMESPACE + "/eliminarDelegacion/{idDelegacion}/{idCliente}")
	ResponseDTO<Long> deleteDelegation(@Path("idDelegacion") Integer delegationId, @Path("idCliente") Integer clientId);

	@POST(SERVICE_NAMESPACE + "/configuracionCodigoPostal/{idPais}")
	ResponseDTO<PostalCodeDTO> configuracionCodigosPostales(@Path("idPais") Integer countryId);

	/**
	 * Individual and business clients are created and updated through separate endpoints, each
	 * keyed by country in the path.
	 */
	@POST(SERVICE_NAMESPACE + "/altaClienteParticular/{idPais}")
	ResponseDTO<IndividualDTO> createIndividual(@Body IndividualDTO Individual, @Path("idPais") Integer countryId);

	@POST(SERVICE_NAMESPACE + "/modificarClienteParticular/{idPais}")
	ResponseDTO<IndividualDTO> updateIndividual(@Body IndividualDTO Individual, @Path("idPais") Integer countryId);

	@POST(SERVICE_NAMESPACE + "/modificarClienteEmpresa/{idPais}")
	ResponseDTO<BusinessDTO> updateBusiness(@Body BusinessDTO business, @Path("idPais") Integer countryId);

	@POST(SERVICE_NAMESPACE + "/altaClienteEmpresa/{idPais}")
	ResponseDTO<BusinessDTO> createBusiness(@Body BusinessDTO business, @Path("idPais") Integer countryId);

	@GET(SERVICE_NAMESPACE + "/obtenerCargos")
	ResponseDTO<List<ChargeDTO>> getChargues();

	/**
	 * The client type is sent as the tipoCliente query parameter.
	 */
	@GET(SERVICE_NAMESPACE + "/obtenerActividades")
	ResponseDTO<List<ActivityDTO>> getActivities(@Query("tipoCliente") Integer clientType);


	@GET(SERVICE_NAMESPACE + "/estadosSistema")
	ResponseDTO<List<ClientStateSistemDTO>> getClientStateSystem();

	/**
	 * The deal and segmentation endpoints take the client id as a Long, unlike the Integer ids
	 * used above.
	 */
	@GET(SERVICE_NAMESPACE + "/obtenerNegocios/{idCliente}")
	ResponseDTO<List<DealDTO>> getDeals(@Path("idCliente") Long clientId);

	@POST(SERVICE_NAMESPACE + "/modificarNegocio/{idCliente}")
	ResponseDTO<DealDTO> updateDeal(@Body DealDTO deal, @Path("idCliente") Long clientId);

	@GET(SERVICE_NAMESPACE + "/obtenerDatosMaestrosSegmentacion")
	ResponseDTO<DMSegmentationDTO> getSegmentationMasterData();

	@POST(SERVICE_NAMESPACE + "/modificarSegmentacion/{idCliente}")
	ResponseDTO<SegmentationDTO> updateSegmentation(@Body SegmentationDTO segmentation, @Path("idCliente") Long clientId);

	@GET(SERVICE_NAMESPACE + "/segmentos")
	ResponseDTO<List<SegmentDTO>> getSegments();
}
