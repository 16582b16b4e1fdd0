/*
 * Reads and writes TenorImage as a JSON object with the keys id and media_formats, delegating the
 * string and the map of TenorMediaModel values to adapters obtained from Moshi once in the
 * constructor. fromJson accepts keys in any order and skips unknown ones. It throws
 * JsonDataException if either key is null or absent, so every TenorImage it returns has both
 * fields set. toJson writes the same two keys back in a fixed order.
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
import java.util.Map;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TenorImageJsonAdapter extends JsonAdapter<TenorImage> {
  /**
   * Index 0 is id and index 1 is media_formats; the case numbers in fromJson's switch depend on
   * this order.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> idAdapter;

  private final JsonAdapter<Map<String, TenorMediaModel>> imageVariationsAdapter;

  public TenorImageJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("id", "media_formats");

    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter<String> idAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");

    Intrinsics.checkNotNullExpressionValue(idAdapter, "adapter(...)");
    this.idAdapter = idAdapter;
    // The parameterized Map type lets Moshi resolve a map adapter whose values go through the
    // adapter for TenorMediaModel.
    JsonAdapter<Map<String, TenorMediaModel>> imageVariationsAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, TenorMediaModel.class), SetsKt.emptySet(), "imageVariations");

    Intrinsics.checkNotNullExpressionValue(imageVariationsAdapter, "adapter(...)");
    this.imageVariationsAdapter = imageVariationsAdapter;
  }

  @Override
  public TenorImage fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String id = null;

    Map<String, TenorMediaModel> imageVariations = null;

    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options; a repeated key simply overwrites the
      // earlier value.
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          id = idAdapter.fromJson(reader);
          // An explicit null is reported as unexpectedNull, naming both the Kotlin property and
          // the JSON key.
          if (id == null) {
            JsonDataException exception = Util.unexpectedNull("id", "id", reader);

            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
            throw exception;
          }
          break;
        case 1:
          imageVariations = imageVariationsAdapter.fromJson(reader);
          if (imageVariations == null) {
            JsonDataException exception = Util.unexpectedNull("imageVariations", "media_formats", reader);

            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
            throw exception;
          }
          break;
      }
    }
    reader.endObject();
    // This check is separate from the null check in the loop and fires only when the key never
    // appeared; for example, {"media_formats":{}} fails here for id.
    if (id == null) {
      JsonDataException exception = Util.missingProperty("id", "id", reader);

      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
      throw exception;
    }
    if (imageVariations == null) {
      JsonDataException exception = Util.missingProperty("imageVariations", "media_formats", reader);

      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
      throw exception;
    }
    return new TenorImage(id, imageVariations);
  }

  @Override
  public void toJson(JsonWriter writer, TenorImage value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value needs the nullSafe wrapper, because this adapter writes only non-null values.
    if (value_ == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("id");
    idAdapter.toJson(writer, value_.getId());
    writer.name("media_formats");
    imageVariationsAdapter.toJson(writer, value_.getImageVariations());
    writer.endObject();
  }

  @Override
  public String toString() {
    String str = (new StringBuilder(32)).append("GeneratedJsonAdapter(").append("TenorImage").append(')').toString();

    return str;
  }
}
