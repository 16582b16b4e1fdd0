/*
 * Holds a category's id, sort position and icon value as immutable fields.
 */
package emoji;

import model.Emoji;

public final class EmojiCategoryIcons {
	public final int categoryId;
	public final int sortOrder;
	public final Emoji.Icon icons;

	public EmojiCategoryIcons(int categoryId, int sortOrder, Emoji.Icon icons) {
		this.categoryId = categoryId;
		this.sortOrder = sortOrder;
		this.icons = icons;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || EmojiCategoryIcons.class != o.getClass()) return false;

		EmojiCategoryIcons icon = (EmojiCategoryIcons) o;
		// Only icons decides equality, matching hashCode, so two entries with different categoryId
		// or sortOrder but equal icons are equal and collide in hash sets.
		return icons.equals(icon.icons);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(icons);
	}

	@Override
	public String toString() {
		return "EmojiCategoryIcons{" + "id='" + icons + '\'' + '}';
	}

}
