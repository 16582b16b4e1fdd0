/*
 * Gathers device information for performance analytics. addSdkInfo adds the SDK level and media
 * performance class to a given JSON object and ignores any error; HardwareInfoLoader applies it to
 * the hardware record. collectSessionState builds a JSON object with battery, memory and thermal
 * sections. Each section is collected in its own try block, so a failure replaces only that
 * section with an empty map. The scope's coroutine context is passed to g00.e between the
 * sections.
 */
package app.analytics.performance;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import au.Pair;
import au.Result;

import flow.util.EmptyMap;
import flow.util.j0_2;

import com.google.android.gms.internal.mlkit_vision_digital_ink.g00;

import cu.MapBuilder;

import eu.CoroutineContext;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public final class HardwareInfoCollector {
    public static final HardwareInfoCollector INSTANCE = new HardwareInfoCollector();

    public static void addSdkInfo(JSONObject jSONObject) {
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            jSONObject.put("sdk_int", sdkInt);
            // MEDIA_PERFORMANCE_CLASS exists from API 31; older devices report 0.
            jSONObject.put("media_performance_class", sdkInt >= 31 ? Build.VERSION.MEDIA_PERFORMANCE_CLASS : 0);
        } catch (Throwable ignored) {
        }
    }

    /** Collects the current memory, battery and thermal state. */
    public static JSONObject collectSessionState(Context context, CollectorScope scope) {
        CoroutineContext coroutineContext = scope.coroutineContext;
        Object memoryResult;
        try {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService("activity")).getMemoryInfo(info);
            Runtime runtime = Runtime.getRuntime();
            MapBuilder memory = new MapBuilder<>();
            long availMem = info.availMem;
            memory.put("available_ram_bytes", new Long(availMem));
            long threshold = info.threshold;
            memory.put("low_memory_threshold_bytes", new Long(threshold));
            memory.put("low_memory", info.lowMemory);
            // Heap in use is total minus free: 64 MB total with 16 MB free gives 48 MB, while
            // heap_limit_bytes is the most the runtime may grow to.
            long heapUsed = runtime.totalMemory() - runtime.freeMemory();
            memory.put("heap_used_bytes", new Long(heapUsed));
            long maxMemory = runtime.maxMemory();
            memory.put("heap_limit_bytes", new Long(maxMemory));
            memoryResult = memory.build();
        } catch (Throwable e) {
            memoryResult = new Result.Failure(e);
        }
        Map memoryMap = (Map) (memoryResult instanceof Result.Failure ? null : memoryResult);
        Map empty = EmptyMap.INSTANCE;
        if (memoryMap == null) {
            memoryMap = empty;
        }
        g00.e(coroutineContext);
        Object batteryResult;
        try {
            // Registering a null receiver for the sticky BATTERY_CHANGED broadcast returns its
            // last intent without subscribing; a null intent leaves all three battery values null.
            Intent intent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            MapBuilder battery = new MapBuilder<>();
            Number level;
            if (intent != null) {
                // The extra defaults to -1 when absent, and any negative level becomes null.
                int intExtra = intent.getIntExtra("level", -1);
                level = new Integer(intExtra);
                if (level.intValue() < 0) {
                    level = null;
                }
            } else {
                level = null;
            }
            battery.put("battery_level", level);
            Number scale;
            if (intent != null) {
                int intExtra = intent.getIntExtra("scale", -1);
                scale = new Integer(intExtra);
                // Scale must be positive; 0 or the -1 default becomes null.
                if (scale.intValue() <= 0) {
                    scale = null;
                }
            } else {
                scale = null;
            }
            battery.put("battery_scale", scale);
            Number status;
            if (intent != null) {
                int intExtra = intent.getIntExtra("status", -1);
                status = new Integer(intExtra);
                if (status.intValue() < 0) {
                    status = null;
                }
            } else {
                status = null;
            }
            battery.put("battery_status", status);
            batteryResult = battery.build();
        } catch (Throwable e) {
            batteryResult = new Result.Failure(e);
        }
        Map batteryMap = (Map) (batteryResult instanceof Result.Failure ? null : batteryResult);
        if (batteryMap == null) {
            batteryMap = empty;
        }
        g00.e(coroutineContext);
        Object thermalResult;
        try {
            // A null PowerManager fails only when an API-gated call uses it, and the catch then
            // turns the thermal section into an empty map.
            PowerManager powerManager = context.getSystemService(PowerManager.class);
            MapBuilder thermal = new MapBuilder<>();
            int sdkInt = Build.VERSION.SDK_INT;
            Integer thermalStatus;
            // Thermal status needs API 29 and headroom needs API 30; older levels store null.
            if (sdkInt >= 29) {
                int currentThermalStatus = powerManager.getCurrentThermalStatus();
                thermalStatus = new Integer(currentThermalStatus);
            } else {
                thermalStatus = null;
            }
            thermal.put("thermal_status", thermalStatus);
            Number headroom;
            if (sdkInt >= 30) {
                // Headroom is forecast 10 seconds ahead, matching the thermal_headroom_10s key.
                float thermalHeadroom = powerManager.getThermalHeadroom(10);
                headroom = new Float(thermalHeadroom);
                // Keep only finite values.
                if (!(Math.abs(headroom.floatValue()) <= Float.MAX_VALUE)) {
                    // NaN fails the comparison and infinity exceeds Float.MAX_VALUE, so both
                    // become null.
                    headroom = null;
                }
            } else {
                headroom = null;
            }
            thermal.put("thermal_headroom_10s", headroom);
            Map thresholds;
            // Threshold maps need API 35. Each status key becomes a string and each non-finite
            // value becomes null, so status 3 with NaN gives the pair ("3", null).
            if (sdkInt >= 35) {
                Map<Integer, Float> thermalHeadroomThresholds = powerManager.getThermalHeadroomThresholds();
                ArrayList pairs = new ArrayList<>(thermalHeadroomThresholds.size());
                for (Map.Entry<Integer, Float> entry : thermalHeadroomThresholds.entrySet()) {
                    String key = String.valueOf(entry.getKey());
                    Object value = entry.getValue();
                    if (!(Math.abs(((Number) value).floatValue()) <= Float.MAX_VALUE)) {
                        value = null;
                    }
                    pairs.add(new Pair(key, value));
                }
                thresholds = j0_2.j(pairs);
            } else {
                thresholds = null;
            }
            thermal.put("thermal_headroom_thresholds", thresholds);
            thermalResult = thermal.build();
        } catch (Throwable e) {
            thermalResult = new Result.Failure(e);
        }
        Map thermalMap = (Map) (thermalResult instanceof Result.Failure ? null : thermalResult);
        Map thermalInfo = thermalMap != null ? thermalMap : empty;
        g00.e(coroutineContext);
        // All three sections are always present, empty when their collection failed.
        MapBuilder state = new MapBuilder<>();
        state.put("battery", batteryMap);
        state.put("memory", memoryMap);
        state.put("thermal", thermalInfo);
        MapBuilder built = state.build();
        g00.e(coroutineContext);
        // JSONObject(Map) turns the nested section maps into nested JSON objects.
        return new JSONObject(built);
    }
}
