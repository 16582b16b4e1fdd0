/*
 * Converts JSON objects with "english", "native" and "romanized" string keys to and from
 * VoiceErrorPopupText, using one String adapter from Moshi for every value. Reading accepts the
 * keys in any order, skips unknown keys, and throws if a key holds null or never appears. Writing
 * emits all three keys in that fixed order.
 */
package com.ixtebex.voice;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class VoiceErrorPopupTextJsonAdapter extends JsonAdapter {

	/**
	 * Indexes follow the order given to Options.of: 0 is english, 1 is native and 2 is romanized.
	 * selectName returns -1 for other keys.
	 */
	public final JsonReader.Options options;
	public final JsonAdapter<String> stringAdapter;

	public VoiceErrorPopupTextJsonAdapter(Moshi moshi) {
		moshi.getClass();
		JsonReader.Options names = JsonReader.Options.of("english", "native", "romanized");
		this.options = names;
		// The empty set means no qualifier annotations. The same String adapter serves all three
		// fields.
		JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "english");
		this.stringAdapter = adapter;
	}

	@Override
	public final Object fromJson(JsonReader reader) throws IOException {
		reader.getClass();
		reader.beginObject();
		String english = null;
		String nativeText = null;
		String romanized = null;
		while (reader.hasNext()) {
			int index = reader.selectName(this.options);
			if (index != -1) {
				JsonAdapter<String> adapter = this.stringAdapter;
				if (index != 0) {
					if (index != 1) {
						if (index == 2) {
							romanized = adapter.fromJson(reader);
							// A JSON null is reported as unexpectedNull with the JSON key name,
							// which keeps it apart from an absent key.
							if (romanized == null) {
								throw Util.unexpectedNull("romanized", "romanized", reader);
							}
						}
					} else {
						nativeText = adapter.fromJson(reader);
						if (nativeText == null) {
							throw Util.unexpectedNull("native", "native", reader);
						}
					}
				} else {
					english = adapter.fromJson(reader);
					if (english == null) {
						throw Util.unexpectedNull("english", "english", reader);
					}
				}
			} else {
				// For an unknown key, both the name and its value are skipped so parsing continues
				// with the next key.
				reader.skipName();
				reader.skipValue();
			}
		}
		reader.endObject();
		// A field that is still null was never present. The checks run in order (english, native,
		// romanized), and the first missing one is thrown. Duplicate keys keep the last value.
		if (english == null) {
			throw Util.missingProperty("english", "english", reader);
		}
		if (nativeText == null) {
			throw Util.missingProperty("native", "native", reader);
		}
		if (romanized != null) {
			return new VoiceErrorPopupText(english, nativeText, romanized);
		}
		throw Util.missingProperty("romanized", "romanized", reader);
	}

	@Override
	public final void toJson(JsonWriter writer, Object value) throws IOException {
		VoiceErrorPopupText voiceErrorPopupText = (VoiceErrorPopupText) value;
		writer.getClass();
		// A null value is refused; only a nullSafe() wrapper lets nulls be written.
		if (voiceErrorPopupText == null) {
			throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
		}
		writer.beginObject();
		writer.name("english");
		JsonAdapter<String> adapter = this.stringAdapter;
		adapter.toJson(writer, voiceErrorPopupText.english);
		writer.name("native");
		adapter.toJson(writer, voiceErrorPopupText.nativeText);
		writer.name("romanized");
		adapter.toJson(writer, voiceErrorPopupText.romanized);
		writer.endObject();
	}

	@Override
	public final String toString() {
		return "GeneratedJsonAdapter(VoiceErrorPopupText)";
	}
}
