/*
 * Binds a list of strings to diary rows inflated from row_diary_day, using one ViewHolderDay per
 * row. Each bind writes two hour labels and a title built from the string and its position. It
 * shows the delegation block at even positions only. setDataset, addDataset and addData change the
 * list and then redraw every row.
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
 * Adapter for the diary month
 */
public class DiaryMonthRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String CLIENT_DELEGATION_DETAIL_FR_TAG = "CLIENT_DELEGATION_DETAIL_FR_TAG";
    private Context context;
    /**
     * Kept as the caller's ArrayList, so additions through addDataset and addData also appear
     * there. It must be non-null for every method here.
     */
    private ArrayList<String> dataSet;

    public DiaryMonthRecyclerAdapter(Context context, ArrayList<String> data) {
        this.context = context;
        this.dataSet = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Every row shares this layout, so the view-type argument, named position, is ignored.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_diary_day, viewGroup, false);
        return new ViewHolderDay(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolderDay vh = (ViewHolderDay) viewHolder;
            // For i = 2 this writes "12:12" and "13:22", and the title is the third string plus "
            // 2".
            vh.tvInitHour.setText("12:1" +i);
            vh.tvEndHour.setText("13:2" +i);
            vh.tvEventTitle.setText(dataSet.get(i) + " " + i);
        // Setting visibility in both branches keeps reused holders correct, since a holder keeps
        // whatever visibility its last bind left.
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

    public void setDataset(ArrayList<String> data) {
        this.dataSet = data;
        notifyDataSetChanged();
    }

    public void addDataset(ArrayList<String> data) {
        // Throws NullPointerException if either list is null. notifyDataSetChanged rebinds every
        // row, not only the appended ones.
        this.dataSet.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(String data) {
        // Appends one string at the end. The full refresh still rebinds all rows.
        this.dataSet.add(data);
        notifyDataSetChanged();
    }

    public class ViewHolderDay extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.tv_init_hour) public TextView tvInitHour;
        @InjectView(R.id.tv_end_hour) public TextView tvEndHour;
        @InjectView(R.id.tv_event_title) public TextView tvEventTitle;
        @InjectView(R.id.tv_delegation_address) public TextView tvDelegationAddress;
        @InjectView(R.id.et_delegation_name) public TextView tvDelegationName;
        @InjectView(R.id.ll_delegation) public LinearLayout llDelegation;

        public ViewHolderDay(View view) {
            super(view);
            // The annotated fields are filled here from the row view, before onBindViewHolder
            // reads them.
            ButterKnife.inject(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
