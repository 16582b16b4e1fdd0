package app.ui.binding;

import android.os.Bundle;

import androidx.cardview.widget.CardView;
import androidx.core.os.BundleKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;

public final class SavedStateController {
    public final Object owner;

    public final Object registry;

    /**
     * Both methods below cast owner to r8.b_2, so they need the other constructor.
     */
    public SavedStateController(CardView noStickersImage, CardContentBinding transparentDrawable) {
        this.owner = noStickersImage;
        this.registry = transparentDrawable;
    }

    public SavedStateController(SavedStateRegistryImpl controller) {
        this.owner = controller;
        this.registry = new SavedStateRegistry(controller);
    }

    public void performRestore(Bundle savedState) {
        SavedStateRegistryImpl owner = (SavedStateRegistryImpl) this.owner;
        LifecycleOwner lifecycle = owner.owner;
        if (!owner.attached) {
            owner.performAttach();
        }
        // Restore must happen before the lifecycle reaches STARTED. Otherwise it is reported and
        // no state changes.
        if (lifecycle.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            throw new IllegalStateException("performRestore cannot be called when owner is " + lifecycle.getLifecycle().getCurrentState());
        }
        // Only the first restore takes effect. registryState stays null when savedState is null or
        // lacks the key.
        if (!owner.isRestored) {
            Bundle registryState = savedState != null
                    && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
                    ? savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                    : null;
            owner.restoredState = registryState;
            owner.isRestored = true;
        } else {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
    }

    /**
     * The restored bundle is copied in first, so current providers overwrite any keys they share
     * with it.
     */
    public void saveState(Bundle outBundle) {
        SavedStateRegistryImpl owner = (SavedStateRegistryImpl) this.owner;
        Bundle bundle = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
        Bundle components = owner.restoredState;
        if (components != null) {
            bundle.putAll(components);
        }
        // Iterates owner.keyToProviders while holding the owner.lock lock, so entries cannot change mid-loop.
        synchronized (owner.lock) {
            Iterator<Map.Entry> iterator = ((Set<Map.Entry>) owner.keyToProviders.entrySet()).iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = iterator.next();
                String key = (String) entry.getKey();
                Bundle state = ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState();
                Objects.requireNonNull(key);
                bundle.putBundle(key, state);
            }
        }
        // An empty result writes no key, so outBundle stays untouched when nothing is saved.
        if (!bundle.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
        }
    }
}
