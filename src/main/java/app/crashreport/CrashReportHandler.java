package app.crashreport;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import com.facebook.internal.Utility;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    public static final ReportUploader uploader = new ReportUploader();
    public static CrashReportHandler instance;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(Thread.UncaughtExceptionHandler def) {
        defaultHandler = def;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        Throwable previous = null;
        Throwable current = ex;
        // Walk the cause chain; record the crash once any frame qualifies.
        outer:
        while (current != null && current != previous) {
            for (StackTraceElement element : current.getStackTrace()) {
                if (element.getClassName().startsWith("com.facebook")) {
                    // The original ex is logged and saved, not the cause where the frame was
                    // found.
                    ExceptionAnalyzer.execute(ex);
                    InstrumentData.Builder.build(ex, InstrumentData.Type.CrashReport).save();
                    break outer;
                }
            }
            previous = current;
            current = current.getCause();
        }
        Thread.UncaughtExceptionHandler def = defaultHandler;
        if (def != null) {
            def.uncaughtException(thread, ex);
        }
    }

    // Loads the saved crash reports and uploads the newest ones.
    public static final class ReportUploader {
        public static void uploadPending() {
            // Nothing is uploaded from a restricted process.
            if (Utility.isDataProcessingRestricted()) return;
            // A missing directory or a failed listing is treated as no files.
            File[] files = InstrumentUtility.listExceptionReportFiles();
            ArrayList<InstrumentData> loaded = new ArrayList<>(files.length);
            for (File file : files) {
                loaded.add(InstrumentData.Builder.load(file));
            }
            ArrayList<InstrumentData> valid = new ArrayList<>();
            for (InstrumentData crashReport : loaded) {
                // Invalid reports are left out of the upload but not deleted here.
                if (crashReport.isValid()) {
                    valid.add(crashReport);
                }
            }
            List<InstrumentData> reports = CollectionsKt.sortedWith(valid, new KeyComparator(0));
            JSONArray results = new JSONArray();
            // At most five reports are sent, newest first. For example, 8 reports means indices 0
            // to 4.
            Iterator iterator = RangesKt.until(0, Math.min(reports.size(), 5)).iterator();
            while (((IntProgressionIterator) iterator).hasNext()) {
                results.put(reports.get(((IntIterator) iterator).nextInt()));
            }
            CrashUploadCallback uploadCallback = new CrashUploadCallback(reports);
            // Called even when results is empty.
            InstrumentUtility.sendReports("crash_reports", results, uploadCallback);
        }
    }
}
