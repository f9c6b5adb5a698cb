/*
 * Connects LoginActivity to the dependency graph so that its injected fields get filled. The
 * constructor registers the plain key and the "members/" key. attach must run first: it looks up
 * one binding for each of the six injected fields and a members binding for BaseActivity.
 * getDependencies then reports all seven bindings to the graph. injectMembers copies each
 * binding's get() result into the matching activity field and then hands the object to the
 * BaseActivity binding. get() builds a new LoginActivity with its no-arg constructor and runs the
 * same injection on it.
 */
package es.braratra.bebeyond.ui.activities;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.task.jobs.CheckAppVersionJob;
import es.braratra.bebeyond.task.jobs.LoginRecordarClaveJob;
import es.braratra.coremodule.ui.base.BaseActivity;
import es.braratra.utils.PreferencesUtils;
import es.braratra.utils.ScreenUtils;
import es.braratra.utils.SessionUser;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<LoginActivity>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting fields annotated with {@literal @}{@link javax.inject.Inject Inject}.</li>
 * <li>Injecting into the supertype {@link es.braratra.coremodule.ui.base.BaseActivity}.</li>
 * </ul>
 */
public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity> implements Provider<LoginActivity>, MembersInjector<LoginActivity> {
  /**
   * Each binding field stays null until attach runs, and getDependencies and injectMembers
   * dereference them, so calling either before attach throws NullPointerException.
   */
  private Binding<JobManager> jobManager;
  private Binding<ScreenUtils> screenUtils;
  private Binding<PreferencesUtils> preferencesUtils;
  private Binding<CheckAppVersionJob> checkAppVersionJob;
  private Binding<LoginRecordarClaveJob> loginRecordarClaveJob;
  private Binding<SessionUser> sessionUser;
  /**
   * Binding that fills the fields declared in BaseActivity. It is resolved by its members key
   * rather than by a type that can be provided.
   */
  private Binding<BaseActivity> supertype;

  public LoginActivity$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get() call constructs a new
    // LoginActivity instead of reusing one.
    super("es.braratra.bebeyond.ui.activities.LoginActivity", "members/es.braratra.bebeyond.ui.activities.LoginActivity", false, LoginActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    jobManager = (Binding<JobManager>) linker.requestBinding("com.path.android.jobqueue.JobManager", LoginActivity.class, getClass().getClassLoader());
    screenUtils = (Binding<ScreenUtils>) linker.requestBinding("es.braratra.utils.ScreenUtils", LoginActivity.class, getClass().getClassLoader());
    preferencesUtils = (Binding<PreferencesUtils>) linker.requestBinding("es.braratra.utils.PreferencesUtils", LoginActivity.class, getClass().getClassLoader());
    checkAppVersionJob = (Binding<CheckAppVersionJob>) linker.requestBinding("es.braratra.bebeyond.task.jobs.CheckAppVersionJob", LoginActivity.class, getClass().getClassLoader());
    loginRecordarClaveJob = (Binding<LoginRecordarClaveJob>) linker.requestBinding("es.braratra.bebeyond.task.jobs.LoginRecordarClaveJob", LoginActivity.class, getClass().getClassLoader());
    sessionUser = (Binding<SessionUser>) linker.requestBinding("es.braratra.utils.SessionUser", LoginActivity.class, getClass().getClassLoader());
    // Unlike the six lookups above, this one asks for the "members/" key and passes two extra
    // flags. It fetches an injector for BaseActivity's fields, not a provider of a BaseActivity
    // instance.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/es.braratra.coremodule.ui.base.BaseActivity", LoginActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go into injectMembersBindings and none into getBindings, because they are only
    // needed to set fields. Construction itself uses the no-arg constructor and needs no bindings.
    injectMembersBindings.add(jobManager);
    injectMembersBindings.add(screenUtils);
    injectMembersBindings.add(preferencesUtils);
    injectMembersBindings.add(checkAppVersionJob);
    injectMembersBindings.add(loginRecordarClaveJob);
    injectMembersBindings.add(sessionUser);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<LoginActivity>}.
   */
  @Override
  public LoginActivity get() {
    // The activity is created with new and is then only given its injected fields, with no Android
    // lifecycle involved.
    LoginActivity result = new LoginActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@link javax.inject.Inject Inject} annotated fields
   * in this class and in the supertype {@link es.braratra.coremodule.ui.base.BaseActivity}.
   */
  @Override
  public void injectMembers(LoginActivity object) {
    object.jobManager = jobManager.get();
    object.screenUtils = screenUtils.get();
    object.preferencesUtils = preferencesUtils.get();
    object.checkAppVersionJob = checkAppVersionJob.get();
    object.loginRecordarClaveJob = loginRecordarClaveJob.get();
    object.sessionUser = sessionUser.get();
    // The supertype fields are injected last, after the six LoginActivity fields have been
    // assigned.
    supertype.injectMembers(object);
  }

}
