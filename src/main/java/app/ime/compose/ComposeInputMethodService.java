/*
 * InputMethodService that also serves as lifecycle owner, view-model store owner and saved-state
 * registry owner, and tags its window's decor view with itself so views in the input window can
 * find these owners. The lifecycle goes to CREATED in onCreate, RESUMED when the window is shown,
 * back to CREATED when it is hidden, and through PAUSE, STOP and DESTROY in onDestroy. Its session
 * class holds back bindInput and showSoftInput until attachToken arrives, deferring the binding
 * and dropping the show request, and reports the first early call of each kind to Crashlytics.
 */
package app.ime.compose;

import android.app.Dialog;
import android.inputmethodservice.AbstractInputMethodService;
import android.inputmethodservice.InputMethodService;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputBinding;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import app.module.AppModule;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.SettingsStore;

import logging.ErrorLogger;
import app.crashreport.CrashlyticsErrorLogger;

public class ComposeInputMethodService
        extends InputMethodService
        implements LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {
    // Set once attachToken has been delivered to this service.
    public boolean attached = false;

    // A binding received before attachToken; it is passed on once the token arrives.
    public InputBinding pendingBinding = null;

    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final ViewModelStore viewModelStore = new ViewModelStore();
    /**
     * restore must happen before anything reads the registry, which is why the constructor does
     * it.
     */
    public final SavedStateRegistryController savedStateController = SavedStateRegistryController.create(this);

    public ComposeInputMethodService() {
        // Restoring with null starts the registry with no saved state, before onCreate moves the
        // lifecycle.
        savedStateController.performRestore(null);
    }

    @Override
    public final SavedStateRegistry getSavedStateRegistry() {
        return this.savedStateController.getSavedStateRegistry();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // super.onCreate runs first, so the service is set up before observers see ON_CREATE.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    /**
     * Guards the platform session so calls that arrive before attachToken do not reach the base
     * class; it reads and writes the outer attached and pendingBinding fields.
     */
    public final class ImeSessionImpl extends InputMethodService.InputMethodImpl {
        public ImeSessionImpl() {
            super();
        }

        @Override
        public final void attachToken(IBinder token) {
            super.attachToken(token);
            // attached is set before the replay, and the field is cleared before binding, so the
            // pending binding goes straight to super.bindInput exactly once.
            attached = true;
            final InputBinding pending = pendingBinding;
            if (pending == null) return;
            pendingBinding = null;
            super.bindInput(pending);
        }

        @Override
        public final void bindInput(InputBinding binding) {
            // Before the token, the binding is kept for replay; a second early binding replaces
            // the first, so only the latest is bound.
            if (!attached) {
                final SettingsStore settingsStore = SettingsStore.instance;
                final String flagName = "bind_input_before_attach_token";
                // Checking and then marking the flag limits this to one report per flag for as
                // long as SettingsStore keeps it set.
                if (!settingsStore.isFlagSet(flagName)) {
                    settingsStore.markFlag(flagName);
                    final ErrorLogger crashReporter = AppModule.getFirebaseCrashlytics();
                    final IllegalStateException illegalStateException = new IllegalStateException(flagName);
                    ((CrashlyticsErrorLogger) crashReporter).recordException(illegalStateException);
                }
                pendingBinding = binding;
                return;
            }
            // Clears any older pending binding so it is never replayed over this one.
            pendingBinding = null;
            super.bindInput(binding);
        }

        @Override
        public final void showSoftInput(int flags, ResultReceiver resultReceiver) {
            // An early show request is dropped, not deferred; attachToken does not replay it, and
            // it returns even when the flag is already set.
            if (!attached) {
                final SettingsStore settingsStore = SettingsStore.instance;
                final String flagName = "show_soft_input_before_attach_token";
                if (settingsStore.isFlagSet(flagName)) return;
                settingsStore.markFlag(flagName);
                final ErrorLogger crashReporter = AppModule.getFirebaseCrashlytics();
                final IllegalStateException illegalStateException = new IllegalStateException(flagName);
                ((CrashlyticsErrorLogger) crashReporter).recordException(illegalStateException);
                return;
            }
            super.showSoftInput(flags, resultReceiver);
        }

        @Override
        public final void unbindInput() {
            // An unbind before attachToken cancels the deferred bind.
            pendingBinding = null;
            super.unbindInput();
        }
    }

    @Override
    public final AbstractInputMethodService.AbstractInputMethodImpl onCreateInputMethodInterface() {
        // Returning this subclass is what puts the pre-token guards in front of the platform
        // calls.
        return new ImeSessionImpl();
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    @Override
    public View onCreateInputView() {
        final Dialog dialog = getWindow();
        final Window window;
        final View view = dialog != null
                        && (window = dialog.getWindow()) != null
                ? window.getDecorView()
                : null;
        // The three tags let owner lookups from any view in this window find this service; they
        // are set before super.onCreateInputView builds the input view.
        if (view != null) {
            view.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (view != null) {
            view.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (view != null) {
            view.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        return super.onCreateInputView();
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        // Window callbacks arriving after onDestroy are ignored rather than sent to a destroyed
        // registry.
        if (this.lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // ON_STOP moves the state down to CREATED.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public final void onWindowShown() {
        super.onWindowShown();
        if (this.lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // ON_RESUME brings the state up to RESUMED, passing through STARTED if needed.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onDestroy() {
        // Reset first so no deferred binding or attached flag outlives the service.
        attached = false;
        pendingBinding = null;
        final LifecycleRegistry lifecycle = this.lifecycleRegistry;
        // From RESUMED the state steps through STARTED, CREATED and DESTROYED, so observers see
        // each event in order.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // View models are cleared after ON_DESTROY and before super.onDestroy.
        this.viewModelStore.clear();
        super.onDestroy();
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return this.viewModelStore;
    }
}
