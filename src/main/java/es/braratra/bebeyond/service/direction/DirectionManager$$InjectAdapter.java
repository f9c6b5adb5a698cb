/*
 * Dagger binding that builds a DirectionManager. attach asks the linker for the Bus binding,
 * getDependencies reports that binding so the graph can check it, and get calls the constructor
 * with the resolved bus. attach must run before get, otherwise bus is still null.
 */
package es.braratra.bebeyond.service.direction;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Builds a DirectionManager through its constructor, with the bus as its one dependency.
 */
public final class DirectionManager$$InjectAdapter extends Binding<DirectionManager> implements Provider<DirectionManager> {
  private Binding<Bus> bus;

  public DirectionManager$$InjectAdapter() {
    super("es.braratra.bebeyond.service.direction.DirectionManager", "members/es.braratra.bebeyond.service.direction.DirectionManager", false, DirectionManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", DirectionManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
  }

  @Override
  public DirectionManager get() {
    // Constructs a new DirectionManager, and with it a new RestAdapter, on every call.
    return new DirectionManager(bus.get());
  }
}
