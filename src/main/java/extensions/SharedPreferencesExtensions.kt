package extensions

import android.content.SharedPreferences

/** Saves a boolean under [key] in this preference file; the write to disk is asynchronous. */
fun SharedPreferences.savePreference(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}
