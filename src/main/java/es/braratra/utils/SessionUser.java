package es.braratra.utils;

import android.app.Application;

import javax.inject.Inject;

/**
 * Class that controls the current user.
 * Provides the user set and get methods, a method to remove a registered user.
 */
public class SessionUser {

  /**
   * Every user is stored under this one key, so only one user is kept at a time, whatever its
   * type.
   */
  public static final String LOGIN_USER_PREF = "LOGIN_USER_PREF";

  PreferencesUtils preferencesUtils;


  /**
   * Default constructor to inject Dagger dependencies.
   * @param application Dagger's injected application instance.
   */
  @Inject
  public SessionUser(Application application, PreferencesUtils preferencesUtils){
    // The Application argument is accepted for injection but not stored.
    this.preferencesUtils = preferencesUtils;
  }


  /**
   * Method to set the current user
   * @param userObject the user to be assigned to the user preference variable
   * @param <T> the type of user to set
   */
  public <T> void setUser(T userObject) {
    preferencesUtils.setPreferences(LOGIN_USER_PREF, userObject);
  }

  /**
   * Get the current user
   * @param userClass the class of the user
   * @param <T> the type of user to get
   * @return the current user
   */
  public <T> T getUser(Class<T> userClass) {
    // The caller must pass the same class that was stored; nothing here checks that the types
    // match.
    return preferencesUtils.getPreferences(LOGIN_USER_PREF, userClass);
  }

  /**
   * Method to remove the current user preference
   */
  public void resetUser() {
    preferencesUtils.removePreference(LOGIN_USER_PREF);
  }

}
