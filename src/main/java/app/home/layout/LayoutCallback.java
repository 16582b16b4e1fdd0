package app.home.layout;

import au.h0_2;

import m2.f0_2;
import m2.i0_2;

/**
 * Kind 0 expects the selector fragment as payload and an item as argument; any other kind expects
 * a mode name string and the receiver.
 */
public final class LayoutCallback implements ou.l_2 {
    public final int kind;
    public final Object payload;

    public LayoutCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object b(Object obj) {
        switch (kind) {
            case 0: {
                HomeInputLayoutSelectorFragment fragment = (HomeInputLayoutSelectorFragment) payload;
                HomePageViewModel.InputLayoutItem it = (HomePageViewModel.InputLayoutItem) obj;
                // Throws if the binding was already cleared in O().
                fragment.binding.getClass();
                // A null item leaves the current hint unchanged.
                if (it != null) {
                    fragment.binding.etTryInputLayout.setHint(it.getHint(fragment.c0()));
                }
                return h0_2.a;
            }
            default: {
                String modeName = (String) payload;
                i0_2 receiver = (i0_2) obj;
                f0_2.a(receiver, modeName);
                f0_2.b(receiver, 5);
                return h0_2.a;
            }
        }
    }
}
