/*
 * Dagger member-injection binding for WsJob. attach requests the NetworkUtil binding and the
 * members binding of BaseJob. injectMembers sets networkUtil and then delegates to the BaseJob
 * binding, which fills application and bus. Both binding fields are null until attach runs.
 */
package es.braratra.coremodule.task.jobs;

import com.path.android.jobqueue.network.NetworkUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class WsJob$$InjectAdapter extends Binding<WsJob> implements MembersInjector<WsJob> {
  private Binding<NetworkUtil> networkUtil;
  private Binding<BaseJob> supertype;

  public WsJob$$InjectAdapter() {
    super(null, "members/es.braratra.coremodule.task.jobs.WsJob", false, WsJob.class);
  }

  @Override
  public void attach(Linker linker) {
    networkUtil = (Binding<NetworkUtil>) linker.requestBinding("com.path.android.jobqueue.network.NetworkUtil", WsJob.class, getClass().getClassLoader());
    supertype = (Binding<BaseJob>) linker.requestBinding("members/es.braratra.coremodule.task.jobs.BaseJob", WsJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(networkUtil);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(WsJob object) {
    object.networkUtil = networkUtil.get();
    // Delegating here chains injection from WsJob up through BaseJob to Job.
    supertype.injectMembers(object);
  }

}
