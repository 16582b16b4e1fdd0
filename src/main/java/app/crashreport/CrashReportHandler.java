/*
 * Saves crash reports for uncaught exceptions and later uploads the saved ones. The handler saves
 * a report only when some frame of the exception or one of its causes passes
 * CrashReports.isReportableFrame, then passes the exception on to the wrapped handler.
 * ReportUploader loads the report files, keeps the valid ones, sorts them with KeyComparator kind
 * 0 and sends at most five, leaving deletion to CrashUploadCallback.
 */
package app.crashreport;

import collections.IntIterator;
import flow.util.ListUtils;

import crashdata.CrashFileFilter;
import crashdata.CrashLogger;
import crashdata.CrashReport;
import crashdata.CrashReports;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import ranges.IntProgressionIterator;
import ranges.IntRange;

import util.ProcessUtils;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    public static final ReportUploader uploader = new ReportUploader();
    public static CrashReportHandler instance;
    /**
     * May be null; in that case uncaughtException only records the crash.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(Thread.UncaughtExceptionHandler def) {
        defaultHandler = def;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        int mode = CrashReports.mode;
        Throwable previous = null;
        Throwable current = ex;
        // Walk the cause chain; record the crash once any frame qualifies.
        outer:
        while (current != null && current != previous) {
            for (StackTraceElement element : current.getStackTrace()) {
                if (CrashReports.isReportableFrame(element)) {
                    // The outermost exception is logged and saved, not the cause whose frame
                    // matched, and the labelled break keeps it to one report per crash.
                    CrashLogger.log(ex);
                    CrashReport.Factory.create(ex, CrashReport.Type.CrashReport).save();
                    break outer;
                }
            }
            // Comparing with previous ends the walk when a throwable is its own cause.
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
            if (ProcessUtils.isRestricted()) return;
            File reportsDir = CrashReports.getReportsDirectory();
            File[] files;
            // A missing directory or a failed listing becomes an empty array, so the method
            // carries on with zero reports and passes an empty batch to sendReports.
            if (reportsDir == null) {
                files = new File[0];
            } else {
                files = reportsDir.listFiles(new CrashFileFilter());
                if (files == null) {
                    files = new File[0];
                }
            }
            ArrayList<CrashReport> loaded = new ArrayList<>(files.length);
            for (File file : files) {
                loaded.add(CrashReport.Factory.load(file));
            }
            ArrayList<CrashReport> valid = new ArrayList<>();
            for (CrashReport crashReport : loaded) {
                if (crashReport.isValid()) {
                    valid.add(crashReport);
                }
            }
            List<CrashReport> reports = ListUtils.sortedWith(valid, new KeyComparator(0));
            JSONArray results = new JSONArray();
            // Indices run from 0 up to min(size, 5), exclusive: with 8 valid reports the first
            // five after sorting are sent; with 3, all three are sent.
            Iterator iterator = IntRange.until(0, Math.min(reports.size(), 5)).iterator();
            while (((IntProgressionIterator) iterator).hasNext) {
                results.put(reports.get(((IntIterator) iterator).nextInt()));
            }
            // The callback gets the whole sorted list, not only the sent batch.
            CrashUploadCallback uploadCallback = new CrashUploadCallback(reports);
            CrashReports.sendReports("crash_reports", results, uploadCallback);
        }
    }
}
