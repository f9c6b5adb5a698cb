/*
 * Declares how the repository layer's six datasource interfaces are built. Each @Provides method
 * takes a concrete cloud datasource from the graph (clients also take a mock one) and wraps it in
 * the matching Impl. Every method is @Singleton, so each interface gets one shared instance per
 * graph.
 */
package es.braratra.bebeyond.data.repository;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete = false lets the listed classes' own dependencies come from other modules.
 */
@dagger.Module(injects = {
        ClientsCloudDatasource.class, ClientsMockDatasource.class,
        ContactsCloudDatasource.class,
        DelegationsCloudDatasource.class,
        EventsCloudDatasource.class,
        TasksCloudDatasource.class,
        DocumentCloudDatasource.class
}, library = true, complete = false)
public class RepositoryModule {
    @Singleton
    @Provides
    ClientsDatasource provideClientsDatasource(ClientsCloudDatasource clientsCloudDatasource, ClientsMockDatasource clientsMockDatasource) {
       // The cloud source is passed first and the mock source second.
       return new ClientsDatasourceImpl(clientsCloudDatasource, clientsMockDatasource);
    }
    @Singleton
    @Provides
    ContactsDatasource provideContactsDatasource(ContactsCloudDatasource contactsCloudDatasource) {
        return new ContactsDatasourceImpl(contactsCloudDatasource);
    }
    @Singleton
    @Provides
    DelegationsDatasource provideDelegationsDatasource(DelegationsCloudDatasource delegationsCloudDatasource) {
        return new DelegationsDatasourceImpl(delegationsCloudDatasource);
    }
    @Singleton
    @Provides
    EventsDatasource provideEventsDatasource(EventsCloudDatasource eventsCloudDatasource) {
        return new EventsDatasourceImpl(eventsCloudDatasource);
    }
    @Singleton
    @Provides
    TasksDatasource provideTaskDatasour(TasksCloudDatasource tasksCloudDatasource){
        return new TasksDatasourceImpl(tasksCloudDatasource);
    }

    @Singleton
    @Provides
    DocumentDatasource provideDocumentDatasource(DocumentCloudDatasource documentCloudDatasource){
        return new DocumentDatasourceImpl(documentCloudDatasource);
    }

}
