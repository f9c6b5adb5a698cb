/*
 * Shows and edits one client's segmentation (its font, its segment and its set of labels) and
 * saves it through ClientsDatasource. onCreate reads the segmentation and the client id from the
 * arguments and asks for master data. That data arrives as a DMSAvailableEvent and supplies the
 * items for the three choice dialogs built in onCreateView. Choices are written straight into the
 * segmentation object, but label ticks are first checked against the master data's assign and
 * delete permission lists. Saving opens a blocking progress dialog, which is closed when a
 * SegUpdatedEvent or a WsFailureErrorEvent arrives on the bus.
 */
package es.braratra.bebeyond.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.ClientsDatasource;
import es.braratra.bebeyond.service.dto.ws.DMSegmentationDTO;
import es.braratra.bebeyond.service.dto.ws.FontDTO;
import es.braratra.bebeyond.service.dto.ws.LabelDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;
import es.braratra.bebeyond.task.events.DMSAvailableEvent;
import es.braratra.bebeyond.task.events.SegUpdatedEvent;
import es.braratra.bebeyond.task.events.WsDismissDialogEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.ClientDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment con los datos de segmentación del cliente.
 */
public class ClientsDetailSegmentationFragment extends BaseFragment {

    /**
     * Set by the generated inject adapter before onCreate runs, because onCreate calls it straight
     * away.
     */
    @Inject
    ClientsDatasource clientsDatasource;
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String SEG_PARAM = "seg_param";
    private static final String ID_PARAM = "id_param";

    private MaterialDialog segmentatioSingleDialog;
    private MaterialDialog fontSingleDialog;
    private MaterialDialog labelsMultiDialog;

    private MaterialDialog progressDialog;

    @InjectView(R.id.sv_seg_container)
    ScrollView container;

    @InjectView(R.id.tv_label)
    TextView tvLabel;

    @InjectView(R.id.tv_font)
    TextView tvFont;

    @InjectView(R.id.tv_segment)
    TextView tvSegment;

    private SegmentationDTO segmentation;
    /**
     * Dialog indices of the last accepted label selection, so the labels dialog can be reset to
     * them when a change is refused.
     */
    private Integer[] selectedTags;
    private FontDTO selectedFont;
    private SegmentDTO selectedSegment;
    /**
     * Stays null until the DMSAvailableEvent arrives; every click handler checks it, so the
     * dialogs cannot open before then.
     */
    private DMSegmentationDTO masterData;

    /**
     * Last accepted label list; new ticks are compared with it by id to find the single label that
     * was added or removed.
     */
    private List<LabelDTO> selectedLabelsSegment;
    /**
     * Labels matching the dialog's current ticks, rebuilt from the master data on each selection
     * change.
     */
    private List<LabelDTO> selectedLabels;
    private LabelDTO selectedLabelsNew;
    private LabelDTO selectedLabelsDelete;
    private Long clientId;


    public ClientsDetailSegmentationFragment(){ }

