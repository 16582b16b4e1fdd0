/*
 * Models the three outcomes of a transliteration lookup: the model is still loading, the caller
 * should use online lookup instead, or a list of candidates was fetched. Loading and
 * FallbackToOnline are singletons, while Fetched carries the list and compares by it.
 */
package com.ixtebex.suggestions.nativesuggestions.transliteration;

import candidates.CandidateList;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface TransliterationResult {

    final class Loading implements TransliterationResult {
        public static final TransliterationResult.Loading INSTANCE = new TransliterationResult.Loading();

        public String toString() {
            return "Loading";
        }

        public int hashCode() {
            return -477896074;
        }

        public boolean equals(Object other) {
            // Equality is by type, so any Loading object equals INSTANCE; FallbackToOnline follows
            // the same rule.
            return this == other || other instanceof TransliterationResult.Loading;
        }
    }

    final class FallbackToOnline implements TransliterationResult {
        public static final TransliterationResult.FallbackToOnline INSTANCE = new TransliterationResult.FallbackToOnline();

        public String toString() {
            return "FallbackToOnline";
        }

        public int hashCode() {
            return -1182043722;
        }

        public boolean equals(Object other) {
            return this == other || other instanceof TransliterationResult.FallbackToOnline;
        }
    }

    final class Fetched implements TransliterationResult {
        public final List<CandidateList.CandidateItem> results;

        public String toString() {
            return "Fetched(results=" + this.results + ")";
        }

        public int hashCode() {
            return this.results.hashCode();
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof TransliterationResult.Fetched)) {
                    return false;
                }

                TransliterationResult.Fetched fetched = (TransliterationResult.Fetched) other;
                // Intrinsics.areEqual is a null-tolerant equals, so two Fetched results match when
                // their lists hold equal items in the same order.
                if (!Intrinsics.areEqual(this.results, fetched.results)) {
                    return false;
                }
            }

            return true;
        }

        public Fetched(List<? extends CandidateList.CandidateItem> results) {
            // Throws NullPointerException on a null list; the list is stored as given, not copied.
            results.getClass();
            this.results = (List) results;
        }
    }
}
