/*
 * Defines a single Function0 whose kind picks what invoke() returns: 0 gives a new
 * StickerRepository (used by its lazy singleton), 1 gives the value from a fresh InstanceProvider,
 * and any other value gives the advertising id from SettingsStore.
 */
package stickers.favourites;

import com.ixtebex.settings.SettingsStore;

import kotlin.jvm.functions.Function0;

import app.providers2.InstanceProvider;

public final class StickerStateFactory implements Function0 {
    public final int kind;

    public StickerStateFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new StickerRepository();
            case 1:
                return new InstanceProvider(null).get();
            default:
                return SettingsStore.instance.getAdvertisingId();
        }
    }
}
