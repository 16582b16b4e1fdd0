/*
 * Stores a JSON response's country field in the settings store as ip_country, upper-cased with
 * Locale.ROOT so that "us" becomes "US" on any device locale.
 */
package app.retention;

import kotlin.Unit;

import com.ixtebex.settings.SettingsStore;

import java.util.Locale;

import org.json.JSONObject;

public final class CountryCodeSaver implements kotlin.jvm.functions.Function1 {
  @Override
  public final Object invoke(Object obj) {
    JSONObject jsonObject = (JSONObject) obj;
    SettingsStore settingsStore = SettingsStore.instance;
    String countryValue = jsonObject.optString("country");
    // optString returns an empty string for a missing key, so this check also leaves the stored
    // value alone when the field is absent.
    if (!(countryValue == null || countryValue.isEmpty())) {
      String normalizedCountryCode = countryValue.toUpperCase(Locale.ROOT);
      settingsStore.prefs.edit().putString("ip_country", normalizedCountryCode).apply();
    }
    return Unit.INSTANCE;
  }

  public CountryCodeSaver() {}
}
