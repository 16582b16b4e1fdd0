/*
 * Holds the cricket score banner's storage. It has a lazily built shared store instance and a JSON
 * cache that parses config strings with the ScoreBannerDefaults parser. It also has per-instance
 * preferences, which are opened on the first getPrefs call. CloseClickHandler reaches the
 * preferences through instance and getPrefs.
 */
package app.welvolin;

import android.content.SharedPreferences;

import utils.JsonCache;

public final class WelvoLinStore {
    /**
     * Built once by WelvoLinStoreFactory on the first getValue. Kotlin's default lazy is
     * synchronized, so concurrent first calls still receive one store.
     */
    public static final kotlin.Lazy instance;
    public static final JsonCache<Config> config;
    public final kotlin.Lazy prefsDelegate;

    static {
        WelvoLinStoreFactory storeFactory = new WelvoLinStoreFactory();
        instance = kotlin.LazyKt.lazy(storeFactory);
        // Function reference to ScoreBannerDefaults.ConfigParser.parse
        final class FromJsonFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object o) {
                String json = (String) o;
                return ScoreBannerDefaults.ConfigParser.parse(json);
            }

            public FromJsonFunction(int i, Object o, Class c, String s, String s1, int i1) {
                super(i, o, c, s, s1, i1);
            }
        }
        // The cache parses with ScoreBannerDefaults.ConfigParser.parse. The name and descriptor
        // strings describe that referenced method.
        config = new JsonCache<>(new FromJsonFunction(1, ScoreBannerDefaults.parser, ScoreBannerDefaults.ConfigParser.class, "parse",
                "parse(Ljava/lang/String;)Lapp/welvolin/Config;", 0));
    }

    public WelvoLinStore() {
        WelvoLinPrefsFactory prefsFactory = new WelvoLinPrefsFactory();
        // No preferences file is opened until getPrefs first reads this delegate.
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
