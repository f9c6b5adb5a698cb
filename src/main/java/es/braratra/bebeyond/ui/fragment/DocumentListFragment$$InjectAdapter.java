/*
 * Supplies DocumentListFragment to the injection graph. attach asks the linker for the bindings of
 * the three injected fields and of DataFragment's members, and getDependencies reports all four.
 * get builds a fragment and runs injectMembers, which fills this class's fields and then hands the
 * object to the DataFragment binding. attach has to run before get or injectMembers, because the
 * bindings are null until then.
 */
package es.braratra.bebeyond.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.DocumentDatasource;
import es.braratra.utils.CameraUtils;
import es.braratra.utils.SessionUser;

import java.util.Set;

import javax.inject.Provider;

/**
 * Bindings for {@link es.braratra.bebeyond.ui.fragment.DocumentListFragment}: it can be provided
 * (DocumentListAdapter injects one) and have its members injected, DataFragment's fields included.
 */
public final class DocumentListFragment$$InjectAdapter extends Binding<DocumentListFragment>
    implements Provider<DocumentListFragment>, MembersInjector<DocumentListFragment> {
  private Binding<DocumentDatasource> documentDatasource;
  private Binding<CameraUtils> cameraUtils;
  private Binding<SessionUser> sessionUser;
  private Binding<DataFragment> supertype;

  public DocumentListFragment$$InjectAdapter() {
    // The first key serves requests for a fragment and the second serves member injection;
    // NOT_SINGLETON makes each get build a new one.
    super("es.braratra.bebeyond.ui.fragment.DocumentListFragment", "members/es.braratra.bebeyond.ui.fragment.DocumentListFragment", NOT_SINGLETON, DocumentListFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    documentDatasource = (Binding<DocumentDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.DocumentDatasource", DocumentListFragment.class, getClass().getClassLoader());
    cameraUtils = (Binding<CameraUtils>) linker.requestBinding("es.braratra.utils.CameraUtils", DocumentListFragment.class, getClass().getClassLoader());
    sessionUser = (Binding<SessionUser>) linker.requestBinding("es.braratra.utils.SessionUser", DocumentListFragment.class, getClass().getClassLoader());
    // The members/ key asks only for DataFragment's field injection, not for a way to build a
    // DataFragment.
    supertype = (Binding<DataFragment>) linker.requestBinding("members/es.braratra.bebeyond.ui.fragment.DataFragment", DocumentListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings go to injectMembersBindings and none to getBindings, because the fragment
    // is built with its no-argument constructor and needs nothing to construct it.
    injectMembersBindings.add(documentDatasource);
    injectMembersBindings.add(cameraUtils);
    injectMembersBindings.add(sessionUser);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DocumentListFragment get() {
    DocumentListFragment result = new DocumentListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DocumentListFragment object) {
    // The fields are assigned directly, so they must stay visible to this package.
    object.documentDatasource = documentDatasource.get();
    object.cameraUtils = cameraUtils.get();
    object.sessionUser = sessionUser.get();
    // The superclass's fields are filled last, after this class's own.
    supertype.injectMembers(object);
  }
}
