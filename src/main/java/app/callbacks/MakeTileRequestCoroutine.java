/*
 * Continuation object for LocalAppTileServer.makeTileRequest. Its fields keep the request's locals
 * (pattern, query, app map, candidate and match lists) and the resume label between suspensions,
 * and invokeSuspend hands the resumed result back to that same method.
 */
package app.callbacks;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.ixtebex.promotedtiles.LocalAppTileServer", f = "LocalAppTileServer.kt", l = {73, 80, 89}, m = "makeTileRequest")
public final class MakeTileRequestCoroutine extends ContinuationImpl {

    public final LocalAppTileServer server;

    public Object result;

    public Pattern pattern;

    public String query;

    public Map appMap;

    public ArrayList candidates;

    public ArrayList matches;

    public int label;

    public MakeTileRequestCoroutine(LocalAppTileServer localAppTileServer, ContinuationImpl continuation) {
        super(continuation);
        this.server = localAppTileServer;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing Integer.MIN_VALUE sets the sign bit and leaves the low bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.server.makeTileRequest(null, this);
    }
}
