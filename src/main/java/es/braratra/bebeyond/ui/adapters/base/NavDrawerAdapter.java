/*
 * Binds DrawerItem entries to drawer_list_item rows. Row views the list passes back are recycled,
 * and each row's image and label are set from the item at its position.
 */
package es.braratra.bebeyond.ui.adapters.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import es.braratra.bebeyond.R;
import es.braratra.coremodule.ui.model.base.DrawerItem;

import java.util.List;

/**
 * Rows of the navigation drawer: each item's icon and label.
 */
public class NavDrawerAdapter extends ArrayAdapter<DrawerItem> {

    public NavDrawerAdapter(Context context, List<DrawerItem> items) {
        super(context, R.layout.drawer_list_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when the list offers no recycled row. attachToRoot is false because the
        // list adds the row itself.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.drawer_list_item, parent, false);
        }
        // Both views are set on every call, so a recycled row never shows the previous item's icon
        // or label.
        DrawerItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.iv_drawer_item)).setImageDrawable(item.getImageResource());
        ((TextView) view.findViewById(R.id.tv_drawer_item)).setText(item.getLabel());
        return view;
    }
}
