/*
 * When invoked, builds an immutable map from locale tag to replacement pairs; it holds a single
 * pair, for ml-IN, which is applied to recognized text in that locale.
 */
package app.voice;

import kotlin.collections.builders.MapBuilder;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class TransliterationMapSupplier implements Function0 {
    @Override
    public final Object invoke() {
        MapBuilder paramMap = new MapBuilder();
        MapBuilder paramMap2 = new MapBuilder();
        paramMap2.put("\u0d7b\u0d31", "\u0d28\u0d4d\u0d31");
        Unit unit = Unit.INSTANCE;
        paramMap.put("ml-IN", paramMap2.build());
        return paramMap.build();
    }
}
