/*
 * Bridges a CopyCallback to a coroutine. accept casts its argument to SearchResult and resumes the
 * suspended continuation with that value.
 */
package app.gif.search;

import app.common2.CopyCallback;

import kotlinx.coroutines.CancellableContinuation;

import gifsearch.SearchResult;

// Forwards each received search result to the target.
public final class ResultConsumer implements CopyCallback {

    public final CancellableContinuation target;

    public ResultConsumer(CancellableContinuation target) {
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        SearchResult searchResult = (SearchResult) obj;
        // A CancellableContinuation can be resumed once; a second accept makes it throw
        // IllegalStateException.
        this.target.resumeWith(searchResult);
    }
}
