/*
 * Coroutine body that writes the report map as JSON into Report.txt in the activity's cache
 * directory. It returns a content Uri for that file from FileProvider, with the authority read
 * from a string resource. create copies the activity and the map into a fresh instance bound to
 * the given continuation. invoke builds such an instance and runs invokeSuspend with Unit at once.
 * The body has no suspension point, so it completes in one call.
 */
package diagnostic.report;

import androidx.core.content.FileProvider;

import app.common2.GsonHolder;

import com.ixtebex.shortcuts.diagnosticinfo.DiagnosticInfoActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixtebex.shortcuts.diagnosticinfo.DiagnosticInfoActivity$makeAndSendReport$uri$1", f = "DiagnosticInfoActivity.kt", l = {}, m = "invokeSuspend", v = 1)
public final class ReportFileWriter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DiagnosticInfoActivity activity;
    public final Map<String, Object> reportData;

    public ReportFileWriter(DiagnosticInfoActivity activity, Map<String, ? extends Object> map, Continuation<? super ReportFileWriter> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.reportData = (Map<String, Object>) map;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ReportFileWriter) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportFileWriter(this.activity, this.reportData, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // If the coroutine was resumed with a failure, it is rethrown here before any file
            // work.
            ResultKt.throwOnFailure(obj);
            DiagnosticInfoActivity activity = this.activity;
            File file = new File(new File(activity.getCacheDir(), "/"), "Report.txt");
            // The old report is removed first; the results of delete and createNewFile are
            // ignored, so a failure only shows up when FileWriter opens the file.
            file.delete();
            file.createNewFile();
            Writer writer = new FileWriter(file);
            try {
                writer.write(GsonHolder.gson.toJson(this.reportData));
            } finally {
                // The writer is closed even when JSON serialization or the write throws.
                writer.close();
            }
            // The authority must match a FileProvider declared for the app, and that provider must
            // expose the cache directory; otherwise getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(activity, activity.getString(com.clusterdev.hindikeyboard.R.string.file_provider_authority), file);
        } catch (Throwable thrown) {
            // Any failure, including a checked IOException, propagates unchanged to the
            // coroutine's caller.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
