/*
 * Fills the two @Inject fields of ContactsListAdapter for Dagger. attach asks the linker for the
 * Bus and ContactsDatasource bindings, and getDependencies reports both as members-injection
 * dependencies. injectMembers then copies each binding's value into the adapter. attach has to run
 * before injectMembers, because both binding fields stay null until then.
 */
package es.braratra.bebeyond.ui.adapters;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.ContactsDatasource;

import java.util.Set;

public final class ContactsListAdapter$$InjectAdapter extends Binding<ContactsListAdapter> implements MembersInjector<ContactsListAdapter> {
  private Binding<Bus> bus;
  private Binding<ContactsDatasource> contactsDatasource;

  public ContactsListAdapter$$InjectAdapter() {
    super(null, "members/es.braratra.bebeyond.ui.adapters.ContactsListAdapter", false, ContactsListAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", ContactsListAdapter.class, getClass().getClassLoader());
    contactsDatasource = (Binding<ContactsDatasource>)linker.requestBinding("es.braratra.bebeyond.data.repository.ContactsDatasource", ContactsListAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(contactsDatasource);
  }

  @Override
  public void injectMembers(ContactsListAdapter object) {
    // Both target fields have no access modifier, so this class, being in the same package, can
    // assign them directly.
    object.bus = bus.get();
    object.contactsDatasource = contactsDatasource.get();
  }
}
