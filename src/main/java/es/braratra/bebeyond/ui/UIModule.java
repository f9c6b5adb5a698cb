/*
 * Registers activities, fragments, a pager adapter and the application class with Dagger as
 * classes that may have their fields injected from the object graph. The module declares no
 * provider methods, so it adds entry points only and no bindings. The values those classes need
 * must come from other modules joined to the same graph, which is why the module is marked
 * incomplete. UIModule$$ModuleAdapter in this package carries the same class list and flags for
 * Dagger's runtime lookup, so any change to the annotation has to be matched there.
 */
package es.braratra.bebeyond.ui;

import dagger.Module;
import es.braratra.bebeyond.ui.activities.AroundMeActiviy;
import es.braratra.bebeyond.ui.activities.ClientDetailActivity;
import es.braratra.bebeyond.ui.activities.ClientEditActivity;
import es.braratra.bebeyond.ui.activities.ClientsActivity;
import es.braratra.bebeyond.ui.activities.ClientsListActivity;
import es.braratra.bebeyond.ui.activities.ContactsActivity;
import es.braratra.bebeyond.ui.activities.ContactsEditActivity;
import es.braratra.bebeyond.ui.activities.ContactsListActivity;
import es.braratra.bebeyond.ui.activities.CreateClientActivity;
import es.braratra.bebeyond.ui.activities.CreateContactActivity;
import es.braratra.bebeyond.ui.activities.DashboardActivity;
import es.braratra.bebeyond.ui.activities.DelegationsActivity;
import es.braratra.bebeyond.ui.activities.DelegationsCreateActivity;
import es.braratra.bebeyond.ui.activities.DelegationsDetailActivity;
import es.braratra.bebeyond.ui.activities.DelegationsEditActivity;
import es.braratra.bebeyond.ui.activities.DiaryActivity;
import es.braratra.bebeyond.ui.activities.EventCreateActivity;
import es.braratra.bebeyond.ui.activities.EventDetailActivity;
import es.braratra.bebeyond.ui.activities.EventEditActivity;
import es.braratra.bebeyond.ui.activities.GenerateRouteActivity;
import es.braratra.bebeyond.ui.activities.LoginActivity;
import es.braratra.bebeyond.BeBeyondApplication;
import es.braratra.bebeyond.ui.activities.SplashActivity;
import es.braratra.bebeyond.ui.activities.TaskCreateActivity;
import es.braratra.bebeyond.ui.activities.TaskDetailActivity;
import es.braratra.bebeyond.ui.activities.TaskListActivity;
import es.braratra.bebeyond.ui.activities.TaskModifyActivity;
import es.braratra.bebeyond.ui.activities.UserActivity;
import es.braratra.bebeyond.ui.adapters.CreateClientsPagerAdapter;
import es.braratra.bebeyond.ui.base.NavigationDrawerFragment;
import es.braratra.bebeyond.ui.fragment.AroundMeMapFragment;
import es.braratra.bebeyond.ui.fragment.ClientsBusinessFragment;
import es.braratra.bebeyond.ui.fragment.ClientsContainerFragment;
import es.braratra.bebeyond.ui.fragment.ClientsDetailContainerFragment;
import es.braratra.bebeyond.ui.fragment.ClientsDetailDataFragment;
import es.braratra.bebeyond.ui.fragment.ClientsDetailDealFragment;
import es.braratra.bebeyond.ui.fragment.ClientsDetailSegmentationFragment;
import es.braratra.bebeyond.ui.fragment.ClientsEditFragment;
import es.braratra.bebeyond.ui.fragment.ClientsIndividualFragment;
import es.braratra.bebeyond.ui.fragment.ContactsCreateFragment;
import es.braratra.bebeyond.ui.fragment.ContactsDetailFragment;
import es.braratra.bebeyond.ui.fragment.ContactsEditFragment;
import es.braratra.bebeyond.ui.fragment.ContactsListFragment;
import es.braratra.bebeyond.ui.fragment.CreateClientBasicDataFragment;
import es.braratra.bebeyond.ui.fragment.CreateClientsContainerFragment;
import es.braratra.bebeyond.ui.fragment.DashboardFragment;
import es.braratra.bebeyond.ui.fragment.DataFragment;
import es.braratra.bebeyond.ui.fragment.DelegationCreateFragment;
import es.braratra.bebeyond.ui.fragment.DelegationsDetailFragment;
import es.braratra.bebeyond.ui.fragment.DelegationsEditFragment;
import es.braratra.bebeyond.ui.fragment.DelegationsListFragment;
import es.braratra.bebeyond.ui.fragment.DelegationsMapFragment;
import es.braratra.bebeyond.ui.fragment.DiaryDayFragment;
import es.braratra.bebeyond.ui.fragment.DiaryDayListFragment;
import es.braratra.bebeyond.ui.fragment.DiaryMonthFragment;
import es.braratra.bebeyond.ui.fragment.DiaryMonthListFragment;
import es.braratra.bebeyond.ui.fragment.DiaryWeekFragment;
import es.braratra.bebeyond.ui.fragment.DiaryWeekListFragment;
import es.braratra.bebeyond.ui.fragment.DocumentListFragment;
import es.braratra.bebeyond.ui.fragment.EventCreateFragment;
import es.braratra.bebeyond.ui.fragment.EventDetailFragment;
import es.braratra.bebeyond.ui.fragment.EventEditFragment;
import es.braratra.bebeyond.ui.fragment.GenerateRouteFragment;
import es.braratra.bebeyond.ui.fragment.TaskCreateFragment;
import es.braratra.bebeyond.ui.fragment.TaskDetailContainerFragment;
import es.braratra.bebeyond.ui.fragment.TaskDetailFragment;
import es.braratra.bebeyond.ui.fragment.TaskListFragment;
import es.braratra.bebeyond.ui.fragment.TaskModifyFragment;
import es.braratra.bebeyond.ui.fragment.TaskTemplateFragment;
import es.braratra.bebeyond.ui.fragment.UserEditProfileFragment;
import es.braratra.bebeyond.ui.fragment.UserProfileFragment;
import es.braratra.bebeyond.ui.widget.diary.fragment.SlideDayFragment;
import es.braratra.bebeyond.ui.widget.diary.fragment.SlideMonthFragment;
import es.braratra.bebeyond.ui.widget.diary.fragment.SlideWeekFragment;

