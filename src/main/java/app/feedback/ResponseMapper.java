/*
 * Two-argument function whose behaviour depends on the kind given at construction.
 */
package app.feedback;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.LinkAnnotation;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import com.android.volley.toolbox.HttpHeaderParser;

public final class ResponseMapper implements Function2 {

    public final int kind;

    public ResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Kind 0 turns a Volley network response into a success with no result value, keeping
            // only the cache entry parsed from its headers. The string argument is not read.
            case 0: {
                NetworkResponse networkResponse = (NetworkResponse) obj;
                String str = (String) obj2;
                Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(networkResponse);
                return Response.success(null, entry);
            }
            // Any other kind saves a link annotation URL for Compose state saving, as a list of
            // its URL and its styles saved with the text link styles saver.
            default: {
                SaverScope scope = (SaverScope) obj;
                LinkAnnotation.Url item = (LinkAnnotation.Url) obj2;
                return kotlin.collections.CollectionsKt.arrayListOf(item.getUrl(), SaversKt.save(item.getStyles(), SaversKt.getTextLinkStylesSaver(), scope));
            }
        }
    }
}
