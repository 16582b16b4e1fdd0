/*
 * Function object with two behaviours chosen by kind. Kind 0 takes a SenderCallbacks.Sent result
 * and unpins the clip held in payload. Any other kind resolves the n0_2 request in payload with
 * the s2.p_2 resolver in owner. For an s_2 family it narrows the family's fonts to one weight and,
 * where possible, the requested style. It then walks those matches through the cache and
 * platformLoader until one gives a typeface. The result is a finished p0_2.b_2, or a p0_2.a_2
 * whose load is launched on listAdapter.b when uncached strategy-2 fonts were met. Other families
 * use a platform lookup through resolver.e.a.
 */
package app.clipboard;

import android.graphics.Typeface;

import au.h0_2;
import au.q_2;
import au.r_2;
import au.w_2;

import app.runtime.c2_2;

import clipdata.ClipItem;

import com.ixtebex.media.senders.SenderCallbacks;
import com.google.android.gms.internal.mlkit_vision_digital_ink.im0;

import gv.g0_2;

import java.util.ArrayList;
import java.util.List;

import s2.a0_2;
import s2.c0_2;
import s2.d0_2;
import s2.n0_2;
import s2.p0_2;
import s2.s_2;
import s2.t_2;
import s2.u_2;
import s2.x_2;

public final class FontLoadCallback implements ou.l_2 {
    /**
     * 0 selects the unpin path; every other value selects font resolution.
     */
    public final int kind;
    /**
     * Holds a ClipboardController for kind 0 and the s2.p_2 resolver otherwise; payload is then
     * the ClipItem or the n0_2 request.
     */
    public final Object owner;
    public final Object payload;

