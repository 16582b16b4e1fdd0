@file:JvmName("DiagnosticInfo")

package diagnostic.report

import android.content.Context
import android.os.Build
import app.common2.ActivityUtils
import com.ixtebex.settings.SettingsStore

/**
 * Collects the app and device facts that help look into a reported problem, as text values keyed
 * by name. With includeIdentifiers, the ids that tie the report to this install are added too;
 * without it the report carries no identifier.
 */
fun collectDiagnosticInfo(context: Context, includeIdentifiers: Boolean): Map<String, String> {
    val settings = SettingsStore.instance
    val info = LinkedHashMap<String, String>()
    info["app_version_code"] = settings.currentAppVersionCode.toString()
    info["package_name"] = context.packageName
    info["device_model"] = Build.MODEL
    info["device_manufacturer"] = Build.MANUFACTURER
    info["android_sdk"] = Build.VERSION.SDK_INT.toString()
    info["android_release"] = Build.VERSION.RELEASE
    info["keyboard_enabled"] = ActivityUtils.isKeyboardEnabled(context).toString()
    info["keyboard_selected"] = ActivityUtils.isKeyboardSelected(context).toString()
    info["gboard_installed"] = ActivityUtils.isGboardInstalled(context).toString()
    info["dark_mode"] = ActivityUtils.isDarkMode(context).toString()
    info["screen_width"] = ActivityUtils.getScreenWidth(context).toString()
    info["screen_height"] = ActivityUtils.getScreenHeight(context).toString()
    info["current_theme"] = settings.currentTheme.id
    if (includeIdentifiers) {
        info["installation_id"] = settings.installationId
        info["user_uuid"] = settings.uniqueId
    }
    return info
}
