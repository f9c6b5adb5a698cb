/*
 * Backs an expandable list of a client's deals: each deal is a group row showing its upper-cased
 * name and an open or close icon, and a deal with any field values gets one child row, a form
 * built by DynamicForm from those values plus a state picker. The constructor injects the
 * datasource and bus, stores the client id and asks the datasource for that client's deals, while
 * the list itself starts empty and is filled only through setItems. In a child row the state
 * dialog offers the current state and its neighbours. Saving converts date and time fields, marks
 * the picked state current and sends the deal back through the datasource.
 */
package es.braratra.bebeyond.ui.adapters;

import android.content.Context;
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

public class DealsListAdapter extends BaseExpandableListAdapter {

    private AppCompatActivity context;
    /**
     * Deals shown as groups, in order; a group position indexes straight into this list.
     */
    private List<DealDTO> listDataHeader; // header titles
    private LayoutInflater inflater;
    /**
     * Client whose deals are asked for in the constructor and to whom saved deals are sent with
     * updateDeal.
     */
    private Long idClient;

    @Inject
    ClientsDatasource clientsDatasource;
    @Inject
    Bus bus;


    public DealsListAdapter(ClientDetailActivity aContext) {
        // Injection must run first, because clientsDatasource is used a few lines below and bus is
        // used by every child holder.
        BeBeyondApplication.get(aContext).inject(this);
        this.context = aContext;

        idClient = aContext.getClient().getId();
        this.listDataHeader = new ArrayList<>();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);




