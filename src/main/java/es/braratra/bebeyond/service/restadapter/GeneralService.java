/*
 * Declares general endpoints under /generalWS. A version check sends the mobile version string and
 * an application type as query parameters. Two document-type lookups take an integer in the path.
 */
package es.braratra.bebeyond.service.restadapter;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.ws.ResponseVersionDTO;
import es.braratra.bebeyond.service.dto.ws.TipoDocumentoDTO;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface GeneralService {

	public static final String SERVICE_NAMESPACE = "/generalWS";

	@GET(SERVICE_NAMESPACE + "/checkVersion")
	ResponseDTO<ResponseVersionDTO> checkVersion(@Query("version") String mobileVersion, @Query("tipo") Integer idApplication);

	/**
	 * Returns a single document type for the given identifier, while the next method returns a
	 * list for a document type.
	 */
	@GET(SERVICE_NAMESPACE + "/tipoDocumentoPorIdentificador/{identificador}")
	public ResponseDTO<TipoDocumentoDTO> obtenerTipoDocumentoPorIdentificador(@Path("identificador") Integer identificador);

	@GET(SERVICE_NAMESPACE + "/obtenerTiposDocumentos/{tipoDocumento}")
	public ResponseDTO<List<TipoDocumentoDTO>> obtenerTiposDocumentos(@Path("tipoDocumento") Integer tipoDocumento);
}
