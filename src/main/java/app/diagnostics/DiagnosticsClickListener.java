package app.diagnostics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixtebex.about.AboutUs;
import com.ixtebex.shortcuts.diagnosticinfo.DiagnosticInfoActivity;

/**
 * Opens the diagnostic info screen. Kind 1: target is the About screen, which opens it with its
 * slide transition; any other kind: target is a Context (not necessarily an activity), so the
 * screen starts in a new task.
 */
public final class DiagnosticsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DiagnosticsClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            ((AboutUs) target).sendDiagnosticInfo(view);
            return;
        }
        Context context = (Context) target;
        Intent intent = new Intent(context, DiagnosticInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
