package app.clipboard;

import android.graphics.Typeface;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.Result;
import kotlinx.coroutines.BuildersKt;

import clipdata.ClipItem;

import com.ixtebex.media.senders.MediaSender;
import androidx.compose.ui.text.font.PlatformFontLoader;

import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.text.font.LoadedFontFamily;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.font.FontListFontFamily;
import s2.t_2;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.FontSynthesis_androidKt;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.AsyncTypefaceCache;

/**
 * kind 0 (a sender's onError) unpins a clip when a send fails; any other kind resolves a font request for the
 * resolver held in owner.
 */
public final class FontLoadCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public FontLoadCallback(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ClipboardController clipboardController = (ClipboardController) this.owner;
                ClipItem clipItem = (ClipItem) this.payload;
                ((MediaSender.SendError) obj).getClass();
                clipboardController.unpinClip(clipItem);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.ui.text.font.FontFamilyResolverImpl resolver = (androidx.compose.ui.text.font.FontFamilyResolverImpl) this.owner;
                TypefaceRequest request = (TypefaceRequest) this.payload;
                // Handed on to the async load, to be called later when some matched fonts are not
                // cached yet.
                kotlin.jvm.functions.Function1 onAsyncLoaded = (kotlin.jvm.functions.Function1) obj;
                FontListFontFamilyTypefaceAdapter listAdapter = resolver.fontListFontFamilyTypefaceAdapter;
                PlatformFontLoader platformLoader = resolver.platformFontLoader;
                kotlin.jvm.functions.Function1 fallbackAdapter = resolver.createDefaultTypeface;
                listAdapter.getClass();
                androidx.compose.ui.text.font.FontFamily family = request.getFontFamily();
                Object result;
                // Only s_2 families are matched against their font list; any other family goes
                // straight to the platform lookup below.
                if (family instanceof FontListFontFamily) {
                    List fonts = ((FontListFontFamily) family).getFonts();
                    FontWeight weight = request.getFontWeight();
                    int style = request.getFontStyle();
                    ArrayList matching = new ArrayList<>(fonts.size());
                    int fontCount = fonts.size();
                    for (int i = 0; i < fontCount; i++) {
                        Object element = fonts.get(i);
                        Font font = (Font) element;
                        // First pass keeps only fonts with both the requested weight and the
                        // requested style.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(font.getWeight(), weight) && font.getStyle() == style) {
                            matching.add(element);
                        }
                    }
                    if (matching.isEmpty()) {
                        // With no exact match, fonts of the requested style are preferred; if none
                        // has it, every font stays a candidate.
                        ArrayList sameStyle = new ArrayList<>(fonts.size());
                        int styleCount = fonts.size();
                        for (int i = 0; i < styleCount; i++) {
                            Object element = fonts.get(i);
                            if (((Font) element).getStyle() == style) {
                                sameStyle.add(element);
                            }
                        }
                        if (!sameStyle.isEmpty()) {
                            fonts = sameStyle;
                        }
                        // The weight is compared with a0_2.y and then a0_2.E to choose which
                        // direction is searched first.
                        int compareTo = weight.compareTo(FontWeight.Companion.getW400());
                        int weightValue = weight.getWeight();
                        if (compareTo < 0) {
                            // Lighter than normal: prefer the closest lighter weight, else the closest heavier one
                            int candidateCount = fonts.size();
                            FontWeight below = null;
                            FontWeight above = null;
                            // In each scan, a candidate below the request keeps the closest one
                            // below and a candidate above keeps the closest one above; an exact
                            // weight ends the scan with both set to it.
                            for (int i = 0; i < candidateCount; i++) {
                                FontWeight candidate = ((Font) fonts.get(i)).getWeight();
                                int candidateValue = candidate.getWeight();
                                if (kotlin.jvm.internal.Intrinsics.compare(candidateValue, weightValue) < 0) {
                                    if (below == null || kotlin.jvm.internal.Intrinsics.compare(candidateValue, below.getWeight()) > 0) {
                                        below = candidate;
                                    }
                                } else {
                                    if (kotlin.jvm.internal.Intrinsics.compare(candidateValue, weightValue) <= 0) {
                                        below = candidate;
                                        above = below;
                                        break;
                                    }
                                    if (above == null || kotlin.jvm.internal.Intrinsics.compare(candidateValue, above.getWeight()) < 0) {
                                        above = candidate;
                                    }
                                }
                            }
                            // Example: a request between weights 100 and 500 picks 100; with only
                            // 500 available it picks 500.
                            if (below == null) {
                                below = above;
                            }
                            // Every candidate with the chosen weight is kept, so several styles
                            // can remain when none matched the style.
                            matching = new ArrayList<>(fonts.size());
                            int filterCount = fonts.size();
                            for (int i = 0; i < filterCount; i++) {
                                Object element = fonts.get(i);
                                if (kotlin.jvm.internal.Intrinsics.areEqual(((Font) element).getWeight(), below)) {
                                    matching.add(element);
                                }
                            }
                        } else {
                            FontWeight upperBound = FontWeight.Companion.getW500();
                            if (weight.compareTo(upperBound) > 0) {
                                // Heavier than the bound: prefer the closest heavier weight, else the closest lighter one
                                int candidateCount = fonts.size();
                                FontWeight below = null;
                                FontWeight above = null;
                                for (int i = 0; i < candidateCount; i++) {
                                    FontWeight candidate = ((Font) fonts.get(i)).getWeight();
                                    int candidateValue = candidate.getWeight();
                                    if (kotlin.jvm.internal.Intrinsics.compare(candidateValue, weightValue) < 0) {
                                        if (below == null || kotlin.jvm.internal.Intrinsics.compare(candidateValue, below.getWeight()) > 0) {
                                            below = candidate;
                                        }
                                    } else {
                                        if (kotlin.jvm.internal.Intrinsics.compare(candidateValue, weightValue) <= 0) {
                                            below = candidate;
                                            above = below;
                                            break;
                                        }
                                        if (above == null || kotlin.jvm.internal.Intrinsics.compare(candidateValue, above.getWeight()) < 0) {
                                            above = candidate;
                                        }
                                    }
                                }
                                // Example: a request between weights 600 and 900 picks 900; with
                                // only 600 available it picks 600.
                                if (above != null) {
                                    below = above;
                                }
                                matching = new ArrayList<>(fonts.size());
                                int filterCount = fonts.size();
                                for (int i = 0; i < filterCount; i++) {
                                    Object element = fonts.get(i);
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(((Font) element).getWeight(), below)) {
                                        matching.add(element);
                                    }
                                }
                            } else {
                                // In between: look at weights up to the bound first, then at weights from the bound on
                                int candidateCount = fonts.size();
                                FontWeight below = null;
                                FontWeight above = null;
                                for (int i = 0; i < candidateCount; i++) {
                                    FontWeight candidate = ((Font) fonts.get(i)).getWeight();
                                    // This pass looks only at weights up to FontWeight.W500; the closest at
                                    // or above the request wins, else the closest below.
                                    if (kotlin.jvm.internal.Intrinsics.compare(candidate.getWeight(), upperBound.getWeight()) <= 0) {
                                        int candidateValue = candidate.getWeight();
                                        if (kotlin.jvm.internal.Intrinsics.compare(candidateValue, weightValue) < 0) {
                                            if (below == null || kotlin.jvm.internal.Intrinsics.compare(candidateValue, below.getWeight()) > 0) {
                                                below = candidate;
                                            }
                                        } else {
                                            if (kotlin.jvm.internal.Intrinsics.compare(candidateValue, weightValue) <= 0) {
                                                below = candidate;
                                                above = below;
                                                break;
                                            }
                                            if (above == null || kotlin.jvm.internal.Intrinsics.compare(candidateValue, above.getWeight()) < 0) {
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
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(((Font) element).getWeight(), below)) {
                                        matching.add(element);
                                    }
                                }
                                // If the first pass matched nothing, a second pass looks only at
                                // weights from a0_2.E up, with the same preference.
                                if (matching.isEmpty()) {
                                    FontWeight lowerBound = FontWeight.Companion.getW500();
                                    int fallbackCount = fonts.size();
                                    FontWeight fallbackBelow = null;
                                    FontWeight fallbackAbove = null;
                                    for (int i = 0; i < fallbackCount; i++) {
                                        FontWeight candidate = ((Font) fonts.get(i)).getWeight();
                                        if (lowerBound == null || kotlin.jvm.internal.Intrinsics.compare(candidate.getWeight(), lowerBound.getWeight()) >= 0) {
                                            int candidateValue = candidate.getWeight();
                                            if (kotlin.jvm.internal.Intrinsics.compare(candidateValue, weightValue) < 0) {
                                                if (fallbackBelow == null || kotlin.jvm.internal.Intrinsics.compare(candidateValue, fallbackBelow.getWeight()) > 0) {
                                                    fallbackBelow = candidate;
                                                }
                                            } else {
                                                if (kotlin.jvm.internal.Intrinsics.compare(candidateValue, weightValue) <= 0) {
                                                    fallbackBelow = candidate;
                                                    fallbackAbove = fallbackBelow;
                                                    break;
                                                }
                                                if (fallbackAbove == null || kotlin.jvm.internal.Intrinsics.compare(candidateValue, fallbackAbove.getWeight()) < 0) {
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
                                        if (kotlin.jvm.internal.Intrinsics.areEqual(((Font) element).getWeight(), fallbackBelow)) {
                                            matching.add(element);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Matching fonts are tried in order; the first that yields a typeface ends the
                    // loop.
                    AsyncTypefaceCache cache = listAdapter.asyncTypefaceCache;
                    int matchCount = matching.size();
                    int i = 0;
                    List pendingFonts = null;
                    while (true) {
                        Pair pair;
                        if (i < matchCount) {
                            Font font = (Font) matching.get(i);
                            // The strategy value picks the path: 0 is the blocking load, 1 the
                            // optional load, 2 the deferred async load.
                            int loadingStrategy = font.getLoadingStrategy();
                            if (loadingStrategy != 0) {
                                if (loadingStrategy == 1) {
                                    androidx.compose.ui.text.platform.SynchronizedObject lock = cache.cacheLock;
                                    Object loaded;
                                    optionalLoad: {
                                        synchronized (lock) {
                                            platformLoader.getClass();
                                            AsyncTypefaceCache.Key key = new AsyncTypefaceCache.Key(font, null);
                                            // Both caches are read while holding cache.cacheLock, with
                                            // cache.resultCache checked before cache.permanentCache.
                                            AsyncTypefaceCache.AsyncTypefaceResult cached = cache.resultCache.get(key);
                                            if (cached == null) {
                                                cached = cache.permanentCache.get(key);
                                            }
                                            if (cached != null) {
                                                loaded = cached.getResult();
                                                break optionalLoad;
                                            }
                                            Unit unit = Unit.INSTANCE;
                                        }
                                        // The platform load runs outside the lock, so a slow load
                                        // does not hold up other lookups.
                                        Result.Failure failure;
                                        try {
                                            platformLoader.loadBlocking(font);
                                            failure = null;
                                        } catch (Throwable e) {
                                            failure = new Result.Failure(e);
                                        }
                                        if (failure instanceof Result.Failure) {
                                            failure = null;
                                        }
                                        cache.put(font, platformLoader, failure, false);
                                        loaded = failure;
                                    }
                                    // A null result moves on to the next matching font instead of
                                    // failing.
                                    if (loaded == null) {
                                        i++;
                                        continue;
                                    }
                                    Object typeface = FontSynthesis_androidKt.synthesizeTypeface(request.getFontSynthesis(), loaded, font, request.getFontWeight(), request.getFontStyle());
                                    pair = new Pair<>(pendingFonts, typeface);
                                } else {
                                    // Any other strategy value is reported and the whole call
                                    // returns null.
                                    if (loadingStrategy != 2) {
                                        throw new IllegalStateException("Unknown font type " + font);
                                    }
                                    AsyncTypefaceCache.AsyncTypefaceResult cached = cache.get(font, platformLoader);
                                    if (cached == null) {
                                        // Not cached yet: remember it for the asynchronous load
                                        if (pendingFonts == null) {
                                            pendingFonts = kotlin.collections.CollectionsKt.mutableListOf(new Font[]{font});
                                        } else {
                                            pendingFonts.add(font);
                                        }
                                        // Scanning goes on, so a font that is available now can
                                        // stand in until the async load finishes.
                                        i++;
                                        continue;
                                    }
                                    Object loaded = cached.getResult();
                                    if (loaded == null) {
                                        i++;
                                        continue;
                                    }
                                    Object typeface = FontSynthesis_androidKt.synthesizeTypeface(request.getFontSynthesis(), loaded, font, request.getFontWeight(), request.getFontStyle());
                                    pair = new Pair<>(pendingFonts, typeface);
                                }
                            } else {
                                androidx.compose.ui.text.platform.SynchronizedObject lock = cache.cacheLock;
                                Object loaded;
                                blockingLoad: {
                                    synchronized (lock) {
                                        platformLoader.getClass();
                                        AsyncTypefaceCache.Key key = new AsyncTypefaceCache.Key(font, null);
                                        AsyncTypefaceCache.AsyncTypefaceResult cached = cache.resultCache.get(key);
                                        if (cached == null) {
                                            cached = cache.permanentCache.get(key);
                                        }
                                        if (cached != null) {
                                            loaded = cached.getResult();
                                            break blockingLoad;
                                        }
                                        Unit unit = Unit.INSTANCE;
                                    }
                                    // A blocking load that throws takes fallbackAdapter's
                                    // typeface, and that value is handed to s2.j.b along with the
                                    // font.
                                    try {
                                        platformLoader.loadBlocking(font);
                                        loaded = null;
                                    } catch (Exception e) {
                                        loaded = fallbackAdapter.invoke(request);
                                    }
                                    cache.put(font, platformLoader, loaded, false);
                                }
                                // A blocking font always yields a typeface, using the fallback
                                // when nothing was loaded.
                                Object typeface = loaded == null ? fallbackAdapter.invoke(request) : loaded;
                                Object resolved = FontSynthesis_androidKt.synthesizeTypeface(request.getFontSynthesis(), typeface, font, request.getFontWeight(), request.getFontStyle());
                                pair = new Pair<>(pendingFonts, resolved);
                            }
                        } else {
                            // When no matching font gave a typeface, the fallback is used, still
                            // paired with any pending fonts.
                            Object fallback = fallbackAdapter.invoke(request);
                            pair = new Pair<>(pendingFonts, fallback);
                        }
                        // Only fonts before the chosen one can be pending, since the loop stops at
                        // the first usable font.
                        List pending = (List) pair.getFirst();
                        Object initial = pair.getSecond();
                        // With nothing pending the result is final; otherwise an async load starts
                        // from the initial typeface and the result wraps that load.
                        if (pending == null) {
                            result = new TypefaceResult.Immutable(initial, true);
                            break;
                        }
                        AsyncTypefaceCache asyncCache = listAdapter.asyncTypefaceCache;
                        androidx.compose.ui.text.font.AsyncFontListLoader asyncLoad = new androidx.compose.ui.text.font.AsyncFontListLoader(pending, initial, request, asyncCache, onAsyncLoaded, platformLoader);
                        BuildersKt.launch(listAdapter.asyncLoadScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new t_2(asyncLoad, null));
                        result = new TypefaceResult.Async(asyncLoad);
                        break;
                    }
                } else {
                    result = null;
                }
                if (result == null) {
                    androidx.compose.ui.text.font.PlatformTypefaces platformResolver = resolver.platformFamilyTypefaceAdapter.platformTypefaceResolver;
                    androidx.compose.ui.text.font.FontFamily requestFamily = request.getFontFamily();
                    int style = request.getFontStyle();
                    FontWeight weight = request.getFontWeight();
                    systemLookup: {
                        Typeface typeface;
                        // A null or DefaultFontFamily family uses the platform default for weight and style;
                        // GenericFontFamily asks the platform resolver; LoadedFontFamily already holds its Typeface.
                        if (requestFamily != null && !(requestFamily instanceof androidx.compose.ui.text.font.DefaultFontFamily)) {
                            if (requestFamily instanceof GenericFontFamily) {
                                typeface = platformResolver.createNamed((GenericFontFamily) requestFamily, weight, style);
                            } else {
                                // Any other family type leaves result null.
                                if (!(requestFamily instanceof LoadedFontFamily)) {
                                    result = null;
                                    break systemLookup;
                                }
                                typeface = (Typeface) ((androidx.compose.ui.text.platform.AndroidTypeface) ((LoadedFontFamily) requestFamily).getTypeface()).getNativeTypeface(weight, style, request.getFontSynthesis());
                            }
                        } else {
                            typeface = platformResolver.createDefault(weight, style);
                        }
                        result = new TypefaceResult.Immutable(typeface, true);
                    }
                    if (result == null) {
                        // The failure throws an IllegalStateException.
                        throw new IllegalStateException("Could not load font");
                    }
                }
                return result;
            }
        }
    }
}
