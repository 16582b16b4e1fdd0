package app.common2;

import java.util.Map;

/**
 * Extra properties sent with one setup-flow analytics event.
 */
public interface EventParams {
    /** Key/value pairs merged into the event payload; built anew on each call. */
    Map<String, Object> getParams();
}
