/*
 * Lists delegations in a dialog, one row each, showing the owning client's name above the
 * delegation's own text from toString(context). The name is the social reason for a business, and
 * the individual's toString for an individual.
 */
package es.braratra.bebeyond.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;

import java.util.List;

public class ClusterDialogAdapter extends ArrayAdapter<DelegationDTO> {
    /**
     * Kept for DelegationDTO.toString, which takes a context.
     */
    private Context context;

    public ClusterDialogAdapter(Context context, List<DelegationDTO> delegations) {
        super(context, R.layout.cluster_custom_list_row, delegations);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DelegationDTO delegation = getItem(position);

        if (convertView == null) {
            // A row offered for reuse is kept, so only its two TextViews are looked up and
            // refilled on each call.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cluster_custom_list_row, parent, false);
        }

        TextView tvClient = (TextView) convertView.findViewById(R.id.tv_client);
        TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_address);

        tvClient.setText(strDelegation(delegation));
        tvAddress.setText(delegation.toString(context));

        return convertView;
    }

    /**
     * Returns null unless the delegation has a client that is a BusinessDTO or an IndividualDTO;
     * the instanceof checks decide which name source applies.
     */
    private String strDelegation(DelegationDTO delegationDTO) {
        String name = null;
        if (delegationDTO != null && delegationDTO.getClient() != null) {
            if (delegationDTO.getClient() instanceof BusinessDTO)
                name = ((BusinessDTO) delegationDTO.getClient()).getSocialReason();
            else if (delegationDTO.getClient() instanceof IndividualDTO)
                name = ((IndividualDTO) delegationDTO.getClient()).toString();
        }
        return name;
    }
}
