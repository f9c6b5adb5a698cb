/*
 * Shows a paged list of business or individual clients, grouped under sticky headers by initial
 * letter. The constructor injects its dependencies and asks the ClientsDatasource for page 1 of
 * ten clients. That request filters by search text, by empty segment, or by state and segment, in
 * that order of precedence. Results reach the list only when addData is called. Binding the last
 * row asks for the next page and marks the fragment as refreshing. Tapping a row posts the client
 * on the bus in editing mode, or opens its detail screen otherwise.
 */
package es.braratra.bebeyond.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Bus;

import es.braratra.bebeyond.BeBeyondApplication;
import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.ClientsDatasource;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.task.events.RequestClientEvent;
import es.braratra.bebeyond.ui.activities.ClientDetailActivity;
import es.braratra.bebeyond.ui.fragment.ClientsDetailContainerFragment;
import es.braratra.bebeyond.ui.fragment.DataFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ClientsListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * List of clients in data source
     */
    private List<ClientDTO> dataSet;

    /**
     * Inflater for views
     */
    private LayoutInflater inflater;

    /**
     * Context from activity
     */
    private Context context;

    /**
     * int with the clients class (1 business, 2 individual)
     */
    private int clientClass;

    /**
     * Clients datasource from where to get clients
     */
    @Inject ClientsDatasource clientsDatasource;

    /**
     * True while a page request is pending, or after a page shorter than ten arrived; getView asks
     * for more only while this is false.
     */
    private boolean reachEnd;
    /**
     * Current page to show in the adapter
     */
    private int mCurrentPage;
    /**
     * Told to show its refreshing state each time the next page is requested.
     */
    DataFragment dataFragment;

    /**
     * Search text; a non-empty value outranks every other filter.
     */
    private String query;
    private Integer idStateCLient;
    private Integer idSegment;

	/**
	 * Otto bus (otto event bus class).
	 */
	@Inject
	Bus bus;

    private Boolean isEditing;

    /**
     * When not null, the list is filtered by empty segment, and this outranks the state and
     * segment ids.
     */
    private Boolean segmentEmpty;
    /**
     * Constructor
     *
     * @param context     context from activity
     * @param clientClass integer with clients class
     */
    public ClientsListAdapter(Context context, int clientClass, DataFragment fragment, String query, Boolean isEditing, Integer idStateCLient, Integer idSegment, Boolean segmentEmpty, Boolean refreshSegmentsStateClient) {
        // Injection must come first, because the clientsDatasource used a few lines below is set
        // only by it.
        BeBeyondApplication.get(context).inject(this);
        inflater = LayoutInflater.from(context);
        dataSet = new ArrayList<>();
        this.context = context;
        this.clientClass = clientClass;
        reachEnd = false;
        mCurrentPage = 1;
        dataFragment = fragment;
        this.query = query;
        this.idStateCLient = idStateCLient;
        this.idSegment = idSegment;
        this.isEditing = isEditing;
        this.segmentEmpty = segmentEmpty;

        // Precedence example: query "ab" with idSegment 3 asks by text only; a null query with
        // segmentEmpty false and idSegment 3 asks by segmentEmpty only.
        if(isFiltered()){
           if (!TextUtils.isEmpty(query))
                clientsDatasource.getPaginatedFilteredClients(mCurrentPage, 10, clientClass, query, null, null, null);
           else if(segmentEmpty != null)
               clientsDatasource.getPaginatedFilteredClients(mCurrentPage, 10, clientClass, null, null, null, segmentEmpty);
           else
               clientsDatasource.getPaginatedFilteredClients(mCurrentPage, 10, clientClass, null, idStateCLient, idSegment, null);
        }else {
            clientsDatasource.getPaginatedClients(mCurrentPage, 10, clientClass);
        }
        // refreshSegmentsStateClient must not be null, since it is unboxed here; when true, client
        // states and segments are reloaded alongside the first page.
        if(refreshSegmentsStateClient) {
            clientsDatasource.getClientStateSystem();
            clientsDatasource.getSegments();
        }

    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    /**
     * Starts at 1 and grows by one each time another page is requested.
     */
    public int getmCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Whether the clients were asked with this list's search text, which is sent only when not
     * empty.
     */
    public boolean asksFor(String sentQuery) {
        // An empty or null query becomes null before the comparison, so for a list without search
        // text asksFor(null) is true and asksFor("") is false.
        return TextUtils.equals(TextUtils.isEmpty(query) ? null : query, sentQuery);
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A row is inflated once and keeps its holder in the tag, so recycled views skip the view
        // lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_clients, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind so that it captures the current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEditing must not be null, since it is unboxed here; in editing mode the tapped
                // client goes out as a RequestClientEvent instead of opening the detail screen.
                if (isEditing)
                    bus.post(new RequestClientEvent((ClientDTO)getItem(position)));
                else {
                    // The detail screen is started for a result with the REFRESH_DATA code, so
                    // context must be an Activity or the cast below throws.
                    Intent intent = new Intent(context, ClientDetailActivity.class);
                    intent.putExtra("client_extra", (ClientDTO) getItem(position));
                    intent.putExtra("client_class_extra", clientClass);
                    ((Activity) context).startActivityForResult(intent, ClientsDetailContainerFragment.REFRESH_DATA);
                }
            }
        });

        // The cast follows clientClass, so every item must be of the class it names, or a
        // ClassCastException follows.
        if (clientClass == 1) {
            BusinessDTO businessDTO = (BusinessDTO) getItem(position);
            if (businessDTO != null) {
                holder.tvTitle.setText(businessDTO.getSocialReason());
                holder.tvSubtitle.setText(businessDTO.getPrincipalDelegation() != null ? businessDTO.getPrincipalDelegation().toString(context) : context.getString(R.string
                        .no_delegation));
            }
        } else if (clientClass == 2) {
            IndividualDTO individualDTO = (IndividualDTO) getItem(position);
            holder.tvTitle.setText(individualDTO.toString());
            holder.tvSubtitle.setText(individualDTO.getPrincipalDelegation() != null ? individualDTO.getPrincipalDelegation().toString(context) : context.getString(R.string
                    .no_delegation));

        }
        /**
         * Checks if we have more pages to show in the adapter asking for more pages
         */
        if (position == getCount() - 1 && !reachEnd) {
            // Showing the last row asks for the next page. reachEnd is set until addData receives
            // it, so rebinding that row meanwhile does not ask again.
            reachEnd = true;
            // Example: with page 1 loaded as ten rows, binding row 9 moves to page 2 and requests
            // it with the same filter precedence as the constructor.
            mCurrentPage++;

            if(isFiltered()){
                if (!TextUtils.isEmpty(query))
                    clientsDatasource.getPaginatedFilteredClients(mCurrentPage, 10, clientClass, query, null, null, null);
                else if(segmentEmpty != null)
                    clientsDatasource.getPaginatedFilteredClients(mCurrentPage, 10, clientClass, null, null, null, segmentEmpty);
                else
                    clientsDatasource.getPaginatedFilteredClients(mCurrentPage, 10, clientClass, null, idStateCLient, idSegment, null);
            }
            else
                clientsDatasource.getPaginatedClients(mCurrentPage, 10, clientClass);
            dataFragment.setRefreshing();
        }

        return convertView;
    }

    /**
     * Returns the header view for the current position in the dataset.
     * @param position Position in the dataset to get the header view from.
     * @param convertView Maybe reused view for this purpose, see BaseAdapter::getView().
     * @param parent see BaseAdapter::getView().
     * @return View with the client initial.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_header_clients, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // The header letter is the upper-cased first character of the social reason or first
        // surname; an individual whose first surname is null, empty or a single space gets a blank
        // header.
        if (clientClass == 1) {
            BusinessDTO businessDTO = (BusinessDTO) getItem(position);
            if (businessDTO != null) {
                holder.tvText.setText(String.valueOf(((BusinessDTO) getItem(position)).getSocialReason().subSequence(0, 1)).toUpperCase());
            }
        } else if (clientClass == 2) {
            IndividualDTO individualDTO = (IndividualDTO) getItem(position);
            if (individualDTO.getFirstSurname() != null && !TextUtils.isEmpty(individualDTO.getFirstSurname()) && !individualDTO.getFirstSurname().equals(" ")) {
                holder.tvText.setText(String.valueOf(((IndividualDTO) getItem(position)).getFirstSurname().subSequence(0, 1)).toUpperCase());
            } else {
                holder.tvText.setText("");
            }
        }

        return convertView;
    }

    /**
     * Returns the header id for the current position in the dataset.
     * @param position Position in the dataset to get the header id.
     * @return Return the first letter casted to long.
     */
    @Override
    public long getHeaderId(int position) {
        // The id is the code of the upper-cased first character, so rows sharing an initial share
        // a header: "acme" and "Alfa" both give 'A', 65. Individuals without a surname get the
        // space character, 32, matching their blank header text. Any other class keeps 0.
        long res = 0;
        if (clientClass == 1) {
            BusinessDTO businessDTO = (BusinessDTO) getItem(position);
            if (businessDTO != null) {
                res = String.valueOf(((BusinessDTO) getItem(position)).getSocialReason().subSequence(0, 1)).toUpperCase().charAt(0);
            }
        } else if (clientClass == 2) {
            IndividualDTO individualDTO = (IndividualDTO) getItem(position);
            if (individualDTO.getFirstSurname() != null && !TextUtils.isEmpty(individualDTO.getFirstSurname()) && !individualDTO.getFirstSurname().equals(" ")) {
                res = String.valueOf(((IndividualDTO) getItem(position)).getFirstSurname().subSequence(0, 1)).toUpperCase().charAt(0);
            } else {
                res = " ".charAt(0);
            }

        }
        return res;
    }


    class ViewHolder {
        @InjectView(R.id.tv_title)
        public TextView tvTitle;
        @InjectView(R.id.tv_sub_title)
        public TextView tvSubtitle;

        public ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }

    }

    class HeaderViewHolder {
        @InjectView(R.id.tv_text)
        TextView tvText;

        public HeaderViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Appends a page and decides whether more may be asked for: a full page of ten reopens paging,
     * while fewer rows, such as 7, mark the end. This method does not notify the list, so callers
     * must do that after it.
     */
    public void addData(List<ClientDTO> clients) {
        dataSet.addAll(clients);
        if (clients.size() < 10) {
            reachEnd = true;
        } else {
            reachEnd = false;
        }
    }

    /**
     * Any of search text, a state id, a segment id or a non-null segmentEmpty counts as filtered;
     * otherwise the unfiltered page request is used.
     */
    private boolean isFiltered(){
        return !TextUtils.isEmpty(query) || isFilterStateOrSegment() || segmentEmpty != null;
    }

    private boolean isFilterStateOrSegment() {
        return idSegment != null || idStateCLient != null;
    }
}
