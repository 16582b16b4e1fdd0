/*
 * Defines the two states of the favourites tab as value types. Loading is a single shared
 * instance. Loaded carries recents, favourites and expandList and compares by all three. Readers
 * branch with instanceof or equals and throw NoWhenBranchMatchedException on anything else.
 */
package stickers.favourites;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import stickerdata.Sticker;

public interface StickerState {

    public static final class Loaded implements StickerState {
        public final List<Sticker> favouriteStickers;
        public final boolean expandList;
        public final List<Sticker> recentStickers;

        /**
         * Recents come first; every caller passes the recents list before the favourites list.
         */
        public Loaded(List<? extends Sticker> recentStickers, List<? extends Sticker> favouriteStickers, boolean expandList) {
            recentStickers.getClass();
            favouriteStickers.getClass();
            this.recentStickers = (List<Sticker>) recentStickers;
            this.favouriteStickers = (List<Sticker>) favouriteStickers;
            this.expandList = expandList;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loaded)) {
                return false;
            }
            Loaded loaded = (Loaded) obj;
            // List equality compares element by element, so two Loaded states built from equal
            // lists are equal.
            if (!Intrinsics.areEqual(this.recentStickers, loaded.recentStickers)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.favouriteStickers, loaded.favouriteStickers)) {
                return false;
            }
            return this.expandList == loaded.expandList;
        }

        public final int hashCode() {
            // 1231 and 1237 are the values Boolean.hashCode gives for true and false, mixed in
            // with the usual factor of 31.
            return (this.recentStickers.hashCode() * 31 + this.favouriteStickers.hashCode()) * 31 + (this.expandList ? 1231 : 1237);
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("Loaded(recentStickers=");
            sb.append(this.recentStickers);
            sb.append(", favouriteStickers=");
            sb.append(this.favouriteStickers);
            sb.append(", expandList=");
            sb.append(this.expandList);
            sb.append(")");
            return sb.toString();
        }
    }

    public static final class Loading implements StickerState {
        public static final Loading INSTANCE = new Loading();

        /**
         * Every Loading is equal to every other Loading, not just to INSTANCE.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loading)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // A constant is enough because all Loading values are equal.
            return -897909171;
        }

        public final String toString() {
            return "Loading";
        }
    }
}
