/*
 * Dagger binding that creates TaskModifyFragment instances and fills their injected fields. attach
 * must run first: it looks up the bindings for TasksDatasource, SessionUser and the members of
 * DataFragment. getDependencies then reports all three as member-injection needs. get builds a
 * fragment with its no-argument constructor and passes it to injectMembers.
 */
package es.braratra.bebeyond.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.TasksDatasource;
import es.braratra.utils.SessionUser;

import java.util.Set;

import javax.inject.Provider;

public final class TaskModifyFragment$$InjectAdapter extends Binding<TaskModifyFragment> implements Provider<TaskModifyFragment>, MembersInjector<TaskModifyFragment> {
  private Binding<TasksDatasource> tasksDatasource;
  private Binding<SessionUser> sessionUser;
  private Binding<DataFragment> supertype;

  public TaskModifyFragment$$InjectAdapter() {
    super("es.braratra.bebeyond.ui.fragment.TaskModifyFragment", "members/es.braratra.bebeyond.ui.fragment.TaskModifyFragment", false, es.braratra.bebeyond.ui.fragment.TaskModifyFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    tasksDatasource = (Binding<TasksDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.TasksDatasource", es.braratra.bebeyond.ui.fragment.TaskModifyFragment.class, getClass().getClassLoader());
    sessionUser = (Binding<SessionUser>) linker.requestBinding("es.braratra.utils.SessionUser", es.braratra.bebeyond.ui.fragment.TaskModifyFragment.class, getClass().getClassLoader());
    // Requests the superclass's member injector rather than a provider, so that DataFragment's own
    // fields are filled as well.
    supertype = (Binding<DataFragment>) linker.requestBinding("members/es.braratra.bebeyond.ui.fragment.DataFragment", es.braratra.bebeyond.ui.fragment.TaskModifyFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(tasksDatasource);
    injectMembersBindings.add(sessionUser);
    injectMembersBindings.add(supertype);
  }

  @Override
  public es.braratra.bebeyond.ui.fragment.TaskModifyFragment get() {
    es.braratra.bebeyond.ui.fragment.TaskModifyFragment result = new es.braratra.bebeyond.ui.fragment.TaskModifyFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(es.braratra.bebeyond.ui.fragment.TaskModifyFragment object) {
    // Each field receives whatever its binding provides at the moment of injection. The fragment's
    // own fields are set before the superclass members are injected.
    object.tasksDatasource = tasksDatasource.get();
    object.sessionUser = sessionUser.get();
    supertype.injectMembers(object);
  }

}
