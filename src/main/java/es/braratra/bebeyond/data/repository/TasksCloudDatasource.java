/*
 * Turns each TasksDatasource request into a background job. Each method gets a job from its
 * injected provider, passes the call's arguments to the job's init, and hands the job to the
 * shared JobManager with addJobInBackground. The three methods without parameters skip init. No
 * method returns a value or waits for its job, so results never come back through this class. All
 * state is the injected JobManager and providers, which the adapter fills after construction, so
 * no method may run before injection finishes.
 */
package es.braratra.bebeyond.data.repository;

import com.path.android.jobqueue.JobManager;

import es.braratra.bebeyond.service.dto.ws.LogDTO;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.task.jobs.CreateLogCloudJob;
import es.braratra.bebeyond.task.jobs.CreateTaskCloudJob;
import es.braratra.bebeyond.task.jobs.DeleteTaskCloudJob;
import es.braratra.bebeyond.task.jobs.EditTaskCloudJob;
import es.braratra.bebeyond.task.jobs.GetLimitDateCloudJob;
import es.braratra.bebeyond.task.jobs.GetLimitDateMsCloudJob;
import es.braratra.bebeyond.task.jobs.GetManagedByCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskAceptarGestionCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskByIdCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskIsAcceptRequiredCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskLogs;
import es.braratra.bebeyond.task.jobs.GetTaskReasonsCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskStatesCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskTimeHowCountCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskTimeWhoCountCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskTypesByActivities;
import es.braratra.bebeyond.task.jobs.GetTaskTypesCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskValoracionCloudJob;
import es.braratra.bebeyond.task.jobs.GetTasksCloudJob;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class TasksCloudDatasource implements TasksDatasource {

    /**
     * Package-private so the generated adapter can assign it directly; making it private would
     * break that assignment.
     */
    @Inject
    JobManager jobManager;

    /**
     * Holds a provider rather than a job, so each call asks the graph for a job at the moment it
     * needs one instead of reusing one captured at injection.
     */
    @Inject
    Provider<GetTasksCloudJob> getTasksCloudJobProvider;

    @Inject
    Provider<CreateLogCloudJob> createLogCloudJobProvider;

    /**
     * Named getTaskCloudJobProvider but typed for DeleteTaskCloudJob; deleteTask is its only
     * reader here.
     */
    @Inject
    Provider<DeleteTaskCloudJob> getTaskCloudJobProvider;

    @Inject
    Provider<GetTaskTypesCloudJob> getTaskTypesCloudJobProvider;

    @Inject
    Provider<GetTaskReasonsCloudJob> getTaskReasonsCloudJobProvider;

    @Inject
    Provider<GetTaskStatesCloudJob> getTaskStatesCloudJobProvider;

    @Inject
    Provider<GetLimitDateCloudJob> getLimitDateCloudJobProvider;

    @Inject
    Provider<GetLimitDateMsCloudJob> getLimitDateMsCloudJobProvider;

    @Inject
    Provider<EditTaskCloudJob> editTaskCloudJobProvider;

    @Inject
    Provider<CreateTaskCloudJob> createTaskCloudJobProvider;

    @Inject
    Provider<GetManagedByCloudJob> managedByCloudJobProvider;

    @Inject
    Provider<GetTaskTypesByActivities> getTaskTypesByActivitiesProvider;

    @Inject
    Provider<GetTaskLogs> getTaskLogsProvider;

    @Inject
    Provider<GetTaskIsAcceptRequiredCloudJob> getTaskIsAcceptRequiredCloudJobProvider;

    @Inject
    Provider<GetTaskAceptarGestionCloudJob> getTaskAceptarGestionCloudJobProvider;

    @Inject
    Provider<GetTaskByIdCloudJob> getTaskByIdCloudJobProvider;

    @Inject
    Provider<GetTaskTimeHowCountCloudJob> getTaskTimeHowCountProvider;

    @Inject
    Provider<GetTaskTimeWhoCountCloudJob> getTaskTimeWhoCountProvider;

    @Inject
    Provider<GetTaskValoracionCloudJob> getTaskValoracionCloudJobProvider;

    /**
     * The body is empty, and every field is still null at this point because injectMembers sets
     * them only after construction.
     */
    @Inject
    public TasksCloudDatasource(){

    }

    /**
     * Date-range query: dateInit and dateFin fill the first two of the seven init slots, and the
     * paging, query, mode and filter slots get null.
     */
    @Override
    public void getTasksByDate(String dateInit, String dateFin) {
        GetTasksCloudJob getTasksCloudJob = getTasksCloudJobProvider.get();
        getTasksCloudJob.init(dateInit, dateFin, null, null, null, null, null);
        // init must run before this call, because addJobInBackground hands the job off without
        // blocking the caller and the job may run on another thread.
        jobManager.addJobInBackground(getTasksCloudJob);
    }

    /**
     * Shares GetTasksCloudJob with the date query. For example, getPaginatedTasks(2, 20, 1, 0)
     * calls init(null, null, 2, 20, null, 1, 0), which leaves both dates and the query null.
     */
    @Override
    public void getPaginatedTasks(Integer numPag, Integer numElem, Integer mode, Integer filterType) {
        GetTasksCloudJob getTasksCloudJob= getTasksCloudJobProvider.get();
        getTasksCloudJob.init(null, null, numPag, numElem, null, mode, filterType);
        jobManager.addJobInBackground(getTasksCloudJob);

    }

    /**
     * Same as getPaginatedTasks except that query goes into the fifth init slot. A null query
     * makes this call pass exactly the same init arguments as the unfiltered one.
     */
    @Override
    public void getPaginatedFilteredTask(Integer numPag, Integer numElem, String query, Integer mode, Integer filterType){
        GetTasksCloudJob getTasksCloudJob= getTasksCloudJobProvider.get();
        getTasksCloudJob.init(null, null, numPag, numElem, query, mode, filterType);
        jobManager.addJobInBackground(getTasksCloudJob);

    }

    @Override
    public void createLog(LogDTO logDTO) {
        CreateLogCloudJob createLogJob = createLogCloudJobProvider.get();
        createLogJob.init(logDTO);
        jobManager.addJobInBackground(createLogJob);
    }

    /**
     * Takes the job from the provider whose field is named getTaskCloudJobProvider, which supplies
     * DeleteTaskCloudJob.
     */
    @Override
    public void deleteTask(Integer taskId) {
        DeleteTaskCloudJob deleteTaskCloudJob = getTaskCloudJobProvider.get();
        deleteTaskCloudJob.init(taskId);
        jobManager.addJobInBackground(deleteTaskCloudJob);
    }

    /**
     * No init call, so the job is queued exactly as the provider returned it, with no input from
     * the call.
     */
    @Override
    public void getTaskTypes() {
        GetTaskTypesCloudJob getTaskTypesCloudJob = getTaskTypesCloudJobProvider.get();
        jobManager.addJobInBackground(getTaskTypesCloudJob);
    }

    @Override
    public void getTasksReasons(Integer taskTypeId) {
        GetTaskReasonsCloudJob getTaskReasonsCloudJob = getTaskReasonsCloudJobProvider.get();
        getTaskReasonsCloudJob.init(taskTypeId);
        jobManager.addJobInBackground(getTaskReasonsCloudJob);
    }

    @Override
    public void getTasksStates(Integer taskReasonId) {
        GetTaskStatesCloudJob getTaskStatesCloudJob = getTaskStatesCloudJobProvider.get();
        getTaskStatesCloudJob.init(taskReasonId);
        jobManager.addJobInBackground(getTaskStatesCloudJob);
    }

    /**
     * Passes the reason id and start date to init. getDateLimitMs below adds a Long task id in
     * front of the same two values.
     */
    @Override
    public void getDateLimit(Integer taskReasonId, String initDate) {
        GetLimitDateCloudJob getLimitDateCloudJob = getLimitDateCloudJobProvider.get();
        getLimitDateCloudJob.init(taskReasonId, initDate);
        jobManager.addJobInBackground(getLimitDateCloudJob);
    }

    /**
     * The task id here is a Long, while every other id in this class is an Integer. The three
     * values reach init in the order they were received.
     */
    @Override
    public void getDateLimitMs(Long taskId, Integer taskReasonId, String initDate) {
        GetLimitDateMsCloudJob getLimitDateMsCloudJob = getLimitDateMsCloudJobProvider.get();
        getLimitDateMsCloudJob.init(taskId, taskReasonId, initDate);
        jobManager.addJobInBackground(getLimitDateMsCloudJob);
    }

    @Override
    public void editTask(TaskDTO taskDTO) {
        EditTaskCloudJob editTaskCloudJob = editTaskCloudJobProvider.get();
        editTaskCloudJob.init(taskDTO);
        jobManager.addJobInBackground(editTaskCloudJob);
    }

    @Override
    public void createTask(TaskDTO taskDTO) {
        CreateTaskCloudJob createTaskCloudJob = createTaskCloudJobProvider.get();
        createTaskCloudJob.init(taskDTO);
        jobManager.addJobInBackground(createTaskCloudJob);
    }

    @Override
    public void getManagedBy(Integer reasonId, Integer stateId) {
        GetManagedByCloudJob managedByCloudJob = managedByCloudJobProvider.get();
        managedByCloudJob.init(reasonId, stateId);
        jobManager.addJobInBackground(managedByCloudJob);
    }

    @Override
    public void getTaskTypesByActivities(Integer activityId) {
        GetTaskTypesByActivities getTaskTypesByActivities = getTaskTypesByActivitiesProvider.get();
        getTaskTypesByActivities.init(activityId);
        jobManager.addJobInBackground(getTaskTypesByActivities);
    }

    /**
     * The three ids reach init as reason, user, client. Callers must keep that order, because the
     * compiler cannot catch swapped Integer arguments.
     */
    @Override
    public void getTaskLogs(Integer idReason, Integer idUser, Integer idClient) {
        GetTaskLogs getTaskLogs = getTaskLogsProvider.get();
        getTaskLogs.init(idReason, idUser, idClient);
        jobManager.addJobInBackground(getTaskLogs);
    }

    /**
     * The arguments reach init in the declared order reasonId, stateId, userId, taskId; as with
     * every Integer-only signature here, a swap would still compile.
     */
    @Override
    public void getIsAcceptRequired(Integer reasonId, Integer stateId, Integer userId, Integer taskId) {
        GetTaskIsAcceptRequiredCloudJob getTaskIsAcceptRequiredCloudJob = getTaskIsAcceptRequiredCloudJobProvider.get();
        getTaskIsAcceptRequiredCloudJob.init(reasonId, stateId, userId, taskId);
        jobManager.addJobInBackground(getTaskIsAcceptRequiredCloudJob);
    }

    /**
     * Unlike getIsAcceptRequired, the task id comes first here, followed by the user id.
     */
    @Override
    public void aceptarGestion(Integer taskId, Integer userId) {
        GetTaskAceptarGestionCloudJob getTaskAceptarGestionCloudJob = getTaskAceptarGestionCloudJobProvider.get();
        getTaskAceptarGestionCloudJob.init(taskId, userId);
        jobManager.addJobInBackground(getTaskAceptarGestionCloudJob);
    }

    @Override
    public void getTaskById(Integer taskId) {
        GetTaskByIdCloudJob getTaskByIdCloudJob = getTaskByIdCloudJobProvider.get();
        getTaskByIdCloudJob.init(taskId);
        jobManager.addJobInBackground(getTaskByIdCloudJob);
    }

    /**
     * Like getTaskTypes, this passes nothing to the job before queuing it.
     */
    @Override
    public void getTaskTimeHowCount() {
        GetTaskTimeHowCountCloudJob getTaskTimeHowCountCloudJob = getTaskTimeHowCountProvider.get();
        jobManager.addJobInBackground(getTaskTimeHowCountCloudJob);
    }

    /**
     * The counterpart of getTaskTimeHowCount: the job is queued without init.
     */
    @Override
    public void getTaskTimeWhoCount() {
        GetTaskTimeWhoCountCloudJob getTaskTimeWhoCountCloudJob = getTaskTimeWhoCountProvider.get();
        jobManager.addJobInBackground(getTaskTimeWhoCountCloudJob);
    }

    /**
     * This last request follows the same pattern: obtain the job, init it with the reason id, then
     * queue it.
     */
    @Override
    public void getTaskValoracion(Integer idReason) {
        GetTaskValoracionCloudJob getTaskValoracionCloudJob = getTaskValoracionCloudJobProvider.get();
        getTaskValoracionCloudJob.init(idReason);
        jobManager.addJobInBackground(getTaskValoracionCloudJob);
    }
}
