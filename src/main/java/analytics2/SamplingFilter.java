/*
 * Selects which sampling configs apply to the current user or session. Configs fetched from the
 * config source under configKey are combined with a built-in default config made from
 * defaultPercent and samplingMode. Each config is kept only if it passes its user-id list and its
 * sampling check, and the returned list holds the passing configs in iteration order.
 */
package analytics2;

import flow.util.Collections2;
import flow.util.ListUtils;

import com.ixtebex.analytics.common.SamplingConfig;
import com.ixtebex.settings.SettingsStore;

import core.ErrorReporter;
import core.Result;

import java.util.ArrayList;
import java.util.List;

import util.ConfigSource;

public final class SamplingFilter {
    public static final SamplingFilter INSTANCE = new SamplingFilter();

    public static ArrayList<SamplingConfig> filterSamplingConfigs2(final String name, double defaultPercent, SamplingMode samplingMode, String configKey, ConfigSource configSource) {
        boolean isPercentSampled;
        name.getClass();
        samplingMode.getClass();
        configSource.getClass();
        SamplingConfig samplingConfig = new SamplingConfig(defaultPercent, "default", samplingMode, null, null, null, 56, null);
        List obj = Collections2.EMPTY;
        Object fetched;
        try {
            fetched = (List) configSource.fetch(configKey);
        } catch (Throwable th) {
            fetched = new Result.Failure(th);
        }
        // A failed fetch or a null result falls back to an empty list, so only the default config
        // is checked.
        if (fetched instanceof Result.Failure) {
            fetched = null;
        }
        List<SamplingConfig> list = (List) fetched;
        if (list != null) {
            obj = list;
        }
        ArrayList<SamplingConfig> plus = ListUtils.plus(obj, samplingConfig);
        ArrayList<SamplingConfig> arrayList = new ArrayList<>();
        for (SamplingConfig config : plus) {
            final double percent = config.percent;
            List<String> userIds = config.userIds;
            // A config with a user-id list applies only when that list contains name.
            if (userIds != null && !userIds.contains(name)) {
                isPercentSampled = false;
            } else {
                SamplingMode mode = config.mode;
                if (mode == null) {
                    mode = samplingMode;
                }
                int ordinal = mode.ordinal();
                // USER mode: every config uses the same "AnalyticsSampling" prefix and
                // installation id, so one installation has a single bucket; e.g. bucket 12.5
                // passes every USER config above 12.5 percent and fails all others.
                if (ordinal == 0) {
                    Sampler sampler = Sampler.INSTANCE;
                    String installationId = SettingsStore.instance.getInstallationId();
                    installationId.getClass();
                    isPercentSampled = sampler.isPartOfSampling("AnalyticsSampling", installationId, percent);
                } else if (ordinal != 1) {
                    ErrorReporter.reportUnexpected();
                    return null;
                } else
                    isPercentSampled = Sampler.isPercentSampled(percent);
            }
            if (isPercentSampled) arrayList.add(config);
        }
        return arrayList;
    }
}
