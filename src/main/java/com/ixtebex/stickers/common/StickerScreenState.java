/*
 * Models the four screen states of the sticker panel as subclasses of one abstract class. Two are
 * stateless singletons, DefaultState and CustomStickerTypeChooseState, and two carry values:
 * SearchState holds a network tab result and SelectionState holds the selected stickers. Each
 * class defines equals, hashCode and toString by value, so StickersScreen.onStateChanged can match
 * the singletons with equals against INSTANCE and the value states with instanceof.
 */
package com.ixtebex.stickers.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import stickers.config.TabModel;

public abstract class StickerScreenState {

	/**
	 * Equal to any DefaultState, so a second instance still matches INSTANCE. The constant hash
	 * keeps equal instances hashing alike.
	 */
	public static final class DefaultState extends StickerScreenState {
		public static final DefaultState INSTANCE = new DefaultState();

		@Override
		public final boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			return o instanceof DefaultState;
		}

		@Override
		public final int hashCode() {
			return 1254938058;
		}

		@Override
		public final String toString() {
			return "DEFAULT";
		}
	}

	/**
	 * Two searches are equal when both the network tab and the source tag are equal. sourceTag may
	 * be null, and then it is equal only to another null tag.
	 */
	public static final class SearchState extends StickerScreenState {
		@NonNull
		public final TabModel.NetworkTab result;
		@Nullable
		public final String sourceTag;

		public SearchState(@NonNull TabModel.NetworkTab result, @Nullable String sourceTag) {
			this.result = result;
			this.sourceTag = sourceTag;
		}

		@Override
		public final boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof SearchState)) {
				return false;
			}
			SearchState other = (SearchState) o;
			return Intrinsics.areEqual(result, other.result) && Intrinsics.areEqual(sourceTag, other.sourceTag);
		}

		@Override
		public final int hashCode() {
			// The hash is result.hashCode() * 31 plus the tag's hash, using 0 for a null tag. For
			// example, a tab hashing to 2 with no tag gives 62.
			int hash = result.hashCode() * 31;
			return hash + (sourceTag == null ? 0 : sourceTag.hashCode());
		}

		@Override
		public final String toString() {
			return "SEARCH(result=" + result +
					", sourceTag=" + sourceTag +
					')';
		}
	}

	/**
	 * Like DefaultState, this state is compared by type alone and has a fixed hash.
	 */
	public static final class CustomStickerTypeChooseState extends StickerScreenState {
		public static final CustomStickerTypeChooseState INSTANCE = new CustomStickerTypeChooseState();

		@Override
		public final boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			return o instanceof CustomStickerTypeChooseState;
		}

		@Override
		public final int hashCode() {
			return -627369690;
		}

		@Override
		public final String toString() {
			return "CustomStickerTypeChoose";
		}
	}

	/**
	 * The sticker list is stored by reference and compared with ArrayList.equals. Two selections
	 * with the same stickers in the same order are therefore equal, and changing the list after
	 * construction changes this state's equality and hash.
	 */
	public static final class SelectionState extends StickerScreenState {
		public final boolean isHideAction;
		@NonNull
		public final ArrayList selectedStickers;

		public SelectionState(@NonNull ArrayList selectedStickers, boolean isHideAction) {
			this.selectedStickers = selectedStickers;
			this.isHideAction = isHideAction;
		}

		@Override
		public final boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof SelectionState)) {
				return false;
			}
			SelectionState other = (SelectionState) o;
			return Intrinsics.areEqual(selectedStickers, other.selectedStickers) && isHideAction == other.isHideAction;
		}

		@Override
		public final int hashCode() {
			// 1231 and 1237 are the values Boolean.hashCode returns for true and false.
			return selectedStickers.hashCode() * 31 + (isHideAction ? 1231 : 1237);
		}

		@Override
		public final String toString() {
			return "SELECTION(selectedStickers=" + selectedStickers +
					", isHideAction=" + isHideAction +
					')';
		}
	}
}
