/*
 * Success event that stores a Class token, readable through the public field or through getClazz.
 */
package es.braratra.coremodule.task.events;

/**
 * Success Event.
 */
public class SuccessEvent<T> extends BaseEvent {
    public Class<T> clazz;
    public SuccessEvent(Class<T> clazz) {
        this.clazz = clazz;
    }

    public  Class<T> getClazz(){
        return clazz;
    };
}
