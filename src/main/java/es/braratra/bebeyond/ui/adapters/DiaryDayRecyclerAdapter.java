/*
 * Shows a list of strings as diary rows, each inflated from row_diary_day and held by a
 * ViewHolderDay. A bind writes two hour labels and a title made of the string and its position,
 * and it shows the delegation block only at even positions. setDataset swaps in a new list, while
 * addDataset appends to the current list in place; both redraw every row.
 */
package es.braratra.bebeyond.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import es.braratra.bebeyond.R;

import java.util.List;

/**
 * Adapter for the diary day
 */
public class DiaryDayRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String CLIENT_DELEGATION_DETAIL_FR_TAG = "CLIENT_DELEGATION_DETAIL_FR_TAG";
    private Context context;
    /**
     * Stored as passed, so addDataset also grows the caller's list. It must be non-null before
     * getItemCount or onBindViewHolder runs.
     */
    private List<String> dataSet;

    public DiaryDayRecyclerAdapter(Context context, List<String> data) {
        this.context = context;
        this.dataSet = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second parameter, though named position, is the view type, and it is ignored because
        // every row uses one layout. Passing the parent with attachToRoot false gives the row
        // RecyclerView's layout params and leaves attaching the view to RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_diary_day, viewGroup, false);
        return new ViewHolderDay(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolderDay vh = (ViewHolderDay) viewHolder;
        // The position is appended as text. For i = 3 the hours read "12:13" and "13:23", and the
        // title is the fourth string followed by " 3".
        vh.tvInitHour.setText("12:1" +i);
        vh.tvEndHour.setText("13:2" +i);
        vh.tvEventTitle.setText(dataSet.get(i) + " " + i);
        // Both branches set visibility because holders are reused. A holder last bound at an odd
        // position would otherwise stay GONE when rebound at an even one. GONE also drops the
        // block's space, so odd rows are shorter.
        if ( i%2 != 0 ){
            vh.llDelegation.setVisibility(View.GONE);
        }else{
            vh.llDelegation.setVisibility(View.VISIBLE);
            vh.tvDelegationAddress.setText("Direccion de la delegacion" + i);
            vh.tvDelegationName.setText("Nombre de la delegacion:1" +i);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Replaces the list reference, so later addDataset calls append to this new list.
     * notifyDataSetChanged rebinds all rows.
     */
    public void setDataset(List<String> data) {
        this.dataSet = data;
        notifyDataSetChanged();
    }

    public void addDataset(List<String> data) {
        // With a null list the call does nothing, not even a refresh.
        if(this.dataSet != null) {
            this.dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    public class ViewHolderDay extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.tv_init_hour) public TextView tvInitHour;
        @InjectView(R.id.tv_end_hour) public TextView tvEndHour;
        @InjectView(R.id.tv_event_title) public TextView tvEventTitle;
        @InjectView(R.id.tv_task_motive) public TextView tvTaskMotive;
        @InjectView(R.id.tv_delegation_address) public TextView tvDelegationAddress;
        @InjectView(R.id.et_delegation_name) public TextView tvDelegationName;
        @InjectView(R.id.ll_delegation) public LinearLayout llDelegation;

        public ViewHolderDay(View view) {
            super(view);
            // Fills the annotated fields from this row view. It must run before any bind, since
            // onBindViewHolder reads those fields directly.
            ButterKnife.inject(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
