/*
 * Binds diary events to the rows of a month list and reuses each row's views through a holder kept
 * in the row's tag. Each row shows the title and the start time string. It shows a day label only
 * when the event's start falls on a different day from the row above. Events linked to a task also
 * show the contact name and the first reason of the task's state. A tap opens event details for a
 * plain event or passes the task id to the owning SlideMonthFragment. getCount and getView read
 * the events field, which setEvents swaps before refreshing.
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
import es.braratra.bebeyond.ui.widget.diary.fragment.SlideMonthFragment;
import es.braratra.bebeyond.ui.widget.diary.util.DateUtil;

import java.util.List;

public class MonthAdapter extends ArrayAdapter<EventDTO> {
    private Context context;
    private List<EventDTO> events;
    private int layoutResourceId;
    SlideMonthFragment slideMonthFragment;

    /**
     * The context has to be an Activity, because both getView and the click handler cast it.
     */
    public MonthAdapter(Context context, int layoutResourceId, List<EventDTO> data, SlideMonthFragment slideMonthFragment) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.events = data;
        this.layoutResourceId = layoutResourceId;
        this.slideMonthFragment = slideMonthFragment;
    }

    @Override
    public int getCount() {
        // The count comes from the events field, so it follows any list given to setEvents.
        return events.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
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
        // Emptied on every bind because setContactName builds its text by appending to what the
        // view already holds. Recycled rows would otherwise keep the previous contact.
        holder.tvContacto.setText("");
        EventDTO item = events.get(position);
        if (item != null) {
            holder.tvTitle.setText(item.getDescription());
            EventDTO item2 = null;
            // The first row has no predecessor, so its day label is always shown.
            if (position > 0) {
                item2 = events.get(position - 1);
            }
            // The day label is only shown on the first event of each day
            if (item2 != null && item.getStartDateTime() != null && item2.getStartDateTime() != null && DateUtil.getSimpleDayFormat().format(item2.getStartDateTime()).equals(DateUtil.getSimpleDayFormat().format(item.getStartDateTime()))) {
                // INVISIBLE hides the label but keeps its space in the layout. Only the adjacent
                // row is compared, so same-day events must sit next to each other. With rows 0 and
                // 1 on one day and row 2 on the next, the label shows on rows 0 and 2.
                holder.tvStartDate.setVisibility(View.INVISIBLE);
            } else {
                holder.tvStartDate.setVisibility(View.VISIBLE);
                // A row with no start time still makes the label visible, with empty text.
                holder.tvStartDate.setText(item.getStartDateTime() != null ? DateUtil.getDayFormat().format(item.getStartDateTime()) : "");
            }
            if (item.getStartDateTime() != null) {
                // The formatted start is cut just before its last colon, so a text ending in
                // 10:30:45 becomes one ending in 10:30.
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
                // Only the first reason of the task state is displayed, and a null name leaves the
                // view empty.
                if (item.getTask().getTaskState().getReasonTask().get(0).getName() != null) {
                    holder.tvTaskMotive.setText(item.getTask().getTaskState().getReasonTask().get(0).getName());
                } else {
                    holder.tvTaskMotive.setText("");
                }
            }
            // The listener is set again on each bind and looks up events at click time, at the
            // position captured for this bind.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventDTO ev = events.get(position);
                    if (ev.getTask() == null) {
                        // A plain event opens the detail screen with the event as an extra, for a
                        // result with request code 50.
                        Intent i = new Intent(context, EventDetailActivity.class);
                        i.putExtra("EVENT_PARAM", ev);
                        ((Activity) context).startActivityForResult(i, 50);
                    } else {
                        slideMonthFragment.obtenerTarea(ev.getTask().getId().intValue());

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
     * Swaps the list that getCount and getView use and triggers a redraw. The superclass's list is
     * not replaced by this call.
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
     * Builds "surname1 surname2, name" by appending to the view's current text, so the caller must
     * empty it first. Surnames X and Y with name Z give "X Y, Z". A second surname alone gives "
     * Y, Z", and a name alone gives "Z". If the name is null, nothing is written.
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
