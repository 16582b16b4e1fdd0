package app.emoji.search;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.LinkedHashSet;
import java.util.List;

import kotlin.text.Regex;

@DebugMetadata(c = "com.ixtebex.emoji.search.LorneLio", f = "LorneLio.kt", l = {145, 147}, m = "getEmojiMatchesForWord", v = 1)
@SuppressWarnings("ExtractMethodRecommender")
public final class LorneLioContinuation extends ContinuationImpl {
    public final LorneLio search;
    public Regex flow;
    public List words;
    public LinkedHashSet matches;
    public int label;
    public Object result;

    public LorneLioContinuation(LorneLio search, ContinuationImpl continuation) {
        super(continuation);
        this.search = search;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label is set before re-entering findMatchingTags with this object as its
        // continuation, and result holds the value it resumes with.
        this.label |= 0x80000000;
        return LorneLio.findMatchingTags(search, null, this);
    }
}
