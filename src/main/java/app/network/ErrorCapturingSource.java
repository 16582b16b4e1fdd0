/*
 * Wraps a response source and remembers the last IOException thrown while reading, still
 * rethrowing it. HttpCallback can then tell a failed read from a parser error even when the parser
 * hides the original exception.
 */
package app.network;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ErrorCapturingSource extends ForwardingSource {
    public IOException readError;

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        try {
            return delegate().read(sink, 8192L);
        } catch (IOException e) {
            readError = e;
            throw e;
        }
    }

    public ErrorCapturingSource(Source source) {
        super(source);
    }
}
