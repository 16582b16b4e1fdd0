package app.evnefen;

import java.sql.Timestamp;
import java.util.HashMap;

import app.common2.JsonSerializable;

/**
 * Properties recorded when setup is completed.
 */
public final class SetupCompletedProperties implements JsonSerializable {
    public final boolean fromEvneFen;

    public SetupCompletedProperties(boolean fromEvneFen) {
        this.fromEvneFen = fromEvneFen;
    }

    @Override
    public final Object toJsonValue(){
        HashMap map = new HashMap();
        // The timestamp is taken at serialization, not at construction, so each call records a new
        // time.
        map.put("setup_completed_ts", new Timestamp(System.currentTimeMillis()));
        map.put("setup_completed_from_easy_config", fromEvneFen);
        return map;
    }
}
