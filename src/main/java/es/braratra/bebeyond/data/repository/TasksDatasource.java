/*
 * Declares the task operations the screens can ask for: listing tasks by dates or by page,
 * searching, creating, editing and deleting tasks, and logs. It also declares the lookups the task
 * form chains together (types, reasons, states, deadlines, managers, acceptance and SLO options).
 * Every method returns void, so a caller gets nothing back from the call itself.
 */
package es.braratra.bebeyond.data.repository;

import es.braratra.bebeyond.service.dto.ws.LogDTO;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;

/**
 * Calls only start background work; results are delivered asynchronously.
 */
public interface TasksDatasource {

    /**
     * A page length meant for the numElem argument of the two paginated calls.
     */
    int PAGE_SIZE = 10;

    void getTasksByDate(String dateInit, String dateFin);

    void getPaginatedTasks(Integer numPag, Integer numElem, Integer mode, Integer filterType);

    void getPaginatedFilteredTask(Integer numPag, Integer numElem, String query, Integer mode, Integer filterType);

    void createLog(LogDTO logDTO);

    void deleteTask(Integer taskId);

    void getTaskTypes();

    void getTasksReasons(Integer taskTypeId);

    void getTasksStates(Integer taskReasonId);

    void getDateLimit(Integer taskReasonId, String initDate);

    /**
     * Same lookup as getDateLimit but also takes the task's id, here a Long where the other task
     * ids are Integer.
     */
    void getDateLimitMs(Long taskId, Integer taskReasonId, String initDate);

    void editTask(TaskDTO taskDTO);

    void createTask(TaskDTO taskDTO);

    void getManagedBy(Integer reasonId, Integer stateId);

    void getTaskTypesByActivities(Integer activityId);

    void getTaskLogs(Integer idReason, Integer idUser, Integer idClient);

    /**
     * Its answer is what BloquearTareaMovil names by constant.
     */
    void getIsAcceptRequired(Integer reasonId, Integer stateId, Integer userId, Integer taskId);

    void aceptarGestion(Integer taskId, Integer userId);

    void getTaskById(Integer taskId);

    void getTaskTimeHowCount();

    void getTaskTimeWhoCount();

    void getTaskValoracion(Integer idReason);
}
