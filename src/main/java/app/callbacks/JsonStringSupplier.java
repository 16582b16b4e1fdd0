/*
 * Serializes the captured parameter map to a JSON string each time it is invoked.
 */
package app.callbacks;

import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class JsonStringSupplier implements Function0 {
  public final MapBuilder params;

  public JsonStringSupplier(MapBuilder params) {
    this.params = params;
  }

  @Override
  public final Object invoke() {
    final MapBuilder params = this.params;
    // The JSONObject is rebuilt on every call, so entries added to params after construction
    // appear in later results.
    final JSONObject json = new JSONObject(params);
    final String jsonString = json.toString();
    jsonString.getClass();
    return jsonString;
  }
}
