/*
 * Hosts a three-page pager for creating a client. When the menu's create item is tapped, it runs
 * each page's validation, then either shows the first blocking error and jumps to that page, or
 * sends the create request through ClientsDatasource. The pages and this fragment share state
 * through public fields of the hosting CreateClientActivity: the client object being built and the
 * filledBasics, filledSeg, filledDelegation and filledContact flags, which onCreate resets. While
 * the request runs, a non-cancelable progress dialog is shown. Otto bus events then dismiss it
 * and, on success, show a confirmation whose dismissal sets a refresh result and finishes the
 * activity.
 */
package es.braratra.bebeyond.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;
import com.viewpagerindicator.TitlePageIndicator;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.ClientsDatasource;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.task.events.ClientCreatedSuccessEvent;
import es.braratra.bebeyond.task.events.WsDismissDialogEvent;
import es.braratra.bebeyond.ui.activities.CreateClientActivity;
import es.braratra.bebeyond.ui.adapters.CreateClientsPagerAdapter;
import es.braratra.bebeyond.ui.base.DrawerActivity;

import javax.inject.Inject;

public class CreateClientsContainerFragment extends BaseFragment {

    public static final String FR_TAG = "create_client_container";
    /**
     * Host activity, cast in onCreate; its fields carry the client under construction and the
     * per-section completion flags that attemptCreate reads.
     */
    CreateClientActivity activity;
    @InjectView(R.id.section_titles)
    TitlePageIndicator sectionTitles;
    @InjectView(R.id.edit_clients_pager)
    ViewPager editClientsPager;
    @Inject
    ClientsDatasource clientsDatasource;
    /**
     * attemptCreate fetches pages from this adapter by position, so position 0 must stay the
     * basic-data page, 1 the delegation page and 2 the contacts page.
     */
    private CreateClientsPagerAdapter adapter;
    /**
     * Set in onAttach, which runs before onCreateView, so initializeToolbar can test whether the
     * host is a DrawerActivity.
     */
    private AppCompatActivity context;
    /**
     * Holds whichever dialog is current, first the saving progress dialog and later the success
     * dialog, so dismissProgressDialog closes the one on screen.
     */
    private MaterialDialog progressDialog;

    /* Builder shared by all validation error dialogs. */
    private MaterialDialog.Builder errorDialogBuilder;


    public static CreateClientsContainerFragment newInstance() {
        CreateClientsContainerFragment fragment = new CreateClientsContainerFragment();
        return fragment;
    }


    public CreateClientsContainerFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any host other than CreateClientActivity throws ClassCastException here. A fresh
        // ClientDTO and all flags set to false mean a recreated fragment starts with no section
        // marked as filled.
        activity = (CreateClientActivity) getActivity();
        activity.createdClient = new ClientDTO();
        activity.filledContact = false;
        activity.filledSeg = false;
        activity.filledBasics = false;
        activity.filledDelegation = false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initView();
        ButterKnife.inject(this, view);

