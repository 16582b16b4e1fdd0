/*
 * Continuation that runs one of two actions chosen by taskType. One finishes a PerfTrace held in a
 * ValueRef; the other lists the work specs that depend on a given prerequisite. Any throwable,
 * checked or not, passes out unchanged through sneakyThrow.
 */
package app.callbacks;

import base.Unit;
import functions.Continuation;
import lang.ValueRef;
import perf.PerfTrace;
import sql.SqlDatabase;
import sql.SqlStatement;

import java.io.Serializable;
import java.util.ArrayList;

public final class PayloadTask implements Continuation {
    public final int taskType;
    public final Serializable payload;

    public PayloadTask(int taskType, Serializable payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.taskType) {
                case 0:
                    ValueRef pair = (ValueRef) this.payload;
                    Throwable error = (Throwable) obj;
                    PerfTrace task = (PerfTrace) pair.value;
                    // A null trace in the ValueRef skips both the attribute and the stop call. The
                    // has_completed attribute is "true" exactly when obj is non-null.
                    if (task != null) {
                        task.putAttribute("has_completed", String.valueOf(error != null));
                    }
                    PerfTrace cachedTask = (PerfTrace) pair.value;
                    if (cachedTask != null) {
                        cachedTask.stop();
                    }
                    return Unit.INSTANCE;
                // Any taskType other than 0 runs the dependency query, using payload as the
                // prerequisite id and obj as the database.
                default:
                    String workSpecId = (String) this.payload;
                    SqlDatabase db = (SqlDatabase) obj;
                    SqlStatement stmt = db.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
                    try {
                        stmt.bindText(1, workSpecId);
                        ArrayList result = new ArrayList();
                        // Collects column 0 of each row, so no matching rows gives an empty list.
                        // The finally block closes the statement on success or error.
                        while (stmt.step()) {
                            result.add(stmt.getText(0));
                        }
                        return result;
                    } finally {
                        stmt.close();
                    }
            }
        } catch (Throwable undeclared) {
            // The generic cast in sneakyThrow is erased, so the throwable is rethrown as is. Its
            // RuntimeException return type only lets the call be written as a throw.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
