/*
 * Feeds a RecyclerView with a client's delegations page by page, ten per request, either all of
 * them or those matching a search text. The constructor asks the datasource for page 1, and
 * binding the last row asks for the next page. Pages are appended with addData, whose page size
 * decides whether more may be requested. Each row shows the name, a star for the principal
 * delegation and an address line; a tap either posts the delegation on the bus when editing or
 * opens its detail screen.
 */
package es.braratra.bebeyond.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Bus;

import es.braratra.bebeyond.BeBeyondApplication;
import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.DelegationsDatasource;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.task.events.RequestDelegationEvent;
import es.braratra.bebeyond.ui.activities.DelegationsDetailActivity;
import es.braratra.bebeyond.ui.fragment.DelegationsListFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Adapter for show a list with all delegations of a client
 */
public class DelegationsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Intent extra key under which the tapped delegation is passed to the detail screen.
     */
    public static final String DELEGATION_PARAM = "DELEGATION_PARAM";
    private List<DelegationDTO> dataSet;
    private Context context;
    private LayoutInflater inflater;
    /**
     * True while a page request is pending or after a short page; while set, binding the last row
     * asks for nothing more.
     */
    private boolean reachEnd;
    /**
     * Last page requested, starting at 1; raised before each further request.
     */
    private int mCurrentPage;
    DelegationsListFragment delegationsListFragment;
    /**
     * Search text; null means the unfiltered requests are used, and asksFor compares against it.
     */
    private String query;
    /**
     * Chooses the tap action: post a RequestDelegationEvent when true, open the detail screen when
     * false.
     */
    private Boolean isEditing;

    @Inject
    DelegationsDatasource delegationsDatasource;
    @Inject
    Bus bus;

    public DelegationsListAdapter(Context context, DelegationsListFragment delegationsListFragment, String query, Boolean isEditing) {
        // Injection must come first, because the datasource is used for the first request at the
        // end of this constructor.
        BeBeyondApplication.get(context).inject(this);

        this.inflater = LayoutInflater.from(context);
        this.dataSet = new ArrayList<>();
        this.context = context;
        this.reachEnd = false;
        this.mCurrentPage = 1;
        this.delegationsListFragment = delegationsListFragment;
        this.query = query;
        this.isEditing = isEditing;

        // The first request asks for page 1 with size 10, the same size addData checks to detect
        // the last page.
        if (isFiltered()) {
            delegationsDatasource.getPaginatedFilteredDelegations(delegationsListFragment.getClientId().intValue(), mCurrentPage, 10, query);
        } else {
            delegationsDatasource.getPaginatedDelegations(delegationsListFragment.getClientId().intValue(), mCurrentPage, 10);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderDelegation(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_clients_delegations, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderDelegation holderDelegation = (ViewHolderDelegation) holder;
        DelegationDTO delegationDTO = dataSet.get(position);
        if (delegationDTO != null) {
            if (delegationDTO.getName() != null)
                holderDelegation.tvDelegation.setText(delegationDTO.getName());
            else holderDelegation.tvDelegation.setText("");
               if(delegationDTO.getIsPrincipal()) {
                   holderDelegation.principalStar.setVisibility(View.VISIBLE);
               } else holderDelegation.principalStar.setVisibility(View.GONE);

            // The address line is the delegation's own text followed by bloque and acceso when
            // present, each joined by a space; e.g. with only acceso set it is the text, a space
            // and acceso.
            if (delegationDTO.getBloque() != null && delegationDTO.getAcceso() != null)
                holderDelegation.tvAddress.setText(delegationDTO != null ? delegationDTO.toString(context) + " " + delegationDTO.getBloque() + " " + delegationDTO.getAcceso() : "");
            else if (delegationDTO.getBloque() != null)
                holderDelegation.tvAddress.setText(delegationDTO != null ? delegationDTO.toString(context) + " " + delegationDTO.getBloque() : "");
            else if (delegationDTO.getAcceso() != null)
                holderDelegation.tvAddress.setText(delegationDTO != null ? delegationDTO.toString(context) + " " + delegationDTO.getAcceso() : "");
            else holderDelegation.tvAddress.setText(delegationDTO != null ? delegationDTO.toString(context) : "");
        } else
            holderDelegation.tvAddress.setText("");

        // Load the next page when the last item is shown. reachEnd is set until addData receives
        // that page, so showing the last item again meanwhile asks for nothing more.
        if (position == dataSet.size() - 1 && !reachEnd) {
            reachEnd = true;
            // The page is raised before the request, so pages go 2, 3 and so on after the
            // constructor's page 1.
            mCurrentPage++;
            // Without a client id the flag and page still advance, but no request is sent.
            if (delegationsListFragment.getClientId() != null) {
                if (isFiltered()) {
                    delegationsDatasource.getPaginatedFilteredDelegations(delegationsListFragment.getClientId().intValue(), mCurrentPage, 10, query);
                } else {
                    delegationsDatasource.getPaginatedDelegations(delegationsListFragment.getClientId().intValue(), mCurrentPage, 10);
                }
                // Shows the fragment's loading indicator while the next page is on its way.
                delegationsListFragment.setRefreshing();
            }
        }

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * Appends a page; fewer than 10 items mark the end so no more pages are asked for, while a
     * full page of 10 clears the flag. E.g. pages of 10 and then 4 items load two pages and stop.
     * The RecyclerView is not notified here.
     */
    public void addData(List<DelegationDTO> delegationDTOs) {
        dataSet.addAll(delegationDTOs);
        if (delegationDTOs.size() < 10) {
            reachEnd = true;
        } else {
            reachEnd = false;
        }
    }

    public List<DelegationDTO> getDataSet() {
        // Returns the live list, so changes made through it change what the adapter shows.
        return dataSet;
    }

    private boolean isFiltered() {
        return query != null;
    }

    /** Whether the delegations were asked with this list's search text. */
    public boolean asksFor(String sentQuery) {
        // TextUtils.equals treats two nulls as equal, so an unfiltered list matches a null query.
        return TextUtils.equals(query, sentQuery);
    }


    public class ViewHolderDelegation extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.tv_delegation)
        public TextView tvDelegation;
        @InjectView(R.id.tv_address)
        public TextView tvAddress;
        @InjectView(R.id.iv_principal)
        ImageView principalStar;


        public ViewHolderDelegation(View view) {
            super(view);
            ButterKnife.inject(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position in dataSet at the moment of the
            // tap.
            DelegationDTO delegation = dataSet.get(getAdapterPosition());
            if (isEditing) {
                bus.post(new RequestDelegationEvent(delegation));
            } else {
                // The detail screen is started for a result with request code 50, which needs the
                // context to be an Activity for the cast below.
                Intent intent = new Intent(context, DelegationsDetailActivity.class);
                intent.putExtra(DELEGATION_PARAM, delegation);
                ((Activity) context).startActivityForResult(intent, 50);
            }
        }
    }
}
