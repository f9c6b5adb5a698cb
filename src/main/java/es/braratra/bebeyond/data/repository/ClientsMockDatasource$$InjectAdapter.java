package es.braratra.bebeyond.data.repository;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for the constructor-injected type
 * {@link ClientsMockDatasource}.
 */
public final class ClientsMockDatasource$$InjectAdapter extends Binding<ClientsMockDatasource>
        implements Provider<ClientsMockDatasource>, MembersInjector<ClientsMockDatasource> {
  private Binding<Bus>          bus;
  /**
   * Creates a new binding to the constructor-injected type
   * {@link ClientsMockDatasource}.
   */
  public ClientsMockDatasource$$InjectAdapter() {
    // The first key is the provision key and the second the members-injection key; true marks the
    // binding as a singleton, matching the annotation on the class.
    super("es.braratra.bebeyond.data.repository.ClientsMockDatasource",
        "members/es.braratra.bebeyond.data.repository.ClientsMockDatasource", true,
        ClientsMockDatasource.class);
  }
  /**
   * Links this adapter with its dependencies.
   */
  @SuppressWarnings("unchecked") @Override
  public void attach(Linker linker) {
    // The bus is requested only for field injection; the constructor takes no arguments, so
    // nothing is needed before construction.
    this.bus          = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus",
        ClientsMockDatasource.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Bus goes into the members set because it is a field dependency, not a constructor argument.
    injectMembersBindings.add(this.bus);
  }
  /**
   * Answers a freshly-created instance of {@link ClientsMockDatasource}
   * with its injection annotated fields injected.
   */
  @Override
  public ClientsMockDatasource get() {
    // Fields are filled after construction, so the bus is null inside the constructor.
    ClientsMockDatasource result = new ClientsMockDatasource();
    this.injectMembers(result);
    return result;
  }
  /**
   * Injects any {@link javax.inject.Inject} annotated fields in the given instance,
   * satisfying its dependencies.
   */
  @Override
  public void injectMembers(ClientsMockDatasource object) {
    object.bus         = this.bus.get();
  }
}
