package app.speech;

import android.content.Context;
import android.content.pm.PackageManager;

import app.common2.AppFlavor;
import app.feature.VoiceFeatureFlags;
import app.beltezo.InputMode;
import app.ui.KeyboardSwitcher;
import app.ui.extensions.ViewExtensionsKt;

import layouts.LayoutSelector;
import layouts.LayoutSet;

import com.ixtebex.settings.SettingsStore;
import com.ixtebex.topview.unifiedmenu.UnifiedMenuView;
import com.google.firebase.perf.util.Optional;
import com.google.firebase.perf.util.Rate;
import com.google.protobuf.GeneratedMessageLite;

import messaging.Subscriber;

import appstate.AppStateMonitor;

import perfconfig.PerfConfigManager;
import perfconfig.PerfLogSourceCache;

import flow.util.Collections2;

import firebase.FirebaseApp;

import perf.FirebasePerfInitializer;
import perf.PerfEvent;
import perf.PerfSession;
import perf.PerfTaskRunnable;
import perf.PerfTransportClient;

import perfproto.ApplicationInfoProto;
import perfproto.PerfLogProto;

import inject.Provider;

import menu.UnifiedMenuViewModel;
import menu.ViewState;

import voice.RecognitionCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of three unrelated jobs chosen by taskId. 0 expects an AndroidSpeechEngine, 1 a
 * KeyboardSwitcher, and any other id a FirebasePerfInitializer. A target of the wrong type fails
 * with ClassCastException.
 */
public final class StartupTask implements Runnable {
    public final int taskId;
    public final Object target;

