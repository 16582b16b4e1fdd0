/*
 * Converts SamplingConfig to and from a JSON object with the keys sampling, sampling_key, exp_id,
 * apps_allowed and modes_allowed, using one Moshi delegate adapter per property built once in the
 * constructor. fromJson reads keys in any order and rejects a null or missing sampling or
 * sampling_key. It records which of the other three keys appeared in a bit mask. When all three
 * appeared it calls the public constructor; otherwise it passes the mask to a defaulting
 * constructor, looked up by reflection and cached in constructorRef, so the class's own defaults
 * fill the absent ones. toJson writes all five keys in a fixed order.
 */
package com.ixtebex.analytics.performance;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PerformanceAnalytics_SamplingConfigJsonAdapter extends JsonAdapter<PerformanceAnalytics.SamplingConfig> {
  /**
   * Names are matched by their index in this list, so the case numbers in fromJson's switch must
   * follow this order: sampling is 0 and modes_allowed is 4.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Double> samplingAdapter;

  private final JsonAdapter<String> samplingKeyAdapter;

  private final JsonAdapter<String> expIdAdapter;

  private final JsonAdapter<List<String>> appsAllowedAdapter;

  private final JsonAdapter<List<PerformanceAnalytics.Mode>> modesAllowedAdapter;

  /**
   * Set on the first fromJson call that lacks an optional key and reused afterwards; volatile so
   * other threads see the stored reference, and a race only repeats the same lookup.
   */
  private volatile Constructor<PerformanceAnalytics.SamplingConfig> constructorRef;

  public PerformanceAnalytics_SamplingConfigJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("sampling", "sampling_key", "exp_id", "apps_allowed", "modes_allowed");

    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    // The primitive double class is requested because sampling is a required number; an explicit
    // JSON null is still checked in fromJson.
    JsonAdapter<Double> samplingAdapter = moshi.adapter(double.class, SetsKt.emptySet(), "sampling");

    Intrinsics.checkNotNullExpressionValue(samplingAdapter, "adapter(...)");
    this.samplingAdapter = samplingAdapter;
    JsonAdapter<String> samplingKeyAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "samplingKey");

    Intrinsics.checkNotNullExpressionValue(samplingKeyAdapter, "adapter(...)");
    this.samplingKeyAdapter = samplingKeyAdapter;
    JsonAdapter<String> expIdAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "expId");

    Intrinsics.checkNotNullExpressionValue(expIdAdapter, "adapter(...)");
    this.expIdAdapter = expIdAdapter;
    JsonAdapter<List<String>> appsAllowedAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "appsAllowed");

    Intrinsics.checkNotNullExpressionValue(appsAllowedAdapter, "adapter(...)");
    this.appsAllowedAdapter = appsAllowedAdapter;
    JsonAdapter<List<PerformanceAnalytics.Mode>> modesAllowedAdapter = moshi.adapter(Types.newParameterizedType(List.class, PerformanceAnalytics.Mode.class), SetsKt.emptySet(), "modesAllowed");

    Intrinsics.checkNotNullExpressionValue(modesAllowedAdapter, "adapter(...)");
    this.modesAllowedAdapter = modesAllowedAdapter;
  }

  @Override
  public PerformanceAnalytics.SamplingConfig fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Bits of optional properties that were read get cleared
      int mask = -1;
      Double sampling = null;

      String samplingKey = null;

      String expId = null;

      List<String> appsAllowed = null;

      List<PerformanceAnalytics.Mode> modesAllowed = null;

      while (reader.hasNext()) {
        switch (reader.selectName(options)) {
          // An unknown key has both its name and its value consumed so that the loop can move on
          // to the next key.
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            // A repeated key overwrites the earlier value, so the last one read wins.
            sampling = samplingAdapter.fromJson(reader);
            if (sampling == null) {
              JsonDataException exception = Util.unexpectedNull("sampling", "sampling", reader);

              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
              throw exception;
            }
            break;
          case 1:
            samplingKey = samplingKeyAdapter.fromJson(reader);
            if (samplingKey == null) {
              JsonDataException exception = Util.unexpectedNull("samplingKey", "sampling_key", reader);

              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
              throw exception;
            }
            break;
          case 2:
            // An explicit JSON null still clears the bit, so a present null reaches the
            // constructor as null instead of as the class default.
            expId = this.expIdAdapter.fromJson(reader);
            // Clears bit 2 (value 4): -1 becomes -5.
            mask &= 0xFFFFFFFB;
            break;
          case 3:
            appsAllowed = this.appsAllowedAdapter.fromJson(reader);
            mask &= 0xFFFFFFF7;
            break;
          case 4:
            modesAllowed = this.modesAllowedAdapter.fromJson(reader);
            mask &= 0xFFFFFFEF;
            break;
        }

      }
      reader.endObject();
      // All optional properties were present, so the primary constructor is used
      if (mask == -29) {
        // The required checks appear in both branches because either branch can be reached with a
        // required key absent.
        if (sampling == null) {
          JsonDataException exception = Util.missingProperty("sampling", "sampling", reader);

          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
          throw exception;
        }
        double d = sampling.doubleValue();

        if (samplingKey == null) {
          JsonDataException exception = Util.missingProperty("samplingKey", "sampling_key", reader);

          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
          throw exception;
        }
        return new PerformanceAnalytics.SamplingConfig(d, samplingKey, expId, appsAllowed, modesAllowed);
      }

      Constructor<PerformanceAnalytics.SamplingConfig> finalConstructor = this.constructorRef;

      if (finalConstructor == null) {
        // Looks up the Kotlin defaulting constructor, whose parameters are the five properties
        // followed by an int bit mask and a marker parameter whose argument is null.
        finalConstructor = PerformanceAnalytics.SamplingConfig.class.getDeclaredConstructor(new Class[] { Double.TYPE, String.class, String.class, List.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER });

        this.constructorRef = finalConstructor;

        Intrinsics.checkNotNullExpressionValue(finalConstructor, "also(...)");
      }

      if (sampling == null) {
        JsonDataException exception = Util.missingProperty("sampling", "sampling", reader);

        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
      }
      if (samplingKey == null) {
        JsonDataException exception = Util.missingProperty("samplingKey", "sampling_key", reader);

        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
      }
      // Example: JSON with only sampling and sampling_key passes mask -1, so exp_id, apps_allowed
      // and modes_allowed all take the class defaults; with exp_id added the mask is -5 and only
      // the two lists take defaults.
      Object object = finalConstructor.newInstance(new Object[] { sampling, samplingKey, expId, appsAllowed, modesAllowed, Integer.valueOf(mask), null });

      Intrinsics.checkNotNullExpressionValue(object, "newInstance(...)");
      PerformanceAnalytics.SamplingConfig samplingConfig = (PerformanceAnalytics.SamplingConfig)object;

      return samplingConfig;
    } catch (Throwable thrown) {
      // Checked exceptions from reflection and I/O leave unwrapped even though fromJson declares
      // none; an InvocationTargetException from newInstance is rethrown as is.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, PerformanceAnalytics.SamplingConfig value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value needs the nullSafe wrapper, because this adapter handles only non-null values.
    if (value_ == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    // Every key is written even when its value is null; whether a null value appears in the output
    // is decided by the writer's serializeNulls setting.
    writer.name("sampling");
    samplingAdapter.toJson(writer, Double.valueOf(value_.getSampling()));
    writer.name("sampling_key");
    samplingKeyAdapter.toJson(writer, value_.getSamplingKey());
    writer.name("exp_id");
    expIdAdapter.toJson(writer, value_.getExpId());
    writer.name("apps_allowed");
    appsAllowedAdapter.toJson(writer, value_.getAppsAllowed());
    writer.name("modes_allowed");
    modesAllowedAdapter.toJson(writer, value_.getModesAllowed());
    writer.endObject();
  }

  @Override
  public String toString() {
    // The builder's capacity is presized for the resulting text.
    String str = (new StringBuilder(57)).append("GeneratedJsonAdapter(").append("PerformanceAnalytics.SamplingConfig").append(')').toString();

    return str;
  }

  // Rethrows checked reflection exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
