/*
 * Reads and writes TenorMediaModel as a JSON object with the keys url and dims, using a String
 * adapter and a List<Integer> adapter obtained from Moshi in the constructor. fromJson requires
 * url and throws JsonDataException when it is null or absent. dims is taken as given, so an absent
 * key and an explicit null both leave dims null. toJson writes both keys in the same order.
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

public final class TenorMediaModelJsonAdapter extends JsonAdapter<TenorMediaModel> {
  /**
   * Index 0 is url and index 1 is dims, matching the case numbers in fromJson's switch.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> urlAdapter;

  private final JsonAdapter<List<Integer>> dimsAdapter;

  public TenorMediaModelJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("url", "dims");

    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter<String> urlAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "url");

    Intrinsics.checkNotNullExpressionValue(urlAdapter, "adapter(...)");
    this.urlAdapter = urlAdapter;
    JsonAdapter<List<Integer>> dimsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), SetsKt.emptySet(), "dims");

    Intrinsics.checkNotNullExpressionValue(dimsAdapter, "adapter(...)");
    this.dimsAdapter = dimsAdapter;
  }

  @Override
  public TenorMediaModel fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String url = null;

    List<Integer> dims = null;

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // Unknown keys have both name and value skipped so that reading continues.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          url = urlAdapter.fromJson(reader);
          if (url == null) {
            JsonDataException exception = Util.unexpectedNull("url", "url", reader);

            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
            throw exception;
          }
          break;
        case 1:
          // dims has no null check: {"url":"u","dims":null} yields a model whose dims is null, and
          // getWidth and getHeight then report 0.
          dims = dimsAdapter.fromJson(reader);
          break;
      }
    }
    reader.endObject();
    // This fires only when url never appeared, since a present null was already rejected in the
    // loop.
    if (url == null) {
      JsonDataException exception = Util.missingProperty("url", "url", reader);

      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
      throw exception;
    }
    return new TenorMediaModel(url, dims);
  }

  @Override
  public void toJson(JsonWriter writer, TenorMediaModel value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("url");
    urlAdapter.toJson(writer, value_.getUrl());
    writer.name("dims");
    // A null dims is still passed to the adapter; whether "dims":null appears in the output
    // depends on the writer's serializeNulls setting.
    dimsAdapter.toJson(writer, value_.getDims());
    writer.endObject();
  }

  @Override
  public String toString() {
    String str = (new StringBuilder(37)).append("GeneratedJsonAdapter(").append("TenorMediaModel").append(')').toString();

    return str;
  }
}
