/*
 * Contract for event operations. Every method returns void, so calls start work instead of
 * returning events or counts.
 */
package es.braratra.bebeyond.data.repository;

import es.braratra.bebeyond.service.dto.ws.EventDTO;

import java.util.Date;

public interface EventsDatasource {

    void getEventsByDates(String dateInit, String dateFin, Date lastEvent, Boolean showCalendar);
    void countEvents(String dateInit, String dateFin);
    void createEvent(EventDTO event);
    void updateEvent(EventDTO event);
    void deleteEvent(Integer eventId);
}
