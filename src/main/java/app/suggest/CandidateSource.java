package app.suggest;

import app.future.TimedFuture;

import candidates.CandidateList;

/**
 * A request for suggestion candidates: it holds the future the candidates arrive in and passes
 * them on once they are ready.
 */
public abstract class CandidateSource {

    /** The future the candidates for this request are completed into. */
    public abstract TimedFuture<CandidateList> getSuggestionSource();

    /** Hands the finished candidates on to whoever made the request. */
    public abstract void dispatchEvent(CandidateList candidates, boolean flag);
}
