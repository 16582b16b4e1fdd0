/*
 * Reads and writes TenorResponse as a JSON object with the keys results and next, delegating the
 * list of TenorImage to a Moshi list adapter and next to a String adapter. fromJson demands a
 * non-null results array and throws JsonDataException otherwise. next may be absent or null and is
 * passed through unchanged, and TenorResponse.getNextOrDefault later turns a null or empty next
 * into "0". toJson writes both keys in the same order.
 */
package com.ixtebex.gifs.gifex.source.tenor.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TenorResponseJsonAdapter extends JsonAdapter<TenorResponse> {
  /**
   * results is index 0 and next is index 1, matching the case numbers in the switch below.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<List<TenorImage>> resultsAdapter;

  private final JsonAdapter<String> nextAdapter;

  public TenorResponseJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("results", "next");

    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    // Each element of results is decoded by the adapter Moshi resolves for TenorImage, so a single
    // malformed image fails the whole response.
    JsonAdapter<List<TenorImage>> resultsAdapter = moshi.adapter(Types.newParameterizedType(List.class, TenorImage.class), SetsKt.emptySet(), "results");

    Intrinsics.checkNotNullExpressionValue(resultsAdapter, "adapter(...)");
    this.resultsAdapter = resultsAdapter;
    JsonAdapter<String> nextAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "next");

    Intrinsics.checkNotNullExpressionValue(nextAdapter, "adapter(...)");
    this.nextAdapter = nextAdapter;
  }

  @Override
  public TenorResponse fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    List<TenorImage> results = null;

    String next = null;

    while (reader.hasNext()) {
      int name = reader.selectName(options);
      switch (name) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // An empty array is accepted and gives an empty list, for which hasResults returns
          // false.
          results = this.resultsAdapter.fromJson(reader);
          if (results == null) {
            JsonDataException exception = Util.unexpectedNull("results", "results", reader);

            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
            throw exception;
          }
          break;
        case 1:
          // next stays null when the key is absent or its value is null; an empty string is kept
          // as is.
          next = this.nextAdapter.fromJson(reader);
          break;
      }
    }
    reader.endObject();
    // Example: {"next":"8"} with no results key fails here with missingProperty.
    if (results == null) {
      JsonDataException exception = Util.missingProperty("results", "results", reader);

      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
      throw exception;
    }
    return new TenorResponse(results, next);
  }

  @Override
  public void toJson(JsonWriter writer, TenorResponse value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("results");
    resultsAdapter.toJson(writer, value_.getResults());
    writer.name("next");
    // A null next is handed to the adapter, and the writer's serializeNulls setting decides
    // whether it is emitted.
    nextAdapter.toJson(writer, value_.getNext());
    writer.endObject();
  }

  @Override
  public String toString() {
    String str = (new StringBuilder(35)).append("GeneratedJsonAdapter(").append("TenorResponse").append(')').toString();

    return str;
  }
}
