/*
 * A Dagger 1 binding that builds TasksCloudDatasource and fills its injected fields. The Linker
 * calls attach first, which looks up one binding per injected field by its string key.
 * getDependencies then reports those bindings to the graph. get and injectMembers work only after
 * linking, because they call get on each stored binding. get creates the object with its
 * no-argument constructor and passes it to injectMembers, which writes the JobManager and the
 * nineteen job providers straight into the target's package-private fields. Each field here
 * matches one injected field of TasksCloudDatasource, so adding or removing one there needs a
 * matching field, lookup, dependency entry and assignment here.
 */
package es.braratra.bebeyond.data.repository;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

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

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding adapter for {@link es.braratra.bebeyond.data.repository.TasksCloudDatasource}.
 */
public final class TasksCloudDatasource$$InjectAdapter extends Binding<TasksCloudDatasource> implements Provider<TasksCloudDatasource>, MembersInjector<TasksCloudDatasource> {
    /**
     * These bindings stay null until attach runs. Each one supplies the value for the same-named
     * field on the target object.
     */
    private Binding<JobManager> jobManager;
    /**
     * Each of these bindings yields a javax.inject.Provider, not a job. The datasource can then
     * ask for a job each time it needs one instead of holding one job fixed at injection time.
     */
    private Binding<Provider<GetTasksCloudJob>> getTasksCloudJobProvider;
    private Binding<Provider<CreateLogCloudJob>> createLogCloudJobProvider;
    /**
     * Holds the DeleteTaskCloudJob provider. The target field with the same name receives it, and
     * deleteTask reads it there.
     */
    private Binding<Provider<DeleteTaskCloudJob>> getTaskCloudJobProvider;
    private Binding<Provider<GetTaskTypesCloudJob>> getTaskTypesCloudJobProvider;
    private Binding<Provider<GetTaskReasonsCloudJob>> getTaskReasonsCloudJobProvider;
    private Binding<Provider<GetTaskStatesCloudJob>> getTaskStatesCloudJobProvider;
    private Binding<Provider<GetLimitDateCloudJob>> getLimitDateCloudJobProvider;
    private Binding<Provider<GetLimitDateMsCloudJob>> getLimitDateMsCloudJobProvider;
    private Binding<Provider<EditTaskCloudJob>> editTaskCloudJobProvider;
    private Binding<Provider<CreateTaskCloudJob>> createTaskCloudJobProvider;
    private Binding<Provider<GetManagedByCloudJob>> managedByCloudJobProvider;
    private Binding<Provider<GetTaskTypesByActivities>> getTaskTypesByActivitiesProvider;
    private Binding<Provider<GetTaskLogs>> getTaskLogsProvider;
    private Binding<Provider<GetTaskIsAcceptRequiredCloudJob>> getTaskIsAcceptRequiredCloudJobProvider;
    private Binding<Provider<GetTaskAceptarGestionCloudJob>> getTaskAceptarGestionCloudJobProvider;
    private Binding<Provider<GetTaskByIdCloudJob>> getTaskByIdCloudJobProvider;
    private Binding<Provider<GetTaskTimeHowCountCloudJob>> getTaskTimeHowCountProvider;
    private Binding<Provider<GetTaskTimeWhoCountCloudJob>> getTaskTimeWhoCountProvider;
    private Binding<Provider<GetTaskValoracionCloudJob>> getTaskValoracionCloudJobProvider;

