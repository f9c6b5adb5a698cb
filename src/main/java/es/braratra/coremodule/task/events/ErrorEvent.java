package es.braratra.coremodule.task.events;

/**
 * Error Event.
 */
public class ErrorEvent extends BaseEvent {

}
