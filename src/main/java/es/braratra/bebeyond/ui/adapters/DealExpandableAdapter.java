/*
 * Shows a client's deals as an expandable list: each group is a header with the deal name and an
 * expand icon, and a deal with fields has one child that renders them as a DynamicForm with a
 * state label and a save button. Picking a state in the dialog only stores it in the child holder.
 * Pressing save converts date and time values in place, marks the picked state current and hands
 * the deal plus the client id to clientsDatasource.updateDeal. Group data enters only through
 * setItems and setItem.
 */
package es.braratra.bebeyond.ui.adapters;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.squareup.otto.Bus;

import es.braratra.bebeyond.BeBeyondApplication;
import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.ClientsDatasource;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.service.dto.ws.DealFieldValueDTO;
import es.braratra.bebeyond.service.dto.ws.DealStateDTO;
import es.braratra.bebeyond.ui.activities.ClientDetailActivity;
import es.braratra.bebeyond.ui.views.DynamicForm;
import es.braratra.bebeyond.ui.widget.diary.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class DealExpandableAdapter extends BaseExpandableListAdapter{

    @Inject
    Bus bus;
    @Inject
    ClientsDatasource clientsDatasource;

    private List<DealDTO> listDataHeader;
    private AppCompatActivity context;
    private LayoutInflater inflater;
    /**
     * Read once in the constructor and sent with every deal update from the save button.
     */
    private Long idClient;

    public DealExpandableAdapter(ClientDetailActivity activity){
        // Injection must come first: bus and clientsDatasource stay null until it runs, and the
        // last constructor line already calls clientsDatasource.
        BeBeyondApplication.get(activity).inject(this);

        this.context = activity;
        idClient = activity.getClient().getId();
        // The list starts empty, so no groups show until setItems fills it.
        listDataHeader = new ArrayList<>();
        inflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        clientsDatasource.getDeals(activity.getClient().getId());
    }

//region Expandable list view override methods
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.listDataHeader.get(groupPosition).getDealFieldValues().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; hasStableIds returning false tells the list view not to rely on
        // them across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //a single child holds the whole form when the deal has any fields
        return this.listDataHeader.get(groupPosition).getDealFieldValues().size() > 0 ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DealExpandableAdapter.GroupViewHolder holder;

        // A recycled header view brings its holder in the tag, so only new views are inflated and
        // bound.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expandable_list_group, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tvDealName.setText(listDataHeader.get(groupPosition).getName().toUpperCase());
        // Expanded groups show the close icon and collapsed ones the open icon.
        holder.indicator.setImageResource(isExpanded ? R.drawable.ico_acordeon_close : R.drawable.ico_acordeon_open);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The returned view is always built anew, so the form reflects the deal's current field
        // values each time the child is drawn.
        LinearLayout container_view = (LinearLayout) inflater.inflate(R.layout.expandable_list_child, null).findViewById(R.id.list_child_container);
        DealDTO currentDeal = (DealDTO)getGroup(groupPosition);
        List<DealFieldValueDTO> fields = currentDeal.getDealFieldValues();
        DynamicForm dynamicForm = new DynamicForm<DealFieldValueDTO>(context, inflater, container_view, fields, childPosition);
        View dynamicView = dynamicForm.generateViews();
        // The holder binds to the view DynamicForm returns, so that view must contain tv_state and
        // save_deal_btn for the required lookups to succeed.
        final ChildViewHolder holder = new ChildViewHolder(dynamicView);
        holder.container = (ViewGroup) convertView;
        holder.deal = currentDeal;
        holder.form = dynamicForm;

        // getStateItems also writes the current state's name into tv_State. Both calls apply the
        // same neighbour rule to the same list, so dialog index i matches dealStates.get(i).
        final CharSequence[] items = getStateItems(holder.deal.getStates(), holder.tv_State);
        final List<DealStateDTO> dealStates = getCurrentStates(holder.deal.getStates());

        // With no current state there are no items, and the disabled label keeps
        // onDealStateClicked from opening an empty dialog.
        if(items.length == 0) {
            holder.tv_State.setEnabled(false);
        } else {
            holder.tv_State.setEnabled(true);
        }

        holder.stateDialog = new MaterialDialog.Builder(context)
                .title(R.string.state)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        // The pick is only held in the holder; updateStates applies it to the deal
                        // when save is pressed.
                        holder.tv_State.setText(charSequence);
                        holder.selectedState = dealStates.get(i);
                    }
                }).build();
        return dynamicView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }
