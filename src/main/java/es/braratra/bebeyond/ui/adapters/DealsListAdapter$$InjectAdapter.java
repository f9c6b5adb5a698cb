package es.braratra.bebeyond.ui.adapters;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.ClientsDatasource;

import java.util.Set;

/**
 * A {@code Binding<DealsListAdapter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the "flat" (ie. not inherited) members of {@code DealsListAdapter}
 * </ul>
 */
public final class DealsListAdapter$$InjectAdapter extends Binding<DealsListAdapter> implements MembersInjector<DealsListAdapter> {
  private Binding<Bus> bus;
  private Binding<ClientsDatasource> clientsDatasource;

  public DealsListAdapter$$InjectAdapter() {
    // The members key matches the class name. There is no provider key, because the adapter is
    // built by hand and only its fields are injected.
    super(null, "members/es.braratra.bebeyond.ui.adapters.DealsListAdapter", false, DealsListAdapter.class);
  }

  /**
   * Used internally by Dagger to associate the correct bindings with
   * the keys requested by {@code DealsListAdapter}.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The string keys must match the fully qualified names of the field types, or linking fails.
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", DealsListAdapter.class, getClass().getClassLoader());
    clientsDatasource = (Binding<ClientsDatasource>)linker.requestBinding("es.braratra.bebeyond.data.repository.ClientsDatasource", DealsListAdapter.class, getClass().getClassLoader());
  }

  /**
   * Returns a list of all Binding objects which the {@code DealsListAdapter}
   * requires to be injected.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are listed as member dependencies, so the graph links them before
    // injectMembers runs.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(clientsDatasource);
  }

  /**
   * Called by Dagger to inject the 'field' members of an instance of
   * {@code DealsListAdapter}.
   */
  @Override
  public void injectMembers(DealsListAdapter object) {
    // Called from the adapter's constructor through the application graph, before the constructor
    // reads either field.
    object.bus = bus.get();
    object.clientsDatasource = clientsDatasource.get();
  }
}
