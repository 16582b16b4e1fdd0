/*
 * The emoji list has two states: Emojis, which wraps a non-null collection, and Empty, a
 * singleton. Emojis instances are equal when their collections are equal. Because Empty's
 * constructor is private, INSTANCE is its only instance.
 */
package velrenix;

import kotlin.jvm.internal.Intrinsics;

public interface EmojiListState {
    final class Emojis implements EmojiListState {
        public final av.b_2<VelreNixEmoji> emojis;

        public Emojis(av.b_2<VelreNixEmoji> layoutSet) {
            // A null collection throws a NullPointerException here.
            layoutSet.getClass();
            this.emojis = layoutSet;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EmojiListState.Emojis)) {
                return false;
            }
            EmojiListState.Emojis other = (EmojiListState.Emojis) obj;
            if (!Intrinsics.areEqual(this.emojis, other.emojis)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.emojis.hashCode();
        }

        @Override
        public final String toString() {
            return "Emojis(emojis=" + this.emojis + ")";
        }
    }

    final class Empty implements EmojiListState {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EmojiListState.Empty)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed hash is consistent with equals because every Empty is equal to every other.
            return 1732257102;
        }

        @Override
        public final String toString() {
            return "Empty";
        }
    }
}
