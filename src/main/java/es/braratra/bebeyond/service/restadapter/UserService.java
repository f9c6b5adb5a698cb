/*
 * Declares the user web-service calls under /usuarioWS as a Retrofit interface covering login,
 * avatar and password changes, password reminders and permission checks. Every method is
 * synchronous, so each call blocks until its ResponseDTO arrives.
 */
package es.braratra.bebeyond.service.restadapter;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.ws.ModCoordenadasDelegacionDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface UserService {
    String SERVICE_NAMESPACE ="/usuarioWS";
    /**
     * Sends no body or parameters, so the server can only identify the user from request headers.
     */
    @POST(UserService.SERVICE_NAMESPACE+"/login")
    ResponseDTO<UserDTO> login();

    @POST(UserService.SERVICE_NAMESPACE+"/modificarAvatar")
    ResponseDTO<UserDTO> updateAvatar(@Body UserDTO usuario);

    @POST(UserService.SERVICE_NAMESPACE + "/modificarClave")
    ResponseDTO<UserDTO> updatePass(@Body UserDTO usuario);

    /**
     * The email address travels as the emailUser query parameter of a GET.
     */
    @GET(UserService.SERVICE_NAMESPACE + "/recordarClave")
    ResponseDTO<String> loginRecordarClave(@Query("emailUser") String email);

    @POST(UserService.SERVICE_NAMESPACE + "/getPermisosCoord")
    ResponseDTO<ModCoordenadasDelegacionDTO> getPermisosModificarCoordenadasDelegacion(@Body UserDTO usuario);

    /**
     * All three ids are sent as separate query parameters, and the answer comes back as the
     * Boolean inside the ResponseDTO.
     */
    @GET(UserService.SERVICE_NAMESPACE + "/getPermisosEditarClienteFac")
    ResponseDTO<Boolean> getPermisosEdicion(@Query("idUsuario") Integer idUsuario, @Query("idAccionesPerEditarClienteFac") Integer idAccionesPerEditarClienteFac, @Query("idObject") Integer idObject);

}
