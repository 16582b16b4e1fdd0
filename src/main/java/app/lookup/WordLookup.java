package app.lookup;

/**
 * The word source an input request is computed against. The request only carries it along to
 * whoever computes its candidates; it declares no operations of its own.
 */
public interface WordLookup {
}
