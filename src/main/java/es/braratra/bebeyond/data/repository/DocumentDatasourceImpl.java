/*
 * Wraps DocumentCloudDatasource and routes each document call by cache policy. Every method
 * switches on getCachePolicy(). Only policy 0 is handled, and it forwards the call unchanged to
 * the cloud datasource; any other value throws UnsupportedOperationException before any work
 * starts.
 */
package es.braratra.bebeyond.data.repository;

import javax.inject.Singleton;

import retrofit.mime.TypedFile;

@Singleton
public class DocumentDatasourceImpl extends Datasource implements DocumentDatasource {

    private DocumentCloudDatasource documentCloudDatasource;

    public DocumentDatasourceImpl(DocumentCloudDatasource documentCloudDatasource) {
        this.documentCloudDatasource = documentCloudDatasource;
        setCachePolicy(0);
    }

    @Override
    public void getDocuments(String typeFunctionality, Integer id) {
        // Case 0 is the only branch that does work. A new policy value needs a case in every
        // method here, or calls under that value throw.
        switch (getCachePolicy()) {
            case 0:
                documentCloudDatasource.getDocuments(typeFunctionality,id);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }


    @Override
    public void getTypeDocuments() {
        switch (getCachePolicy()) {
            case 0:
                documentCloudDatasource.getTypeDocuments();
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getSubTypeDocuments(Integer id) {
        switch (getCachePolicy()) {
            case 0:
                documentCloudDatasource.getSubTypeDocuments(id);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void uploadDocuments(TypedFile file, String typeFunctionality, String idsubtype, String idObject, String idClientApplication,String idUser) {
        switch (getCachePolicy()) {
            case 0:
                documentCloudDatasource.uploadDocuments(file, typeFunctionality, idsubtype, idObject, idClientApplication, idUser);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void deleteDocument(Integer id, Integer idClienteAplicacion, Integer
                               idUsuario, String typefunctionality, Integer idObject) {
        switch (getCachePolicy()) {
            case 0:
                documentCloudDatasource.deleteDocument(id,idClienteAplicacion,idUsuario,typefunctionality,idObject);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void downloadDocument(String idDrive, Integer idUser) {
        switch (getCachePolicy()) {
            case 0:
                documentCloudDatasource.downloadDocument(idDrive, idUser);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns 0 whatever setCachePolicy was given, so the switches in this class always take case
     * 0. The throwing default is reached only if this override changes.
     */
    @Override
    public int getCachePolicy() {
        return 0;
    }
}