/**
 * A new activity or fragment that asks the graph to inject it must be added to injects, or Dagger
 * refuses the request for that type. It must also be added as a "members/" key in the adapter's
 * INJECTS array. complete = false stops Dagger from failing on the many dependencies that these
 * classes declare but this module cannot satisfy alone. library = true means the module is not
 * flagged when the graph never uses what it offers. The list can include classes other than
 * screens, here CreateClientsPagerAdapter and BeBeyondApplication.
 */
@Module(complete = false,
        injects = {NavigationDrawerFragment.class, DataFragment.class, LoginActivity.class, DashboardActivity.class,
                ClientsActivity.class, TaskListActivity.class, AroundMeActiviy.class, UserActivity.class, ClientDetailActivity.class,
                ContactsListActivity.class, ContactsActivity.class, ContactsEditActivity.class,
                DelegationsActivity.class, DiaryActivity.class, GenerateRouteActivity.class, ClientsListActivity.class, DelegationsCreateActivity.class,DelegationsDetailActivity.class,
                DelegationsEditActivity.class, CreateClientActivity.class, ClientEditActivity.class,
                EventCreateActivity.class, SplashActivity.class, BeBeyondApplication.class, EventDetailActivity.class, EventEditActivity.class,
                TaskDetailActivity.class, TaskCreateActivity.class, TaskModifyActivity.class, DashboardFragment.class, UserProfileFragment.class, 
                UserEditProfileFragment.class, ClientsContainerFragment.class, ClientsIndividualFragment.class, ClientsBusinessFragment.class, 
                ClientsEditFragment.class, ClientsDetailContainerFragment.class, ClientsDetailDataFragment.class, 
                ClientsDetailSegmentationFragment.class, ClientsDetailDealFragment.class, CreateClientsContainerFragment.class,
                CreateClientBasicDataFragment.class, CreateClientsPagerAdapter.class, ContactsDetailFragment.class, 
                ContactsCreateFragment.class, CreateContactActivity.class, ContactsEditFragment.class, ContactsListFragment.class, DelegationsListFragment.class,
                DelegationsDetailFragment.class, DelegationsMapFragment.class, DelegationsEditFragment.class, 
                DelegationCreateFragment.class, DiaryDayFragment.class, DiaryDayListFragment.class, DiaryWeekFragment.class,
                DiaryWeekListFragment.class, DiaryMonthFragment.class, DiaryMonthListFragment.class, SlideDayFragment.class,
                SlideWeekFragment.class, SlideMonthFragment.class, TaskListFragment.class, TaskDetailContainerFragment.class,
                TaskDetailFragment.class, TaskTemplateFragment.class, TaskCreateFragment.class, TaskModifyFragment.class,
                EventCreateFragment.class, EventDetailFragment.class, EventEditFragment.class, GenerateRouteFragment.class,
                AroundMeMapFragment.class, DocumentListFragment.class},
        library = true
)
public class UIModule {
}
