package app.welvolin;

import android.content.SharedPreferences;

import utils.JsonCache;

/**
 * Holds the banner preferences and the cache of parsed config.
 */
public final class WelvoLinStore {
    public static final kotlin.Lazy instanceDelegate;
    public static final JsonCache<Config> config;
    public final kotlin.Lazy prefsDelegate;

    static {
        WelvoLinStoreFactory storeFactory = new WelvoLinStoreFactory();
        // CloseClickHandler gets the store through this delegate.
        instanceDelegate = kotlin.LazyKt.lazy(storeFactory);
        // Function reference to ConfigJson.Companion.fromJson
        final class FromJsonFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object o) {
                String json = (String) o;
                return ConfigJson.Companion.fromJson(json);
            }

            public FromJsonFunction(int i, Object o, Class c, String s, String s1, int i1) {
                super(i, o, c, s, s1, i1);
            }
        }
        // The cache parses with ConfigJson.Companion.fromJson. The name and descriptor strings
        // describe that referenced method.
        config = new JsonCache<>(new FromJsonFunction(1, ConfigJson.Companion, ConfigJson.Companion.class, "fromJson",
                "fromJson$app_hindiRelease(Ljava/lang/String;)Lcom/ixtebex/livecricketscore/Config;", 0));
    }

    public WelvoLinStore() {
        WelvoLinPrefsFactory prefsFactory = new WelvoLinPrefsFactory();
        prefsDelegate = kotlin.LazyKt.lazy(prefsFactory);
    }

    /**
     * The preferences come from prefsDelegate, which is built from WelvoLinPrefsFactory.
     */
    public static final SharedPreferences getPrefs(WelvoLinStore store) {
        Object value = store.prefsDelegate.getValue();
        return (SharedPreferences) value;
    }
}
