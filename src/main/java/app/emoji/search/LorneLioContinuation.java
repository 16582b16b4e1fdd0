/*
 * Keeps the state of the suspending match search between resumes: the search instance, the current
 * flow, the word list and the set of matches. Calling q stores the resumed result and re-enters
 * findMatchingTags with this object.
 */
package app.emoji.search;

import gu.c_2;
import gu.e_2;

import java.util.LinkedHashSet;
import java.util.List;

import xu.l_2;

@e_2(c = "com.ixtebex.emoji.search.LorneLio", f = "LorneLio.kt", l = {145, 147}, m = "getEmojiMatchesForWord", v = 1)
@SuppressWarnings("ExtractMethodRecommender")
public final class LorneLioContinuation extends c_2 {
    public final LorneLio search;
    public l_2 flow;
    public List words;
    public LinkedHashSet matches;
    public int label;
    public Object result;

    public LorneLioContinuation(LorneLio search, c_2 continuation) {
        super(continuation);
        this.search = search;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // The label holds the step in its low bits and gets the sign bit on each resume, so label
        // 1 becomes 0x80000001.
        this.label |= 0x80000000;
        return LorneLio.findMatchingTags(search, null, this);
    }
}
