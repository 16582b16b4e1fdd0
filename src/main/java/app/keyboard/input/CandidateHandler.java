package app.keyboard.input;

import candidates.CandidateList;

/**
 * Receives the candidates computed for an input request.
 */
public interface CandidateHandler {

    void handleResult(CandidateList candidates);
}
