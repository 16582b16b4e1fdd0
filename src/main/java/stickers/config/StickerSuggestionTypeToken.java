package stickers.config;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps its type argument at runtime, so fromJson can target a list of suggestion items.
 */
public final class StickerSuggestionTypeToken extends TypeToken<List<Object>> {

}
