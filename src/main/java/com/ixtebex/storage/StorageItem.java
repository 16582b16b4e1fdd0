/*
 * Defines the two row types of the storage list as value classes: a category header that carries a
 * title, and a management row for one StorageClearable with an enabled flag, a size and its place
 * within a group. equals and hashCode cover every field of each class. StorageAdapter picks the
 * layout from the class, and for management rows reads size for the size text and first and last
 * for the background and divider.
 */
package com.ixtebex.storage;

import kotlin.jvm.internal.Intrinsics;

import storage.StorageClearable;

/**
 * Items displayed by {@link StorageAdapter} in the RecyclerView. We have two view types: one for
 * the grouping category (item that separated different group of {@link StorageClearable}), and one
 * for the managing the itself.
 */
public interface StorageItem {

  /**
   * Item representing category
   */
  final class CategoryItem implements StorageItem {

    public final String title;

    public CategoryItem(String title) {
      this.title = title;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      return obj instanceof StorageItem.CategoryItem && title.equals(((CategoryItem) obj).title);
    }

    @Override
    public int hashCode() {
      return title.hashCode();
    }

    @Override
    public String toString() {
      return "CategoryTitle(title=" + title + ")";
    }
  }

  /**
   * Item representing an instance of {@link StorageClearable}
   */
  final class ManagementItem implements StorageItem {

    public final StorageClearable clearable;
    public final boolean enabled;
    /**
     * Read by StorageAdapter as: null for unknown, -1 while still being calculated, otherwise a
     * byte count.
     */
    public final Long size;
    /**
     * Unlike the other fields, first and last are mutable; they take part in equals and hashCode.
     */
    public boolean first;
    public boolean last;

    public ManagementItem(
        StorageClearable storageClearable,
        boolean enabled,
        Long size,
        boolean first,
        boolean last) {
      // getClass() throws NullPointerException for a null clearable, so every row has one.
      storageClearable.getClass();
      this.clearable = storageClearable;
      this.enabled = enabled;
      this.size = size;
      this.first = first;
      this.last = last;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof StorageItem.ManagementItem)) {
        return false;
      }
      StorageItem.ManagementItem managementItem = (StorageItem.ManagementItem) obj;
      // Clearables are compared by reference, so only the same instance matches.
      if (clearable != managementItem.clearable) {
        return false;
      }
      if (enabled != managementItem.enabled) {
        return false;
      }
      if (!Intrinsics.areEqual(size, managementItem.size)) {
        return false;
      }
      if (first != managementItem.first) {
        return false;
      }
      return last == managementItem.last;
    }

    @Override
    public int hashCode() {
      // Standard 31-multiplier hash with Boolean's 1231/1237 values for the flags; equal
      // references give equal clearable hashes, so it agrees with equals.
      int iHashCode =
          (((clearable.hashCode() * 31) + (enabled ? 1231 : 1237)) * 31)
              + (size == null ? 0 : size.hashCode());
      return ((((iHashCode * 31) + (first ? 1231 : 1237)) * 31) + (last ? 1231 : 1237));
    }

    @Override
    public String toString() {
      boolean first = this.first;
      boolean last = this.last;
      return new StringBuilder("Item(clearable=")
              .append(clearable)
              .append(", isEnabled=")
              .append(enabled)
              .append(", size=")
              .append(size)
              .append(", isFirst=")
              .append(first)
              .append(", isLast=")
          .append(last)
          .append(")")
          .toString();
    }
  }
}
