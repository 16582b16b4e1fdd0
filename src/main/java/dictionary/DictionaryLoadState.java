/*
 * Describes the English dictionary load as one of three states: Loading for an option, Loaded with
 * a ThreadSafeDictionary and its option, or the Unset singleton. Loading and Loaded are value
 * types whose equals and hashCode use their fields. Unset keeps identity equality, so comparisons
 * should use Unset.INSTANCE.
 */
package dictionary;

import app.dictionary.ThreadSafeDictionary;

public interface DictionaryLoadState {

	public static final class Loading implements DictionaryLoadState {
		public final EnglishDictOption option;

		public Loading(EnglishDictOption option) {
			this.option = option;
		}

		@Override
		public final boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			// option is an enum, so == is enough. Two Loading values for PROD are equal.
			if(object instanceof Loading && this.option == ((Loading)object).option) {
				return true;
			}
			return false;
		}

		@Override
		public final int hashCode() {
			return this.option.hashCode();
		}

		@Override
		public final String toString() {
			return "Loading(option=" + this.option + ")";
		}
	}

	public static final class Loaded implements DictionaryLoadState {
		public final ThreadSafeDictionary dictionary;
		public final EnglishDictOption option;

		public Loaded(ThreadSafeDictionary dictionary, EnglishDictOption option) {
			this.dictionary = dictionary;
			this.option = option;
		}

		@Override
		public final boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			// dictionary is compared with equals and must not be null, because equals and hashCode
			// dereference it directly.
			if(object instanceof Loaded && this.dictionary.equals(((Loaded)object).dictionary) && this.option == ((Loaded)object).option) {
				return true;
			}
			return false;
		}

		@Override
		public final int hashCode() {
			// With option hash h and dictionary hash d, the result is h + 31 * d.
			return this.option.hashCode() + this.dictionary.hashCode() * 31;
		}

		@Override
		public final String toString() {
			return "Loaded(dictionary=" + this.dictionary + ", option=" + this.option + ")";
		}
	}

	public static final class Unset implements DictionaryLoadState {
		public static final Unset INSTANCE = new Unset();
	}
}
