/*
 * Binds diary events to the rows of one day's list and reuses each row's child views through a
 * holder kept in the row's tag. getView fills in the title, the start and end hours, and a start
 * time string. For events linked to a task, it also shows the contact name built by setContactName
 * and the first reason of the task's state. Tapping a row opens event details for a plain event,
 * or passes the task id to the owning SlideDayFragment. getCount and getView read the events
 * field, which setEvents replaces before refreshing the list.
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
import es.braratra.bebeyond.ui.widget.diary.fragment.SlideDayFragment;
import es.braratra.bebeyond.ui.widget.diary.util.DateUtil;

import java.util.List;

public class DayAdapter extends ArrayAdapter<EventDTO> {
    private Context context;
    private List<EventDTO> events;

    /**
     * The context must be an Activity, because getView casts it to get the layout inflater and the
     * click handler casts it to start the detail screen.
     */
    public DayAdapter(Context context, int layoutResourceId, List<EventDTO> data, SlideDayFragment slideDayFragment) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.events = data;
        this.layoutResourceId = layoutResourceId;
        this.slideDayFragment = slideDayFragment;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    private int layoutResourceId;

    SlideDayFragment slideDayFragment;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View row = convertView;
        // A new row is inflated and its views looked up only once; a recycled row takes the cached
        // holder back from its tag.
        if (row == null) {
            LayoutInflater inflater = (((Activity) context).getLayoutInflater());
            row = inflater.inflate(R.layout.row_diary_day, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) row.findViewById(R.id.tv_event_title);
            holder.tvEndDate = (TextView) row.findViewById(R.id.tv_end_hour);
            holder.tvStartDate = (TextView) row.findViewById(R.id.tv_init_hour);
            holder.tvContacto = (TextView) row.findViewById(R.id.et_delegation_name);
            holder.tvTaskMotive = (TextView) row.findViewById(R.id.tv_task_motive);
            holder.tvInitDate = (TextView) row.findViewById(R.id.tv_init_date);
            holder.llContactoContainer = (LinearLayout) row.findViewById(R.id.ll_delegation);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        // This view is emptied before binding because setContactName appends to whatever text is
        // already there. Without it, a recycled row would show the new name after the old one.
        holder.tvContacto.setText("");
        EventDTO item = events.get(position);
        if (item != null) {
            // Title, start and end texts are cleared when the value is null, so a recycled row
            // never keeps the previous event's text.
            if (item.getDescription() != null) {
                holder.tvTitle.setText(item.getDescription());
            } else {
                holder.tvTitle.setText("");
            }
            if (item.getStartDateTime() != null) {
                holder.tvStartDate.setText(DateUtil.getHourFormat().format(item.getStartDateTime()));
                // tvInitDate shows the time-zone formatted start cut just before its last colon,
                // so a text ending in 10:30:45 is shown ending in 10:30.
                String horaCompleta = DateUtil.geTimeZoneDateTimeFormat().format(item.getStartDateTime());
                holder.tvInitDate.setText(horaCompleta.substring(0, horaCompleta.lastIndexOf(":")));

            } else {
                holder.tvStartDate.setText("");
                holder.tvInitDate.setText("");
            }
            if (item.getFinalDateTime() != null) {
                holder.tvEndDate.setText(DateUtil.getHourFormat().format(item.getFinalDateTime()));

            } else {
                holder.tvEndDate.setText("");
            }
            // Contact and reason views are shown only for events tied to a task. When a task has
            // no contact, the container is hidden.
            if (item.getTask() == null) {
                holder.llContactoContainer.setVisibility(View.GONE);
                holder.tvTaskMotive.setVisibility(View.GONE);
            } else {
                if (item.getTask().getContact() != null) {
                    holder.llContactoContainer.setVisibility(View.VISIBLE);
                    ContactDTO item2 = item.getTask().getContact();
                    setContactName(item2, holder.tvContacto);

                } else {
                    holder.llContactoContainer.setVisibility(View.GONE);
                }
                holder.tvTaskMotive.setVisibility(View.VISIBLE);
                // Only the first reason of the task state is shown, and a null name empties the
                // view.
                if (item.getTask().getTaskState().getReasonTask().get(0).getName() != null) {
                    holder.tvTaskMotive.setText(item.getTask().getTaskState().getReasonTask().get(0).getName());
                } else {
                    holder.tvTaskMotive.setText("");
                }
            }
            // The listener is set again on every bind and looks up events when clicked, so it acts
            // on whatever list is current at the captured position.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventDTO ev = events.get(position);
                    if (ev.getTask() == null) {
                        // An event without a task opens the detail screen with the event as an
                        // extra, started for a result with request code 50.
                        Intent i = new Intent(context, EventDetailActivity.class);
                        i.putExtra("EVENT_PARAM", ev);
                        ((Activity) context).startActivityForResult(i, 50);
                    } else {
                        // A task event is handed to the fragment by its task id narrowed to int.
                        slideDayFragment.obtenerTarea(ev.getTask().getId().intValue());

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
     * Replaces the list that getCount and getView read and asks the attached list to redraw. The
     * list passed to the superclass is not replaced here.
     */
    public void setEvents(List<EventDTO> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        int position;
        TextView tvTitle, tvStartDate, tvEndDate, tvContacto, tvTaskMotive, tvInitDate;
        LinearLayout llContactoContainer;
    }

    /**
     * Appends first surname, a space and second surname, then a comma and the given name, to the
     * view's current text, which getView has emptied. With surnames X and Y and name Z the result
     * is "X Y, Z". With only a second surname it is " Y, Z", and with only a name it is "Z". A
     * null name leaves the view untouched, so the row shows no contact.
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
