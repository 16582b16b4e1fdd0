package stickers.config;

import messages.ListAppendReserver2;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps its type argument at runtime, so fromJson can target ListAppendReserver2.
 */
public final class StickerSuggestionTypeToken extends TypeToken<ListAppendReserver2> {

}
