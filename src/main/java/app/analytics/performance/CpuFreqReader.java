/*
 * Holds Function1 callbacks selected by kind. Kind 0 takes a CPU index and builds a map with that
 * id and the CPU's maximum frequency read from sysfs; HardwareInfoLoader maps each CPU index
 * through it to fill cpuSpecs. Any other kind treats target as a ClipItem and loads its image into
 * the ClippedImageView argument with Glide.
 */
package app.analytics.performance;

import au.Result;
import au.Unit;

import clipboard.ClipItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixtebex.common.ui.ClippedImageView;

import cu.MapBuilder;

import imaging.ImageCacheKey;

import java.io.File;

import lu.FilesKt;

import ou.Function1;

import text.Concat;

import xu.StringsKt__StringNumberConversionsKt;
import xu.StringsKt__StringsKt;

public final class CpuFreqReader implements Function1 {
    public final int kind;
    public final Object target;

    public CpuFreqReader(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Integer cpuId = (Integer) obj;
                int cpuIndex = cpuId;
                MapBuilder spec = new MapBuilder<>();
                spec.put("id", cpuId);
                // For index 3 this is /sys/devices/system/cpu/cpu3/cpufreq/cpuinfo_max_freq.
                String path = Concat.join("/sys/devices/system/cpu/cpu", cpuIndex, "/cpufreq/cpuinfo_max_freq");
                Object readResult;
                try {
                    // A missing or unreadable file is caught and kept as a failure, so
                    // max_freq_khz is still written, as null, instead of aborting the whole CPU
                    // list.
                    readResult = FilesKt.readText(new File(path));
                } catch (Throwable th) {
                    readResult = new Result.Failure(th);
                }
                boolean failed = readResult instanceof Result.Failure;
                Long maxFreq = null;
                String text = (String) (failed ? null : readResult);
                if (text != null) {
                    String trimmed = StringsKt__StringsKt.R(text).toString();
                    if (trimmed != null) {
                        // If the processed text is "1804800" the value is 1804800 kHz; non-numeric
                        // text yields null here.
                        Long parsed = StringsKt__StringNumberConversionsKt.toLongOrNull(trimmed);
                        // Only positive frequencies are reported.
                        if (parsed != null && parsed.longValue() > 0L) {
                            maxFreq = parsed;
                        }
                    }
                }
                spec.put("max_freq_khz", maxFreq);
                return spec.build();
            }
            default: {
                ClipItem clipItem = (ClipItem) target;
                // The view argument is the Glide target; the request is built from clipItem.source
                // with an ImageCacheKey from cacheKey() and the gray color resource.
                ClippedImageView view = (ClippedImageView) obj;
                ((RequestBuilder) ((RequestBuilder) Glide.with(view).r(clipItem.source).r(new ImageCacheKey(clipItem.cacheKey())))
                        .l(com.clusterdev.hindikeyboard.R.color.gray)).into(view);
                return Unit.INSTANCE;
            }
        }
    }
}
