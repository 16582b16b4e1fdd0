package app.retention;

import au.h0_2;

import com.ixtebex.settings.SettingsStore;

import java.util.Locale;

import org.json.JSONObject;

public final class CountryCodeSaver implements ou.l_2 {
  @Override
  public final Object b(Object obj) {
    JSONObject jsonObject = (JSONObject) obj;
    SettingsStore settingsStore = SettingsStore.instance;
    // optString gives an empty string for a missing key, so an absent country keeps the stored
    // value.
    String countryValue = jsonObject.optString("country");
    if (!(countryValue == null || countryValue.isEmpty())) {
      // Locale.ROOT keeps uppercasing independent of the device locale.
      String normalizedCountryCode = countryValue.toUpperCase(Locale.ROOT);
      settingsStore.prefs.edit().putString("ip_country", normalizedCountryCode).apply();
    }
    return h0_2.a;
  }

  public CountryCodeSaver() {}
}