//end region

    public List<DealStateDTO> getCurrentStates(List<DealStateDTO> states){
        // Keeps each current state with its immediate neighbours, in list order. Example: for [A,
        // B, C, D] with C current the result is [B, C, D]; with A current it is [A, B]; with none
        // current it is empty.
        List<DealStateDTO> validStates = new ArrayList<>();
        for(int i = 0; i < states.size(); i++) {
            if (states.get(i).getIsCurrent()) {
                if (i != 0) {validStates.add(states.get(i - 1));}
                validStates.add(states.get(i));
                if (i != states.size() - 1) {validStates.add(states.get(i + 1));}
            }
        }
        return validStates;
    }

    public CharSequence[] getStateItems(List<DealStateDTO> states, TextView tv_State){
        // Same neighbour selection as getCurrentStates, but the result is the states' names, and
        // tv_State is set to the current state's name along the way; with no current state the
        // label text is left as it was.
        List<DealStateDTO> validStates = new ArrayList<>();
        for(int i = 0; i < states.size(); i++) {
            if (states.get(i).getIsCurrent()) {
                tv_State.setText(states.get(i).getName());
                if (i != 0) {validStates.add(states.get(i - 1));}
                validStates.add(states.get(i));
                if (i != states.size() - 1) {validStates.add(states.get(i + 1));}
            }
        }
        Collection<CharSequence> res = Collections2.transform(validStates, new Function<DealStateDTO, CharSequence>() {
            @Override
            public CharSequence apply(DealStateDTO input) {
                return input.getName();
            }
        });

        // Copies the transformed collection into a plain array, the form MaterialDialog's items
        // takes.
        return new ArrayList<CharSequence>( res ).toArray( new CharSequence[] {} );
    }

    public void setItems(List<DealDTO> deals) {
        // Replaces the whole group list with the given deals.
        listDataHeader.clear();
        listDataHeader.addAll(deals);
    }

    public void setItem(DealDTO dealDTO) {
        // Finds the deal with the same id and copies over only its states; a deal with no match is
        // ignored and other fields stay as they were.
        for(int i = 0; i < listDataHeader.size(); i++) {
            if(listDataHeader.get(i).getId().equals(dealDTO.getId())) {
                listDataHeader.get(i).setStates(dealDTO.getStates());
                break;
            }
        }
    }

    private String convertDateStringFormat(String stringDate, int mode) {
        // Parses stringDate by mode (0 as dd/MM/yyyy, 1 as HH:mm, anything else as dd/MM/yyyy
        // HH:mm) and reformats it with the matching DateUtil format. A null input returns null,
        // and so does a parse failure after logging. Example: mode 0 with 25/12/2015 parses that
        // day and prints it in DateUtil's date format.
        String res = null;
        if(stringDate != null) {
            try {
                if(mode == 0) {
                    SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
                    Date date = sf.parse(stringDate);
                    res = DateUtil.geTimeZoneDateFormat().format(date);
                } else if(mode == 1) {
                    SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
                    Date date = sf.parse(stringDate);
                    res = DateUtil.geTimeZoneTimeFormat().format(date);
                } else {
                    SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    Date date = sf.parse(stringDate);
                    res = DateUtil.geTimeZoneDateTimeFormat().format(date);
                }
            } catch (Exception e) {
                Log.e("ERROR DAY FRAGMENT", e.getMessage());
            }
        }
        return res;
    }

    private List<DealFieldValueDTO> convertList(List<DealFieldValueDTO> dealFieldValueDTOs) {
        // Rewrites values in place: field type 2 goes through mode 0, 13 through mode 1 and 4
        // through mode 2, other types are untouched. The same list comes back, and a value that
        // fails to parse becomes null.
        if(dealFieldValueDTOs != null) {
            for(DealFieldValueDTO value: dealFieldValueDTOs) {
                if(value.getDealField().getFieldType().equals(2)) {
                    String date = value.getValue();
                    value.setValue(convertDateStringFormat(date, 0));
                } else if(value.getDealField().getFieldType().equals(13)) {
                    String time = value.getValue();
                    value.setValue(convertDateStringFormat(time, 1));
                } else if(value.getDealField().getFieldType().equals(4)) {
                    String dateTime = value.getValue();
                    value.setValue(convertDateStringFormat(dateTime, 2));
                }
            }
        }

        return dealFieldValueDTOs;
    }

//region View holders
    class GroupViewHolder {
        @InjectView(R.id.tv_list_group_title)
        TextView tvDealName;
        @InjectView(R.id.exp_indicator)
        ImageView indicator;
        @InjectView(R.id.list_group_container)
        LinearLayout container;

        public GroupViewHolder(View itemView){
            ButterKnife.inject(this, itemView);
        }
    }

    class ChildViewHolder {
        @InjectView(R.id.list_child_container)
        LinearLayout child_container;
        @InjectView(R.id.tv_state)
        TextView tv_State;
        DynamicForm form;
        DealDTO deal;
        MaterialDialog stateDialog;
        DealStateDTO selectedState;
        ViewGroup container;

        public ChildViewHolder(View itemView){
            bus.register(this);
            ButterKnife.inject(this, itemView);
        }

        @OnClick(R.id.tv_state)
        void onDealStateClicked() {
            // Relies on the enabled flag that getChildView clears when there are no state items.
            if(tv_State.isEnabled())
                stateDialog.show();
        }

        @OnClick(R.id.save_deal_btn)
        void onSaveBtnClicked() {
            // Field values are converted and states set on deal before the whole deal goes to
            // updateDeal with the client id read at construction.
            deal.setDealFieldValues(convertList(form.getFields()));
            updateStates();
            clientsDatasource.updateDeal(deal, idClient);
        }

        private void updateStates() {
            // Exactly one state ends up current, the one picked in the dialog. If nothing was
            // picked, the current state stays.
            if (selectedState == null)
                return;
            for(DealStateDTO state : deal.getStates()) {
                state.setIsCurrent(false);
                if(state.equals(selectedState)) {
                    state.setIsCurrent(true);
                }
            }
        }
    }
//end region
}
