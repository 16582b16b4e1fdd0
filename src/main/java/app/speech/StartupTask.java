/*
 * A Runnable that switches on taskId to one of three jobs and casts target to the type that job
 * expects. Case 0 is the segmented-speech timeout: it ends the engine's session with empty final
 * results and destroys the engine. Case 1 prepares the keyboard's unified menu. It sets the menu
 * height and visibility, the initial section and contrast, then builds an ordered list of input
 * modes by flavor and feature flag and publishes the selected layout set and the current mode. Any
 * other id initializes a Firebase Performance TransportManager field by field, marks it
 * initialized, and then hands queued events to its executor.
 */
package app.speech;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import app.common2.AppFlavor;
import app.feature.VoiceFeatureFlags;
import app.beltezo.InputMode;
import app.ui.KeyboardSwitcher;
import app.ui.extensions.ViewExtensionsKt;

import layouts.LayoutSelector;
import layouts.LayoutSet;

import com.ixtebex.settings.SettingsStore;
import com.ixtebex.topview.unifiedmenu.UnifiedMenuView;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.BuildConfig;
import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.transport.FlgTransport;
import com.google.firebase.perf.transport.PendingPerfEvent;
import com.google.firebase.perf.transport.RateLimiter;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Rate;
import com.google.firebase.perf.v1.AndroidApplicationInfo;
import com.google.firebase.perf.v1.ApplicationInfo;

import kotlin.collections.CollectionsKt;

import perf.PerfTaskRunnable;

import menu.UnifiedMenuViewModel;
import menu.ViewState;

