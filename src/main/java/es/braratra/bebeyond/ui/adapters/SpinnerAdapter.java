package es.braratra.bebeyond.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.DesplegableDTO;

import java.util.List;

/**
 * Options of a drop-down field for the option dialogs; each row (a layout holding the TextView
 * tv_titulo, as row_spinner) shows the option's text.
 */
public class SpinnerAdapter extends ArrayAdapter<DesplegableDTO> {

    public SpinnerAdapter(Context context, int layoutResourceId, List<DesplegableDTO> data) {
        super(context, layoutResourceId, R.id.tv_titulo, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(R.id.tv_titulo)).setText(getItem(position).getValor());
        return row;
    }
}
