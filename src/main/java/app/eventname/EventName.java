/*
 * Contract for an event name: a raw form, a final form, and a validation hook.
 */
package app.eventname;

public interface EventName {
    String getDirtyEventName();

    String getEventName();

    void validate();
}
