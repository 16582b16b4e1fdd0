/*
 * Bundles three unrelated callbacks behind one function object, chosen by the variant given at
 * construction. Variant 0 runs a no-argument action. Variant 1 renders a map entry as the key, a
 * colon and the value. Any other variant reads every workspec row whose state column is 1 into a
 * list of q9.y_2 records. That query path opens one statement, resolves a position for each column
 * name once, walks the rows reading fields by those positions, and closes the statement at the
 * end.
 */
package app.runtime;

import java.util.ArrayList;
import java.util.Map;

public final class DispatchFunction implements ou.l_2 {
    /**
     * Selects the branch in b; any value other than 0 or 1 falls through to the database read.
     */
    public final int variant;

    public DispatchFunction(int i) {
        this.variant = i;
    }

    public final Object b(Object obj) {
        switch (this.variant) {
            case 0:
                ((ou.a_2) obj).a();
                return au.h0_2.a;
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                // Calls getClass only to fail fast with a NullPointerException when the entry is
                // null.
                entry.getClass();
                String key = (String) entry.getKey();
                dw.h_2 value = (dw.h_2) entry.getValue();
                StringBuilder builder = new StringBuilder();
                // The key is written into the builder through ew.f0_2.a rather than appended
                // directly, and the value follows the colon through its toString.
                ew.f0_2.a(key, builder);
                return builder.append(':').append(value).toString();
            default:
                s8.a_2 database = (s8.a_2) obj;
                // As above, a null argument throws here, before the query is prepared.
                database.getClass();
                s8.c_2 prepare = database.W0("SELECT * FROM workspec WHERE state=1");
                try {
                    // Each name is resolved to an int once, before the loop, and every row read
                    // below uses these ints as column positions instead of looking names up per
                    // row.
                    int idColumn = a1.f_2.c(prepare, "id");
                    int stateColumn = a1.f_2.c(prepare, "state");
                    int workerClassNameColumn = a1.f_2.c(prepare, "worker_class_name");
                    int inputMergerClassNameColumn = a1.f_2.c(prepare, "input_merger_class_name");
                    int inputColumn = a1.f_2.c(prepare, "input");
                    int outputColumn = a1.f_2.c(prepare, "output");
                    int initialDelayColumn = a1.f_2.c(prepare, "initial_delay");
                    int intervalDurationColumn = a1.f_2.c(prepare, "interval_duration");
                    int flexDurationColumn = a1.f_2.c(prepare, "flex_duration");
                    int runAttemptCountColumn = a1.f_2.c(prepare, "run_attempt_count");
                    int backoffPolicyColumn = a1.f_2.c(prepare, "backoff_policy");
                    int backoffDelayDurationColumn = a1.f_2.c(prepare, "backoff_delay_duration");
                    int lastEnqueueTimeColumn = a1.f_2.c(prepare, "last_enqueue_time");
                    int minimumRetentionDurationColumn = a1.f_2.c(prepare, "minimum_retention_duration");
                    int scheduleRequestedAtColumn = a1.f_2.c(prepare, "schedule_requested_at");
                    int runInForegroundColumn = a1.f_2.c(prepare, "run_in_foreground");
                    int outOfQuotaPolicyColumn = a1.f_2.c(prepare, "out_of_quota_policy");
                    int periodCountColumn = a1.f_2.c(prepare, "period_count");
                    int generationColumn = a1.f_2.c(prepare, "generation");
                    int nextScheduleTimeOverrideColumn = a1.f_2.c(prepare, "next_schedule_time_override");
                    int nextScheduleTimeOverrideGenerationColumn = a1.f_2.c(prepare, "next_schedule_time_override_generation");
                    int stopReasonColumn = a1.f_2.c(prepare, "stop_reason");
                    int traceTagColumn = a1.f_2.c(prepare, "trace_tag");
                    int backoffOnSystemInterruptionsColumn = a1.f_2.c(prepare, "backoff_on_system_interruptions");
                    int requiredNetworkTypeColumn = a1.f_2.c(prepare, "required_network_type");
                    int requiredNetworkRequestColumn = a1.f_2.c(prepare, "required_network_request");
                    int requiresChargingColumn = a1.f_2.c(prepare, "requires_charging");
                    int requiresDeviceIdleColumn = a1.f_2.c(prepare, "requires_device_idle");
                    int requiresBatteryNotLowColumn = a1.f_2.c(prepare, "requires_battery_not_low");
                    int requiresStorageNotLowColumn = a1.f_2.c(prepare, "requires_storage_not_low");
                    int triggerContentUpdateDelayColumn = a1.f_2.c(prepare, "trigger_content_update_delay");
                    int triggerMaxContentDelayColumn = a1.f_2.c(prepare, "trigger_max_content_delay");
                    int contentUriTriggersColumn = a1.f_2.c(prepare, "content_uri_triggers");
                    // Collects one record per row; it is returned empty, not null, when no row
                    // matches.
                    ArrayList arrayList = new ArrayList();
                    // Each pass while O0 returns true adds exactly one record built from the
                    // current row's columns.
                    while (prepare.O0()) {
                        String id = prepare.q0(idColumn);
                        // Integer columns are read as longs and narrowed with an int cast, so a
                        // stored value outside the int range would wrap.
                        i9.b0_2 state = q9.o0_2.e((int) prepare.getLong(stateColumn));
                        String workerClassName = prepare.q0(workerClassNameColumn);
                        String inputMergerClassName = prepare.q0(inputMergerClassNameColumn);
                        byte[] blob = prepare.getBlob(inputColumn);
                        androidx.work.c_2 emptyData = androidx.work.c_2.b;
                        androidx.work.c_2 input = androidx.work.c_2.b_2.a(blob);
                        androidx.work.c_2 output = androidx.work.c_2.b_2.a(prepare.getBlob(outputColumn));
                        long initialDelay = prepare.getLong(initialDelayColumn);
                        long intervalDuration = prepare.getLong(intervalDurationColumn);
                        long flexDuration = prepare.getLong(flexDurationColumn);
                        int runAttemptCount = (int) prepare.getLong(runAttemptCountColumn);
                        i9.a_2 backoffPolicy = q9.o0_2.b((int) prepare.getLong(backoffPolicyColumn));
                        long backoffDelayDuration = prepare.getLong(backoffDelayDurationColumn);
                        long lastEnqueueTime = prepare.getLong(lastEnqueueTimeColumn);
                        long minimumRetentionDuration = prepare.getLong(minimumRetentionDurationColumn);
                        long scheduleRequestedAt = prepare.getLong(scheduleRequestedAtColumn);
                        // Flags are stored as integers: any non-zero value reads as true and zero
                        // reads as false.
                        boolean runInForeground = ((int) prepare.getLong(runInForegroundColumn)) != 0;
                        i9.a0_2 outOfQuotaPolicy = q9.o0_2.d((int) prepare.getLong(outOfQuotaPolicyColumn));
                        int periodCount = (int) prepare.getLong(periodCountColumn);
                        int generation = (int) prepare.getLong(generationColumn);
                        long nextScheduleTimeOverride = prepare.getLong(nextScheduleTimeOverrideColumn);
                        int nextScheduleTimeOverrideGeneration = (int) prepare.getLong(nextScheduleTimeOverrideGenerationColumn);
                        int stopReason = (int) prepare.getLong(stopReasonColumn);
                        // trace_tag is nullable, so it is checked with isNull first and kept as
                        // null rather than read as a string.
                        String traceTag = prepare.isNull(traceTagColumn) ? null : prepare.q0(traceTagColumn);
                        // backoff_on_system_interruptions has three states: a SQL NULL stays null,
                        // otherwise the integer becomes the Boolean built at the end of the
                        // constructor call, for example 0 to false and 2 to true.
                        Number backoffFlag = prepare.isNull(backoffOnSystemInterruptionsColumn) ? null : Integer.valueOf((int) prepare.getLong(backoffOnSystemInterruptionsColumn));
                        // The constraint fields are grouped into one i9.d_2 built inline. Its
                        // arguments are, in order: the network request blob, the network type, the
                        // four requires flags, both trigger delays and the content URI trigger
                        // blob.
                        arrayList.add(new q9.y_2(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, new i9.d_2(q9.o0_2.g(prepare.getBlob(requiredNetworkRequestColumn)), q9.o0_2.c((int) prepare.getLong(requiredNetworkTypeColumn)), ((int) prepare.getLong(requiresChargingColumn)) != 0, ((int) prepare.getLong(requiresDeviceIdleColumn)) != 0, ((int) prepare.getLong(requiresBatteryNotLowColumn)) != 0, ((int) prepare.getLong(requiresStorageNotLowColumn)) != 0, prepare.getLong(triggerContentUpdateDelayColumn), prepare.getLong(triggerMaxContentDelayColumn), q9.o0_2.a(prepare.getBlob(contentUriTriggersColumn))), runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffFlag == null ? null : Boolean.valueOf(backoffFlag.intValue() != 0)));
                    }
                    return arrayList;
                } finally {
                    // The finally block closes the statement both on the normal return and when
                    // reading a row throws.
                    prepare.close();
                }
        }
    }
}
