package es.braratra.bebeyond.ui.adapters;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.DelegationsDatasource;

import java.util.Set;

/**
 * A {@code Binding<DelegationsListAdapter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the "flat" (ie. not inherited) members of {@code DelegationsListAdapter}
 * </ul>
 */
public final class DelegationsListAdapter$$InjectAdapter extends Binding<DelegationsListAdapter> implements MembersInjector<DelegationsListAdapter> {
  /**
   * Bindings for the datasource and bus fields. The order in which they are filled follows attach,
   * not the field order here.
   */
  private Binding<DelegationsDatasource> delegationsDatasource;
  private Binding<Bus> bus;

  public DelegationsListAdapter$$InjectAdapter() {
    // Member-injection binding only. The adapter is built by its own constructor, which then asks
    // the graph to fill its fields.
    super(null, "members/es.braratra.bebeyond.ui.adapters.DelegationsListAdapter", false, DelegationsListAdapter.class);
  }

  /**
   * Used internally by Dagger to associate the correct bindings with
   * the keys requested by {@code DelegationsListAdapter}.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The keys are fully qualified type names and must match the bindings that the application's
    // modules provide.
    delegationsDatasource = (Binding<DelegationsDatasource>)linker.requestBinding("es.braratra.bebeyond.data.repository.DelegationsDatasource", DelegationsListAdapter.class, getClass().getClassLoader());
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", DelegationsListAdapter.class, getClass().getClassLoader());
  }

  /**
   * Returns a list of all Binding objects which the {@code DelegationsListAdapter}
   * requires to be injected.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Declaring these as member dependencies makes the graph link them before injectMembers is
    // called.
    injectMembersBindings.add(delegationsDatasource);
    injectMembersBindings.add(bus);
  }

  /**
   * Called by Dagger to inject the 'field' members of an instance of
   * {@code DelegationsListAdapter}.
   */
  @Override
  public void injectMembers(DelegationsListAdapter object) {
    // Runs inside the adapter's constructor, before the first page request reads
    // delegationsDatasource.
    object.delegationsDatasource = delegationsDatasource.get();
    object.bus = bus.get();
  }
}
