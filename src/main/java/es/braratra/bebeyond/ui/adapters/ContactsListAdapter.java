/*
 * Shows contacts grouped under sticky headers by the first letter of the first surname, and
 * requests them from ContactsDatasource ten at a time. The constructor requests page 1, and
 * getView requests the next page when the last row is bound. Those calls return nothing used here;
 * rows enter only through addData, which appends them and uses the page size to decide whether
 * more remain. Which of four datasource calls is made depends on whether the fragment has a client
 * and whether a query was given. Tapping a row either posts a RequestContactEvent or opens
 * ContactsActivity.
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
import es.braratra.bebeyond.data.repository.ContactsDatasource;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.task.events.RequestContactEvent;
import es.braratra.bebeyond.ui.activities.ContactsActivity;
import es.braratra.bebeyond.ui.fragment.ContactsListFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ContactsListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Intent extra key under which the tapped ContactDTO is passed to ContactsActivity.
     */
    public static final String CONTACT_PARAM = "CONTACT_PARAM";

    /**
     * Rows in load order; addData only appends, and nothing here removes or clears rows.
     */
    private List<ContactDTO> dataSet;
    private LayoutInflater inflater;

    @Inject
    Bus bus;

    private Context context;
    /**
     * Last page requested: it starts at 1 and is raised before each further request.
     */
    private int mCurrentPage;
    /**
     * Set once a page comes back with fewer than 10 contacts, so no further page is requested, and
     * while the next page is awaited.
     */
    private boolean reachEnd;

    @Inject
    ContactsDatasource contactsDatasource;

    /**
     * Search text; null means unfiltered (see isFiltered), and asksFor compares against it.
     */
    private String query;
    /**
     * Sent with the by-client requests and read on tap to choose between posting an event and
     * opening an activity.
     */
    private Integer delegationId;

    ContactsListFragment contactsListFragment;

    public int getmCurrentPage() {
        return mCurrentPage;
    }

    /** Whether the contacts were asked with this list's search text. */
    public boolean asksFor(String sentQuery) {
        // TextUtils.equals treats two nulls as equal, so an unfiltered adapter matches a null
        // sentQuery.
        return TextUtils.equals(query, sentQuery);
    }

    public ContactsListAdapter(Context context, ContactsListFragment fragment, String query, Integer
            delegationId) {
        // Injection must come first, because the requests below use contactsDatasource, which is
        // null until then.
        BeBeyondApplication.get(context).inject(this);
        inflater = LayoutInflater.from(context);
        dataSet = new ArrayList<>();
        this.context = context;
        this.reachEnd = false;
        this.mCurrentPage = 1;
        contactsListFragment = fragment;
        this.query = query;
        this.delegationId = delegationId;
        // Page 1 of size 10 is requested at once. With a client, the request is scoped to that
        // client's id and to delegationId; without one, delegationId is not sent.
        if (contactsListFragment.getClient() != null) {
            if (isFiltered()) {
                contactsDatasource.getPaginatedFilteredContactsById(contactsListFragment
                        .getClient().getId().intValue(), mCurrentPage, 10, query, delegationId, false);
            } else {
                contactsDatasource.getPaginatedContactsById(contactsListFragment.getClient().getId().intValue(), mCurrentPage, 10, delegationId, false);
            }
        } else {
            if (isFiltered()) {
                contactsDatasource.getPaginatedFilteredContacts(mCurrentPage, 10, query, false);
            } else {
                contactsDatasource.getPaginatedContacts(mCurrentPage, 10, false);
            }
        }
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they stay stable only while rows are appended at the end.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder in its tag, so the view lookups run only
        // for newly inflated rows.
        if (convertView == null) {
            if (contactsListFragment.getClient() != null) {
                convertView = inflater.inflate(R.layout.row_clients_contacts, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.row_clients, parent, false);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ContactDTO contactDTO = dataSet.get(position);
        // A new listener is set on every bind, so a click always refers to the contact now shown
        // in this row, not the one the view was first made for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // delegationId is unboxed here. A non-zero value posts the contact on the bus;
                // zero opens ContactsActivity for a result with request code 50.
                if (delegationId != 0) {
                    bus.post(new RequestContactEvent(contactDTO));
                } else {
                    Intent contactIntent = new Intent(context, ContactsActivity.class);
                    contactIntent.putExtra(CONTACT_PARAM, contactDTO);
                    ((Activity) context).startActivityForResult(contactIntent, 50);
                }

            }
        });
        if (contactDTO != null) {
            if (contactDTO.getName() != null) {
                // The title is reset first because recycled rows keep the previous contact's text.
                // It is then built as surnames, comma, name: first surname X, second Y and name Z
                // give "X Y, Z"; no surnames give just "Z"; only the second surname gives " Y, Z".
                holder.tvTitle.setText("");
                if (contactDTO.getFirstSurname() != null && !TextUtils.isEmpty (contactDTO.getFirstSurname())) {
                    holder.tvTitle.setText(contactDTO.getFirstSurname());
                }
                if (contactDTO.getSecondSurname() != null && !TextUtils.isEmpty (contactDTO.getSecondSurname())) {
                    holder.tvTitle.setText(holder.tvTitle.getText().toString() +" "+ contactDTO.getSecondSurname());
                }
                if (!TextUtils.isEmpty(holder.tvTitle.getText().toString())) {
                    holder.tvTitle.setText(holder.tvTitle.getText().toString() +", ");
                }
                holder.tvTitle.setText(holder.tvTitle.getText().toString() + contactDTO.getName());
            }

            // Only the first delegation's client is shown.
            if (contactDTO.getDelegations() != null && !contactDTO.getDelegations().isEmpty() && ((DelegationDTO) contactDTO.getDelegations().get(0)).getClient() != null) {
                ClientDTO client = ((DelegationDTO) contactDTO.getDelegations().get(0)).getClient();
                // Business clients show their social reason; any other client is cast to
                // IndividualDTO and shown through its toString.
                if (client instanceof BusinessDTO) {
                    holder.tvSubtitle.setText(((BusinessDTO) client).getSocialReason());
                } else {
                    holder.tvSubtitle.setText(((IndividualDTO) client).toString());
                }

                // The charge description, or the without_charge string, is appended: client text T
                // and charge D give "T. (D).".
                if (contactDTO.getCharge() != null) {
                    holder.tvSubtitle.setText(holder.tvSubtitle.getText() + ". (" + contactDTO.getCharge().getDescription() + ").");
                } else {
                    holder.tvSubtitle.setText(holder.tvSubtitle.getText() + ". (" + context.getString(R.string.without_charge) + ").");
                }
            } else {
                // Cleared so that a recycled row does not keep another contact's client line.
                holder.tvSubtitle.setText("");
            }
        }
        // Binding the last row triggers the next page. reachEnd is set until addData receives it,
        // so binding the last row again before the page arrives asks for nothing more.
        if (position == dataSet.size() - 1 && !reachEnd) {
            reachEnd = true;
            // The page number is raised before the request, so pages 2, 3 and so on go out in
            // order. The same four-way choice as in the constructor picks the call.
            mCurrentPage++;
            if (contactsListFragment.getClient() != null) {
                if (isFiltered()){
                    contactsDatasource.getPaginatedFilteredContactsById(contactsListFragment
                            .getClient().getId().intValue(), mCurrentPage, 10, query, delegationId, false);
                } else {
                    contactsDatasource.getPaginatedContactsById(contactsListFragment.getClient().getId().intValue(), mCurrentPage, 10, delegationId, false);
                }
            } else {
                if (isFiltered()) {
                    contactsDatasource.getPaginatedFilteredContacts(mCurrentPage, 10, query, false);
                } else {
                    contactsDatasource.getPaginatedContacts(mCurrentPage, 10, false);
                }
            }

            // Shows the fragment's loading indicator while the next page is awaited.
            contactsListFragment.setRefreshing();
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_header_clients, parent, false);
            holder = new HeaderViewHolder(convertView);
            holder.tvText = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The header text is the upper-cased first character of the first surname; a null, empty
        // or single-space surname gives an empty header.
        if (dataSet.get(position).getFirstSurname() != null && !TextUtils.isEmpty(dataSet.get(position).getFirstSurname()) && !dataSet.get(position).getFirstSurname().equals(" ")) {
            holder.tvText.setText(String.valueOf(dataSet.get(position).getFirstSurname().subSequence(0, 1)).toUpperCase());
        } else {
            holder.tvText.setText("");
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        String id;
        // This must group rows the same way getHeaderView labels them. The id is the char code of
        // that upper-cased letter, and rows without a usable surname share the id of ' ' (32). For
        // example, "sanz" and "Suarez" both give 'S' (83), so they sit under one header.
        if (dataSet.get(position).getFirstSurname() != null && !TextUtils.isEmpty(dataSet.get(position).getFirstSurname()) && !dataSet.get(position).getFirstSurname().equals(" ")) {
            id = String.valueOf(dataSet.get(position).getFirstSurname().subSequence(0, 1)).toUpperCase();
        } else {
            id = " ";
        }
        return id.charAt(0);
    }

    public void addData(List<ContactDTO> contacts) {
        // The rows are appended without calling notifyDataSetChanged, so the list does not redraw
        // from this call alone.
        dataSet.addAll(contacts);

        // A page with fewer than 10 rows is taken as the last one, so getView stops requesting. A
        // full page of exactly 10 clears reachEnd, so binding the new last row requests another
        // page, which may come back empty.
        if (contacts.size() < 10) {
            reachEnd = true;
        } else {
            reachEnd = false;
        }
    }

    /**
     * Holds the header's letter view; ButterKnife fills tvText through the matching ViewInjector.
     */
    class HeaderViewHolder {
        @InjectView(R.id.tv_text)
        TextView tvText;

        public HeaderViewHolder(View v) {
            butterknife.ButterKnife.inject(this, v);
        }
    }

    /**
     * Holds the title and subtitle views of one contact row and is stored in the row's tag, so
     * recycled rows skip the lookups.
     */
    class ViewHolder {

        @InjectView(R.id.tv_title)
        public TextView tvTitle;

        @InjectView(R.id.tv_sub_title)
        public TextView tvSubtitle;

        public ViewHolder(View v) {
            butterknife.ButterKnife.inject(this, v);
        }
    }

    /**
     * Any non-null query selects the filtered requests.
     */
    private boolean isFiltered() {
        return query != null;
    }
}
