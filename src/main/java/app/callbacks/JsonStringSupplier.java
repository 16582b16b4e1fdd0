package app.callbacks;

import app.functions.Supplier;
import app.params.ParamMap;

import org.json.JSONObject;

/**
 * Serialises params to JSON on every get, so the string reflects the params at call time.
 */
public final class JsonStringSupplier implements Supplier {
  public final ParamMap params;

  public JsonStringSupplier(ParamMap params) {
    this.params = params;
  }

  @Override
  public final Object get() {
    final ParamMap params = this.params;
    final JSONObject json = new JSONObject(params);
    final String jsonString = json.toString();
    jsonString.getClass();
    return jsonString;
  }
}