        // The return value is not kept; deals reach this adapter only through setItems, so the
        // list stays empty until then.
        clientsDatasource.getDeals(aContext.getClient().getId());
    }


    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Indexes the deal's field values by child position; since getChildrenCount reports at
        // most one child, the list only asks for position 0.
        return this.listDataHeader.get(groupPosition).getDealFieldValues().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Group and child ids are plain positions, so they name a slot rather than a deal and
        // cannot be declared stable.
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // All field values of a deal go into a single form row, so the count is 1 when the deal
        // has any values and 0 otherwise; e.g. 5 values give 1 child and 0 values give none.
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
        GroupViewHolder holder;

        // Recycled group rows carry their holder in the view tag, so views are looked up by id
        // only when a row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expandable_list_group, parent, false);
           holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.tvDealName.setText(this.listDataHeader.get(groupPosition).getName().toUpperCase());
        // Expanded groups show the close icon and collapsed groups the open icon.
        holder.indicator.setImageResource(isExpanded ? R.drawable.ico_acordeon_close : R.drawable.ico_acordeon_open);




        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        //link the cell layout with the child layout
        final LinearLayout container = (LinearLayout) inflater.inflate(R.layout.expandable_list_child, null).findViewById(R.id.list_child_container);

        //get data for adding to the dynamic form
        final DealDTO currentDeal = ((DealDTO) getGroup(groupPosition));
        // Every field value of the deal goes into one form; childPosition is passed on, and with
        // one child per deal it is 0.
        List<DealFieldValueDTO> fields = currentDeal.getDealFieldValues();
        final DynamicForm dynamicForm = new DynamicForm(context, inflater, container, fields, childPosition);
        // A fresh layout is inflated and a new form built on each call, so convertView is not
        // reused for child rows.
        final View dynamicView = dynamicForm.generateViews();



        // Binding needs the form's view to contain list_child_container, tv_state and
        // save_deal_btn; a missing id makes the binding fail.
        final ChildViewHolder holder =new ChildViewHolder(dynamicView);
        holder.container = (ViewGroup) convertView;
        holder.deal = currentDeal;
        holder.form = dynamicForm;

        // Besides returning the names the dialog lists, this writes the current state's name into
        // the state label.
        CharSequence[] items = getStateItems(holder.deal.getStates(), holder.tv_State);
        // Built by the same window rule as items, so the index i the dialog reports points at the
        // matching state in this list.
        final List<DealStateDTO> dealStates = getCurrentStates(holder.deal.getStates());
        // With no state marked current there is nothing to offer, so the label is disabled and its
        // click handler will not open the dialog.
        if (items.length == 0)
            holder.tv_State.setEnabled(false);
        else holder.tv_State.setEnabled(true);



        // The dialog is built now but shown only on a label click; picking an entry just updates
        // the label and remembers the state, which takes effect on save.
        holder.stateDialog = new MaterialDialog.Builder(context)
                .title(R.string.state)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View itemView, int i, CharSequence charSequence) {
                        holder.tv_State.setText(charSequence);
                        holder.selectedState = dealStates.get(i);

                    }
                })
                .build();



        return dynamicView;
    }

    /**
     * Views of one group row, kept in the row's tag for reuse.
     */
    class GroupViewHolder {

        @InjectView(R.id.tv_list_group_title)
        TextView tvDealName;
        @InjectView(R.id.exp_indicator)
        ImageView indicator;
        @InjectView(R.id.list_group_container)
        LinearLayout container;



        public GroupViewHolder(View v) {
            ButterKnife.inject(this,v);
        }
    }

    /**
     * Per-row state for a deal's form: the deal, its DynamicForm, the dialog that picks a state
     * and the state picked.
     */
    class ChildViewHolder {

        ViewGroup container;
        DynamicForm form;
        DealDTO deal;

        @InjectView(R.id.list_child_container)
        LinearLayout child_container;

        @InjectView(R.id.tv_state)
        TextView tv_State;

        MaterialDialog stateDialog;
        /**
         * Null until the user picks from the dialog; while it stays null, saving leaves the deal's
         * states unchanged.
         */
        DealStateDTO selectedState;

        public ChildViewHolder(View v) {
            bus.register(this);
            ButterKnife.inject(this,v);
        }

        @OnClick(R.id.tv_state)
        void onDealStateClicked() {
            // A disabled label means no current state and an empty dialog, so the click is
            // ignored.
            if (tv_State.isEnabled())
                stateDialog.show();
        }

        @OnClick(R.id.save_deal_btn)
        void onSaveBtnClicked() {
            // Order matters: form values are converted to the time-zone formats first, then the
            // picked state is marked current, and only then is the whole deal sent with the client
            // id.
            deal.setDealFieldValues(convertList(form.getFields()));
            updateStates();
            clientsDatasource.updateDeal(deal, idClient);


        }

        /**
         * Leaves exactly the selected state marked current. If no state was picked, the states
         * stay as they are.
         */
        private void updateStates(){
            if (selectedState == null)
                return;
            // Clears the flag on every state and sets it again on each state equal to the picked
            // one, as judged by the DTO's equals.
            for (DealStateDTO state : deal.getStates()) {
                state.setIsCurrent(false);
                if (state.equals(selectedState))
                    state.setIsCurrent(true);
            }
        }
    }



    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are forms whose own views take the clicks, so the row itself is never
        // selectable.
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


    /**
     * For each state marked current, collects its previous neighbour, itself and its next
     * neighbour, skipping neighbours past either end. E.g. states A, B, C, D with C current give
     * B, C, D; with A current they give A, B. Two current states give both windows, and none gives
     * an empty list.
     */
    public List<DealStateDTO> getCurrentStates(List<DealStateDTO> states){
        List<DealStateDTO> validStates = new ArrayList<>();
        for (int i = 0; i <states.size() ; i++) {
            if (states.get(i).getIsCurrent()){

                //Setting previous state
               if (i != 0) validStates.add(states.get(i-1));

                //Setting current state
                validStates.add(states.get(i));

                //Setting next state
                if (i != states.size()-1) validStates.add(states.get(i+1));

            }
        }
        return validStates;
    }

    /**
     * Applies the same window rule as getCurrentStates and maps the result to names, so both lists
     * line up index by index; it also writes each current state's name it meets into tv_State, the
     * last one winning.
     */
    public CharSequence[] getStateItems(List<DealStateDTO> states, TextView tv_State) {
        List<DealStateDTO> validStates = new ArrayList<>();
        for (int i = 0; i <states.size() ; i++) {
            if (states.get(i).getIsCurrent()){
                tv_State.setText(states.get(i).getName());

                //Setting previous state
                if (i != 0) validStates.add(states.get(i-1));

                //Setting current state
                validStates.add(states.get(i));

                //Setting next state
                if (i != states.size()-1) validStates.add(states.get(i+1));

            }
        }

        Collection<CharSequence> res = Collections2.transform(validStates, new Function<DealStateDTO, CharSequence>() {
            @Override
            public CharSequence apply(DealStateDTO input) {
                return input.getName();

            }
        });

        // Copies the lazily transformed collection into a list before turning it into an array.
        return new ArrayList<>(res).toArray(new CharSequence[0]);
    }

    /**
     * Replaces the contents of the existing list; no notifyDataSetChanged is called here, so
     * refreshing the view is left to the caller.
     */
    public void setItems(List<DealDTO> deals){
        this.listDataHeader.clear();
        this.listDataHeader.addAll(deals);
    }

    public void setItem(DealDTO dealDTO) {
        // Finds the first deal with the same id and copies only its states over; other fields, and
        // calls with no matching id, change nothing.
        for (int i = 0; i < listDataHeader.size(); i++) {
            if (listDataHeader.get(i).getId().equals(dealDTO.getId())) {
                listDataHeader.get(i).setStates(dealDTO.getStates());
                break;
            }
        }

    }



    /**
     * This method allows to convert the format of the date received into the time zone format
     *
     * @param stringDate date in string format
     * @param mode       0 for DATE, 1 for TIME, any other value for DATETIME
     * @return the same string date but in different format
     */
    private String convertDateStringFormat(String stringDate, int mode) {
        // Stays null for a null input or a failed parse, and that null is what the field value
        // receives.
        String res = null;
        Date date;
        if (stringDate != null) {
            try {
                // Mode 0 expects dd/MM/yyyy, mode 1 HH:mm and any other mode dd/MM/yyyy HH:mm; the
                // parsed value is then re-formatted with the matching DateUtil format.
                if (mode == 0) {
                    SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
                    date = sf.parse(stringDate);
                    res = DateUtil.geTimeZoneDateFormat().format(date);
                } else if (mode == 1) {
                    SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
                    date = sf.parse(stringDate);
                    res = DateUtil.geTimeZoneTimeFormat().format(date);
                } else {
                    SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    date = sf.parse(stringDate);
                    res = DateUtil.geTimeZoneDateTimeFormat().format(date);
                }
            } catch (Exception e) {
                // Failures are only logged, so the method returns null instead of throwing.
                Log.e("ERROR DAY FRAGMENT", e.getMessage());
            }
        }
        return res;
    }

    /**
     * Method that converts the date, time and date-time values of the form fields into the time zone format.
     *
     * @param dealFieldValueDTOs list that contains the data to process
     * @return the same list but with the dates in the right format
     */
    private List<DealFieldValueDTO> convertList(List<DealFieldValueDTO> dealFieldValueDTOs) {
        if (dealFieldValueDTOs != null) {
            for (DealFieldValueDTO value : dealFieldValueDTOs) {
                // Type code 2 converts with mode 0, 13 with mode 1 and 4 with mode 2; values of
                // any other type are left untouched. Items are changed in place and the same list
                // is returned.
                if (value.getDealField().getFieldType().equals(2)) {
                    String date = value.getValue();
                    value.setValue(convertDateStringFormat(date, 0));
                } else if (value.getDealField().getFieldType().equals(13)) {
                    String time = value.getValue();
                    value.setValue(convertDateStringFormat(time, 1));
                } else if (value.getDealField().getFieldType().equals(4)) {
                    String dateTime = value.getValue();
                    value.setValue(convertDateStringFormat(dateTime, 2));
                }
            }
        }
        return dealFieldValueDTOs;
    }
}
