/*
 * Exports the app's "app_config" shared preferences as JSON to a separate config-saver app, then
 * erases this app's user data through ActivityManager. exportConfigAndClearData turns each
 * preference into a key/value/type map with toConfigEntry, serializes the list with Gson and
 * starts the saver's activity. If that fails, it shows showInstallErrorDialog, whose buttons and
 * cancel path hand off to the ClearData listener classes. The result callback registered in the
 * constructor runs exportConfigAndClearData(false) again after the launched screen returns,
 * provided the saver package is installed by then.
 */
package com.ixtebex.shortcuts.cleardata;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.common2.ActivityUtils;
import com.google.gson.Gson;
import com.ixtebex.promoteditem.PromotedItemManager;

import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import timber.log.Timber;

import ui.ClearDataCancelListener;
import ui.ClearDataConfirmListener;
import ui.ClearDataExitListener;

public final class ClearDataActivity extends AppCompatActivity {

	public static final int DEFAULT_FLAG = 0;

	/**
	 * The result callback is registered in the constructor because AndroidX requires
	 * registerForActivityResult to be called before the activity reaches the STARTED state.
	 */
	public ClearDataActivity() {
		final ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
		// When the launched screen returns: export and clear if the config saver app is now
		// installed, otherwise report that its install failed.
		registerForActivityResult(contract, result -> {
			if (PromotedItemManager.isPackageInstalled(getPackageManager(), "com.clusterdev.appconfigsaver")) {
				exportConfigAndClearData(false);
				return;
			}
			showInstallErrorDialog();
		});
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		ActivityUtils.setupWindow(this, true, true);
		super.onCreate(savedInstanceState);

		// The activity finishes right after window setup, and onCreate starts no export by itself.
		finish();
	}

	/**
	 * A successful launch always falls through to the wipe, whatever clearData is. The flag only
	 * decides what a failure does: true still wipes the data after showing the error dialog, while
	 * false returns after the dialog and keeps the data.
	 */
	public final void exportConfigAndClearData(boolean clearData) {
		try {
			final SharedPreferences sharedPreferences =
					getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
			// Entries that toConfigEntry rejects come back null and are filtered out, so the JSON
			// is an array of {key, value, type} objects, and an empty preferences file yields
			// "[]".
			final String appConfig = new Gson().toJson(sharedPreferences.getAll()
					.entrySet().stream()
					.map(entry -> toConfigEntry(entry.getKey(), entry.getValue()))
					.filter(Objects::nonNull)
					.collect(Collectors.toList()));
			final Intent intent = new Intent()
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.putExtra("app_config_json", appConfig)
					.putExtra("caller_component_name", new ComponentName(this, ClearDataActivity.class).flattenToString())
					.setComponent(new ComponentName("com.clusterdev.appconfigsaver", "com.clusterdev.appconfigsaver.AppConfigSaverActivity"));
			startActivity(intent);
			Timber.i("Opening activity to save app config");
		} catch (Throwable e) {
			Timber.e(e, "Error saving app config");
			showInstallErrorDialog();
			if (!clearData) {
				return;
			}
		}
		final ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		Timber.i("Erasing data!");
		// clearApplicationUserData erases this app's private data, as if the user had cleared it
		// in system settings.
		am.clearApplicationUserData();
	}

	/**
	 * Only four type tags are produced: Integer is tagged "Long" and Float "Double", while the
	 * value keeps its boxed type. For example, ("size", 12) gives {key=size, value=12, type=Long}.
	 * A string set or a null value returns null.
	 */
	public static Map<String, Object> toConfigEntry(String key, Object value) {
		String type;
		if (value instanceof Long) {
			type = "Long";
		} else if (value instanceof String) {
			type = "String";
		} else if (value instanceof Boolean) {
			type = "Boolean";
		} else if (value instanceof Double || value instanceof Float) {
			type = "Double";
		} else if (value instanceof Integer) {
			type = "Long";
		} else {
			return null;
		}
		return MapsKt.mapOf(
				new Pair<>("key", key), new Pair<>("value", value), new Pair<>("type", type)
		);
	}

	/**
	 * The dialog cannot be dismissed with back or an outside tap, so the user must pick a button.
	 * The cancel listener forwards to ClearDataExitListener as if the negative button were
	 * pressed.
	 */
	public final void showInstallErrorDialog() {
		new AlertDialog
				.Builder(/* context= */ this)
				.setTitle("Error")
				.setMessage("APK Install failed")
				.setCancelable(false)
				.setPositiveButton("Loose appconfig and clear data", new ClearDataConfirmListener(this))
				.setOnCancelListener(dialog -> new ClearDataExitListener(this).onClick(dialog, DialogInterface.BUTTON_NEGATIVE))
				.setNegativeButton("Cancel", new ClearDataCancelListener(this))
				.create()
				.show();
	}
}
