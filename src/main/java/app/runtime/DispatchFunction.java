package app.runtime;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTypeConverters;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.internal.StringOpsKt;

/**
 * Behaviour is picked by variant. 0 runs a no-argument callback. 1 formats a map entry as
 * "key:value". Any other value loads every workspec row with state=1.
 */
public final class DispatchFunction implements Function1 {
    public final int variant;

    public DispatchFunction(int i) {
        this.variant = i;
    }

    public final Object invoke(Object obj) {
        switch (this.variant) {
            // Runs the callback only for its side effect, then returns the unit value.
            case 0:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                // Throws NullPointerException on a null entry before any formatting starts.
                entry.getClass();
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                StringBuilder builder = new StringBuilder();
                // The key is written by ew.f0_2.a ahead of the colon. The value is appended
                // through its toString.
                StringOpsKt.printQuoted(builder, key);
                return builder.append(':').append(value).toString();
            default:
                SQLiteConnection database = (SQLiteConnection) obj;
                database.getClass();
                // Only rows with state=1 are read. SELECT * is used, so columns are found by name
                // below, not by position.
                SQLiteStatement prepare = database.prepare("SELECT * FROM workspec WHERE state=1");
                try {
                    // Each index is looked up once per query. The loop therefore works whatever
                    // the table's column order is.
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                    int stateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "state");
                    int workerClassNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "worker_class_name");
                    int inputMergerClassNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "input_merger_class_name");
                    int inputColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "input");
                    int outputColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "output");
                    int initialDelayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "initial_delay");
                    int intervalDurationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "interval_duration");
                    int flexDurationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "flex_duration");
                    int runAttemptCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "run_attempt_count");
                    int backoffPolicyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "backoff_policy");
                    int backoffDelayDurationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "backoff_delay_duration");
                    int lastEnqueueTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "last_enqueue_time");
                    int minimumRetentionDurationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "minimum_retention_duration");
                    int scheduleRequestedAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "schedule_requested_at");
                    int runInForegroundColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "run_in_foreground");
                    int outOfQuotaPolicyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "out_of_quota_policy");
                    int periodCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "period_count");
                    int generationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "generation");
                    int nextScheduleTimeOverrideColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "next_schedule_time_override");
                    int nextScheduleTimeOverrideGenerationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "next_schedule_time_override_generation");
                    int stopReasonColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "stop_reason");
                    int traceTagColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "trace_tag");
                    int backoffOnSystemInterruptionsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "backoff_on_system_interruptions");
                    int requiredNetworkTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "required_network_type");
                    int requiredNetworkRequestColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "required_network_request");
                    int requiresChargingColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "requires_charging");
                    int requiresDeviceIdleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "requires_device_idle");
                    int requiresBatteryNotLowColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "requires_battery_not_low");
                    int requiresStorageNotLowColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "requires_storage_not_low");
                    int triggerContentUpdateDelayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "trigger_content_update_delay");
                    int triggerMaxContentDelayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "trigger_max_content_delay");
                    int contentUriTriggersColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "content_uri_triggers");
                    ArrayList arrayList = new ArrayList();
                    // A query with no matching rows returns an empty list, never null.
                    while (prepare.step()) {
                        String id = prepare.getText(idColumn);
                        // Integer columns are read as long and narrowed with an int cast, so a
                        // value outside int range wraps. The q9.o0_2 helpers turn the stored codes
                        // into their types.
                        WorkInfo.State state = WorkTypeConverters.intToState((int) prepare.getLong(stateColumn));
                        String workerClassName = prepare.getText(workerClassNameColumn);
                        String inputMergerClassName = prepare.getText(inputMergerClassNameColumn);
                        byte[] blob = prepare.getBlob(inputColumn);
                        Data emptyData = Data.EMPTY;
                        Data input = Data.fromByteArray(blob);
                        Data output = Data.fromByteArray(prepare.getBlob(outputColumn));
                        long initialDelay = prepare.getLong(initialDelayColumn);
                        long intervalDuration = prepare.getLong(intervalDurationColumn);
                        long flexDuration = prepare.getLong(flexDurationColumn);
                        int runAttemptCount = (int) prepare.getLong(runAttemptCountColumn);
                        BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) prepare.getLong(backoffPolicyColumn));
                        long backoffDelayDuration = prepare.getLong(backoffDelayDurationColumn);
                        long lastEnqueueTime = prepare.getLong(lastEnqueueTimeColumn);
                        long minimumRetentionDuration = prepare.getLong(minimumRetentionDurationColumn);
                        long scheduleRequestedAt = prepare.getLong(scheduleRequestedAtColumn);
                        // Flags are stored as integers, and any nonzero value means true.
                        boolean runInForeground = ((int) prepare.getLong(runInForegroundColumn)) != 0;
                        OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) prepare.getLong(outOfQuotaPolicyColumn));
                        int periodCount = (int) prepare.getLong(periodCountColumn);
                        int generation = (int) prepare.getLong(generationColumn);
                        long nextScheduleTimeOverride = prepare.getLong(nextScheduleTimeOverrideColumn);
                        int nextScheduleTimeOverrideGeneration = (int) prepare.getLong(nextScheduleTimeOverrideGenerationColumn);
                        int stopReason = (int) prepare.getLong(stopReasonColumn);
                        // trace_tag and backoff_on_system_interruptions are nullable, and null
                        // passes through as null. For backoffFlag, nonzero maps to Boolean.TRUE
                        // and 0 to Boolean.FALSE.
                        String traceTag = prepare.isNull(traceTagColumn) ? null : prepare.getText(traceTagColumn);
                        Number backoffFlag = prepare.isNull(backoffOnSystemInterruptionsColumn) ? null : Integer.valueOf((int) prepare.getLong(backoffOnSystemInterruptionsColumn));
                        // The i9.d_2 constraints are built from the network request blob, the
                        // network type, four requirement flags, both trigger delays and the
                        // content URI triggers blob.
                        arrayList.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, new Constraints(WorkTypeConverters.toNetworkRequest$work_runtime_release(prepare.getBlob(requiredNetworkRequestColumn)), WorkTypeConverters.intToNetworkType((int) prepare.getLong(requiredNetworkTypeColumn)), ((int) prepare.getLong(requiresChargingColumn)) != 0, ((int) prepare.getLong(requiresDeviceIdleColumn)) != 0, ((int) prepare.getLong(requiresBatteryNotLowColumn)) != 0, ((int) prepare.getLong(requiresStorageNotLowColumn)) != 0, prepare.getLong(triggerContentUpdateDelayColumn), prepare.getLong(triggerMaxContentDelayColumn), WorkTypeConverters.byteArrayToSetOfTriggers(prepare.getBlob(contentUriTriggersColumn))), runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffFlag == null ? null : Boolean.valueOf(backoffFlag.intValue() != 0)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed in finally, so it is released even when a column lookup
                    // or decode throws.
                    prepare.close();
                }
        }
    }
}
