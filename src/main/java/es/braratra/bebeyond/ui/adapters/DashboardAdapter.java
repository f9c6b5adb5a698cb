/*
 * Shows the dashboard as a RecyclerView of tiles, each with an image, a label and an Intent to
 * start on tap. setUp builds the tiles from the user's menus and appends the two around-me tiles.
 * onBindViewHolder loads each tile's drawable with Picasso and stores the item in the holder,
 * whose onItemClick starts the stored Intent with the adapter's context. setUp swaps the list
 * without a notify call, so a RecyclerView already showing the adapter sees the new tiles only
 * after one.
 */
package es.braratra.bebeyond.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import es.braratra.bebeyond.BeBeyondApplication;
import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.MenuDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.ui.activities.AroundMeActiviy;
import es.braratra.bebeyond.ui.activities.ClientsActivity;
import es.braratra.bebeyond.ui.activities.ContactsListActivity;
import es.braratra.bebeyond.ui.activities.DiaryActivity;
import es.braratra.bebeyond.ui.activities.TaskListActivity;
import es.braratra.bebeyond.ui.util.preference.PicassoUtil;

import java.util.ArrayList;
import java.util.List;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.DashboardHolder> {


    /**
     * Starts empty, so getItemCount is 0 until setUp runs.
     */
    private List<DashboardItem> dashboardItems = new ArrayList<>();
    /**
     * Used to build the tiles' labels and Intents and to start activities on tap.
     */
    private Context context;

    Picasso picasso;

    public DashboardAdapter(@NonNull final Context context){
        this.context = context;
        BeBeyondApplication.get(context).inject(this);
        // Picasso comes from PicassoUtil rather than from injection, so it is set here after
        // inject.
        picasso = PicassoUtil.providePicasso(context);
    }


    @Override
    public DashboardAdapter.DashboardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.dashboard_item_layout, parent, false);

        return new DashboardHolder(view);
    }

    @Override
    public void onBindViewHolder(DashboardAdapter.DashboardHolder holder, int position) {
        // The item is kept on the holder because the click handler reads its Intent at tap time.
        // Setting it on every bind keeps a recycled holder pointing at its current tile.
        holder.item = dashboardItems.get(position);
        // Picasso loads the drawable resource id into the image, and this also cancels any pending
        // load on that ImageView from an earlier bind.
        picasso.load(holder.item.getIdImageResource()).into(holder.dbItemImage);
        holder.dbItemLabel.setText(holder.item.getLabel());

    }

    @Override
    public int getItemCount() {
        return dashboardItems.size();
    }

    public void setUp(@NonNull final UserDTO user) {

        List<DashboardItem> items = new ArrayList<>();

        // Menu ids granted to the user decide which dashboard entries are shown
        for(MenuDTO menu : user.getMenus()){
            // Menus are matched by numeric id. Ids other than the four listed add no tile, and a
            // repeated id adds its tile again, in menu order.
            switch (menu.getId().intValue()) {
                case 10:
                    items.add(new DashboardItem(context.getString(R.string.clients),
                            R.drawable.dashboard_clientes, new Intent(context, ClientsActivity.class)));
                    break;
                case 50:
                    items.add(new DashboardItem(context.getString(R.string.task),
                            R.drawable.dashboard_tareas, new Intent(context, TaskListActivity.class)));
                    break;
                case 216:
                    items.add(new DashboardItem(context.getString(R.string.diary),
                            R.drawable.dashboard_calendar, new Intent(context, DiaryActivity.class)));
                    break;
                case 268:
                    items.add(new DashboardItem(context.getString(R.string.contacts),
                            R.drawable.dashboard_llamada, new Intent(context, ContactsListActivity.class)));
                    break;
            }
        }

        // The two around-me tiles are always appended last, whatever the menus. Both open
        // AroundMeActiviy and differ only in the MODE extra, 0 or 1.
        Intent checkinIntent = new Intent(context, AroundMeActiviy.class);
        checkinIntent.putExtra("MODE", 0);
        items.add(new DashboardItem(context.getString(R.string.checkin),
                R.drawable.dashboard_checkin, checkinIntent));
        Intent closeToMeIntent = new Intent(context, AroundMeActiviy.class);
        closeToMeIntent.putExtra("MODE", 1);
        items.add(new DashboardItem(context.getString(R.string.around),
                R.drawable.dashboard_around_me, closeToMeIntent));

        // The list is assigned only after it is fully built, so getItemCount never sees a partial
        // list.
        dashboardItems = items;
    }

    /**
     * An inner, non-static class, so onItemClick can use the adapter's context.
     */
    public class DashboardHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.db_item_image)
        ImageView dbItemImage;

        @InjectView(R.id.db_item_label)
        TextView dbItemLabel;

        DashboardItem item;

        public DashboardHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        @OnClick(R.id.db_item_container)
        public void onItemClick(){
            Intent intent = item.getIntentTo();
            // A tile built without an Intent does nothing on tap.
            if(intent != null ) {
                context.startActivity(intent);
            }
        }
    }
}
