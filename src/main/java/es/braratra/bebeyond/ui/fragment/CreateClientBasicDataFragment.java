/*
 * Page 0 of client creation: the client class (business or individual, preset from the
 * activity), the fields of BusinessDTO or IndividualDTO, the document number, the activity (the
 * list for the class, from ClientsDatasource.getActivity) and the segmentation's source and
 * segment (from the segmentation master data). CreateClientsContainerFragment validates it
 * through getValidator(): validation sets the activity's filledBasics and filledSeg, and when both
 * hold it leaves the new client in the activity as createdClient and as createdBusiness or
 * createdIndividual.
 */
package es.braratra.bebeyond.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.InjectView;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Select;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.ClientsDatasource;
import es.braratra.bebeyond.service.dto.ws.ActivityDTO;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.FontDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.LabelDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;
import es.braratra.bebeyond.task.events.ClientActivityUpdatedEvent;
import es.braratra.bebeyond.task.events.DMSAvailableEvent;
import es.braratra.bebeyond.ui.activities.CreateClientActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Not a DataFragment, so there is no pull-to-refresh wrapper. The container fragment triggers
 * validation through getValidator and reads the outcome from CreateClientActivity's fields rather
 * than from a return value.
 */
public class CreateClientBasicDataFragment extends BaseFragment implements Validator.ValidationListener {

    @InjectView(R.id.rg_client_class)
    RadioGroup rgClientClass;
    @InjectView(R.id.ll_business)
    LinearLayout llBusiness;
    @InjectView(R.id.ll_individual)
    LinearLayout llIndividual;
    /**
     * Rules exist for the fields of both classes: social reason for business, name and first
     * surname for individual.
     */
    @NotEmpty(trim = true, messageResId = R.string.client_social_reason_required)
    @InjectView(R.id.et_social_reason)
    EditText etSocialReason;
    @NotEmpty(trim = true, messageResId = R.string.client_name_required)
    @InjectView(R.id.et_name)
    EditText etName;
    @NotEmpty(trim = true, messageResId = R.string.client_first_surname_required)
    @InjectView(R.id.et_first_surname)
    EditText etFirstSurname;
    @InjectView(R.id.et_second_surname)
    EditText etSecondSurname;
    @InjectView(R.id.et_document_number)
    EditText etDocumentNumber;
    @InjectView(R.id.sp_activity)
    Spinner spActivity;
    @Select(messageResId = R.string.client_font_required)
    @InjectView(R.id.sp_font)
    Spinner spFont;
    @Select(messageResId = R.string.client_segment_required)
    @InjectView(R.id.sp_segment)
    Spinner spSegment;

    @Inject
    ClientsDatasource clientsDatasource;

    private Validator validator;
    /**
     * The lists of the spinners, from position 1 (position 0 is "none" or "choose").
     */
    private List<ActivityDTO> activities = new ArrayList<>();
    private List<FontDTO> fonts = new ArrayList<>();
    private List<SegmentDTO> segments = new ArrayList<>();

