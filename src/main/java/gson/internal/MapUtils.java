/*
 * Static helpers for null checks, assertions and filtering a map of settings by key, plus a shared
 * value-provider instance.
 */
package gson.internal;

import checks.Failures;
import functions.Filter;
import provider.Defaults;
import provider.ValueProvider;
import reporting.ErrorReporter;
import settings.Setting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MapUtils implements ValueProvider {

    public static final MapUtils INSTANCE = new MapUtils();

    /**
     * When obj is null, s is passed to ErrorReporter.report; a non-null obj does nothing.
     */
    public static void requireNonNull(String s, Object obj) {
        if (obj == null) {
            ErrorReporter.report(s);
            return;
        } else {
            return;
        }
    }

    /**
     * Works in two passes. The first copies entries whose Setting is neither overridden nor hidden
     * into a LinkedHashMap, keeping the source map's iteration order. The second casts each kept
     * key to String, tests it with the filter and collects the accepted keys in that order. For
     * example, keys a (hidden), b and c with a filter accepting only c give [c].
     */
    public static final ArrayList filterKeys(Map map, Filter filter) {
        Map.Entry entry;
        Object obj;
        LinkedHashMap linkedhashmap = new LinkedHashMap();
 
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            Setting setting = (Setting) entry.getValue();
            Boolean boolean1 = null;
            Boolean boolean2;
            if (setting != null) {
                boolean1 = setting.overridden;
            }
            // Every value must be a Setting with a non-null overridden flag; otherwise getClass
            // throws NullPointerException here.
            boolean1.getClass();
            boolean2 = boolean1.booleanValue();
            if (!boolean2) {
                if (!setting.hidden){
                    linkedhashmap.put(entry.getKey(), entry.getValue());
                }
            }
        }

        Set set = linkedhashmap.keySet();
        obj = new ArrayList();
        for(Iterator iterator1 = set.iterator(); iterator1.hasNext();) { 
            Object obj2 = iterator1.next();
            if(((Boolean)filter.test((String)obj2)).booleanValue()){
                ((Collection) (obj)).add(obj2);
            }
        }
        return ((ArrayList) (obj));
    }

    /**
     * Calls Failures.fail when flag is false; a true flag returns at once.
     */
    public static void ensureTrue(boolean flag) {
        if (flag) {
            return;
        } else {
            Failures.fail();
            return;
        }
    }

    @Override
    public Object provide() {
        List list = Defaults.VALUES;
        return (int) com.google.android.gms.internal.measurement.i5_2.y.get().q0();
    }
}
