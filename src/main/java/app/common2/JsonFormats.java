package app.common2;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/** The app's kotlinx.serialization Json format for the configs it downloads. */
public final class JsonFormats {
    /**
     * Lenient about what servers add: unknown keys are skipped and a null for a property with a
     * default takes that default.
     */
    public static final Json json = JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        builder.setCoerceInputValues(true);
        builder.setExplicitNulls(false);
        return Unit.INSTANCE;
    });

    private JsonFormats() {
    }
}
