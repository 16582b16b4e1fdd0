/*
 * Runs as a coroutine body that fills DevicePerformanceAnalytics.hardwareInfo. If
 * SharedPreferences holds a parsable hardware record under the v2 key, it refreshes that record's
 * SDK fields and publishes it without reading any hardware. Otherwise it reads /proc/cpuinfo,
 * lists per-CPU directories and reads their maximum frequencies through CpuDirMapper and
 * CpuFreqReader, and collects memory figures and build properties. It then caches the resulting
 * JSON and publishes it. Each reading step catches its own errors, so a failed source becomes null
 * or empty rather than stopping the load.
 */
package app.analytics.performance;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import app.events.KeyboardService;

import au.Result;
import au.ResultKt;
import au.Unit;

import flow.util.EmptyList;
import flow.util.EmptyMap;
import flow.util.o_2;
import flow.util.p_2;

import com.ixtebex.common.utils.DeviceCpuCapabilities;
import com.ixtebex.settings.SettingsStore;

import cu.MapBuilder;

import eu.Continuation;

import fu.CoroutineSingletons;

import gu.DebugMetadata;
import gu.SuspendLambda;

import java.io.File;
import java.util.List;
import java.util.Map;

import lu.FilesKt;

import org.json.JSONObject;

import ou.Function2;

import wu.EmptySequence;
import wu.Sequence;
import wu.SequencesKt;
import wu.TransformingSequence;

@DebugMetadata(c = "com.ixtebex.analytics.deviceperformance.DevicePerformanceAnalytics$startSession$2", f = "DevicePerformanceAnalytics.kt", l = {}, m = "invokeSuspend", v = 1)
public final class HardwareInfoLoader extends SuspendLambda implements Function2 {
    public final KeyboardService context;

    public HardwareInfoLoader(KeyboardService keyboardService, Continuation continuation) {
        super(2, continuation);
        this.context = keyboardService;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // o makes a fresh instance bound to the same service and the given continuation, and the
        // body runs on that copy.
        return ((HardwareInfoLoader) o((Continuation) completion, value)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation o(Continuation continuation, Object value) {
        return new HardwareInfoLoader(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HardwareInfoCollector collector = HardwareInfoCollector.INSTANCE;
        // The application context is used for all system service lookups below.
        Context applicationContext = this.context.getApplicationContext();
        SharedPreferences sharedPreferences = SettingsStore.INSTANCE.prefs;
        JSONObject hardware = null;
        String cached = sharedPreferences.getString("device_performance_hardware_v2", null);
        // Reuse the cached hardware info when it still parses.
        if (cached != null) {
            Object parsed;
            try {
                parsed = new JSONObject(cached);
            } catch (Throwable th) {
                parsed = new Result.Failure(th);
            }
            JSONObject cachedJson = (JSONObject) (parsed instanceof Result.Failure ? null : parsed);
            if (cachedJson != null) {
                // SDK values are rewritten on every load, so a cached record reflects the current
                // OS level even though the rest is reused.
                HardwareInfoCollector.addSdkInfo(cachedJson);
                hardware = cachedJson;
                DevicePerformanceAnalytics.hardwareInfo = hardware;
                return Unit.INSTANCE;
            }
        }
        Object cpuInfoResult;
        try {
            cpuInfoResult = FilesKt.readText(new File("/proc/cpuinfo"));
        } catch (Throwable th) {
            cpuInfoResult = new Result.Failure(th);
        }
        // A read failure stores null, which ends up as a null cpuinfo value.
        String cpuInfo = (String) (cpuInfoResult instanceof Result.Failure ? null : cpuInfoResult);
        Object cpuSpecsResult;
        try {
            Sequence cpuIds = EmptySequence.INSTANCE;
            try {
                // Children such as cpu0, cpu1, cpufreq and online map to [0, 1]; listFiles
                // promises no order, so cpuSpecs need not be sorted by id.
                File[] files = new File("/sys/devices/system/cpu").listFiles();
                if (files != null) {
                    cpuIds = SequencesKt.mapNotNull(files.length == 0 ? cpuIds : new o_2(files), new CpuDirMapper(0));
                }
            } catch (Throwable ignored) {
            }
            // If listing throws, cpuIds stays empty. Each remaining index becomes an id and
            // max_freq_khz map, and toList forces all the reads here.
            CpuFreqReader freqReader = new CpuFreqReader(0, collector);
            cpuSpecsResult = SequencesKt.toList(new TransformingSequence<>(cpuIds, freqReader));
        } catch (Throwable th) {
            cpuSpecsResult = new Result.Failure(th);
        }
        List list = (List) (cpuSpecsResult instanceof Result.Failure ? null : cpuSpecsResult);
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        Object memoryResult;
        try {
            ActivityManager activityManager = applicationContext.getSystemService(ActivityManager.class);
            MapBuilder memory = new MapBuilder<>();
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) applicationContext.getSystemService("activity")).getMemoryInfo(memoryInfo);
            // Integer division by 1,048,576: 3,953,000,000 bytes gives 3769 MB.
            memory.put("total_ram_mb", memoryInfo.totalMem / 1048576L);
            Object memoryClass;
            try {
                // Memory class and the low-RAM flag are caught separately, so either can be null
                // while the rest of the section survives.
                memoryClass = activityManager.getMemoryClass();
            } catch (Throwable th) {
                memoryClass = new Result.Failure(th);
            }
            memory.put("memory_class_mb", memoryClass instanceof Result.Failure ? null : memoryClass);
            Object lowRamDevice;
            try {
                lowRamDevice = activityManager.isLowRamDevice();
            } catch (Throwable th) {
                lowRamDevice = new Result.Failure(th);
            }
            memory.put("low_ram_device", lowRamDevice instanceof Result.Failure ? null : lowRamDevice);
            memoryResult = memory.build();
        } catch (Throwable th) {
            memoryResult = new Result.Failure(th);
        }
        // If the section fails as a whole, memory becomes an empty map.
        Map mapB = (Map) (memoryResult instanceof Result.Failure ? null : memoryResult);
        Map map = mapB == null ? EmptyMap.INSTANCE : mapB;
        MapBuilder hardwareMap = new MapBuilder<>();
        hardwareMap.put("manufacturer", Build.MANUFACTURER);
        hardwareMap.put("model", Build.MODEL);
        String[] abis = Build.SUPPORTED_64_BIT_ABIS;
        hardwareMap.put("supported_64_bit_abis", p_2.E(abis));
        hardwareMap.put("available_processors", Runtime.getRuntime().availableProcessors());
        hardwareMap.put("cpu_capability", DeviceCpuCapabilities.INSTANCE.getCapability());
        hardwareMap.put("cpuinfo", cpuInfo);
        hardwareMap.put("memory", map);
        hardwareMap.put("cpuSpecs", list);
        MapBuilder built = hardwareMap.build();
        // If building or storing the JSON throws, hardware stays null and hardwareInfo is set to
        // null, so flush returns before uploading.
        try {
            JSONObject jSONObject2 = new JSONObject(built);
            HardwareInfoCollector.addSdkInfo(jSONObject2);
            SharedPreferences.Editor editorEdit = sharedPreferences.edit();
            // Drop the entry written under the older key.
            editorEdit.remove("device_performance_hardware");
            // The record is stored under the same v2 key that the cache check above reads.
            editorEdit.putString("device_performance_hardware_v2", jSONObject2.toString());
            editorEdit.apply();
            hardware = jSONObject2;
        } catch (Throwable ignored) {
        }
        DevicePerformanceAnalytics.hardwareInfo = hardware;
        return Unit.INSTANCE;
    }
}
