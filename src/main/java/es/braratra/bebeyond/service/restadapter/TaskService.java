/*
 * Declares the task web-service calls under /tareaWS as a Retrofit interface, where each method
 * maps to one HTTP endpoint and Retrofit builds the implementation at runtime. Methods that return
 * a ResponseDTO block until the reply has been converted. The two overloads that take a Callback
 * return void and deliver the same ResponseDTO asynchronously. Arguments travel as query maps,
 * single query parameters, path placeholders or JSON bodies, and every reply comes wrapped in a
 * ResponseDTO.
 */
package es.braratra.bebeyond.service.restadapter;

import es.braratra.bebeyond.BloquearTareaMovil;
import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.ws.CheckManagedByStateTaskDTO;
import es.braratra.bebeyond.service.dto.ws.EnumDTO;
import es.braratra.bebeyond.service.dto.ws.LimitDateDTO;
import es.braratra.bebeyond.service.dto.ws.LogDTO;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.service.dto.ws.TaskReasonDTO;
import es.braratra.bebeyond.service.dto.ws.TaskStateDTO;
import es.braratra.bebeyond.service.dto.ws.TaskTypeDTO;

import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface TaskService {
    /**
     * Prefix shared by most endpoint paths below; as a compile-time constant it can be
     * concatenated inside the annotations.
     */
    String SERVICE_NAMESPACE ="/tareaWS";

    /**
     * Each map entry becomes one query parameter, so the filters sent depend entirely on the keys
     * the caller puts in.
     */
    @GET(TaskService.SERVICE_NAMESPACE+"/obtenerTareas")
    ResponseDTO<List<TaskDTO>> getTasks(@QueryMap Map<String,Object> params);

    @GET(TaskService.SERVICE_NAMESPACE+"/obtenerTarea")
    ResponseDTO<TaskDTO> getTaskById(@Query("idTarea") Integer idTarea);

    /**
     * Asynchronous twin of the method above, with the same URL and idTarea parameter; the call
     * returns at once and the reply arrives through the callback.
     */
    @GET(TaskService.SERVICE_NAMESPACE+"/obtenerTarea")
    void getTaskById(@Query("idTarea") Integer idTarea,Callback<ResponseDTO<TaskDTO>> response);

    @GET(TaskService.SERVICE_NAMESPACE+"/obtenerMotivosTarea")
    ResponseDTO<List<TaskReasonDTO>> getTasksReasons(@QueryMap Map<String,Object> params);

    @GET(TaskService.SERVICE_NAMESPACE+"/obtenerEstadosTarea")
    ResponseDTO<List<TaskStateDTO>> getTasksStates(@QueryMap Map<String,Object> params);

    /**
     * Both ids are substituted into the URL path, so reasonId 3 and stateId 5 give
     * /tareaWS/gestionadoPor/3/5.
     */
    @GET(TaskService.SERVICE_NAMESPACE+"/gestionadoPor/{reasonId}/{stateId}")
    ResponseDTO<CheckManagedByStateTaskDTO> getManagedBy(@Path("reasonId") Integer reasonId,@Path("stateId") Integer stateId);

    @POST(TaskService.SERVICE_NAMESPACE+"/altaLog")
    ResponseDTO<LogDTO> createLog(@Body LogDTO log);
    @POST(TaskService.SERVICE_NAMESPACE+"/altaLog")
    void createLog(@Body LogDTO log,Callback<ResponseDTO<LogDTO>> response);

    /**
     * The list of activity ids is sent as the request body, so this lookup is a POST.
     */
    @POST(TaskService.SERVICE_NAMESPACE+"/obtenerTiposPorActividad")
    ResponseDTO<List<TaskTypeDTO>> getTaskTypeByActivities(@Body List<Integer> actividadId);

    @GET(TaskService.SERVICE_NAMESPACE+"/getIsAcceptRequired/{reasonId}/{stateId}/{userId}/{taskId}")
    ResponseDTO<BloquearTareaMovil> getIsAcceptRequired(@Path("reasonId") Integer motivoId,
                                                        @Path("stateId") Integer estadoId,
                                                        @Path("userId") Integer usuarioId,
                                                        @Path("taskId") Integer tareaId);

    @GET(TaskService.SERVICE_NAMESPACE+"/aceptarGestion/{taskId}/{userId}")
    ResponseDTO<Boolean> aceptarGestion(@Path("taskId") Integer taskId, @Path("userId") Integer userId);

    @POST(TaskService.SERVICE_NAMESPACE+"/altaTarea")
    ResponseDTO<TaskDTO> createTask(@Body TaskDTO taskDTO);

    /**
     * This path and the next spell out /tareaWS instead of using SERVICE_NAMESPACE, so changing
     * the constant would not move these two endpoints.
     */
    @DELETE("/tareaWS/eliminarTarea/{taskId}")
    ResponseDTO<Long> deleteTask(@Path("taskId") Integer taskId);

    @GET("/tareaWS/obtenerTiposTarea")
    ResponseDTO<List<TaskTypeDTO>> getTaskTypes();

    @GET(TaskService.SERVICE_NAMESPACE+"/obtenerUnidadesTiempoSlo")
    ResponseDTO<List<EnumDTO>> getTaskTimeHowCount();

    @GET(TaskService.SERVICE_NAMESPACE+"/obtenerComoContarSlo")
    ResponseDTO<List<EnumDTO>> getTaskTimeWhoCount();

    @GET(TaskService.SERVICE_NAMESPACE+"/obtenerLogsTarea")
    ResponseDTO<List<LogDTO>> getTaskLogs(@Query("idMotivo") Integer idMotivo,
                                          @Query("idUsuario") Integer idUsuario,
                                          @Query("idCliente") Integer idCliente);

    @POST(TaskService.SERVICE_NAMESPACE+"/modificarTarea")
    ResponseDTO<TaskDTO> updateTask(@Body TaskDTO taskDTO);
    /**
     * Takes the same kind of query map as the next method; this endpoint returns a plain Date,
     * while the ...Ms endpoint returns a LimitDateDTO.
     */
    @GET(TaskService.SERVICE_NAMESPACE+"/obtenerFechaLimite")
    ResponseDTO<Date> getLimitDate(@QueryMap Map<String,Object> params);

    @GET(TaskService.SERVICE_NAMESPACE+"/obtenerFechaLimiteMs")
    ResponseDTO<LimitDateDTO> getLimitDateMs(@QueryMap Map<String,Object> params);

    @GET(TaskService.SERVICE_NAMESPACE+"/valoraciones")
    ResponseDTO<TaskReasonDTO> getTasksValoracion(@QueryMap Map<String,Object> params);

    /**
     * Despite the getter name, this posts the whole task as the body and returns a single LogDTO.
     */
    @POST(TaskService.SERVICE_NAMESPACE+"/obtenerLogs")
    ResponseDTO<LogDTO> getLogs(@Body TaskDTO task);

}
