package app.analytics.performance;

import au.Unit;

import c1.v_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ou.Function1;

import p2.d1_2;

import pu.Intrinsics;

import xu.StringsKt__StringNumberConversionsKt;
import xu.StringsKt__StringsKt;

public final class CpuDirMapper implements Function1 {
    public final int kind;

    public CpuDirMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind 0 maps a file name to a CPU index, kind 1 returns Unit, and other kinds convert a
        // list item by item.
        switch (this.kind) {
            case 0: {
                // Yields the CPU index for "cpuN" entries, null for anything else.
                String name = ((File) obj).getName();
                // "cpu0" gives 0, while "cpufreq" gives null, which mapNotNull then drops.
                return StringsKt__StringNumberConversionsKt.toIntOrNull(StringsKt__StringsKt.J(name, "cpu"));
            }
            case 1:
                return Unit.INSTANCE;
            default: {
                List list = (List) obj;
                // One result per input item, in the same order.
                ArrayList ranges = new ArrayList<>(list.size());
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Object item = list.get(i);
                    v_2 saver = d1_2.b_5;
                    boolean isFalse = Intrinsics.areEqual(item, Boolean.FALSE);
                    p2.b_2.c_2 range = null;
                    if (!isFalse && item != null) {
                        range = (p2.b_2.c_2) saver.b.invoke(item);
                    }
                    // A null or Boolean.FALSE item leaves range null, and this call then throws
                    // NullPointerException.
                    range.getClass();
                    ranges.add(range);
                }
                return ranges;
            }
        }
    }
}
