/*
 * Sends a diagnostics report linked to a feedback id. The installation id is read on the calling
 * thread. A background coroutine then collects diagnostic info, puts it with both ids into a JSON
 * body and adds a request to a shared queue. The caller gets nothing back and the send finishes
 * later.
 */
package analytics.diagnostics

import android.content.Context
import app.remoteconfig.AppConfig
import app.request.InstanceHolder
import app.request.JsonObjectRequest
import app.request.NoRetryPolicy
import com.ixtebex.settings.SettingsStore
import diagnostic.report.collectDiagnosticInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object DiagnosticsLogger {
    @JvmStatic
    fun log(context: Context, feedbackId: String) {
        // Read before launch, so the value is the one present when log is called, not when the
        // coroutine runs.
        val installationId = SettingsStore.instance.installationId
        CoroutineScope(Dispatchers.Default).launch {
            val info = withContext(Dispatchers.Default) { collectDiagnosticInfo(context, true) }
            val paramMap =
                buildMap<String, Any?> {
                    put("installation_id", installationId)
                    put("click_id", feedbackId)
                    put("info", info)
                }
            val data = JSONObject(paramMap).toString()
            val jsonObjectRequest =
                // Flags 0: only the response status is checked, the body is not parsed.
                JsonObjectRequest(
                    AppConfig.getString2("feedback_diagnostics_url"),
                    { data },
                    0,
                )
            jsonObjectRequest.retryPolicy = NoRetryPolicy(20000)
            jsonObjectRequest.tag = "DiagnosticsAnalytics"
            // Every caller adds to the one queue reached through the shared factory instance.
            InstanceHolder.FACTORY.getInstance().requestQueue.add(jsonObjectRequest)
        }
    }
}
