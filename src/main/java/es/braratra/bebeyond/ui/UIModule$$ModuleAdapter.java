/*
 * Describes UIModule to Dagger at runtime so the object graph can use this class in place of
 * reading the module's annotation by reflection. The constructor hands the superclass the module
 * class, the member-injection keys, the empty static-injection and include arrays, and the three
 * flags. newModule supplies the module instance when Dagger needs one. Because Dagger reads these
 * arrays rather than the annotation when this adapter is present, the fields here and the settings
 * on UIModule must describe the same module.
 */
package es.braratra.bebeyond.ui;

import dagger.internal.ModuleAdapter;

/**
 * Typed on UIModule so that newModule returns that concrete module type to the graph.
 */
public final class UIModule$$ModuleAdapter extends ModuleAdapter<UIModule> {
  /**
   * Each entry is a Dagger members-injection key, the "members/" prefix followed by a fully
   * qualified class name. Together they list the same classes, in the same order, as the injects
   * attribute on UIModule. A class missing here cannot have its fields injected through a graph
   * built with this module, even if it is listed in the annotation.
   */
  private static final String[] INJECTS = { "members/es.braratra.bebeyond.ui.base.NavigationDrawerFragment", "members/es.braratra.bebeyond.ui.fragment.DataFragment", "members/es.braratra.bebeyond.ui.activities.LoginActivity", "members/es.braratra.bebeyond.ui.activities.DashboardActivity", "members/es.braratra.bebeyond.ui.activities.ClientsActivity", "members/es.braratra.bebeyond.ui.activities.TaskListActivity", "members/es.braratra.bebeyond.ui.activities.AroundMeActiviy", "members/es.braratra.bebeyond.ui.activities.UserActivity", "members/es.braratra.bebeyond.ui.activities.ClientDetailActivity", "members/es.braratra.bebeyond.ui.activities.ContactsListActivity", "members/es.braratra.bebeyond.ui.activities.ContactsActivity", "members/es.braratra.bebeyond.ui.activities.ContactsEditActivity", "members/es.braratra.bebeyond.ui.activities.DelegationsActivity", "members/es.braratra.bebeyond.ui.activities.DiaryActivity", "members/es.braratra.bebeyond.ui.activities.GenerateRouteActivity", "members/es.braratra.bebeyond.ui.activities.ClientsListActivity", "members/es.braratra.bebeyond.ui.activities.DelegationsCreateActivity", "members/es.braratra.bebeyond.ui.activities.DelegationsDetailActivity", "members/es.braratra.bebeyond.ui.activities.DelegationsEditActivity", "members/es.braratra.bebeyond.ui.activities.CreateClientActivity", "members/es.braratra.bebeyond.ui.activities.ClientEditActivity", "members/es.braratra.bebeyond.ui.activities.EventCreateActivity", "members/es.braratra.bebeyond.ui.activities.SplashActivity", "members/es.braratra.bebeyond.BeBeyondApplication", "members/es.braratra.bebeyond.ui.activities.EventDetailActivity", "members/es.braratra.bebeyond.ui.activities.EventEditActivity", "members/es.braratra.bebeyond.ui.activities.TaskDetailActivity", "members/es.braratra.bebeyond.ui.activities.TaskCreateActivity", "members/es.braratra.bebeyond.ui.activities.TaskModifyActivity", "members/es.braratra.bebeyond.ui.fragment.DashboardFragment", "members/es.braratra.bebeyond.ui.fragment.UserProfileFragment", "members/es.braratra.bebeyond.ui.fragment.UserEditProfileFragment", "members/es.braratra.bebeyond.ui.fragment.ClientsContainerFragment", "members/es.braratra.bebeyond.ui.fragment.ClientsIndividualFragment", "members/es.braratra.bebeyond.ui.fragment.ClientsBusinessFragment", "members/es.braratra.bebeyond.ui.fragment.ClientsEditFragment", "members/es.braratra.bebeyond.ui.fragment.ClientsDetailContainerFragment", "members/es.braratra.bebeyond.ui.fragment.ClientsDetailDataFragment", "members/es.braratra.bebeyond.ui.fragment.ClientsDetailSegmentationFragment", "members/es.braratra.bebeyond.ui.fragment.ClientsDetailDealFragment", "members/es.braratra.bebeyond.ui.fragment.CreateClientsContainerFragment", "members/es.braratra.bebeyond.ui.fragment.CreateClientBasicDataFragment", "members/es.braratra.bebeyond.ui.adapters.CreateClientsPagerAdapter", "members/es.braratra.bebeyond.ui.fragment.ContactsDetailFragment", "members/es.braratra.bebeyond.ui.fragment.ContactsCreateFragment", "members/es.braratra.bebeyond.ui.activities.CreateContactActivity", "members/es.braratra.bebeyond.ui.fragment.ContactsEditFragment", "members/es.braratra.bebeyond.ui.fragment.ContactsListFragment", "members/es.braratra.bebeyond.ui.fragment.DelegationsListFragment", "members/es.braratra.bebeyond.ui.fragment.DelegationsDetailFragment", "members/es.braratra.bebeyond.ui.fragment.DelegationsMapFragment", "members/es.braratra.bebeyond.ui.fragment.DelegationsEditFragment", "members/es.braratra.bebeyond.ui.fragment.DelegationCreateFragment", "members/es.braratra.bebeyond.ui.fragment.DiaryDayFragment", "members/es.braratra.bebeyond.ui.fragment.DiaryDayListFragment", "members/es.braratra.bebeyond.ui.fragment.DiaryWeekFragment", "members/es.braratra.bebeyond.ui.fragment.DiaryWeekListFragment", "members/es.braratra.bebeyond.ui.fragment.DiaryMonthFragment", "members/es.braratra.bebeyond.ui.fragment.DiaryMonthListFragment", "members/es.braratra.bebeyond.ui.widget.diary.fragment.SlideDayFragment", "members/es.braratra.bebeyond.ui.widget.diary.fragment.SlideWeekFragment", "members/es.braratra.bebeyond.ui.widget.diary.fragment.SlideMonthFragment", "members/es.braratra.bebeyond.ui.fragment.TaskListFragment", "members/es.braratra.bebeyond.ui.fragment.TaskDetailContainerFragment", "members/es.braratra.bebeyond.ui.fragment.TaskDetailFragment", "members/es.braratra.bebeyond.ui.fragment.TaskTemplateFragment", "members/es.braratra.bebeyond.ui.fragment.TaskCreateFragment", "members/es.braratra.bebeyond.ui.fragment.TaskModifyFragment", "members/es.braratra.bebeyond.ui.fragment.EventCreateFragment", "members/es.braratra.bebeyond.ui.fragment.EventDetailFragment", "members/es.braratra.bebeyond.ui.fragment.EventEditFragment", "members/es.braratra.bebeyond.ui.fragment.GenerateRouteFragment", "members/es.braratra.bebeyond.ui.fragment.AroundMeMapFragment", "members/es.braratra.bebeyond.ui.fragment.DocumentListFragment", };
  /**
   * Empty, so no class receives injection into its static fields from this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  /**
   * Empty, so UIModule pulls in no other modules; whatever the listed classes need must come from
   * modules added to the same graph.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  /**
   * Takes no arguments, so the adapter can be created by class name without any caller-supplied
   * state.
   */
  public UIModule$$ModuleAdapter() {
    // The trailing arguments are overrides=false, complete=false and library=true, matching the
    // annotation. complete=false lets the injected classes depend on bindings that this module
    // does not provide. library=true keeps Dagger from reporting this module's bindings as unused.
    super(es.braratra.bebeyond.ui.UIModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Called when the graph needs a UIModule and none was passed in.
   */
  @Override public es.braratra.bebeyond.ui.UIModule newModule() {
    // A fresh instance is enough because UIModule has no fields and no provider methods, so every
    // instance behaves the same.
    return new es.braratra.bebeyond.ui.UIModule();
  }
}
