/*
 * Collects experiments in a list, expanding each request into registry entries with derived ids,
 * and with halt settings and user counts chosen from bit flags.
 */
package app.remoteconfig;

import app.analytics.AppEvent;
import app.conditions.DefaultCondition;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class ExperimentRegistry {
    public final ArrayList<Experiment> experiments = new ArrayList<>();

    // Registers the experiment once for experiment loading and once more, with a "_u" id, for the remote config fetch
    public static void addWithRemoteFetch(ExperimentRegistry registry, String id, Set set, String channel, Map control,
            Map variant1, Map variant2, Map variant3, Set set2, int mask) {
        // Flags: 0x8 clear sets the halt flag for both entries; 0x10 raises the first count from
        // 275000 to 300000; 0x20 raises the remote count from 700000 to 1000000; 0x100 and 0x200
        // drop variant2 and variant3. Example: mask 0x30 gives 300000 and 1000000, with both
        // variants kept.
        boolean RemoteHalt = (mask & 8) == 0;
        int perGroupHaltAlertUserCount = (mask & 0x10) != 0 ? 300000 : 275000;
        int remotePerGroupHaltAlertUserCount = (mask & 0x20) != 0 ? 1000000 : 700000;
        Map resolvedVariant2;
        if ((mask & 0x100) != 0) {
            resolvedVariant2 = null;
        } else {
            resolvedVariant2 = variant2;
        }
        Map resolvedVariant3 = (mask & 0x200) != 0 ? null : variant3;
        DefaultCondition condition = new DefaultCondition();
        registry.getClass();
        set.getClass();
        // Flag value 2 sets none of the bits addExperiment tests, so every argument is used as
        // given.
        addExperiment(registry, id, set, channel, perGroupHaltAlertUserCount, RemoteHalt, control, variant1,
                resolvedVariant2, resolvedVariant3, set2, condition, 2);
        ArrayList experimentList = registry.experiments;
        Set<AppEvent> defaultEvents = Experiment.DEFAULT_EVENTS;
        String remoteId = id.concat("_u");
        // The remote entry shares the same maps, events and condition instance, has no variant4,
        // and is added after the "_new" entry.
        experimentList.add(new Experiment(remoteId, set, control, variant1, resolvedVariant2, resolvedVariant3, null,
                condition, channel, Experiment.ExperimentActivationEvent.REMOTE_CONFIG_FETCH_COMPLETE, RemoteHalt,
                remotePerGroupHaltAlertUserCount, set2));
    }

    public static void addExperiment(ExperimentRegistry experimentRegistry, String name, Set set, String channel,
            int perGroupHaltAlertUserCount, boolean hasHalted, Map map, Map map2, Map map3, Map map4, Set set2,
            Function0 condition, int i) {
        // Bits 16, 32, 512 and 4096 force the count to 300000, clear the halt flag, drop map4, and
        // replace the condition with a new DefaultCondition.
        int perGroupHaltAlertUserCount2 = ((i & 16) != 0) ? 300000 : perGroupHaltAlertUserCount;
        boolean RemoteHalt = ((i & 32) != 0) ? false : hasHalted;
        Map resolvedMap4 = (i & 512) != 0 ? null : map4;
        Function0 condition2 = ((i & 4096) != 0) ? new DefaultCondition() : condition;
        experimentRegistry.getClass();
        set.getClass();
        ArrayList experimentList = experimentRegistry.experiments;
        Set<AppEvent> defaultEvents = Experiment.DEFAULT_EVENTS;
        String experimentId = name.concat("_new");
        experimentList.add(new Experiment(experimentId, set, map, map2, map3, resolvedMap4, null, condition2, channel,
                Experiment.ExperimentActivationEvent.EXPERIMENT_LOADING_COMPLETE, RemoteHalt,
                perGroupHaltAlertUserCount2, set2));
    }
}
