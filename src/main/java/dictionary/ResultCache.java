package dictionary;

import candidates.CandidateList;

import java.util.LinkedHashMap;
import java.util.Map;

/** The lists of the last lookups, by what they were looked up for, so that retyping a word needs no lookup. */
public final class ResultCache {
    private static final int SIZE = 32;

    private final LinkedHashMap<String, CandidateList> results = new LinkedHashMap<String, CandidateList>(SIZE, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, CandidateList> eldest) {
            return size() > SIZE;
        }
    };

    public synchronized CandidateList get(String key) {
        return results.get(key);
    }

    public synchronized void put(String key, CandidateList candidates) {
        results.put(key, candidates);
    }
}
