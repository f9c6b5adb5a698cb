/*
 * Declares the document endpoints, sharing the /generalWS prefix with GeneralService. They
 * download a document by its drive id and list, type, delete and upload documents. Listing takes a
 * query map, and lookups take single ids in the query string or path.
 */
package es.braratra.bebeyond.service.restadapter;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.ws.DocumentTypeDTO;
import es.braratra.bebeyond.service.dto.ws.DocumentacionGeneralDTO;
import es.braratra.bebeyond.service.dto.ws.DownloadDocumentDTO;

import java.util.List;
import java.util.Map;

import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedFile;

public interface DocumentService {

	public static final String SERVICE_NAMESPACE = "/generalWS";

	@GET(SERVICE_NAMESPACE + "/descargarDocumentacion")
	ResponseDTO<DownloadDocumentDTO> downloadDocument(@Query("idDrive") String driveId, @Query("idusuario") Integer userId);

	/**
	 * Every identifier for the delete is sent as a query parameter rather than in the path, and
	 * the reply is a ResponseDTO nested inside another ResponseDTO.
	 */
	@DELETE(SERVICE_NAMESPACE + "/eliminarDocumentacion")
	ResponseDTO<ResponseDTO> deleteDocument(@Query("id") Integer documentId, @Query("idclienteaplicacion") Integer clientId, @Query("idusuario") Integer userId,
			@Query("tipofuncionalidad") String typeClient, @Query("idobject") Integer typeId);

	@GET(SERVICE_NAMESPACE + "/obtenerDocumentacion")
	ResponseDTO<List<DocumentacionGeneralDTO>> getDocuments(@QueryMap Map<String, Object> options);

	@GET(SERVICE_NAMESPACE + "/obtenerTipoDocumentacion")
	ResponseDTO<List<DocumentTypeDTO>> getTypeDocuments();

	/**
	 * The document type id fills the path, and the reply lists that type's subtypes using the same
	 * DTO as the types.
	 */
	@GET(SERVICE_NAMESPACE + "/obtenerSubTipoDocumentacion/{idTipoDocumentacion}")
	ResponseDTO<List<DocumentTypeDTO>> getSubtypeDocuments(@Path("idTipoDocumentacion") Integer idTipoDocumentacion);

	@Multipart
	@POST(SERVICE_NAMESPACE + "/subirDocumento")
	ResponseDTO<ResponseDTO> uploadDocument(@Part("idsubtipo") String idsubtipo, @Part("tipofuncionalidad") String tipofuncionalidad,
			@Part("file") TypedFile file, @Part("id") String id, @Part("idclienteaplicacion") String idclienteaplicacion, @Part("idusuario") String idusuario);

}
