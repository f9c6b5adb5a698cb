/*
 * Binds diary events to the rows of a week list and reuses each row's views through a holder
 * stored in the row's tag. Each row shows the title and a start time string, plus a day label on
 * the first row of each day. Task-linked events also show the contact name and the first reason of
 * the task's state. A tap opens event details for a plain event or forwards the task id to the
 * owning SlideWeekFragment. getCount and getView read the events field, which setEvents replaces
 * before asking the list to redraw.
 */
package es.braratra.bebeyond.ui.widget.diary.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.dto.ws.EventDTO;
import es.braratra.bebeyond.ui.activities.EventDetailActivity;
import es.braratra.bebeyond.ui.widget.diary.fragment.SlideWeekFragment;
import es.braratra.bebeyond.ui.widget.diary.util.DateUtil;

import java.io.Serializable;
import java.util.List;

public class WeekAdapter extends ArrayAdapter<EventDTO> {
    private Context context;
    private List<EventDTO> events;

    /**
     * The context must be an Activity, because getView and the click handler cast it to one.
     */
    public WeekAdapter(Context context, int layoutResourceId, List<EventDTO> data, SlideWeekFragment slideWeekFragment) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.events = data;
        this.layoutResourceId = layoutResourceId;
        this.slideWeekFragment = slideWeekFragment;
    }

    @Override
    public int getCount() {
        // The count reads the events field, so it tracks lists set through setEvents.
        return events.size();
    }


    private int layoutResourceId;
    SlideWeekFragment slideWeekFragment;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (((Activity) context).getLayoutInflater());
            row = inflater.inflate(R.layout.row_diary_day, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) row.findViewById(R.id.tv_event_title);
            holder.tvStartDate = (TextView) row.findViewById(R.id.tv_init_hour);
            holder.tvContacto = (TextView) row.findViewById(R.id.et_delegation_name);
            holder.tvTaskMotive = (TextView) row.findViewById(R.id.tv_task_motive);
            holder.tvInitDate = (TextView) row.findViewById(R.id.tv_init_date);
            holder.llContactoContainer = (LinearLayout) row.findViewById(R.id.ll_delegation);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        // The contact view is emptied first because setContactName appends to its existing text.
        // Without this, a reused row would carry the previous contact.
        holder.tvContacto.setText("");
        EventDTO item = events.get(position);
        if(item != null) {
            holder.tvTitle.setText(item.getDescription());
            EventDTO item2 = null;
            // The first row has no predecessor, so it shows its label whenever it has a start
            // time.
            if (position > 0) {
                item2 = events.get(position - 1);
            }
            // The day label is only shown on the first event of each day
            if (item.getStartDateTime() == null || (item2 != null && item2.getStartDateTime() != null && DateUtil.getSimpleDayFormat().format(item2.getStartDateTime()).equals(DateUtil.getSimpleDayFormat().format(item.getStartDateTime())))) {
                // A row with no start time, or one on the same day as the row above, hides the
                // label but keeps its layout space. Unlike the month list, a missing start never
                // shows an empty label. Only neighbours are compared, so same-day events must be
                // adjacent.
                holder.tvStartDate.setVisibility(View.INVISIBLE);
            } else {
                holder.tvStartDate.setVisibility(View.VISIBLE);
                holder.tvStartDate.setText(DateUtil.getDayFormat().format(item.getStartDateTime()));
            }
            if (item.getStartDateTime() != null) {
                // The formatted start is cut before its last colon; a text ending in 10:30:45 ends
                // in 10:30.
                String horaCompleta = DateUtil.geTimeZoneDateTimeFormat().format(item.getStartDateTime());
                holder.tvInitDate.setText(horaCompleta.substring(0, horaCompleta.lastIndexOf(":")));

            } else {
                holder.tvInitDate.setText("");
            }
            // A task row whose contact is null hides the contact container.
            if (item.getTask() == null) {
                holder.llContactoContainer.setVisibility(View.GONE);
                holder.tvTaskMotive.setVisibility(View.GONE);
            } else {
                if (item.getTask().getContact() != null) {
                    holder.llContactoContainer.setVisibility(View.VISIBLE);
                    ContactDTO item3 = item.getTask().getContact();
                    setContactName(item3, holder.tvContacto);

                } else {
                    holder.llContactoContainer.setVisibility(View.GONE);
                }
                holder.tvTaskMotive.setVisibility(View.VISIBLE);
                // Only the first reason of the task state is used, and a null name empties the
                // view.
                if (item.getTask().getTaskState().getReasonTask().get(0).getName() != null) {
                    holder.tvTaskMotive.setText(item.getTask().getTaskState().getReasonTask().get(0).getName());
                } else {
                    holder.tvTaskMotive.setText("");
                }
            }
            // The listener is set again on each bind and reads events at click time, so it uses
            // the current list at the captured position.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventDTO ev = events.get(position);
                    if (ev.getTask() == null) {
                        Intent i = new Intent(context, EventDetailActivity.class);
                        // The cast selects the Serializable overload of putExtra. The extra is the
                        // same element as ev, sent for a result with request code 50.
                        i.putExtra("EVENT_PARAM", (Serializable) events.get(position));
                        ((Activity) context).startActivityForResult(i, 50);
                    } else {
                        slideWeekFragment.obtenerTarea(ev.getTask().getId().intValue());

                    }
                }
            });
        }
        return row;
    }

    public List<EventDTO> getEvents() {
        return events;
    }

    /**
     * Replaces the list that getCount and getView read and notifies the attached list. The
     * superclass's list is not replaced by this call.
     */
    public void setEvents(List<EventDTO> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        int position;
        TextView tvTitle, tvStartDate, tvContacto, tvTaskMotive, tvInitDate;
        LinearLayout llContactoContainer;
    }

    /**
     * Appends "surname1 surname2, name" to the view's current text, which getView has emptied. X,
     * Y and Z give "X Y, Z". Only a second surname gives " Y, Z", and only a name gives "Z". A
     * null name writes nothing.
     */
    private void setContactName(ContactDTO item2, TextView textView) {
        if (item2.getName() != null) {
            if (item2.getFirstSurname() != null && !TextUtils.isEmpty(item2.getFirstSurname())) {
                textView.setText(item2.getFirstSurname());
            }
            if (item2.getSecondSurname() != null && !TextUtils.isEmpty(item2.getSecondSurname())) {
                String textName2 = textView.getText().toString() + " " + item2.getSecondSurname();
                textView.setText(textName2);
            }
            if (!TextUtils.isEmpty(textView.getText().toString())) {
                String textName3 = textView.getText().toString() + ", ";
                textView.setText(textName3);
            }
            String textName4 = textView.getText().toString() + item2.getName();
            textView.setText(textName4);
        }
    }
}
