/*
 * Gathers diagnostic info when opened, writes it to a report file on the IO dispatcher and shares
 * that file. A number in the launch URI sends it directly to WhatsApp; otherwise a system chooser
 * opens. onCreate starts the work in lifecycleScope, and shareDiagnosticImage writes the file and
 * builds the intent. The activity finishes after sharing or after recording a failure.
 */
package com.ixtebex.shortcuts.diagnosticinfo

import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.clusterdev.hindikeyboard.R
import diagnostic.report.collectDiagnosticInfo
import diagnostic.report.ReportFileWriter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.module.AppModule
import android.net.Uri
import app.common2.ActivityUtils
import kotlinx.coroutines.CoroutineScope

class DiagnosticInfoActivity : AppCompatActivity() {

    override fun finish() {
        super.finish()
        // Used to give slide-in/slide-out effect instead of default effect
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge window with dark status and navigation bar icons.
        ActivityUtils.setupWindow(this, true, true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.diagnostic_info_activity)
        val data = intent?.data
        // This is null when the launch intent has no data or no number parameter, and null selects
        // the chooser path.
        val phoneNumber = data?.getQueryParameter("number")

        val appContext = applicationContext
        lifecycleScope.launch {
            try {
                val assistantMap = collectDiagnosticInfo(appContext, false)
                // Stops here if the activity scope was cancelled during collection, before any
                // file is written.
                ensureActive()
                shareDiagnosticImage(this@DiagnosticInfoActivity, assistantMap, phoneNumber)
            } catch (e: CancellationException) {
                // Rethrown so that cancellation ends the coroutine normally instead of being
                // recorded as a crash.
                throw e
            } catch (e: Exception) {
                // Any other failure is recorded before the activity closes, including an exception
                // thrown when startActivity finds no target app.
                AppModule.getFirebaseCrashlytics().recordException(e)
                finish()
            }
        }
    }

    companion object {
        suspend fun shareDiagnosticImage(
            activity: DiagnosticInfoActivity,
            assistantMap: Map<String, String>,
            phoneNumber: String?,
        ) {
            // File writing runs on the IO dispatcher. The intent is started on the caller's
            // dispatcher.
            // ReportFileWriter is the coroutine body that writes Report.txt and returns its
            // content URI.
            @Suppress("UNCHECKED_CAST")
            val uri = withContext(
                Dispatchers.IO,
                ReportFileWriter(activity, assistantMap, null) as suspend CoroutineScope.() -> Uri,
            )
            val intent = Intent(Intent.ACTION_SEND)
            // Lets the receiving app read the content URI without holding its own permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)

            if (phoneNumber != null && !phoneNumber.isBlank()) {
                intent.setPackage("com.whatsapp")
                intent.type = "image"
                val to = PhoneNumberUtils.stripSeparators(phoneNumber) + "@s.whatsapp.net"
                intent.putExtra("jid", to)
                activity.startActivity(intent)
                activity.finish()
            } else {
                intent.type = "text/plain"
                activity.startActivity(Intent.createChooser(intent, "Share"))
                activity.finish()
            }
        }
    }
}
