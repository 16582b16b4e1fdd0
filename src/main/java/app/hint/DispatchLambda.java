/*
 * A one-argument callback whose work is chosen by kind. Kind 0 reveals the video controls of a
 * ChooseHintDialog. Kind 1 reads the outputs of a work item's prerequisites from the database
 * passed as the argument. Other kinds test whether a GroupEntry belongs to the GroupState held in
 * payload. The payload is the value captured at construction (dialog, work spec id or group
 * state), and the argument is what the caller supplies at invoke time.
 */
package app.hint;

import android.view.View;
import core.Unit;

import databinding.DialogChooseHintBinding;

import functions.Action1;

import java.util.ArrayList;

import sqlite.SqlDatabase;
import sqlite.SqlStatement;

import state.GroupEntry;
import state.GroupState;

public final class DispatchLambda implements Action1 {
    public final int kind;
    public final Object payload;

    public DispatchLambda(int kind, Object function) {
        this.kind = kind;
        this.payload = function;
    }

    @Override
    public final Object invoke(Object obj) {
        // Checked exceptions from the statement are passed on without being declared.
        try {
            switch (kind) {
                case 0:
                    return invokeSuspend$lambda$0((ChooseHintDialog) payload, (Boolean) obj);
                case 1:
                    SqlDatabase it = (SqlDatabase) obj;
                    String workSpecId = (String) payload;
                    Object result = null;
                    // Selects the output of each work spec listed as a prerequisite of the bound
                    // id in the dependency table. The result has one row per prerequisite, so an
                    // id with no prerequisites yields an empty list.
                    String sql = "SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)";
                    SqlStatement statement = it.prepare(sql);
                    try {
                        statement.bindText(1, workSpecId);
                        ArrayList outputs = new ArrayList();
                        // Each row's output blob is decoded into a data object and added in cursor
                        // order.
                        while (statement.step()) {
                            byte[] blob = statement.getBlob(0);
                            androidx.work.c_2 defaultData = androidx.work.c_2.b;
                            androidx.work.c_2 outputData = androidx.work.c_2.b_2.a(blob);
                            outputs.add(outputData);
                        }
                        result = outputs;
                        return result;
                    } finally {
                        statement.close();
                    }
                default:
                    GroupEntry entry = (GroupEntry) obj;
                    GroupState groupState = (GroupState) payload;
                    return Boolean.valueOf(entry.group.equals(groupState));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Swaps the loading layout for the video layout, shows the play button and sets videoReady. It
     * changes views, so it must run on the main thread.
     */
    static Unit invokeSuspend$lambda$0(ChooseHintDialog this$0, Boolean ready) {
        this$0.binding.loadingLayout.root.setVisibility(View.GONE);
        DialogChooseHintBinding binding = this$0.binding;
        binding.videoLayout.root.setVisibility(View.VISIBLE);
        this$0.binding.playButton.setVisibility(View.VISIBLE);
        this$0.videoReady = true;
        return Unit.INSTANCE;
    }

    /**
     * Generic erasure lets any Throwable, checked or not, escape unchanged. The declared
     * RuntimeException return type lets callers write throw rethrow$(...), so the compiler treats
     * that branch as ended.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
