/*
 * Holds small Function1 callbacks selected by kind. Kind 0 turns a File under the CPU directory
 * into its CPU index, and kind 1 ignores its argument and returns Unit. Any other kind restores a
 * list of saved values into AnnotatedString.Range objects, using the Compose range saver read
 * reflectively from SaversKt.
 */
package app.analytics.performance;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SaversKt;

public final class CpuDirMapper implements Function1 {
    public final int kind;

    public CpuDirMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Yields the CPU index for "cpuN" entries, null for anything else.
                String name = ((File) obj).getName();
                // removePrefix leaves other names unchanged, so "cpu3" gives 3 while "cpufreq"
                // becomes "freq" and "online" stays "online", both null. HardwareInfoLoader uses
                // this with mapNotNull to keep only the per-CPU directories.
                return StringsKt.toIntOrNull(StringsKt.removePrefix(name, "cpu"));
            }
            case 1:
                return Unit.INSTANCE;
            default: {
                List list = (List) obj;
                ArrayList ranges = new ArrayList<>(list.size());
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Object item = list.get(i);
                    Saver saver = annotationRangeSaver();
                    boolean isFalse = Intrinsics.areEqual(item, Boolean.FALSE);
                    AnnotatedString.Range range = null;
                    // A FALSE or null entry is never passed to the saver, which leaves range null.
                    if (!isFalse && item != null) {
                        range = (AnnotatedString.Range) saver.restore(item);
                    }
                    // getClass works as a null check, so such an entry throws NullPointerException
                    // rather than adding null to the list.
                    range.getClass();
                    ranges.add(range);
                }
                return ranges;
            }
        }
    }

    /**
     * Compose keeps its AnnotatedString.Range saver in a private field of SaversKt (the Kotlin
     * accessor is synthetic and cannot be called from Java), so it is read reflectively.
     */
    private static Saver annotationRangeSaver() {
        try {
            java.lang.reflect.Field field = SaversKt.class.getDeclaredField("AnnotationRangeSaver");
            field.setAccessible(true);
            return (Saver) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Compose AnnotationRangeSaver not available", e);
        }
    }
}
