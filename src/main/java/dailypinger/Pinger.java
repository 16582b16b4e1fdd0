package dailypinger;

import photothemeupload.UploadFailureLogger;

/** Sends one ping for a day; its response goes to responseSink and its error to errorSink. */
public interface Pinger {

    void ping(long pingId, UploadFailureLogger responseSink, PingCallback errorSink);
}
