/*
 * Contract for document operations, shared by the cloud datasource and the policy wrapper. Every
 * method returns void, so a call starts work rather than handing back a result.
 */
package es.braratra.bebeyond.data.repository;

import retrofit.mime.TypedFile;

public interface DocumentDatasource {

    int PAGE_SIZE = 10;

    void getDocuments(String typeFunctionality, Integer id);
    void getTypeDocuments();
    void getSubTypeDocuments(Integer idtypedocument);
    void uploadDocuments(TypedFile file, String typeFunctionality, String idsubtype, String idObject, String idClientApplication, String idUser);
    void deleteDocument(Integer id, Integer idClienteAplicacion, Integer idUsuario, String typefunctionality, Integer idObject);
    void downloadDocument(String idDrive, Integer idUser);
}
