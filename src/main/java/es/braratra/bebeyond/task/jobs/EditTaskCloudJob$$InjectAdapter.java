package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.TaskService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for {@link EditTaskCloudJob},
 * which provides proper injection of dependencies.
 * <p>
 * The following dependencies are satisfied :
 * <ul>
 *     <li>{@link #taskService} -- instance of {@link TaskService}</li>
 *     <li>{@link #supertype} -- type of {@link BbWsJob}</li>
 * </ul>
 * </p>
 * 
 */
public final class EditTaskCloudJob$$InjectAdapter extends Binding<EditTaskCloudJob> implements Provider<EditTaskCloudJob>, MembersInjector<EditTaskCloudJob> {
  /**
   * Both stay null until the linker calls attach, so calling get or injectMembers before that
   * throws NullPointerException.
   */
  private Binding<TaskService> taskService;
  private Binding<BbWsJob> supertype;

  public EditTaskCloudJob$$InjectAdapter() {
    // The false marks this binding as not a singleton, so every get builds a fresh job that holds
    // its own init state.
    super("es.braratra.bebeyond.task.jobs.EditTaskCloudJob", "members/es.braratra.bebeyond.task.jobs.EditTaskCloudJob", false, EditTaskCloudJob.class);
  }

  /**
   * Used internally to link bindings/provides together.
   */
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    taskService = (Binding<TaskService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", EditTaskCloudJob.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of BbWsJob. false lets it have no injected
    // members, and true keeps it from being reported as unused.
    supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", EditTaskCloudJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go in the members set because the constructor takes no arguments.
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally obtain instances for @Inject fields and methods and for provides methods.
   */
  @Override
  public EditTaskCloudJob get() {
    EditTaskCloudJob result = new EditTaskCloudJob();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject dependencies for @Inject fields and methods or provides methods.
   */
  @Override
  public void injectMembers(EditTaskCloudJob object) {
    object.taskService = taskService.get();
    // Fills the inherited BbWsJob fields; without this line they stay unset.
    supertype.injectMembers(object);
  }

}
