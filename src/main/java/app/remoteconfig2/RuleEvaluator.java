/*
 * Turns a fetched ruleset into a map from parameter name to typed value. Each known signal is
 * wrapped in a SignalValue whose value comes lazily from a CachedValueSupplier sharing one cache,
 * so a signal is read at most once per evaluation however many clauses test it. For each parameter
 * the conditions are tried in order and the chosen string is converted with the parameter's
 * ValueType. A parameter that ends with no value, or whose value fails conversion, is left out.
 */
package app.remoteconfig2;

import rules.RuleClause;

import kotlin.collections.MapsKt;
import com.ixtebex.remoteconfig.RemoteConfigData;
import com.ixtebex.remoteconfig.RuleCondValue;
import com.ixtebex.remoteconfig.RuleParam;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RuleEvaluator {
    public static final Map evaluateRules(RemoteConfigData remoteConfigData,
            Map map) {
        String obj;
        // A null signal map throws NullPointerException here.
        map.getClass();
        // Null data gives an empty map, so every parameter is absent.
        if (remoteConfigData == null) {
            return MapsKt.emptyMap();
        }

        Map map2 = remoteConfigData.params;
        // A new cache on each call, so signals are read again on every evaluation.
        HashMap map3 = new HashMap(map.size());
        LinkedHashMap signalValues = new LinkedHashMap(MapsKt.mapCapacity(map.size()));
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            String str = (String) entry.getKey();
            ConfigEntry configEntry = (ConfigEntry) entry.getValue();
            signalValues.put(key, new SignalValue(configEntry.getKey(), configEntry.getType(),
                    new CachedValueSupplier(map3, str, configEntry)));
        }
        HashMap map4 = new HashMap(map2.size());
        Iterator it2 = map2.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry entry2 = (Map.Entry) it2.next();
            String str2 = (String) entry2.getKey();
            RuleParam ruleParam = (RuleParam) entry2.getValue();
            Iterator it3 = ruleParam.conditions.iterator();
            // The first condition whose clauses all hold decides the value; a condition
            // missing from the data never holds, an empty one always does
            while (true) {
                if (!it3.hasNext()) {
                    obj = ruleParam.defaultValue;
                    break;
                }
                RuleCondValue ruleCondValue = (RuleCondValue) it3.next();
                List list = (List) remoteConfigData.conditions.get(ruleCondValue.signal);
                boolean matched = false;
                if (list != null) {
                    matched = true;
                    if (!list.isEmpty()) {
                        Iterator it4 = list.iterator();
                        while (it4.hasNext()) {
                            RuleClause ruleClause = (RuleClause) it4.next();
                            boolean clauseMatches = ruleClause.matches(
                                    (ConfigEntry) signalValues.get(ruleClause.getSignalKey()));
                            // A negated clause inverts its own match before the all-must-hold
                            // check.
                            if (ruleClause.isNegated()) {
                                clauseMatches = !clauseMatches;
                            }
                            // The first failing clause ends the condition, and later clauses are
                            // not evaluated.
                            if (!clauseMatches) {
                                matched = false;
                                break;
                            }
                        }
                    }
                }
                if (!matched) {
                    continue;
                }
                // A matched negated condition yields null, so the parameter is left out rather
                // than falling to later conditions or the default; with [A negated, B], a matching
                // A drops the parameter.
                if (ruleCondValue.negated) {
                    obj = null;
                } else {
                    obj = ruleCondValue.value;
                }
                break;
            }
            // No entry is written when obj is null, whether from a negated match or a null
            // default.
            if (obj != null) {
                Object coerced = ruleParam.type.coerce(obj);
                // A value that does not fit the type, such as "abc" for LONG, drops only this
                // parameter; continue moves on to the next one.
                if (coerced == null) {
                    continue;
                }
                map4.put(str2, coerced);
            }
        }
        return map4;
    }
}