    /**
     * The values travel in the arguments Bundle, so they are restored when Android re-creates the
     * fragment.
     */
    public static ClientsDetailSegmentationFragment newInstance(SegmentationDTO segmentation, Long clientID){
        ClientsDetailSegmentationFragment fragment =  new ClientsDetailSegmentationFragment();
        Bundle args = new Bundle();
        args.putSerializable(SEG_PARAM, segmentation);
        args.putLong(ID_PARAM, clientID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedTags = new Integer[0];
        selectedLabels = new ArrayList<>();
        selectedLabelsSegment = new ArrayList<>();
        // The result is not returned here; it comes back later as a DMSAvailableEvent handled by
        // onDMSAvailableEvent.
        clientsDatasource.getSegMasterData();
        if(getArguments() != null) {
            segmentation = (SegmentationDTO) getArguments().getSerializable(SEG_PARAM);
            // A client without segmentation gets one to fill in.
            if (segmentation == null) {
                segmentation = new SegmentationDTO();
            }
            // Bundle.getLong returns 0 when the key is absent, so clientId is never null once
            // arguments exist.
            clientId = getArguments().getLong(ID_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound views are used right after this base call, so they must already be set when it
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if(segmentation != null){
            tvFont.setText(segmentation.getFont() != null ? segmentation.getFont().getName() : "");
            tvSegment.setText(segmentation.getSegment() != null ? segmentation.getSegment().getName() : "");

            // With no labels, tvLabel keeps whatever text the layout gives it.
            if(segmentation.getLabels() != null && segmentation.getLabels().size() > 0){
                tvLabel.setText(getResources().getString(R.string.n_selected_tags, segmentation.getLabels().size()));
            }

        }
          /*
        *
        * Inicializamos los dialogs
        *
        * */
        labelsMultiDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.choose_tasgs_c)
                .positiveText(R.string.done_u)
                .items(R.array.task_mock_items)
                 .alwaysCallMultiChoiceCallback()
                .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                    // The which array holds the indices ticked after the change. The size
                    // comparison below tells a single removal apart from an addition, and each one
                    // is checked against a different permission list.
                    @Override
                    public boolean onSelection(MaterialDialog dialog, final Integer[] which, CharSequence[] text) {

                        // The value handed back to the dialog: true after a refused removal, a
                        // refused clearing or an allowed addition, and false otherwise.
                        boolean permiso = false;
                        if(which.length > 0) {

                                // Fewer ticks than tracked labels means one label was unticked;
                                // for example, 3 tracked and 2 ticked goes this way.
                                if(!selectedLabels.isEmpty() && which.length < selectedLabels.size()) {
                                    selectedLabelsDelete = null;
                                    // Keeps each available label whose position, found by indexOf
                                    // in the master list, is among the ticked indices.
                                    selectedLabels = new ArrayList<>(Collections2.filter(masterData.getLabelsAvailables(), new Predicate<LabelDTO>() {
                                        @Override
                                        public boolean apply(LabelDTO input) {
                                            return Arrays.asList(which).contains(masterData.getLabelsAvailables().indexOf(input));
                                        }
                                    }));

                                    // Finds the first previously accepted label whose id is
                                    // missing from the new selection, which is the one just
                                    // unticked.
                                    for(LabelDTO selectLab : selectedLabelsSegment){
                                        Boolean existe=false;
                                         for(LabelDTO labelDTO : selectedLabels){
                                             if(selectLab.getId().equals(labelDTO.getId())){
                                                 existe=true;
                                                 break;
                                             }
                                         }
                                        if (!existe){
                                            selectedLabelsDelete = selectLab;
                                            break;
                                        }
                                    }

                                    // Only labels listed in the master data's delete list may be
                                    // removed.
                                    if (permisoEtiqueta(masterData.getLabelsDelete(),selectedLabelsDelete)) {
                                        segmentation.setLabels(selectedLabels);
                                        tvLabel.setText(getResources().getString(R.string.n_selected_tags, which.length));
                                        selectedTags = which;
                                        selectedLabelsSegment =  new ArrayList<>(selectedLabels);
                                    } else {
                                        permiso = true;
                                        Toast.makeText(getContext(), getResources().getString(R.string.no_permission_etiq_delete), Toast.LENGTH_SHORT).show();
                                        // The refused untick is undone in the dialog by restoring
                                        // the last accepted indices, and the label is appended
                                        // back to selectedLabels.
                                        dialog.setSelectedIndices(selectedTags);
                                        selectedLabels.add(selectedLabelsDelete);
                                    }


                                }else{

                                    // The addition path, taken when the tick count is not lower
                                    // than the tracked count or when nothing was tracked yet.
                                    if(masterData.getLabelsAvailables() != null) {
                                        selectedLabelsNew = null;
                                        selectedLabels = new ArrayList<>(Collections2.filter(masterData.getLabelsAvailables(), new Predicate<LabelDTO>() {
                                            @Override
                                            public boolean apply(LabelDTO input) {
                                                return Arrays.asList(which).contains(masterData.getLabelsAvailables().indexOf(input));
                                            }
                                        }));

                                        // Finds the first ticked label whose id is not in the last
                                        // accepted list, which is the one just added.
                                        for(LabelDTO selectLab : selectedLabels){
                                            Boolean existe=false;
                                            for(LabelDTO labelDTO : selectedLabelsSegment){
                                                if(selectLab.getId().equals(labelDTO.getId())){
                                                    existe=true;
                                                    break;
                                                }
                                            }
                                            if (!existe){
                                                selectedLabelsNew = selectLab;
                                                break;
                                            }
                                        }

                                        // Only labels in the master data's assign list may be
                                        // added.
                                        if (permisoEtiqueta(masterData.getLabelsAsign(),selectedLabelsNew)) {
                                            permiso = true;
                                            tvLabel.setText(getResources().getString(R.string.n_selected_tags, which.length));
                                            selectedTags = which;
                                            selectedLabelsSegment = new ArrayList<>(selectedLabels);
                                        } else {
                                            Toast.makeText(getContext(), getResources().getString(R.string.no_permission_etiq_asig), Toast.LENGTH_SHORT).show();
                                            // The refused label is removed here, while
                                            // selectedTags and selectedLabelsSegment keep their
                                            // last accepted values.
                                            selectedLabels.remove(selectedLabelsNew);
                                        }

                                        // Runs in both outcomes, so the segmentation always
                                        // receives the selection after the refused label is
                                        // removed.
                                        segmentation.setLabels(selectedLabels);
                                    }
                                }

                        }else {
                            // Unticking every label clears them all at once, so each current label
                            // must appear in the delete list.
                            if (permisoEtiquetaBorrar(masterData.getLabelsDelete(),segmentation.getLabels())) {
                                tvLabel.setText(getResources().getString(R.string.choose_tasgs_c));
                                // The segmentation's own list is cleared in place, so any other
                                // holder of that list sees it empty too.
                                segmentation.getLabels().clear();
                                selectedTags = which;
                                selectedLabelsSegment.clear();
                            }else{
                                permiso = true;
                                Toast.makeText(getContext(), getResources().getString(R.string.no_permission_etiq_delete), Toast.LENGTH_SHORT).show();
                                dialog.setSelectedIndices(selectedTags);
                            }
                        }

                        return permiso;
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).build();

        // The items set here are replaced with master data names by setItems before each show.
        fontSingleDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.choose_tasgs_c)
                .items(R.array.task_mock_items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        tvFont.setText(charSequence);
                        // The clicked index maps straight into getFonts because onFontClicked
                        // builds the items from that list in the same order.
                        selectedFont = masterData.getFonts().get(i);
                        segmentation.setFont(selectedFont);
                    }
                }).build();

        segmentatioSingleDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.choose_tasgs_c)
                .items(R.array.task_mock_items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        tvSegment.setText(charSequence);
                        // The same index mapping holds, with items taken from getSegments in
                        // onSegmentClicked.
                        selectedSegment = masterData.getSegments().get(i);
                        segmentation.setSegment(selectedSegment);
                    }
                }).build();

        return view;

    }

    /**
     * Converts the segmentation's labels into dialog indices by matching names against the
     * available labels. For example, available [A, B, C] and segmentation labels [C, A] give [2,
     * 0].
     */
    public Integer[] selectedTagsIntegers (){
        ArrayList<Integer> tags = new ArrayList<>();
        // Without master data or labels the result is an empty array.
        if (masterData!= null && masterData.getLabelsAvailables()!=null && segmentation != null && segmentation.getLabels() != null){
            for (int i =0 ; i < segmentation.getLabels().size();i++){
                for(int j =0 ; j < masterData.getLabelsAvailables().size();j++){
                    // Names are compared instead of ids. The first match wins, and a label with no
                    // match adds no index.
                    if ( masterData.getLabelsAvailables().get(j).getName().equals(segmentation.getLabels().get(i).getName())){
                        tags.add(j);
                        break;
                    }
                }
            }
        }
        Integer selectedTags[] = tags.toArray(new Integer[tags.size()]);
        return selectedTags;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_clients_detail_segmentation;
    }

    @OnClick(R.id.labels_butn)
    public void onLabelsClicked(){
        // The dialog lists the available labels in master order, so dialog index i is
        // labelsAvailables index i, which the selection callback relies on.
        if(masterData != null && masterData.getLabelsAvailables() != null){
            List<CharSequence> labelsName = new ArrayList<>(Collections2.transform(masterData.getLabelsAvailables(), new Function<LabelDTO, CharSequence>() {
                @Override
                public CharSequence apply(LabelDTO input) {
                    return input.getName();
                }
            }));
            labelsMultiDialog.setItems(labelsName.toArray(new CharSequence[0]));
            labelsMultiDialog.show();
        }
    }

    @OnClick(R.id.tv_font)
    public void onFontClicked(){
        if(masterData != null && masterData.getFonts() != null){
            List<CharSequence> fontsName = new ArrayList<>(Collections2.transform(masterData.getFonts(), new Function<FontDTO, CharSequence>() {
                @Override
                public CharSequence apply(FontDTO input) {
                    return input.getName();
                }
            }));
            fontSingleDialog.setItems(fontsName.toArray(new CharSequence[0]));
            fontSingleDialog.show();
        }
    }

    @OnClick(R.id.tv_segment)
    public void onSegmentClicked(){
        if(masterData != null && masterData.getSegments() != null){
            List<CharSequence> segmentsName = new ArrayList<>(Collections2.transform(masterData.getSegments(), new Function<SegmentDTO, CharSequence>() {
                @Override
                public CharSequence apply(SegmentDTO input) {
                    return input.getName();
                }
            }));
            segmentatioSingleDialog.setItems(segmentsName.toArray(new CharSequence[0]));
            segmentatioSingleDialog.show();
        }
    }

    @Subscribe
    public void onDMSAvailableEvent (DMSAvailableEvent event){
        // Arrives on the bus in answer to getSegMasterData.
        masterData = event.getMasterData();
        if(segmentation != null && segmentation.getLabels() != null) {
            selectedTags = selectedTagsIntegers();
            // selectedLabels becomes the same list object as the segmentation's labels, while
            // selectedLabelsSegment is a separate copy.
            selectedLabels = segmentation.getLabels();
            selectedLabelsSegment = new ArrayList<>(segmentation.getLabels());
            // Pre-ticks the labels dialog with the indices that match the stored labels.
            labelsMultiDialog.setSelectedIndices(selectedTags);
        }
    }

    @OnClick(R.id.save_seg_btn)
    public void onSaveSegClick(){
        // The progress dialog is indeterminate and not cancelable, so the screen stays blocked
        // until one of the bus handlers dismisses it.
        progressDialog = new MaterialDialog.Builder(getContext())
                .progress(true, 100)
                .content(getString(R.string.saving_data))
                .cancelable(false).build();
        progressDialog.show();

        // The outcome comes back as a SegUpdatedEvent or a WsFailureErrorEvent.
        clientsDatasource.updateSegmentation(segmentation, clientId);
    }

    @Subscribe
    public void onSegUpdatedEvent(SegUpdatedEvent event){
        // An empty message is posted so that other bus subscribers close their own waiting
        // dialogs.
        bus.post(new WsDismissDialogEvent(""));
        new MaterialDialog.Builder(getActivity())
                .title(getResources().getString(R.string.information))
                .content(getResources().getString(R.string.seg_updated))
                .positiveText(getResources().getString(R.string.ok))
                .show();

        // Tells the host activity to refresh; this assumes the fragment sits in a
        // ClientDetailActivity.
        if (getActivity() != null) ((ClientDetailActivity) getActivity()).setRefresh(true);

        // progressDialog is created in onSaveSegClick, so it is null when no save was started from
        // this fragment.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A refused save is shown by the host; the saving dialog is closed here.
     */
    @Subscribe
    public void onResultFailure(WsFailureErrorEvent event) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns true only when the permission list holds a label whose id equals the given label's
     * id.
     */
    public Boolean permisoEtiqueta (List<LabelDTO> labelsPermission , LabelDTO labelsSelected){

       // An empty permission list refuses every label.
       if (labelsPermission.isEmpty()) {
            return false;
        }else{
           Boolean permisionEtiq=false;
            for (LabelDTO labelDTO : labelsPermission) {
                if (labelsSelected.getId().equals(labelDTO.getId())){
                    permisionEtiq = true;
                    break;
                }
            }
            if (!permisionEtiq){
                return false;
            }else {
                return true;
            }

        }
    }

    /**
     * Returns true only when every given label's id appears in the permission list. An empty
     * permission list returns false, even when no labels are given.
     */
    public Boolean permisoEtiquetaBorrar (List<LabelDTO> labelsPermission , List<LabelDTO> listLabelsSelected){
        if (labelsPermission.isEmpty()) {
            return false;
        }else{
            for (LabelDTO labelSelected : listLabelsSelected) {
                boolean permisionEtiq = false;
                for (LabelDTO labelDTO : labelsPermission) {
                    if (labelSelected.getId().equals(labelDTO.getId())) {
                        permisionEtiq = true;
                        break;
                    }
                }
                // The first label that is not permitted ends the check with false.
                if (permisionEtiq == false) {
                    return false;
                }

            }
            return true;
        }
    }
}
