package app.evnefen;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import app.common2.EventParams;

/**
 * Properties of a setup step event: the time the step happened, under the given column name.
 */
public final class StepTimestampProperties implements EventParams {
    public final String timestampKey;

    public StepTimestampProperties(String timestampKey) {
        this.timestampKey = timestampKey;
    }

    @Override
    public final Map<String, Object> getParams() {
        HashMap<String, Object> map = new HashMap<>();
        // Like SetupCompletedProperties, the time is taken at serialization, not at construction.
        map.put(timestampKey, new Timestamp(System.currentTimeMillis()));
        return map;
    }
}
