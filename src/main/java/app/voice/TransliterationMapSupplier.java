package app.voice;

import builders.ParamMap;

import functions.Supplier;

import runtime.Unit;

/**
 * Builds a map from locale tag to literal substring replacements. The only entry is "ml-IN", which
 * has a single pair.
 */
public final class TransliterationMapSupplier implements Supplier {
    @Override
    public final Object get() {
        ParamMap paramMap = new ParamMap();
        ParamMap paramMap2 = new ParamMap();
        paramMap2.put("\u0d7b\u0d31", "\u0d28\u0d4d\u0d31");
        Unit unit = Unit.INSTANCE;
        paramMap.put("ml-IN", paramMap2.build());
        return paramMap.build();
    }
}
