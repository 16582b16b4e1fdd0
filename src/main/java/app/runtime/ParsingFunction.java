package app.runtime;

import app.common2.JsonFormats;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.KSerializer;

/**
 * Turns a config's JSON text into its value, for app.remoteconfig2.Flow. Kind 1 (the only kind)
 * decodes the text with JsonFormats.json and the given serializer; malformed JSON or a shape the
 * serializer rejects throws, which Flow treats as an unusable text.
 */
public final class ParsingFunction implements Function1 {
    public static final int KIND_JSON = 1;

    public final int kind;
    public final KSerializer serializer;

    public ParsingFunction(int kind, KSerializer serializer) {
        if (kind != KIND_JSON) {
            throw new IllegalArgumentException("Unknown parsing kind " + kind);
        }
        this.kind = kind;
        this.serializer = serializer;
    }

    @Override
    public Object invoke(Object text) {
        return JsonFormats.json.decodeFromString(serializer, (String) text);
    }
}
