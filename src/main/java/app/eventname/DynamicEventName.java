/*
 * Event name built from a runtime string. Both getters return that same string and validate
 * accepts anything. Equality and hashing depend only on the string, so two instances with equal
 * strings act as the same hash-map key.
 */
package app.eventname;

public final class DynamicEventName implements EventName {
    public final String name;

    public DynamicEventName(String eventName) {
        this.name = eventName;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once, and other types are never equal.
        if (this != other) {
            if (other instanceof DynamicEventName) {
                DynamicEventName ofEvent = (DynamicEventName) other;
                if (this.name.equals(ofEvent.name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final String getDirtyEventName() {
        return this.name;
    }

    @Override
    public final String getEventName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return "DynamicEventName(dirtyEventName=" + this.name + ")";
    }

    @Override
    public final void validate() {
    }
}
