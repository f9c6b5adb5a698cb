/*
 * Copies three dependencies into a DocumentListAdapter's @Inject fields using Dagger's binding
 * model. attach asks the linker for a binding for each field's type, getDependencies reports those
 * bindings so the graph can resolve them, and injectMembers assigns each binding's current value
 * to the matching field. attach must run before injectMembers, because the binding fields stay
 * null until then.
 */
package es.braratra.bebeyond.ui.adapters;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.DocumentDatasource;
import es.braratra.bebeyond.ui.fragment.DocumentListFragment;

import java.util.Set;

/**
 * A binding representing injections for {@link DocumentListAdapter}.
 */
public final class DocumentListAdapter$$InjectAdapter extends Binding<DocumentListAdapter> implements MembersInjector<DocumentListAdapter> {
  private Binding<Bus> bus;
  private Binding<DocumentDatasource> documentDatasource;
  private Binding<DocumentListFragment> documentListFragment;

  public DocumentListAdapter$$InjectAdapter() {
    // No provider key is passed, so this binding only injects members of an adapter that already
    // exists and never constructs one; false makes it non-singleton.
    super(null, "members/es.braratra.bebeyond.ui.adapters.DocumentListAdapter", false, DocumentListAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", DocumentListAdapter.class, getClass().getClassLoader());
    documentDatasource = (Binding<DocumentDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.DocumentDatasource", DocumentListAdapter.class, getClass().getClassLoader());
    documentListFragment = (Binding<DocumentListFragment>) linker.requestBinding("es.braratra.bebeyond.ui.fragment.DocumentListFragment", DocumentListAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members-injection set rather than getBindings, because they fill
    // fields, not constructor arguments.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(documentDatasource);
    injectMembersBindings.add(documentListFragment);
  }

  @Override
  public void injectMembers(DocumentListAdapter object) {
    object.bus = bus.get();
    object.documentDatasource = documentDatasource.get();
    // The adapter's constructor assigns its own documentListFragment argument after injection, so
    // the value set here is replaced there.
    object.documentListFragment = documentListFragment.get();
  }
}
