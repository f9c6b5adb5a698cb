/*
 * Shows a list of strings as rows of the weekly diary, each inflated from row_diary_day and held
 * by a ViewHolderMonth. Every bind hides the end hour and titles the row with the string and its
 * position. The position then decides whether the start hour or the delegation block shows. The
 * list can be swapped with setDataset or grown with addDataset and addData, and each change
 * redraws all rows.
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

import java.util.ArrayList;

/**
 * Adapter for the diary week
 */
public class DiaryWeekRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String CLIENT_DELEGATION_DETAIL_FR_TAG = "CLIENT_DELEGATION_DETAIL_FR_TAG";
    private Context context;
    /**
     * The caller's ArrayList, grown in place by addDataset and addData. If it is null, every
     * method here throws.
     */
    private ArrayList<String> dataSet;

    public DiaryWeekRecyclerAdapter(Context context, ArrayList<String> data) {
        this.context = context;
        this.dataSet = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The view-type argument, named position, is unused, since one layout serves all rows.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_diary_day, viewGroup, false);
        return new ViewHolderMonth(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolderMonth vh = (ViewHolderMonth) viewHolder;
        // INVISIBLE hides the end hour but, unlike GONE, keeps its space in the row.
        vh.tvEndHour.setVisibility(View.INVISIBLE);
        // For example, position 5 titles the row with the sixth string followed by " 5".
        vh.tvEventTitle.setText(dataSet.get(i) + " " + i);
        // Rows at multiples of 3 (0, 3, 6...) show the start hour and hide the delegation block.
        // The other rows hide the hour and show the delegation block only at even
        // positions (2, 4, 8...).
        if( i%3 != 0){
            vh.tvInitHour.setVisibility(View.INVISIBLE);
            if ( i%2 != 0 ){
                vh.llDelegation.setVisibility(View.GONE);
            }else{
                // For i = 4 this shows "Direccion de la delegacion4" and "Nombre de la
                // delegacion:14".
                vh.llDelegation.setVisibility(View.VISIBLE);
                vh.tvDelegationAddress.setText("Direccion de la delegacion" + i);
                vh.tvDelegationName.setText("Nombre de la delegacion:1" +i);
            }
        }else{
            // VISIBLE must be set again because a reused holder may come from a row that hid the
            // start hour. For i = 3 the text is "12:13".
            vh.tvInitHour.setVisibility(View.VISIBLE);
            vh.tvInitHour.setText("12:1" +i);
            // GONE here also undoes a VISIBLE left by an earlier bind of an even row that is not a
            // multiple of 3.
            vh.llDelegation.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public void setDataset(ArrayList<String> data) {
        // Swaps the list reference, so later appends go to the new list.
        this.dataSet = data;
        notifyDataSetChanged();
    }

    public void addDataset(ArrayList<String> data) {
        // notifyDataSetChanged rebinds every row rather than only the new ones.
        this.dataSet.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(String data) {
        // Appends a single string at the end. It throws NullPointerException if the list is null.
        this.dataSet.add(data);
        notifyDataSetChanged();
    }

    public class ViewHolderMonth extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.tv_init_hour) public TextView tvInitHour;
        @InjectView(R.id.tv_end_hour) public TextView tvEndHour;
        @InjectView(R.id.tv_event_title) public TextView tvEventTitle;
        @InjectView(R.id.tv_delegation_address) public TextView tvDelegationAddress;
        @InjectView(R.id.et_delegation_name) public TextView tvDelegationName;
        @InjectView(R.id.ll_delegation) public LinearLayout llDelegation;

        public ViewHolderMonth(View view) {
            super(view);
            // Fills the annotated fields from this row before any bind reads them.
            ButterKnife.inject(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
