/*
 * Supplier with two jobs chosen by kind. Kind 0 calls a() on source and then on sink. Any other
 * kind reports each element of an open-addressed hash set to a ReadRecorder by reading the set's
 * elements and metadata arrays directly. The constructor stores its first argument as source and
 * its third as sink.
 */
package app.billing.purchase;

import com.google.android.gms.internal.measurement.k8_2;

public final class DeferredAction implements functions.Supplier {
    public final int kind;
    public final Object sink;
    public final Object source;

    public DeferredAction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.source = obj;
        this.sink = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                k8_2 first = (k8_2) this.source;
                com.google.gson.internal.j second = (com.google.gson.internal.j) this.sink;
                first.a();
                second.a();
                return lang.Unit.INSTANCE;
            default:
                collection.OpenHashSet set = (collection.MutableOpenHashSet) this.source;
                runtime.ReadRecorder recorder = (runtime.ReadRecorder) this.sink;
                Object[] elements = set.elements;
                long[] metadata = set.metadata;
                // lastGroup is metadata.length minus 2, so a metadata array shorter than 2 gives a
                // negative value and nothing is visited.
                int lastGroup = metadata.length - 2;
                // Walks the metadata groups, eight slots per long, and visits every occupied slot.
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                            // count is 8 for each group before lastGroup and 7 for lastGroup
                            // itself. With lastGroup 2, group 0 gives ~(-2) = 1, which shifted
                            // right by 31 is 0, so count is 8. Group 2 gives ~0 = -1, which shifts
                            // to 1, so count is 7.
                            int count = 8 - ((~(group - lastGroup)) >>> 31);
                            for (int slot = 0; slot < count; slot++) {
                                // A low byte under 128 marks an occupied slot, whose element sits
                                // at index group * 8 + slot. Shifting the word right by 8 brings
                                // the next slot's byte down.
                                if ((word & 255) < 128) {
                                    recorder.recordRead(elements[(group << 3) + slot]);
                                }
                                word >>= 8;
                            }
                            // Only the last group has count 7, so this break ends the walk there.
                            // A last group that fails the mask test is left through the group ==
                            // lastGroup check instead.
                            if (count != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                return lang.Unit.INSTANCE;
        }
    }
}
