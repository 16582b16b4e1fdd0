// Stand-in for ML Kit common (com.google.mlkit:common), which the Maven registry does not serve:
// the exception type ML Kit tasks fail with, carrying one of ML Kit's error codes.
package com.google.mlkit.common;

import com.google.firebase.FirebaseException;

public class MlKitException extends FirebaseException {
    /** The model asked for is not there, as before it is downloaded. */
    public static final int NOT_FOUND = 5;
    /** Internal error, the code ML Kit uses when no model manager serves a model type. */
    public static final int INTERNAL = 13;

    private final int errorCode;

    public MlKitException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