import voice.recognizers.RecognitionCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {
    /**
     * Only 0 and 1 have their own branches; every other value runs the transport initializer. A
     * target of the wrong type fails with ClassCastException at the cast.
     */
    public final int taskId;
    public final Object target;

    public StartupTask(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    public final void run() {
        switch (this.taskId) {
            case 0:
                AndroidSpeechEngine androidSpeechEngine = (AndroidSpeechEngine) this.target;
                // The listener is read once. After destroy it is null, so a late timeout delivers
                // nothing and only repeats destroy.
                RecognitionCallback recognitionCallback = androidSpeechEngine.listener;
                if (recognitionCallback != null) {
                    recognitionCallback.onResults(CollectionsKt.emptyList());
                }
                // destroy runs after the results are delivered; it clears the listener, so no
                // further callbacks reach the caller.
                androidSpeechEngine.destroy();
                return;
            case 1:
                KeyboardSwitcher keyboardSwitcher = (KeyboardSwitcher) this.target;
                UnifiedMenuViewModel unifiedMenuViewModel = keyboardSwitcher.binding.unifiedMenu.inflateView(UnifiedMenuView.class).viewModel;
                boolean visible = ((ViewState) unifiedMenuViewModel.viewState.getValue()).isVisible();
                // The height stays -2 only when the menu is visible and menuHeightMode is 1; any
                // other combination sets it to 0.
                int height = -2;
                if (!visible || SettingsStore.instance.keyboardSettings.menuHeightMode != 1) {
                    height = 0;
                }
                ViewExtensionsKt.setLayoutHeight(keyboardSwitcher.binding.unifiedMenu, height);
                keyboardSwitcher.binding.unifiedMenu.setVisibility(View.VISIBLE);
                // The menu opens on the section named in its settings, and the high-contrast value
                // is copied from the keyboard appearance settings.
                unifiedMenuViewModel.selectSection(unifiedMenuViewModel.settings.initialSection);
                unifiedMenuViewModel.highContrast.setValue(SettingsStore.instance.keyboardSettings.appearance.highContrast);
                // Order matters because the list is passed to LayoutSelector.select.
                // addIfAvailable entries may be skipped, while TRANSLITERATION and HANDWRITING are
                // always added. In the RUSSIAN flavor, for example, the order is native, alternate
                // native, English, transliteration, then handwriting.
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
                // The current mode comes from the factory, independent of the list just built.
                unifiedMenuViewModel.inputMode.setValue(InputMode.InputModeFactory.getCurrentMode());
                // When a reset is needed, resetRequested is set to false. Both paths then return
                // without further work.
                if (unifiedMenuViewModel.needsReset()) {
                    unifiedMenuViewModel.resetRequested.setValue(Boolean.FALSE);
                    return;
                }
                return;
            default:
                TransportManager firebasePerfInitializer = (TransportManager) this.target;
                FirebaseApp firebaseApp = firebasePerfInitializer.firebaseApp;
                // getApplicationContext checks that the app is not deleted, and getOptions below
                // checks again.
                Context createContextAndVerifyResources = firebaseApp.getApplicationContext();
                // The application context and package name are stored on the manager for the rate
                // limiter and the application info built below.
                firebasePerfInitializer.appContext = createContextAndVerifyResources;
                firebasePerfInitializer.packageName = createContextAndVerifyResources.getPackageName();
                ConfigResolver instance = ConfigResolver.getInstance();
                firebasePerfInitializer.configResolver = instance;
                Context context = firebasePerfInitializer.appContext;
                TimeUnit timeUnit = TimeUnit.MINUTES;
                // The rate limiter gets a Rate of 100 per 1 minute.
                firebasePerfInitializer.rateLimiter = new RateLimiter(context, new Rate(100L, 1L, timeUnit));
                firebasePerfInitializer.appStateMonitor = AppStateMonitor.getInstance();
                Provider<TransportFactory> provider = firebasePerfInitializer.flgTransportFactoryProvider;
                // A remote value that maps to a known log source name is cached and used.
                // Otherwise the cached name is used, and "FIREPERF" is the last fallback.
                String str = instance.getAndCacheLogSourceName();
                firebasePerfInitializer.flgTransport = new FlgTransport(provider, str);
                // The pending queue and the state monitor are captured into locals before the
                // transport is marked initialized.
                ConcurrentLinkedQueue<PendingPerfEvent> concurrentLinkedQueue = firebasePerfInitializer.pendingEventsQueue;
                AppStateMonitor appStateMonitor = firebasePerfInitializer.appStateMonitor;
                TransportManager sharedInstance = TransportManager.getInstance();
                // Registers the shared instance, which may differ from this initializer. The
                // WeakReference keeps the monitor from holding it alive.
                appStateMonitor.registerForAppState(new WeakReference<>(sharedInstance));
                ApplicationInfo.Builder newBuilder = ApplicationInfo.newBuilder();
                firebasePerfInitializer.applicationInfoBuilder = newBuilder;
                FirebaseApp currentApp = firebasePerfInitializer.firebaseApp;
                // The app id from the FirebaseApp options becomes the Google app id in the
                // application info.
                String appId = currentApp.getOptions().getApplicationId();
                newBuilder.setGoogleAppId(appId);
                AndroidApplicationInfo.Builder appInfoBuilder = AndroidApplicationInfo.newBuilder();
                String packageName = firebasePerfInitializer.packageName;
                appInfoBuilder.setPackageName(packageName);
                // The SDK version comes from the library's BuildConfig; the package name comes
                // from the context read above.
                appInfoBuilder.setSdkVersion(BuildConfig.FIREPERF_VERSION_NAME);
                Context appContext = firebasePerfInitializer.appContext;
                // versionName stays "" when the package lookup throws NameNotFoundException or the
                // package reports no version name.
                String versionName = "";
                try {
                    String packageVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
                    if (packageVersion != null) {
                        versionName = packageVersion;
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                }
                appInfoBuilder.setVersionName(versionName);
                newBuilder.setAndroidAppInfo(appInfoBuilder);
                // Set only after applicationInfoBuilder is fully populated. Events queued before
                // this point are drained below.
                firebasePerfInitializer.isTransportInitialized.set(true);
                // The queue is drained until empty. Each non-null event is wrapped in a
                // PerfTaskRunnable with id 0 and run on the executor. poll can still return null
                // if another thread empties the queue between isEmpty and poll, so null is
                // skipped.
                while (!concurrentLinkedQueue.isEmpty()) {
                    PendingPerfEvent poll = concurrentLinkedQueue.poll();
                    if (poll != null) {
                        firebasePerfInitializer.executorService.execute(new PerfTaskRunnable(firebasePerfInitializer, 0, poll));
                    }
                }
                return;
        }
    }
}
