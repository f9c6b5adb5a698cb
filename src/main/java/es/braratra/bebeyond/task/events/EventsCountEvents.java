/*
 * Wraps a single Long count; getCountEvents returns it as given, possibly null.
 */
package es.braratra.bebeyond.task.events;

public class EventsCountEvents {

    Long count;

    public EventsCountEvents(Long count) {
        this.count = count;
    }

    public Long getCountEvents() {
        return count;
    }
}
