/*
 * Holds the two load states as value classes: a loading state with a message and a loaded state
 * with the list of StorageItem rows. Each state's equals, hashCode and toString use only its
 * single field, so two states of the same kind with equal contents compare equal.
 */
package com.ixtebex.storage;

import java.util.List;

/**
 * Represents all possible states for storage loading operations
 */
public interface LoadState {

  /** Loading state */
  final class LoadingState implements LoadState {

    public final String message;

    public LoadingState(String message) {
      this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
      if (this != obj) {
        // Equality is by message text; a null message makes equals and hashCode throw
        // NullPointerException because message is dereferenced.
        return obj instanceof LoadState.LoadingState && message.equals(((LoadingState) obj).message);
      }
      return true;
    }

    @Override
    public int hashCode() {
      return message.hashCode();
    }

    @Override
    public String toString() {
      return "LOADING(message=" + message + ")";
    }
  }

  /** Loaded state with results */
  final class LoadedState implements LoadState {

    public final List<StorageItem> items;

    public LoadedState(List<? extends StorageItem> list) {
      // getClass() on a null list throws NullPointerException, so a loaded state always holds a
      // list.
      list.getClass();
      // The list is stored as given, not copied, so later changes to it show through items, equals
      // and hashCode.
      this.items = (List<StorageItem>) list;
    }

    @Override
    public boolean equals(Object obj) {
      if (this != obj) {
        return obj instanceof LoadState.LoadedState && items.equals(((LoadedState) obj).items);
      }
      return true;
    }

    @Override
    public int hashCode() {
      return items.hashCode();
    }

    @Override
    public String toString() {
      return "LOADED(items=" + items + ")";
    }
  }
}
