/*
 * Converts JSON objects with "title", "subtitle" and "button" keys to and from
 * VoiceErrorPopupConfig. Moshi supplies one VoiceErrorPopupText adapter at construction, and it
 * handles all three values. Reading accepts the keys in any order, skips unknown ones, and throws
 * if any of the three is null or absent. Writing always emits all three keys in a fixed order.
 */
package com.ixtebex.voice;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class VoiceErrorPopupConfigJsonAdapter extends JsonAdapter {

	/**
	 * Indexes follow the order given to Options.of: 0 is title, 1 is subtitle and 2 is button.
	 * selectName returns -1 for any other key.
	 */
	public final JsonReader.Options options;
	public final JsonAdapter<VoiceErrorPopupText> voiceErrorPopupTextAdapter;

	public VoiceErrorPopupConfigJsonAdapter(Moshi moshi) {
		moshi.getClass();
		JsonReader.Options names = JsonReader.Options.of("title", "subtitle", "button");
		this.options = names;
		EmptySet emptySet = EmptySet.INSTANCE;
		// All three fields share one adapter because they have the same type. The empty set means
		// no qualifier annotations.
		JsonAdapter<VoiceErrorPopupText> textAdapter = moshi.adapter(VoiceErrorPopupText.class, emptySet, "title");
		this.voiceErrorPopupTextAdapter = textAdapter;
	}

	@Override
	public final Object fromJson(JsonReader reader) throws IOException {
		reader.getClass();
		reader.beginObject();
		VoiceErrorPopupText title = null;
		VoiceErrorPopupText subtitle = null;
		VoiceErrorPopupText button = null;
		while (reader.hasNext()) {
			int index = reader.selectName(this.options);
			if (index != -1) {
				JsonAdapter<VoiceErrorPopupText> adapter = this.voiceErrorPopupTextAdapter;
				if (index != 0) {
					if (index != 1) {
						if (index == 2) {
							button = adapter.fromJson(reader);
							// An explicit JSON null is rejected here as unexpectedNull, which
							// keeps it apart from a key that never appears (missingProperty
							// below).
							if (button == null) {
								throw Util.unexpectedNull("button", "button", reader);
							}
						}
					} else {
						subtitle = adapter.fromJson(reader);
						if (subtitle == null) {
							throw Util.unexpectedNull("subtitle", "subtitle", reader);
						}
					}
				} else {
					title = adapter.fromJson(reader);
					if (title == null) {
						throw Util.unexpectedNull("title", "title", reader);
					}
				}
			} else {
				// Both the name and the value of an unknown key are skipped, so the reader lands
				// on the next key.
				reader.skipName();
				reader.skipValue();
			}
		}
		reader.endObject();
		// A field that is still null here never appeared. The checks run in order: title, then
		// subtitle, then button, and the first one missing is reported. If a key appears twice,
		// the later value wins.
		if (title == null) {
			throw Util.missingProperty("title", "title", reader);
		}
		if (subtitle == null) {
			throw Util.missingProperty("subtitle", "subtitle", reader);
		}
		if (button != null) {
			return new VoiceErrorPopupConfig(title, subtitle, button);
		}
		throw Util.missingProperty("button", "button", reader);
	}

	@Override
	public final void toJson(JsonWriter writer, Object value) throws IOException {
		VoiceErrorPopupConfig config = (VoiceErrorPopupConfig) value;
		writer.getClass();
		// A null config is refused; null handling only comes from wrapping this adapter with
		// nullSafe().
		if (config == null) {
			throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
		}
		writer.beginObject();
		writer.name("title");
		JsonAdapter<VoiceErrorPopupText> adapter = this.voiceErrorPopupTextAdapter;
		adapter.toJson(writer, config.title);
		writer.name("subtitle");
		adapter.toJson(writer, config.subtitle);
		writer.name("button");
		adapter.toJson(writer, config.button);
		writer.endObject();
	}

	@Override
	public final String toString() {
		return "GeneratedJsonAdapter(VoiceErrorPopupConfig)";
	}
}
