/*
 * Holds the dictionary result as Loaded with a ThreadSafeDictionary, or as one of the Empty and
 * Idle singletons. Loaded compares and hashes by its dictionary alone. Empty and Idle keep
 * identity equality, so their INSTANCE fields are the values to compare against.
 */
package dictionary;

import app.dictionary.ThreadSafeDictionary;

public interface DictionaryState {

	public static final class Loaded implements DictionaryState {
		public final ThreadSafeDictionary dictionary;

		public Loaded(ThreadSafeDictionary dictionary) {
			this.dictionary = dictionary;
		}

		@Override
		public final boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (other instanceof Loaded && dictionary.equals(((Loaded)other).dictionary)) {
				return true;
			}
			return false;
		}

		@Override
		public final int hashCode() {
			return dictionary.hashCode();
		}

		@Override
		public final String toString() {
			return "Loaded(dictionary=" + dictionary + ")";
		}
	}

	public static final class Empty implements DictionaryState {
		public static final Empty INSTANCE = new Empty();
	}

	public static final class Idle implements DictionaryState {
		public static final Idle INSTANCE = new Idle();
	}
}