    public static CreateClientBasicDataFragment newInstance() {
        return new CreateClientBasicDataFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Class 2 from the activity preselects individual; any other value preselects business.
        rgClientClass.check(((CreateClientActivity) getActivity()).getClientClass() == 2 ? R.id.rb_individual : R.id.rb_business);
        // Runs before the listener is attached, so the initial check starts no activity request;
        // onResume makes that request.
        showClientClass();
        rgClientClass.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // On a class change the right section is shown, the activity list is emptied and
                // the spinner shows only "no activity" at once, so an activity of the other class
                // cannot be chosen, and then the list for the new class is requested; it returns
                // through onActivitiesAvailable.
                showClientClass();
                activities = new ArrayList<>();
                fillSpinner(spActivity, getString(R.string.client_no_activity), activities);
                clientsDatasource.getActivity(getClientClass());
            }
        });
        // Spinners start with only their first entry until the lists arrive.
        fillSpinner(spActivity, getString(R.string.client_no_activity), activities);
        fillSpinner(spFont, getString(R.string.client_choose), fonts);
        fillSpinner(spSegment, getString(R.string.client_choose), segments);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only missing data is fetched; fonts and segments come together from one master-data
        // call.
        if (activities.isEmpty()) {
            clientsDatasource.getActivity(getClientClass());
        }
        if (fonts.isEmpty() || segments.isEmpty()) {
            clientsDatasource.getSegMasterData();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_create_client_basic_data;
    }

    /**
     * Null until onCreateView has run.
     */
    public Validator getValidator() {
        return validator;
    }

    /**
     * 1 business, 2 individual.
     */
    private int getClientClass() {
        // Any checked id other than rb_individual, including no selection, counts as business.
        return rgClientClass.getCheckedRadioButtonId() == R.id.rb_individual ? 2 : 1;
    }

    /**
     * Only the fields of the chosen class are shown, and so validated.
     */
    private void showClientClass() {
        boolean business = getClientClass() == 1;
        llBusiness.setVisibility(business ? View.VISIBLE : View.GONE);
        llIndividual.setVisibility(business ? View.GONE : View.VISIBLE);
    }

    /**
     * Labels come from String.valueOf of each item, so the item's toString decides the text.
     */
    private void fillSpinner(Spinner spinner, String first, List<?> items) {
        List<String> names = new ArrayList<>();
        names.add(first);
        for (Object item : items) {
            names.add(String.valueOf(item));
        }
        // The previous selection is kept by position when still in range: an old position 3 with a
        // new list of two items (three names) falls back to 0, and a reordered list can leave a
        // different item selected.
        int selected = spinner.getSelectedItemPosition();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if (selected > 0 && selected < names.size()) {
            spinner.setSelection(selected);
        }
    }

    private static String text(EditText editText) {
        // Example: "  " gives null and " Ana " gives "Ana", so empty fields are sent as null.
        String text = editText.getText().toString().trim();
        return text.isEmpty() ? null : text;
    }

    @Override
    public void onValidationSucceeded() {
        CreateClientActivity activity = (CreateClientActivity) getActivity();
        // Success marks both parts filled; onValidationFailed sets each flag separately.
        activity.filledBasics = true;
        activity.filledSeg = true;
        int activityPosition = spActivity.getSelectedItemPosition();
        // Position 0 is "no activity" and leaves the activity null; position k takes
        // activities.get(k - 1).
        ActivityDTO chosenActivity = activityPosition > 0 ? activities.get(activityPosition - 1) : null;
        ClientDTO client;
        if (getClientClass() == 1) {
            BusinessDTO business = new BusinessDTO();
            // Client type is set here only for a business.
            business.setClientType(1);
            business.setSocialReason(text(etSocialReason));
            business.setActividad(chosenActivity);
            activity.createdBusiness = business;
            activity.createdIndividual = null;
            client = business;
        } else {
            IndividualDTO individual = new IndividualDTO();
            individual.setName(text(etName));
            individual.setFirstSurname(text(etFirstSurname));
            individual.setSecondSurname(text(etSecondSurname));
            individual.setActividadProfesional(chosenActivity);
            activity.createdIndividual = individual;
            activity.createdBusiness = null;
            client = individual;
        }
        client.setDocumentationNumber(text(etDocumentNumber));
        SegmentationDTO segmentation = new SegmentationDTO();
        // Position minus one is at least 0 because @Select rejected position 0 before this
        // callback runs.
        segmentation.setFont(fonts.get(spFont.getSelectedItemPosition() - 1));
        segmentation.setSegment(segments.get(spSegment.getSelectedItemPosition() - 1));
        // The new client starts with an empty label list.
        segmentation.setLabels(new ArrayList<LabelDTO>());
        client.setSegmentation(segmentation);
        // The container sends createdBusiness or createdIndividual by the type of createdClient.
        activity.createdClient = client;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        CreateClientActivity activity = (CreateClientActivity) getActivity();
        // Both flags start true and each error clears one: a source or segment error clears
        // filledSeg, any other field clears filledBasics and gets its inline message. Example: an
        // empty social reason plus no segment clears both.
        activity.filledBasics = true;
        activity.filledSeg = true;
        for (ValidationError error : errors) {
            View view = error.getView();
            if (view == spFont || view == spSegment) {
                activity.filledSeg = false;
            } else {
                activity.filledBasics = false;
                ((EditText) view).setError(error.getCollatedErrorMessage(getActivity()));
            }
        }
    }

    @Subscribe
    public void onActivitiesAvailable(ClientActivityUpdatedEvent event) {
        // Replaces the list and rebuilds the spinner; a null list becomes empty, which makes the
        // next onResume ask again.
        activities = event.getActivityDTO() != null ? event.getActivityDTO() : new ArrayList<ActivityDTO>();
        fillSpinner(spActivity, getString(R.string.client_no_activity), activities);
    }

    @Subscribe
    public void onMasterDataAvailable(DMSAvailableEvent event) {
        // Both lists are replaced from the one master-data event, and null lists become empty.
        fonts = event.getMasterData().getFonts() != null ? event.getMasterData().getFonts() : new ArrayList<FontDTO>();
        segments = event.getMasterData().getSegments() != null ? event.getMasterData().getSegments() : new ArrayList<SegmentDTO>();
        fillSpinner(spFont, getString(R.string.client_choose), fonts);
        fillSpinner(spSegment, getString(R.string.client_choose), segments);
    }
}
