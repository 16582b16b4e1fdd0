package app.analytics.performance;

import kotlin.Result;
import kotlin.Unit;

import clipdata.ClipItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixtebex.common.ui.ClippedImageView;

import kotlin.collections.builders.MapBuilder;

import imaging.ImageCacheKey;

import java.io.File;

import kotlin.io.FilesKt;

import kotlin.jvm.functions.Function1;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * kind 0 turns a CPU index into a map of id and max_freq_khz. Other kinds load the ClipItem image
 * into the view.
 */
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
                // For kind 0 the argument must be an Integer.
                Integer cpuId = (Integer) obj;
                int cpuIndex = cpuId;
                MapBuilder spec = new MapBuilder<>();
                spec.put("id", cpuId);
                // For index 2 this gives /sys/devices/system/cpu/cpu2/cpufreq/cpuinfo_max_freq.
                String path = "/sys/devices/system/cpu/cpu" + cpuIndex + "/cpufreq/cpuinfo_max_freq";
                Object readResult;
                try {
                    readResult = FilesKt.readText(new File(path), Charsets.UTF_8);
                } catch (Throwable th) {
                    readResult = new Result.Failure(th);
                }
                boolean failed = readResult instanceof Result.Failure;
                Long maxFreq = null;
                String text = (String) (failed ? null : readResult);
                if (text != null) {
                    // Surrounding whitespace, such as a trailing newline, would make the number
                    // parse fail.
                    String trimmed = StringsKt.trim(text).toString();
                    if (trimmed != null) {
                        Long parsed = StringsKt.toLongOrNull(trimmed);
                        // Only positive frequencies are reported.
                        if (parsed != null && parsed.longValue() > 0L) {
                            maxFreq = parsed;
                        }
                    }
                }
                // The key is always present. It is null when the file is missing, unreadable,
                // non-numeric or not positive.
                spec.put("max_freq_khz", maxFreq);
                return spec.build();
            }
            default: {
                ClipItem clipItem = (ClipItem) target;
                ClippedImageView view = (ClippedImageView) obj;
                ((RequestBuilder) ((RequestBuilder) Glide.with(view).load(clipItem.source).signature(new ImageCacheKey(clipItem.cacheKey())))
                        .placeholder(com.clusterdev.hindikeyboard.R.color.gray)).into(view);
                return Unit.INSTANCE;
            }
        }
    }
}