        return view;
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_edit_clients_container;
    }


    public void initView() {
        initializeToolbar(getString(R.string.create_client));

        // The child fragment manager nests the three pages inside this fragment rather than in the
        // activity.
        adapter = new CreateClientsPagerAdapter(getChildFragmentManager(), getActivity());
        editClientsPager.setAdapter(adapter);
        // There are only three pages, so a limit of 3 keeps every page instantiated while the user
        // swipes between them, and form input on off-screen pages is not torn down.
        editClientsPager.setOffscreenPageLimit(3);

        sectionTitles.setClipPadding(getResources().getDimension(R.dimen.padding));
        // Title padding is a raw float in pixels, unlike the clip padding and text size, which
        // come from dimension resources.
        sectionTitles.setTitlePadding(30F);
        sectionTitles.setTextColor(getResources().getColor(R.color.grey));
        sectionTitles.setTextSize(getResources().getDimension(R.dimen.text_size_medium));
        sectionTitles.setViewPager(editClientsPager);
        editClientsPager.setCurrentItem(0);

        errorDialogBuilder = new MaterialDialog.Builder(getActivity())
                .title(getResources().getString(R.string.error_c))
                .positiveText(getResources().getString(R.string.understood));


    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_create_client, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Only the create item has an action; super is still called for every item.
            case R.id.menu_item_create:

                attemptCreate();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    public void initializeToolbar(String title) {

		// Before onAttach, context is null and instanceof is false, so the toolbar is simply left
		// unchanged.
		if (context instanceof DrawerActivity) {
			DrawerActivity drawerActivity = (DrawerActivity) context;
			drawerActivity.setToolbar(title);
		}
    }


    @Override
    public void onAttach(Activity activity) {
        // Stored before super.onAttach; a host that is not an AppCompatActivity fails this cast.
        this.context = (AppCompatActivity) activity;
        super.onAttach(activity);
    }


    private void attemptCreate() {
        // Country id sent when no delegation is filled.
        int id = -1;
        // The branches below read the activity flags and each page's hasErrors field after these
        // calls, so whatever these validators and create calls record decides which error is
        // shown.
        CreateClientBasicDataFragment fragmentBasics = (CreateClientBasicDataFragment) adapter.getRegisteredFragment(0);
        fragmentBasics.getValidator().validate();

        ContactsCreateFragment fragmentContacts = (ContactsCreateFragment) adapter.getRegisteredFragment(2);
        // Contacts and delegation are optional: each page builds its object first, and its
        // validator runs only when the page reports that validation is needed.
        fragmentContacts.setRequestReturn(true);
        fragmentContacts.createContact();
        if (fragmentContacts.isNeedValidation()) {
            fragmentContacts.getValidator().validate();
        }
        DelegationCreateFragment fragmentDelegation = (DelegationCreateFragment) adapter.getRegisteredFragment(1);
        fragmentDelegation.setRequestReturn(true);
        fragmentDelegation.createDelegation();
        if (fragmentDelegation.isNeedValidation()) {
            fragmentDelegation.getValidator().validate();
        }
        // Errors are checked in priority order: basics, segmentation (both on page 0), delegation
        // with errors, contact filled without delegation, then contact with errors. Only the first
        // match is shown. Example: basics and segmentation filled, delegation empty without
        // errors, contact filled → the fourth branch shows the contact-requires-delegation message
        // and switches to page 1.
        if (!activity.filledBasics) {
            editClientsPager.setCurrentItem(0);
            errorDialogBuilder.content(getString(R.string.create_client_error_client_empty_fields)).show();
        } else if (!activity.filledSeg) {
            errorDialogBuilder.content(getString(R.string.create_client_error_segmentation_empty_fields)).show();
            editClientsPager.setCurrentItem(0);
        } else if (!activity.filledDelegation && fragmentDelegation.hasErrors) {
            errorDialogBuilder.content(getString(R.string.create_client_error_delegation_empty_fields)).show();
            editClientsPager.setCurrentItem(1);
        } else if (!activity.filledDelegation && activity.filledContact) {
            errorDialogBuilder.content(getString(R.string.create_client_error_contact_require_delegation)).show();
            editClientsPager.setCurrentItem(1);
        } else if (!activity.filledContact && fragmentContacts.hasErrors) {
            errorDialogBuilder.content(getString(R.string.create_client_error_contact_empty_fields)).show();
            editClientsPager.setCurrentItem(2);
        } else {
            // The branch is chosen by the runtime type of createdClient, while the payload sent is
            // the activity's createdBusiness or createdIndividual. The second argument is the
            // selected country's id when a delegation is filled, otherwise -1.
            if (activity.createdClient instanceof BusinessDTO) {
                clientsDatasource.createClientBusiness(activity.createdBusiness, activity.filledDelegation ? fragmentDelegation.selectedCountry.getId().intValue() : id);

            } else {
                clientsDatasource.createClientIndividual(activity.createdIndividual, activity.filledDelegation ? fragmentDelegation.selectedCountry.getId().intValue() : id);
            }

            // Indeterminate progress that cannot be cancelled, so it stays until a
            // WsDismissDialogEvent arrives or the success handler replaces it.
            progressDialog = new MaterialDialog.Builder(getContext())
                    .progress(true, 100)
                    .content(getString(R.string.saving_data))
                    .cancelable(false)
                    .build();
            progressDialog.show();
        }
    }


    public ViewPager getViewPager() {
        return editClientsPager;
    }


    /**
     * Otto subscriber for a successful creation. The saving dialog is closed first (directly: a
     * post from inside a subscriber would only be delivered after this method, and close the
     * success dialog instead). Both buttons read OK, and any dismissal of the success dialog sets
     * REFRESH_DATA as the activity result and finishes the activity.
     */
    @Subscribe
    public void onCreateClientSuccessEvent(ClientCreatedSuccessEvent delegationCreateSuccessEvent) {
        dismissProgressDialog(null);
        progressDialog = new MaterialDialog.Builder(getContext())
                .title(R.string.information)
                .negativeText(R.string.ok)
                .content(R.string.client_create_success)
                .positiveText(R.string.ok).dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                        getActivity().setResult(ClientsDetailContainerFragment.REFRESH_DATA);
                        getActivity().finish();

                    }
                })
                .build();
        progressDialog.show();
    }


    @Subscribe
    public void dismissProgressDialog(WsDismissDialogEvent wsDismissDialogEvent) {
        // The event can arrive before any dialog has been built, so the null check avoids a
        // NullPointerException.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }


}
