/*
 * Implements TasksDatasource by handing every call, with the same arguments in the same order, to
 * the TasksCloudDatasource given at construction. Each method switches on getCachePolicy(), which
 * is overridden to return NETWORK. So the forward always happens, and the
 * UnsupportedOperationException branches are not reached as the class stands. This class adds no
 * caching, threading, checks or error handling of its own, so everything about results and
 * failures is the cloud datasource's.
 */
package es.braratra.bebeyond.data.repository;

import es.braratra.bebeyond.service.dto.ws.LogDTO;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;

import javax.inject.Singleton;

/**
 * Routes each call by cache policy; only NETWORK, the cloud path, is handled.
 */
@Singleton
public class TasksDatasourceImpl extends Datasource implements TasksDatasource {

    /**
     * The only backend; no method has a path that avoids it.
     */
    private TasksCloudDatasource tasksCloudDatasource;

    public TasksDatasourceImpl(TasksCloudDatasource tasksCloudDatasource) {
        this.tasksCloudDatasource = tasksCloudDatasource;
        // Stores NETWORK in the Datasource base as well, matching what the override below returns.
        setCachePolicy(NETWORK);
    }

    @Override
    public int getCachePolicy() {
        return NETWORK;
    }

    @Override
    public void getTasksByDate(String dateInit, String dateFin) {
        // Every method repeats this same switch. A new policy needs a case added in each one, or
        // that method falls to the throwing default.
        switch (getCachePolicy()) {
            case NETWORK:
                tasksCloudDatasource.getTasksByDate(dateInit, dateFin);
                break;
            default:
                // Only reachable if getCachePolicy is changed to return something other than
                // NETWORK.
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getPaginatedTasks(Integer numPag, Integer numElem, Integer mode, Integer filterType) {
        switch (getCachePolicy()) {
            case NETWORK:
                // Page number and size pass through untouched; a caller would normally pass
                // PAGE_SIZE (10) as numElem, and any offset arithmetic happens past this class.
                tasksCloudDatasource.getPaginatedTasks(numPag, numElem, mode, filterType);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getPaginatedFilteredTask(Integer numPag, Integer numElem, String query, Integer mode, Integer filterType) {
        switch (getCachePolicy()) {
            case NETWORK:
                // The search text travels with the same paging, mode and filter arguments as the
                // unfiltered list.
                tasksCloudDatasource.getPaginatedFilteredTask(numPag, numElem, query, mode, filterType);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void createLog(LogDTO logDTO) {
        switch (getCachePolicy()) {
            case NETWORK:
                tasksCloudDatasource.createLog(logDTO);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void deleteTask(Integer taskId) {
        switch (getCachePolicy()) {
            case NETWORK:
                // No local check of the id: a null taskId reaches the cloud datasource as it is.
                tasksCloudDatasource.deleteTask(taskId);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getTaskTypes() {
        switch (getCachePolicy()) {
            case NETWORK:
                tasksCloudDatasource.getTaskTypes();
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getTasksReasons(Integer taskTypeId) {
        switch (getCachePolicy()) {
            case NETWORK:
                // The form's lookups chain by id: types first, then the reasons for a chosen type
                // id, then the states for a chosen reason id.
                tasksCloudDatasource.getTasksReasons(taskTypeId);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getTasksStates(Integer taskReasonId) {
        switch (getCachePolicy()) {
            case NETWORK:
                tasksCloudDatasource.getTasksStates(taskReasonId);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getDateLimit(Integer taskReasonId, String initDate) {
        switch (getCachePolicy()) {
            case NETWORK:
                // The start date goes on as the caller formatted it; nothing here parses or
                // validates it.
                tasksCloudDatasource.getDateLimit(taskReasonId, initDate);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getDateLimitMs(Long taskId, Integer taskReasonId, String initDate) {
        switch (getCachePolicy()) {
            case NETWORK:
                tasksCloudDatasource.getDateLimitMs(taskId, taskReasonId, initDate);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void editTask(TaskDTO taskDTO) {
        switch (getCachePolicy()) {
            case NETWORK:
                // The DTO reference is passed on, not copied, so the cloud call sees the caller's
                // object.
                tasksCloudDatasource.editTask(taskDTO);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void createTask(TaskDTO taskDTO) {
        switch (getCachePolicy()) {
            case NETWORK:
                // Same DTO type as editTask; which server operation runs is decided by the method
                // called.
                tasksCloudDatasource.createTask(taskDTO);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getManagedBy(Integer reasonId, Integer stateId) {
        switch (getCachePolicy()) {
            case NETWORK:
                // Both the reason and the state id are forwarded, as the managers depend on the
                // pair.
                tasksCloudDatasource.getManagedBy(reasonId, stateId);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getTaskTypesByActivities(Integer activityId) {
        switch (getCachePolicy()) {
            case NETWORK:
                tasksCloudDatasource.getTaskTypesByActivities(activityId);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getTaskLogs(Integer idReason, Integer idUser, Integer idClient) {
        switch (getCachePolicy()) {
            case NETWORK:
                tasksCloudDatasource.getTaskLogs(idReason, idUser, idClient);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getIsAcceptRequired(Integer reasonId, Integer stateId, Integer userId, Integer taskId) {
        switch (getCachePolicy()) {
            case NETWORK:
                // The four ids go through in the same order the interface declares them.
                tasksCloudDatasource.getIsAcceptRequired(reasonId, stateId, userId, taskId);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void aceptarGestion(Integer taskId, Integer userId) {
        switch (getCachePolicy()) {
            case NETWORK:
                // Forwarded like any other call; no local record of the acceptance is kept here.
                tasksCloudDatasource.aceptarGestion(taskId, userId);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getTaskById(Integer taskId) {
        switch (getCachePolicy()) {
            case NETWORK:
                tasksCloudDatasource.getTaskById(taskId);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getTaskTimeHowCount() {
        switch (getCachePolicy()) {
            case NETWORK:
                // Takes no arguments; it fetches an option list for the SLO settings.
                tasksCloudDatasource.getTaskTimeHowCount();
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getTaskTimeWhoCount() {
        switch (getCachePolicy()) {
            case NETWORK:
                tasksCloudDatasource.getTaskTimeWhoCount();
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getTaskValoracion(Integer idReason) {
        switch (getCachePolicy()) {
            case NETWORK:
                // The last forward, of the same shape as all the others.
                tasksCloudDatasource.getTaskValoracion(idReason);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