    public TasksCloudDatasource$$InjectAdapter() {
        // The arguments are the provide key (the class name), the members-injection key (the same
        // name with a members/ prefix), true to mark the binding as singleton to match @Singleton
        // on the class, and the class to name when reporting who requires the binding.
        super("es.braratra.bebeyond.data.repository.TasksCloudDatasource", "members/es.braratra.bebeyond.data.repository.TasksCloudDatasource", true, TasksCloudDatasource.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified type names. TasksCloudDatasource.class is passed as the
        // requester so that a missing binding is reported against this class, and this adapter's
        // own class loader is used to resolve the type. The cast is unchecked because
        // requestBinding is not typed by key.
        jobManager = (Binding<JobManager>) linker.requestBinding("com.path.android.jobqueue.JobManager", TasksCloudDatasource.class, getClass().getClassLoader());
        // A key of the form javax.inject.Provider<X> asks the graph for a provider of X rather
        // than an X. The key string must spell the generic type exactly, or a different binding is
        // looked up.
        getTasksCloudJobProvider = (Binding<Provider<GetTasksCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetTasksCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
        createLogCloudJobProvider = (Binding<Provider<CreateLogCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.CreateLogCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
        // The DeleteTaskCloudJob key is stored in the field named getTaskCloudJobProvider, which
        // is the same field name that injectMembers later copies.
        getTaskCloudJobProvider = (Binding<Provider<DeleteTaskCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.DeleteTaskCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
        getTaskTypesCloudJobProvider = (Binding<Provider<GetTaskTypesCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetTaskTypesCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
        getTaskReasonsCloudJobProvider = (Binding<Provider<GetTaskReasonsCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetTaskReasonsCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
        getTaskStatesCloudJobProvider = (Binding<Provider<GetTaskStatesCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetTaskStatesCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
        getLimitDateCloudJobProvider = (Binding<Provider<GetLimitDateCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetLimitDateCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
        getLimitDateMsCloudJobProvider = (Binding<Provider<GetLimitDateMsCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetLimitDateMsCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
        editTaskCloudJobProvider = (Binding<Provider<EditTaskCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.EditTaskCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
        createTaskCloudJobProvider = (Binding<Provider<CreateTaskCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.CreateTaskCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
        managedByCloudJobProvider = (Binding<Provider<GetManagedByCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetManagedByCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
        getTaskTypesByActivitiesProvider = (Binding<Provider<GetTaskTypesByActivities>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetTaskTypesByActivities>", TasksCloudDatasource.class, getClass().getClassLoader());
        getTaskLogsProvider = (Binding<Provider<GetTaskLogs>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetTaskLogs>", TasksCloudDatasource.class, getClass().getClassLoader());
        getTaskIsAcceptRequiredCloudJobProvider = (Binding<Provider<GetTaskIsAcceptRequiredCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetTaskIsAcceptRequiredCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
        getTaskAceptarGestionCloudJobProvider = (Binding<Provider<GetTaskAceptarGestionCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetTaskAceptarGestionCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
        getTaskByIdCloudJobProvider = (Binding<Provider<GetTaskByIdCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetTaskByIdCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
        getTaskTimeHowCountProvider = (Binding<Provider<GetTaskTimeHowCountCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetTaskTimeHowCountCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
        getTaskTimeWhoCountProvider = (Binding<Provider<GetTaskTimeWhoCountCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetTaskTimeWhoCountCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
        getTaskValoracionCloudJobProvider = (Binding<Provider<GetTaskValoracionCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetTaskValoracionCloudJob>", TasksCloudDatasource.class, getClass().getClassLoader());
    }

    /**
     * Every binding goes into injectMembersBindings because all of them feed field injection.
     * getBindings is left unchanged because the constructor takes no arguments.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // A binding left out of this list is not reported to the graph as a dependency of this
        // class, even though injectMembers still calls get on it.
        injectMembersBindings.add(jobManager);
        injectMembersBindings.add(getTasksCloudJobProvider);
        injectMembersBindings.add(createLogCloudJobProvider);
        injectMembersBindings.add(getTaskCloudJobProvider);
        injectMembersBindings.add(getTaskTypesCloudJobProvider);
        injectMembersBindings.add(getTaskReasonsCloudJobProvider);
        injectMembersBindings.add(getTaskStatesCloudJobProvider);
        injectMembersBindings.add(getLimitDateCloudJobProvider);
        injectMembersBindings.add(getLimitDateMsCloudJobProvider);
        injectMembersBindings.add(editTaskCloudJobProvider);
        injectMembersBindings.add(createTaskCloudJobProvider);
        injectMembersBindings.add(managedByCloudJobProvider);
        injectMembersBindings.add(getTaskTypesByActivitiesProvider);
        injectMembersBindings.add(getTaskLogsProvider);
        injectMembersBindings.add(getTaskIsAcceptRequiredCloudJobProvider);
        injectMembersBindings.add(getTaskAceptarGestionCloudJobProvider);
        injectMembersBindings.add(getTaskByIdCloudJobProvider);
        injectMembersBindings.add(getTaskTimeHowCountProvider);
        injectMembersBindings.add(getTaskTimeWhoCountProvider);
        injectMembersBindings.add(getTaskValoracionCloudJobProvider);
    }

    /**
     * The object is constructed first and injected afterwards. Its constructor therefore runs
     * while every injected field is still null, and the caller receives the object only once all
     * twenty fields are set.
     */
    @Override
    public TasksCloudDatasource get() {
        // This uses the empty constructor; the @Inject on it is what lets the graph create the
        // class through this adapter.
        TasksCloudDatasource result = new TasksCloudDatasource();
        injectMembers(result);
        return result;
    }

    /**
     * Copies one value per field from its binding. The JobManager binding yields the manager
     * itself, while each Provider binding yields a provider, so no job is created during
     * injection. The direct field writes depend on the target fields being non-private and on this
     * adapter staying in the same package.
     */
    @Override
    public void injectMembers(TasksCloudDatasource object) {
        // The assignments are independent and none reads another field, so their order has no
        // effect.
        object.jobManager = jobManager.get();
        object.getTasksCloudJobProvider = getTasksCloudJobProvider.get();
        object.createLogCloudJobProvider = createLogCloudJobProvider.get();
        object.getTaskCloudJobProvider = getTaskCloudJobProvider.get();
        object.getTaskTypesCloudJobProvider = getTaskTypesCloudJobProvider.get();
        object.getTaskReasonsCloudJobProvider = getTaskReasonsCloudJobProvider.get();
        object.getTaskStatesCloudJobProvider = getTaskStatesCloudJobProvider.get();
        object.getLimitDateCloudJobProvider = getLimitDateCloudJobProvider.get();
        object.getLimitDateMsCloudJobProvider = getLimitDateMsCloudJobProvider.get();
        object.editTaskCloudJobProvider = editTaskCloudJobProvider.get();
        object.createTaskCloudJobProvider = createTaskCloudJobProvider.get();
        object.managedByCloudJobProvider = managedByCloudJobProvider.get();
        object.getTaskTypesByActivitiesProvider = getTaskTypesByActivitiesProvider.get();
        object.getTaskLogsProvider = getTaskLogsProvider.get();
        object.getTaskIsAcceptRequiredCloudJobProvider = getTaskIsAcceptRequiredCloudJobProvider.get();
        object.getTaskAceptarGestionCloudJobProvider = getTaskAceptarGestionCloudJobProvider.get();
        object.getTaskByIdCloudJobProvider = getTaskByIdCloudJobProvider.get();
        object.getTaskTimeHowCountProvider = getTaskTimeHowCountProvider.get();
        object.getTaskTimeWhoCountProvider = getTaskTimeWhoCountProvider.get();
        // This is the last assignment; any field added to the target must also be copied here, or
        // it stays null after injection.
        object.getTaskValoracionCloudJobProvider = getTaskValoracionCloudJobProvider.get();
    }
}