    public StartupTask(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    public final void run() {
        switch (this.taskId) {
            case 0:
                // Segmented-session timeout: posted by AndroidSpeechEngine and fired when no new
                // result arrived in time. It ends the session with an empty final result.
                AndroidSpeechEngine androidSpeechEngine = (AndroidSpeechEngine) this.target;
                RecognitionCallback recognitionCallback = androidSpeechEngine.listener;
                if (recognitionCallback != null) {
                    recognitionCallback.onResults(Collections2.EMPTY);
                }
                // The listener must be read before this call, because destroy sets it to null.
                androidSpeechEngine.destroy();
                return;
            case 1:
                KeyboardSwitcher keyboardSwitcher = (KeyboardSwitcher) this.target;
                UnifiedMenuViewModel unifiedMenuViewModel = keyboardSwitcher.views.unifiedMenu.inflateView(UnifiedMenuView.class).viewModel;
                boolean visible = ((ViewState) unifiedMenuViewModel.viewState.getValue()).isVisible();
                // -2 is WRAP_CONTENT. The menu wraps its content only when it is visible and
                // menuHeightMode is 1. Otherwise it gets height 0 and stays VISIBLE but collapsed.
                int height = -2;
                if (!visible || SettingsStore.instance.keyboardSettings.menuHeightMode != 1) {
                    height = 0;
                }
                ViewExtensionsKt.setLayoutHeight(keyboardSwitcher.views.unifiedMenu, height);
                keyboardSwitcher.views.unifiedMenu.setVisibility(0);
                unifiedMenuViewModel.selectSection(unifiedMenuViewModel.settings.initialSection);
                unifiedMenuViewModel.highContrast.setValue(SettingsStore.instance.keyboardSettings.appearance.highContrast);
                // Insertion order is the order handed to LayoutSelector. Transliteration and
                // handwriting are always added. The other modes go through addIfAvailable.
                ArrayList arrayList = new ArrayList();
                if (AppFlavor.CURRENT_FLAVOR == AppFlavor.RUSSIAN) {
                    UnifiedMenuViewModel.addIfAvailable(arrayList, InputMode.NATIVE_LAYOUT);
                    UnifiedMenuViewModel.addIfAvailable(arrayList, InputMode.NATIVE_LAYOUT_ALT_1);
                    UnifiedMenuViewModel.addIfAvailable(arrayList, InputMode.ENGLISH);
                    arrayList.add(InputMode.TRANSLITERATION);
                    arrayList.add(InputMode.HANDWRITING);
                } else if (VoiceFeatureFlags.isSupported(VoiceFeatureFlags.VoiceFeature.NATIVE_LAYOUT_ALT_1)) {
                    arrayList.add(InputMode.TRANSLITERATION);
                    UnifiedMenuViewModel.addIfAvailable(arrayList, InputMode.ENGLISH);
                    arrayList.add(InputMode.HANDWRITING);
                    UnifiedMenuViewModel.addIfAvailable(arrayList, InputMode.NATIVE_LAYOUT);
                    UnifiedMenuViewModel.addIfAvailable(arrayList, InputMode.NATIVE_LAYOUT_ALT_1);
                } else {
                    arrayList.add(InputMode.TRANSLITERATION);
                    UnifiedMenuViewModel.addIfAvailable(arrayList, InputMode.ENGLISH);
                    UnifiedMenuViewModel.addIfAvailable(arrayList, InputMode.NATIVE_LAYOUT);
                    arrayList.add(InputMode.HANDWRITING);
                }
                LayoutSet select = LayoutSelector.select(arrayList);
                unifiedMenuViewModel.layoutSet.setValue(select);
                unifiedMenuViewModel.inputMode.setValue(InputMode.InputModeFactory.getCurrentMode());
                // Both branches return; the only difference is that a pending reset is cleared
                // first.
                if (unifiedMenuViewModel.needsReset()) {
                    unifiedMenuViewModel.resetRequested.setValue(Boolean.FALSE);
                    return;
                }
                return;
            default:
                FirebasePerfInitializer firebasePerfInitializer = (FirebasePerfInitializer) this.target;
                FirebaseApp firebaseApp = firebasePerfInitializer.firebaseApp;
                // Checked before the app context is read, and again before the options are read
                // below.
                firebaseApp.checkNotDeleted();
                Context createContextAndVerifyResources = firebaseApp.applicationContext;
                firebasePerfInitializer.context = createContextAndVerifyResources;
                firebasePerfInitializer.packageName = createContextAndVerifyResources.getPackageName();
                PerfConfigManager instance = PerfConfigManager.getInstance();
                firebasePerfInitializer.configManager = instance;
                Context context = firebasePerfInitializer.context;
                TimeUnit timeUnit = TimeUnit.MINUTES;
                // Transport client gets a Rate of 100 per 1 minute.
                firebasePerfInitializer.transportClient = new PerfTransportClient(context, new Rate(100L, 1L, timeUnit));
                firebasePerfInitializer.appStateMonitor = AppStateMonitor.getInstance();
                Object marker = PerfSession.MARKER;
                Provider<Subscriber> provider = firebasePerfInitializer.subscriberProvider;
                PerfLogSourceCache cachedLogSourceCache = PerfLogSourceCache.INSTANCE;
                PerfLogSourceCache logSourceCache;
                // Lazy creation under the class lock, so concurrent initializers share one cache
                // instance.
                synchronized (PerfLogSourceCache.class) {
                    if (PerfLogSourceCache.INSTANCE == null) {
                        PerfLogSourceCache.INSTANCE = new PerfLogSourceCache();
                    }
                    logSourceCache = PerfLogSourceCache.INSTANCE;
                }
                String str;
                // A remote value that maps to a known log source name is stored in prefs and used.
                // Otherwise the name comes from the config manager, and "FIREPERF" is the last
                // fallback. In the first branch, str is assigned inside the condition.
                Long remoteConfigValueOrDefault = instance.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L);
                Map<Long, String> logSources = PerfLogSourceCache.LOG_SOURCES;
                if (logSources.containsKey(remoteConfigValueOrDefault) && (str = logSources.get(remoteConfigValueOrDefault)) != null) {
                    instance.prefs.putString("com.google.firebase.perf.LogSourceName", str);
                } else {
                    Optional<String> logSourceOpt = instance.getLogSource(logSourceCache);
                    if (logSourceOpt.isAvailable()) {
                        str = logSourceOpt.get();
                    } else {
                        str = "FIREPERF";
                    }
                }
                firebasePerfInitializer.perfSession = new PerfSession(provider, str);
                ConcurrentLinkedQueue<PerfEvent> concurrentLinkedQueue = firebasePerfInitializer.pendingEvents;
                AppStateMonitor appStateMonitor = firebasePerfInitializer.appStateMonitor;
                FirebasePerfInitializer sharedInstance = FirebasePerfInitializer.INSTANCE;
                // Registers the shared INSTANCE, which may differ from this initializer. The
                // WeakReference keeps the monitor from holding it alive.
                appStateMonitor.registerForAppState(new WeakReference<>(sharedInstance));
                PerfLogProto.Builder newBuilder = PerfLogProto.newBuilder();
                firebasePerfInitializer.logBuilder = newBuilder;
                FirebaseApp currentApp = firebasePerfInitializer.firebaseApp;
                currentApp.checkNotDeleted();
                String appId = currentApp.options.applicationId;
                // copyOnWrite must precede every write to builder.instance, so a message already
                // built from this builder is never mutated.
                newBuilder.copyOnWrite();
                PerfLogProto.setAppId(newBuilder.instance, appId);
                GeneratedMessageLite.Builder appInfoBuilder = ApplicationInfoProto.newBuilder();
                String packageName = firebasePerfInitializer.packageName;
                appInfoBuilder.copyOnWrite();
                ApplicationInfoProto.setPackageName((ApplicationInfoProto) appInfoBuilder.instance, packageName);
                appInfoBuilder.copyOnWrite();
                ApplicationInfoProto.makeImmutable((ApplicationInfoProto) appInfoBuilder.instance);
                Context appContext = firebasePerfInitializer.context;
                // Stays empty when the package is not found or has no versionName.
                String versionName = "";
                try {
                    String packageVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
                    if (packageVersion != null) {
                        versionName = packageVersion;
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                }
                appInfoBuilder.copyOnWrite();
                ApplicationInfoProto.setVersionName((ApplicationInfoProto) appInfoBuilder.instance, versionName);
                ApplicationInfoProto applicationInfo = (ApplicationInfoProto) appInfoBuilder.build();
                newBuilder.copyOnWrite();
                PerfLogProto.setApplicationInfo(newBuilder.instance, applicationInfo);
                // Set only after logBuilder is fully populated. Events queued before this point
                // are drained below.
                firebasePerfInitializer.initialized.set(true);
                while (!concurrentLinkedQueue.isEmpty()) {
                    PerfEvent poll = concurrentLinkedQueue.poll();
                    // poll can return null if another thread empties the queue between isEmpty and
                    // poll.
                    if (poll != null) {
                        firebasePerfInitializer.executor.execute(new PerfTaskRunnable(firebasePerfInitializer, 0, poll));
                    }
                }
                return;
        }
    }
}
