/*
 * Builds the REST layer. A singleton HTTP client with a connect timeout and a singleton Gson
 * converter feed provideRestAdapter. That method adds the endpoint and ApiHeaders as a per-request
 * interceptor. Each provideXService method then turns that RestAdapter into a proxy for one
 * service interface. The module is declared incomplete, so ApiHeaders must be bound elsewhere in
 * the graph.
 */
package es.braratra.bebeyond.service.restadapter.serializer;

import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.OkHttpClient;

import dagger.Provides;

import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.service.restadapter.ConsentimentService;
import es.braratra.bebeyond.service.restadapter.ContactService;
import es.braratra.bebeyond.service.restadapter.DocumentService;
import es.braratra.bebeyond.service.restadapter.EventService;
import es.braratra.bebeyond.service.restadapter.GeneralService;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.service.restadapter.UserService;
import es.braratra.bebeyond.ui.adapters.ClientTypeAdapter;
import es.braratra.bebeyond.ui.adapters.DateTypeAdapter;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

@dagger.Module(complete = false, injects = {ApiHeaders.class}, library = true)
public class ApiModule {

    // Given in seconds, and used only for the connect timeout in provideClient.
    public static final Integer TIMEOUT = 20;

    // Filled in by member injection from the graph's Application binding, not by the constructor.
    @Inject
    Application application;

    @Provides
    @Singleton
    Client provideClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        // Only the connect timeout is set here, so the client's read and write timeouts are left
        // as they were.
        okHttpClient.setConnectTimeout(ApiModule.TIMEOUT, TimeUnit.SECONDS);
        return new OkClient(MySSLTrust.configureClient(okHttpClient));
    }


    @Provides
    RestAdapter provideRestAdapter(Client client, ApiHeaders apiHeaders, Converter converter) {


        // Not a singleton, so this builder runs again for every RestAdapter requested.
        RestAdapter.Builder builder = new RestAdapter.Builder();

        builder.setClient(client);

        // The system property "bebeyond.endpoint" points the app at another server.
        builder.setEndpoint(System.getProperty("bebeyond.endpoint", "https://login.crm.example/crm_erp/api-rest"));

        // The ApiHeaders instance is passed as the request interceptor, so it runs on every
        // request made through this adapter.
        builder.setRequestInterceptor(apiHeaders);

        builder.setConverter(converter);

        // Request and response logging is turned off.
        builder.setLogLevel(RestAdapter.LogLevel.NONE);

        return builder.build();
    }


    @Provides
    @Singleton
    public Converter getJSONConverter() {

        GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        });

        gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        // ClientDTO values are converted through ClientTypeAdapter instead of Gson's reflective
        // field mapping.
        gsonBuilder.registerTypeAdapter(ClientDTO.class, new ClientTypeAdapter());


        // JSON keys must match Java field names exactly, including case.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);

        Gson gson = gsonBuilder.create();

        return new GsonConverter(gson);
    }

    // Each call creates a new proxy from the given RestAdapter; the service providers below all
    // work the same way.
    @Provides
    UserService provideUserService(RestAdapter restAdapter) {
        return restAdapter.create(UserService.class);
    }

    @Provides
    ClientService provideClientService(RestAdapter restAdapter) {
        return restAdapter.create(ClientService.class);
    }

    @Provides
    ContactService provideContactService(RestAdapter restAdapter) {
        return restAdapter.create(ContactService.class);
    }

    @Provides
    TaskService provideTaskService(RestAdapter restAdapter) {
        return restAdapter.create(TaskService.class);
    }

    @Provides
    DocumentService provideDocumentService(RestAdapter restAdapter) {
        return restAdapter.create(DocumentService.class);
    }

    @Provides
    ConsentimentService provideConsentimentService(RestAdapter restAdapter) {
        return restAdapter.create(ConsentimentService.class);
    }

    @Provides
    EventService provideEventService(RestAdapter restAdapter) {
        return restAdapter.create(EventService.class);
    }

    @Provides
    GeneralService provideGeneralService(RestAdapter restAdapter) {
        return restAdapter.create(GeneralService.class);
    }
}