    /**
     * Parameters arrive as owner, kind, payload, which is not the field order.
     */
    public FontLoadCallback(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.kind) {
            case 0: {
                ClipboardController clipboardController = (ClipboardController) this.owner;
                ClipItem clipItem = (ClipItem) this.payload;
                ((SenderCallbacks.Sent) obj).getClass();
                // Reached only when obj was a Sent; any other result throws at the cast before the
                // clip is unpinned.
                clipboardController.unpinClip(clipItem);
                return h0_2.a;
            }
            default: {
                s2.p_2 resolver = (s2.p_2) this.owner;
                n0_2 request = (n0_2) this.payload;
                // The argument, not a field, is the callback handed to any asynchronous load
                // started below.
                ou.l_2 onAsyncLoaded = (ou.l_2) obj;
                // listAdapter supplies the cache (a) and the launch target (b). platformLoader
                // loads single fonts, and fallbackAdapter produces a typeface from the whole
                // request when no font does.
                u_2 listAdapter = resolver.d;
                im0 platformLoader = resolver.a;
                d1.p_2 fallbackAdapter = resolver.f;
                listAdapter.getClass();
                s2.o_2 family = request.a;
                Object result;
                // Only s_2 families are matched against a font list. For any other family, result
                // stays null and the platform lookup further down takes over.
                if (family instanceof s_2) {
                    List fonts = ((s_2) family).H;
                    // Weight and style for every pass below come from request.b and request.c.
                    a0_2 weight = request.b;
                    int style = request.c;
                    // The first pass keeps fonts whose weight pu.k_2.a accepts against the
                    // requested one and whose style is equal.
                    ArrayList matching = new ArrayList<>(fonts.size());
                    int fontCount = fonts.size();
                    for (int i = 0; i < fontCount; i++) {
                        Object element = fonts.get(i);
                        s2.n_2 font = (s2.n_2) element;
                        if (pu.k_2.a(font.b(), weight) && font.c() == style) {
                            matching.add(element);
                        }
                    }
                    // With no exact match, the list narrows to fonts of the requested style when
                    // any exist; otherwise the whole list is kept, so a style mismatch is accepted
                    // rather than finding no font. One weight is then picked by the rules below,
                    // and every font with that weight is kept.
                    if (matching.isEmpty()) {
                        ArrayList sameStyle = new ArrayList<>(fonts.size());
                        int styleCount = fonts.size();
                        for (int i = 0; i < styleCount; i++) {
                            Object element = fonts.get(i);
                            if (((s2.n_2) element).c() == style) {
                                sameStyle.add(element);
                            }
                        }
                        if (!sameStyle.isEmpty()) {
                            fonts = sameStyle;
                        }
                        // The branch depends on where the requested weight sits against a0_2.y and
                        // a0_2.E.
                        int compareTo = weight.compareTo(a0_2.y);
                        int weightValue = weight.x;
                        if (compareTo < 0) {
                            // Lighter than normal: prefer the closest lighter weight, else the closest heavier one
                            int candidateCount = fonts.size();
                            a0_2 below = null;
                            a0_2 above = null;
                            // Candidates that pu.k_2.b ranks below the request keep the highest
                            // such rank in below; the rest keep the lowest rank in above. An equal
                            // rank ends the scan with both set to that candidate. Example: ranks
                            // lower, higher, then lower-but-closer leave below on the third
                            // candidate and above on the second.
                            for (int i = 0; i < candidateCount; i++) {
                                a0_2 candidate = ((s2.n_2) fonts.get(i)).b();
                                int candidateValue = candidate.x;
                                if (pu.k_2.b(candidateValue, weightValue) < 0) {
                                    if (below == null || pu.k_2.b(candidateValue, below.x) > 0) {
                                        below = candidate;
                                    }
                                } else {
                                    if (pu.k_2.b(candidateValue, weightValue) <= 0) {
                                        below = candidate;
                                        above = below;
                                        break;
                                    }
                                    if (above == null || pu.k_2.b(candidateValue, above.x) < 0) {
                                        above = candidate;
                                    }
                                }
                            }
                            // below is preferred here. Both stay null only when fonts is empty,
                            // and the filter then has nothing to scan.
                            if (below == null) {
                                below = above;
                            }
                            // Keeps every font whose weight pu.k_2.a accepts against the chosen
                            // one, so several fonts of one weight all stay in play.
                            matching = new ArrayList<>(fonts.size());
                            int filterCount = fonts.size();
                            for (int i = 0; i < filterCount; i++) {
                                Object element = fonts.get(i);
                                if (pu.k_2.a(((s2.n_2) element).b(), below)) {
                                    matching.add(element);
                                }
                            }
                        } else {
                            // a0_2.E is the bound used by both the heavier and the in-between
                            // cases.
                            a0_2 upperBound = a0_2.E;
                            if (weight.compareTo(upperBound) > 0) {
                                // Heavier than the bound: prefer the closest heavier weight, else the closest lighter one
                                int candidateCount = fonts.size();
                                a0_2 below = null;
                                a0_2 above = null;
                                for (int i = 0; i < candidateCount; i++) {
                                    a0_2 candidate = ((s2.n_2) fonts.get(i)).b();
                                    int candidateValue = candidate.x;
                                    if (pu.k_2.b(candidateValue, weightValue) < 0) {
                                        if (below == null || pu.k_2.b(candidateValue, below.x) > 0) {
                                            below = candidate;
                                        }
                                    } else {
                                        if (pu.k_2.b(candidateValue, weightValue) <= 0) {
                                            below = candidate;
                                            above = below;
                                            break;
                                        }
                                        if (above == null || pu.k_2.b(candidateValue, above.x) < 0) {
                                            above = candidate;
                                        }
                                    }
                                }
                                // Here above wins whenever one was found, the mirror of the
                                // lighter case.
                                if (above != null) {
                                    below = above;
                                }
                                matching = new ArrayList<>(fonts.size());
                                int filterCount = fonts.size();
                                for (int i = 0; i < filterCount; i++) {
                                    Object element = fonts.get(i);
                                    if (pu.k_2.a(((s2.n_2) element).b(), below)) {
                                        matching.add(element);
                                    }
                                }
                            } else {
                                // In between: look at weights up to the bound first, then at weights from the bound on
                                int candidateCount = fonts.size();
                                a0_2 below = null;
                                a0_2 above = null;
                                for (int i = 0; i < candidateCount; i++) {
                                    a0_2 candidate = ((s2.n_2) fonts.get(i)).b();
                                    // Fonts ranked above the bound are skipped in this first scan,
                                    // so only the second scan can reach them.
                                    if (pu.k_2.b(candidate.x, upperBound.x) <= 0) {
                                        int candidateValue = candidate.x;
                                        if (pu.k_2.b(candidateValue, weightValue) < 0) {
                                            if (below == null || pu.k_2.b(candidateValue, below.x) > 0) {
                                                below = candidate;
                                            }
                                        } else {
                                            if (pu.k_2.b(candidateValue, weightValue) <= 0) {
                                                below = candidate;
                                                above = below;
                                                break;
                                            }
                                            if (above == null || pu.k_2.b(candidateValue, above.x) < 0) {
                                                above = candidate;
                                            }
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above;
                                }
                                matching = new ArrayList<>(fonts.size());
                                int filterCount = fonts.size();
                                for (int i = 0; i < filterCount; i++) {
                                    Object element = fonts.get(i);
                                    if (pu.k_2.a(((s2.n_2) element).b(), below)) {
                                        matching.add(element);
                                    }
                                }
                                // Reached when the first scan's choice matched no font.
                                if (matching.isEmpty()) {
                                    a0_2 lowerBound = a0_2.E;
                                    int fallbackCount = fonts.size();
                                    a0_2 fallbackBelow = null;
                                    a0_2 fallbackAbove = null;
                                    for (int i = 0; i < fallbackCount; i++) {
                                        a0_2 candidate = ((s2.n_2) fonts.get(i)).b();
                                        // The second scan takes only candidates ranked at or above
                                        // a0_2.E and again prefers the nearest one above the
                                        // request.
                                        if (lowerBound == null || pu.k_2.b(candidate.x, lowerBound.x) >= 0) {
                                            int candidateValue = candidate.x;
                                            if (pu.k_2.b(candidateValue, weightValue) < 0) {
                                                if (fallbackBelow == null || pu.k_2.b(candidateValue, fallbackBelow.x) > 0) {
                                                    fallbackBelow = candidate;
                                                }
                                            } else {
                                                if (pu.k_2.b(candidateValue, weightValue) <= 0) {
                                                    fallbackBelow = candidate;
                                                    fallbackAbove = fallbackBelow;
                                                    break;
                                                }
                                                if (fallbackAbove == null || pu.k_2.b(candidateValue, fallbackAbove.x) < 0) {
                                                    fallbackAbove = candidate;
                                                }
                                            }
                                        }
                                    }
                                    if (fallbackAbove != null) {
                                        fallbackBelow = fallbackAbove;
                                    }
                                    matching = new ArrayList<>(fonts.size());
                                    int fallbackFilterCount = fonts.size();
                                    for (int i = 0; i < fallbackFilterCount; i++) {
                                        Object element = fonts.get(i);
                                        if (pu.k_2.a(((s2.n_2) element).b(), fallbackBelow)) {
                                            matching.add(element);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Matches are tried in list order. The loop ends at the first font that gives
                    // a typeface, collecting on the way any strategy-2 fonts that are not cached
                    // yet.
                    s2.j cache = listAdapter.a;
                    int matchCount = matching.size();
                    int i = 0;
                    List pendingFonts = null;
                    while (true) {
                        q_2 pair;
                        if (i < matchCount) {
                            s2.n_2 font = (s2.n_2) matching.get(i);
                            // font.a() picks the strategy: 0 loads and falls back on failure, 1
                            // loads and skips the font on failure, 2 only reads the cache, and any
                            // other value aborts.
                            int loadingStrategy = font.a();
                            if (loadingStrategy != 0) {
                                if (loadingStrategy == 1) {
                                    fa.b_2 lock = cache.c;
                                    Object loaded;
                                    optionalLoad: {
                                        // The lookup in cache.a, then cache.b, runs under cache.c.
                                        // A hit, even a null one, leaves the block with its value,
                                        // and no load runs.
                                        synchronized (lock) {
                                            platformLoader.getClass();
                                            s2.j.b_2 key = new s2.j.b_2(font, null);
                                            s2.j.a_2 cached = cache.a.c(key);
                                            if (cached == null) {
                                                cached = cache.b.d(key);
                                            }
                                            if (cached != null) {
                                                loaded = cached.a;
                                                break optionalLoad;
                                            }
                                            h0_2 unit = h0_2.a;
                                        }
                                        Object failure;
                                        try {
                                            // The load itself runs outside the lock. A thrown
                                            // error is wrapped in r_2.a_2, and when c2_2.e holds
                                            // for the outcome it becomes null. Either way the
                                            // outcome goes to s2.j.b with the cache before it is
                                            // used.
                                            failure = platformLoader.b(font);
                                        } catch (Throwable e) {
                                            failure = new r_2.a_2(e);
                                        }
                                        if (c2_2.e(failure)) {
                                            failure = null;
                                        }
                                        s2.j.b(cache, font, platformLoader, failure);
                                        loaded = failure;
                                    }
                                    // A font that loads nothing is skipped, and the next match is
                                    // tried.
                                    if (loaded == null) {
                                        i++;
                                        continue;
                                    }
                                    // x_2.a turns the loaded object into the result using
                                    // request.d, weight and style. The result is paired with any
                                    // fonts already collected as pending.
                                    Object typeface = x_2.a(request.d, loaded, font, request.b, request.c);
                                    pair = new q_2<>(pendingFonts, typeface);
                                } else {
                                    if (loadingStrategy != 2) {
                                        // An unknown strategy ends the whole method with null, so
                                        // the platform lookup below is not tried either.
                                        a3.d_2.k("Unknown font type ", font);
                                        return null;
                                    }
                                    // This strategy never loads here; it uses only what cache.a
                                    // returns.
                                    s2.j.a_2 cached = cache.a(font, platformLoader);
                                    if (cached == null) {
                                        // Not cached yet: remember it for the asynchronous load
                                        if (pendingFonts == null) {
                                            // The first pending font starts the list through
                                            // jt.b_2.j; later ones are appended, keeping list
                                            // order.
                                            pendingFonts = jt.b_2.j(new s2.n_2[]{font});
                                        } else {
                                            pendingFonts.add(font);
                                        }
                                        i++;
                                        continue;
                                    }
                                    Object loaded = cached.a;
                                    // A cached null means the font is skipped, like a failed
                                    // optional load.
                                    if (loaded == null) {
                                        i++;
                                        continue;
                                    }
                                    Object typeface = x_2.a(request.d, loaded, font, request.b, request.c);
                                    pair = new q_2<>(pendingFonts, typeface);
                                }
                            } else {
                                fa.b_2 lock = cache.c;
                                Object loaded;
                                blockingLoad: {
                                    // Same locked two-level lookup as in the optional case.
                                    synchronized (lock) {
                                        platformLoader.getClass();
                                        s2.j.b_2 key = new s2.j.b_2(font, null);
                                        s2.j.a_2 cached = cache.a.c(key);
                                        if (cached == null) {
                                            cached = cache.b.d(key);
                                        }
                                        if (cached != null) {
                                            loaded = cached.a;
                                            break blockingLoad;
                                        }
                                        h0_2 unit = h0_2.a;
                                    }
                                    try {
                                        loaded = platformLoader.b(font);
                                    } catch (Exception e) {
                                        // On an exception, the fallback typeface is used instead,
                                        // and it is what gets passed to s2.j.b for this font.
                                        loaded = fallbackAdapter.b(request);
                                    }
                                    s2.j.b(cache, font, platformLoader, loaded);
                                }
                                // A null load also gives the fallback, so a strategy-0 font always
                                // ends the loop.
                                Object typeface = loaded == null ? fallbackAdapter.b(request) : loaded;
                                Object resolved = x_2.a(request.d, typeface, font, request.b, request.c);
                                pair = new q_2<>(pendingFonts, resolved);
                            }
                        } else {
                            // No match gave a typeface, which includes an empty matching list. The
                            // fallback is used, still paired with any pending fonts.
                            Object fallback = fallbackAdapter.b(request);
                            pair = new q_2<>(pendingFonts, fallback);
                        }
                        // pair.x is the pending list and pair.y the typeface chosen so far.
                        List pending = (List) pair.x;
                        Object initial = pair.y;
                        // Without pending fonts the result is final. Example: matches [A of
                        // strategy 2, not cached; B of strategy 0] put A in pending and load B.
                        // They then take the asynchronous path below, with B's typeface as the
                        // initial value.
                        if (pending == null) {
                            result = new p0_2.b_2(initial, true);
                            break;
                        }
                        s2.j asyncCache = listAdapter.a;
                        // The s2.i_2 load gets the pending fonts, the initial typeface, the
                        // request, the cache, onAsyncLoaded and the loader. w_2.d starts it on
                        // listAdapter.b with g0_2.UNDISPATCHED, and p0_2.a_2 hands it back to the
                        // caller.
                        s2.i_2 asyncLoad = new s2.i_2(pending, initial, request, asyncCache, onAsyncLoaded, platformLoader);
                        w_2.d(listAdapter.b, null, g0_2.UNDISPATCHED, new t_2(asyncLoad, null), 1);
                        result = new p0_2.a_2(asyncLoad);
                        break;
                    }
                } else {
                    result = null;
                }
                // Only reached for families that are not s_2, since the list loop always either
                // sets result or returns.
                if (result == null) {
                    s2.h0_2 platformResolver = resolver.e.a;
                    s2.o_2 requestFamily = request.a;
                    int style = request.c;
                    a0_2 weight = request.b;
                    systemLookup: {
                        Typeface typeface;
                        // A null or s2.l_2 family asks platformResolver.a for weight and style. A
                        // c0_2 family goes to platformResolver.b, a d0_2 family supplies its own
                        // typeface from H.x, and any other family gets no result.
                        if (requestFamily != null && !(requestFamily instanceof s2.l_2)) {
                            if (requestFamily instanceof c0_2) {
                                typeface = platformResolver.b((c0_2) requestFamily, weight, style);
                            } else {
                                if (!(requestFamily instanceof d0_2)) {
                                    result = null;
                                    break systemLookup;
                                }
                                typeface = (Typeface) ((d0_2) requestFamily).H.x;
                            }
                        } else {
                            typeface = platformResolver.a(weight, style);
                        }
                        // Platform results are wrapped as final, with the same true flag as the
                        // list path.
                        result = new p0_2.b_2(typeface, true);
                    }
                    // With no result, cb.p_2.a is called with the message, and null is returned.
                    if (result == null) {
                        cb.p_2.a("Could not load font");
                        result = null;
                    }
                }
                return result;
            }
        }
    }
}
