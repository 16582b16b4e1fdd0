/*
 * Restores and saves a saved-state registry bundle for an r8.b_2 owner. performRestore must run
 * before the owner's lifecycle reaches STARTED, and only once; it stores the bundle found under
 * the registry key in owner.f. saveState merges that bundle with the current bundle of each entry
 * in owner.d and writes the result back under the same key. Both methods cast owner to r8.b_2, so
 * they need the second constructor.
 */
package app.ui.binding;

import android.os.Bundle;

import androidx.cardview.widget.CardView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import gson.internal.u5_2;

public final class SavedStateController {
    public final Object owner;

    public final Object registry;

    public SavedStateController(CardView noStickersImage, CardContentBinding transparentDrawable) {
        this.owner = noStickersImage;
        this.registry = transparentDrawable;
    }

    public SavedStateController(r8.b_2 controller) {
        this.owner = controller;
        this.registry = new p8.b_2(controller);
    }

    /**
     * Calls owner.a() first if owner.e is false. If the lifecycle is already at least STARTED, it
     * passes a message to gw.v_2.b and returns without restoring.
     */
    public void performRestore(Bundle savedState) {
        r8.b_2 owner = (r8.b_2) this.owner;
        androidx.lifecycle.b0_2 lifecycle = owner.a;
        if (!owner.e) {
            owner.a();
        }
        if (lifecycle.S().d_4.isAtLeast(androidx.lifecycle.u_2.b_2.STARTED)) {
            gw.v_2.b("performRestore cannot be called when owner is ", lifecycle.S().d_4);
            return;
        }
        // owner.g marks a completed restore. The first call stores the nested bundle, or null when
        // savedState is null or lacks the key, and then sets the flag; later calls only reach
        // cb.p_2.a.
        if (!owner.g) {
            Bundle registryState = savedState != null
                    && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
                    ? u5_2.c("androidx.lifecycle.BundlableSavedStateRegistry.key", savedState)
                    : null;
            owner.f = registryState;
            owner.g = true;
        } else {
            cb.p_2.a("SavedStateRegistry was already restored.");
        }
    }

    /**
     * Starts from a copy of the restored bundle, so restored entries that no key in owner.d
     * overwrites are kept. It then puts each entry's current bundle under its key, and a matching
     * key replaces the restored value.
     */
    public void saveState(Bundle outBundle) {
        r8.b_2 owner = (r8.b_2) this.owner;
        Bundle bundle = w3.c_2.a(Arrays.copyOf(new au.q_2[0], 0));
        Bundle components = owner.f;
        if (components != null) {
            bundle.putAll(components);
        }
        // Holds the owner.c lock while iterating owner.d, so the map is read under that lock.
        synchronized (owner.c) {
            Iterator<Map.Entry> iterator = ((Set<Map.Entry>) owner.d.entrySet()).iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = iterator.next();
                String key = (String) entry.getKey();
                Bundle state = ((p8.b_2.b_3) entry.getValue()).a();
                Objects.requireNonNull(key);
                bundle.putBundle(key, state);
            }
        }
        // Writes nothing when there is neither restored nor current state, which leaves outBundle
        // unchanged.
        if (!bundle.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
        }
    }
}
