/*
 * Continuation for the suspend function makeAndSendReport. It keeps the activity, a reportText
 * slot and a label between suspensions.
 */
package diagnostic.report;

import com.ixtebex.shortcuts.diagnosticinfo.DiagnosticInfoActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.ixtebex.shortcuts.diagnosticinfo.DiagnosticInfoActivity", f = "DiagnosticInfoActivity.kt", l = {47}, m = "makeAndSendReport", v = 1)
public final class ReportContinuation extends ContinuationImpl {
    public final DiagnosticInfoActivity activity;

    public String reportText;

    // Holds the value the coroutine was last resumed with.
    public Object rawResult;

    // Resumption point; invokeSuspend also sets its sign bit.
    public int label;


    public ReportContinuation(DiagnosticInfoActivity diagnosticInfoActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = diagnosticInfoActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawResult = obj;
        // The sign bit lets makeAndSendReport tell a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        // Whatever makeAndSendReport returns, including COROUTINE_SUSPENDED, goes straight back to
        // the resumer.
        return DiagnosticInfoActivity.makeAndSendReport(this.activity, null, null, this);
    }
}
