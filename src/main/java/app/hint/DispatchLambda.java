package app.hint;

import kotlin.Unit;

import com.clusterdev.hindikeyboard.R;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.Data;

import state.GroupEntry;
import state.GroupState;

/**
 * One Action1 for three unrelated calls. The kind value picks the branch and fixes how payload and
 * the argument are cast, so both must come from matching constructor arguments.
 */
public final class DispatchLambda implements Function1 {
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
                    return invokeSuspend$lambda$0((ChooseHintBottomSheet) payload, (Boolean) obj);
                case 1:
                    SupportSQLiteDatabase it = (SupportSQLiteDatabase) obj;
                    String workSpecId = (String) payload;
                    Object result = null;
                    // Kind 1 collects the output of every prerequisite of the work spec given as
                    // payload. It returns an empty list when there are none.
                    String sql = "SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)";
                    Cursor statement = it.query(sql, new Object[]{workSpecId});
                    try {
                        ArrayList outputs = new ArrayList();
                        while (statement.moveToNext()) {
                            byte[] blob = statement.getBlob(0);
                            Data defaultData = Data.EMPTY;
                            Data outputData = Data.fromByteArray(blob);
                            outputs.add(outputData);
                        }
                        result = outputs;
                        return result;
                    } finally {
                        // Runs on both return and exception, so the prepared statement is always
                        // closed.
                        statement.close();
                    }
                default:
                    // Any other kind returns true only when the entry's group equals the payload.
                    GroupEntry entry = (GroupEntry) obj;
                    GroupState groupState = (GroupState) payload;
                    return Boolean.valueOf(entry.group.equals(groupState));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static Unit invokeSuspend$lambda$0(ChooseHintBottomSheet this$0, Boolean ready) {
        // The sheet's views: spinner hidden, video and play button shown.
        android.view.View view = this$0.requireView();
        view.findViewById(R.id.pbHintVideoLoading).setVisibility(8);
        view.findViewById(R.id.flHintVideo).setVisibility(0);
        view.findViewById(R.id.ivHintPlay).setVisibility(0);
        this$0.videoReady = true;
        return Unit.INSTANCE;
    }

    /**
     * The generic cast lets a checked exception leave invoke without a throws clause. This method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
