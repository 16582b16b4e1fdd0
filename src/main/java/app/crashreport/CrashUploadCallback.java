/*
 * Handles an upload reply: when response field c is null and d_4 holds a JSON object whose success
 * value is true, each report's file is deleted by name.
 */
package app.crashreport;

import com.facebook.f_2;
import com.facebook.j;

import crashdata.CrashReport;
import crashdata.CrashReports;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashUploadCallback implements f_2.b_2 {
    public final List<CrashReport> reports;

    public CrashUploadCallback(List<CrashReport> list) {
        this.reports = list;
    }

    @Override
    public final void b(j response) {
        try {
            if (response.c == null) {
                JSONObject json = response.d_4;
                // A missing or unreadable success key throws JSONException, which is swallowed, so
                // nothing is deleted.
                if (json != null && json.getBoolean("success")) {
                    for (CrashReport crashReport : this.reports) {
                        CrashReports.deleteReport(crashReport.fileName);
                    }
                }
            }
        } catch (JSONException unused) {
        }
    }
}
