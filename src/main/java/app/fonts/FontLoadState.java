/*
 * Two states for the font picker: LoadingFonts, a single shared value, and LoadedFonts, which
 * carries the fonts, the selected font id and that id's index. FontScreen shows a loading
 * indicator for the first and FontList for the second.
 */
package app.fonts;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.collections.immutable.ImmutableList;

public interface FontLoadState {

    static final class LoadedFonts implements FontLoadState {
        public final String selectedFontId;
        public final int selectedIndex;
        public final ImmutableList<Font> fonts;

        /**
         * Both arguments are null-checked through getClass(). selectedIndex comes from a linear
         * scan of ids: for ids [a, b, c] and "b" it is 1. For "z" the scan ends at -1 and the
         * value becomes 0, which is also the result for an empty list.
         */
        public LoadedFonts(ImmutableList<Font> fontList, String str) {
            fontList.getClass();
            str.getClass();
            this.fonts = fontList;
            this.selectedFontId = str;
            Iterator<Font> it = fontList.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                } else if (Intrinsics.areEqual(it.next().getId(), str)) {
                    break;
                } else {
                    index++;
                }
            }
            // Fall back to the first font when the selected id is not in the list
            this.selectedIndex = index >= 0 ? index : 0;
        }

        /**
         * selectedIndex is left out of equality and hashing, since it follows from the other two
         * fields.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadedFonts)) {
                return false;
            }
            LoadedFonts loadedFonts = (LoadedFonts) other;
            return Intrinsics.areEqual(this.fonts, loadedFonts.fonts) && Intrinsics.areEqual(this.selectedFontId, loadedFonts.selectedFontId);
        }

        public final int hashCode() {
            return this.selectedFontId.hashCode() + (this.fonts.hashCode() * 31);
        }

        public final String toString() {
            return "LOADED(fonts=" + this.fonts + ", selectedFontId=" + this.selectedFontId + ")";
        }
    }

    static final class LoadingFonts implements FontLoadState {
        public static final LoadingFonts INSTANCE = new LoadingFonts();

        /**
         * Any LoadingFonts equals INSTANCE, and the private constructor keeps INSTANCE the only
         * one created inside this class.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadingFonts)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return 147344661;
        }

        public final String toString() {
            return "LOADING";
        }

        private LoadingFonts() {
        }
    }
}
