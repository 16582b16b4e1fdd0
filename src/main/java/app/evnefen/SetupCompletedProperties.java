/*
 * Builds the analytics parameters for setup completion. Each getParams() call returns a new map
 * holding the call-time clock as a java.sql.Timestamp and whether setup finished from easy config.
 */
package app.evnefen;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import app.common2.EventParams;

/**
 * Properties recorded when setup is completed.
 */
public final class SetupCompletedProperties implements EventParams {
    public final boolean fromEvneFen;

    public SetupCompletedProperties(boolean fromEvneFen) {
        this.fromEvneFen = fromEvneFen;
    }

    @Override
    public final Map<String, Object> getParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("setup_completed_ts", new Timestamp(System.currentTimeMillis()));
        map.put("setup_completed_from_easy_config", fromEvneFen);
        return map;
    }
}
