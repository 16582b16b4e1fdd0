package app.crashreport;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import com.facebook.internal.instrument.InstrumentData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashUploadCallback implements GraphRequest.Callback {
    public final List<InstrumentData> reports;

    public CrashUploadCallback(List<InstrumentData> list) {
        this.reports = list;
    }

    /**
     * Reports are deleted only when c is null and the body has success set to true. Otherwise, or
     * on a JSONException, the files stay on disk.
     */
    @Override
    public final void onCompleted(GraphResponse response) {
        try {
            if (response.getError() == null) {
                JSONObject json = response.getJSONObject();
                if (json != null && json.getBoolean("success")) {
                    for (InstrumentData crashReport : this.reports) {
                        crashReport.clear();
                    }
                }
            }
        } catch (JSONException unused) {
        }
    }
}
