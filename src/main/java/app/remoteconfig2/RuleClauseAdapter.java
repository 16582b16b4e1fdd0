/*
 * Moshi adapter that reads one rule clause and picks its concrete type by looking ahead at the
 * clause's op and p fields. An op of "pct" is read as a PercentClause. Otherwise p names a signal
 * whose ValueType chooses the boolean, long, double or string clause adapter. A clause that cannot
 * be decoded, or whose signal is unknown, becomes an UnresolvedClause carrying the signal key, or
 * an empty key when none was given, so one bad clause does not fail the whole ruleset. Writing is
 * not supported.
 */
package app.remoteconfig2;

import rules.RuleClause;

import app.module.AppModule;
import kotlin.Result;
import kotlin.Unit;
import com.ixtebex.remoteconfig.BooleanClause;
import com.ixtebex.remoteconfig.DoubleClause;
import com.ixtebex.remoteconfig.LongClause;
import com.ixtebex.remoteconfig.PercentClause;
import com.ixtebex.remoteconfig.StringClause;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class RuleClauseAdapter extends JsonAdapter {
    /**
     * Per-type delegate adapters, looked up once from Moshi in the constructor.
     */
    public final JsonAdapter<BooleanClause> booleanAdapter;
    public final JsonAdapter<LongClause> longAdapter;
    public final JsonAdapter<DoubleClause> doubleAdapter;
    public final JsonAdapter<PercentClause> percentAdapter;
    public final JsonAdapter<StringClause> stringAdapter;

    /**
     * The adapter lookups happen here, so a clause class Moshi cannot handle fails at construction
     * rather than during reading.
     */
    public RuleClauseAdapter(Moshi moshi) {
        moshi.getClass();
        this.stringAdapter = moshi.adapter(StringClause.class);
        this.longAdapter = moshi.adapter(LongClause.class);
        this.doubleAdapter = moshi.adapter(DoubleClause.class);
        this.booleanAdapter = moshi.adapter(BooleanClause.class);
        this.percentAdapter = moshi.adapter(PercentClause.class);
    }

    @Override
    public Object fromJson(JsonReader jsonReader) {
        try {
            jsonReader.getClass();
            // Look ahead for "op" and "p" without consuming the clause
            JsonReader peekReader = jsonReader.peekJson();
            String opKey = null;
            String signalKey = null;
            try {
                // The clause must be a JSON object, and op and p must be strings or nextString
                // throws. If a key repeats, its last value wins.
                peekReader.beginObject();
                while (peekReader.hasNext()) {
                    String name = peekReader.nextName();
                    if (Intrinsics.areEqual(name, "op")) {
                        opKey = peekReader.nextString();
                    } else if (Intrinsics.areEqual(name, "p")) {
                        signalKey = peekReader.nextString();
                    } else {
                        peekReader.skipValue();
                    }
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(peekReader, th);
                }
            }
            peekReader.close();
            // Percent clauses are chosen before any signal lookup, so they need no known signal.
            if (Intrinsics.areEqual(opKey, "pct")) {
                // The whole clause is consumed from the main reader into a plain value first, so a
                // decode failure below still leaves the stream positioned after this clause.
                Object percentJson = jsonReader.readJsonValue();
                Object percentResult;
                try {
                    percentResult = (PercentClause) this.percentAdapter.fromJsonValue(percentJson);
                } catch (Throwable th) {
                    percentResult = new Result.Failure(th);
                }
                Throwable percentError = percentResult instanceof Result.Failure ? ((Result.Failure) percentResult).exception : null;
                if (percentError != null) {
                    AppModule.getFirebaseCrashlytics().recordException(percentError);
                }
                // A failure or a null result falls through to an UnresolvedClause.
                PercentClause percentClause = (PercentClause) (percentResult instanceof Result.Failure ? null : percentResult);
                if (percentClause != null) {
                    return percentClause;
                }

                String str = signalKey;
                if (signalKey == null) {
                    str = "";
                }

                return new UnresolvedClause(str);
            }
            SignalProperty.Companion companion = SignalProperty.Companion;
            companion.getClass();
            SignalProperty signalProperty = (SignalProperty) SignalProperty.keyToProperty.get(signalKey);
            // An unknown or absent signal key skips the clause's value so reading continues with
            // the next element, logs a warning and returns an UnresolvedClause.
            if (signalProperty == null) {
                jsonReader.skipValue();
                timber.log.Timber.w("Remote config: unknown signal '%s'", signalKey);
                return new UnresolvedClause(signalKey == null ? "" : signalKey);
            }
            JsonAdapter clauseAdapter;
            Object clauseJson;
            // JSON signals share the string clause adapter with STRING.
            switch (signalProperty.getType()) {
                case BOOLEAN:
                    clauseAdapter = this.booleanAdapter;
                    break;
                case LONG:
                    clauseAdapter = this.longAdapter;
                    break;
                case DOUBLE:
                    clauseAdapter = this.doubleAdapter;
                    break;
                case JSON:
                case STRING:
                    clauseAdapter = this.stringAdapter;
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            // Read as a plain value for the same reason as the percent case: the stream moves past
            // the clause even when decoding fails.
            clauseJson = jsonReader.readJsonValue();
            Object clauseResult;
            try {
                clauseResult = (RuleClause) clauseAdapter.fromJsonValue(clauseJson);
            } catch (Throwable th2) {
                clauseResult = new Result.Failure(th2);
            }
            // A decode error is both recorded to Crashlytics and logged with the signal key.
            Throwable clauseError = clauseResult instanceof Result.Failure ? ((Result.Failure) clauseResult).exception : null;
            if (clauseError != null) {
                AppModule.getFirebaseCrashlytics().recordException(clauseError);
                timber.log.Timber.w(clauseError, "Remote config: dropped malformed clause for signal '%s'", signalKey);
            }
            // A null from the delegate is treated like a failure and yields an UnresolvedClause.
            RuleClause ruleClause = (RuleClause) (clauseResult instanceof Result.Failure ? null : clauseResult);
            if (ruleClause != null) {
                return ruleClause;
            }
            String str = signalKey;
            if (signalKey == null) {
                str = "";
            }
            return new UnresolvedClause(str);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) {
        // Always throws, so this adapter can only read.
        throw new UnsupportedOperationException("Rulesets are read-only on device");
    }

    // Rethrows checked reader exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged and
        // the declared RuntimeException is never returned.
        throw (T) thrown;
    }
}
