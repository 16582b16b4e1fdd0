package engine;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import lornelio.SearchResultsUpdater;

import model.Emoji;

/**
 * Coroutine body of one emoji search: waits for the keyword map, waits DEBOUNCE_MS first when
 * debounce is set (typing), searches, and hands the result to the updater on the main thread unless
 * a newer search replaced it or it was cancelled meanwhile.
 */
public final class SearchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public static final long DEBOUNCE_MS = 300L;

    public final EmojiSearchEngine engine;
    public final boolean debounce;
    public final String query;
    public final SearchResultsUpdater updater;
    private int label;

    public SearchTask(EmojiSearchEngine engine, boolean debounce, String query, SearchResultsUpdater updater,
                      Continuation<? super SearchTask> continuation) {
        super(2, (Continuation) continuation);
        this.engine = engine;
        this.debounce = debounce;
        this.query = query;
        this.updater = updater;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SearchTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SearchTask(engine, debounce, query, updater, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // label 0: wait for the keyword map; 1: debounce; 2: search.
        if (label == 0) {
            label = 1;
            Job initJob = engine.initJob;
            if (initJob != null && initJob.join(this) == suspended) {
                return suspended;
            }
        }
        if (label == 1) {
            label = 2;
            if (debounce && DelayKt.delay(DEBOUNCE_MS, this) == suspended) {
                return suspended;
            }
        }
        CoroutineContext context = getContext();
        JobKt.ensureActive(context);
        List<Emoji> emojis = engine.search(query);
        JobKt.ensureActive(context);
        Job job = JobKt.getJob(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            // A newer query may have replaced or cancelled this search while the result was queued.
            if (engine.searchJob == job && !job.isCancelled()) {
                updater.invoke(emojis);
            }
        });
        return Unit.INSTANCE;
    }
}
