/*
 * Compares crash reports when kind is 0 and report files by key for any other kind; the kind is
 * fixed at construction.
 */
package app.crashreport;

import checks.Intrinsics;

import crashdata.CrashReport;

import files.ReportFiles;

import java.util.Comparator;

public final class KeyComparator
  implements Comparator<Object>
{
  public final int kind;

  public KeyComparator(int i)
  {
    this.kind = i;
  }

  public final int compare(Object object, Object object1)
  {
    switch (this.kind)
    {
    default:
      ReportFiles.ReportFile reportFile1 = (ReportFiles.ReportFile)object;
      ReportFiles.ReportFile reportFile2 = (ReportFiles.ReportFile)object1;
      return reportFile1.getKey().compareTo(reportFile2.getKey());
    case 0:
    }
    // Kind 0 orders by timestamp, newest first: timestamps 200 and 100 give compare(100, 200) =
    // -1, so the 200 report sorts first. A null first timestamp returns -1, and a null second one
    // returns 1.
    CrashReport crashReport1 = (CrashReport)object;
    CrashReport crashReport2 = (CrashReport)object1;
    Long timestamp1 = crashReport1.timestamp;
    int result;
    if (timestamp1 != null)
    {
      long value1 = timestamp1.longValue();
      Long timestamp2 = crashReport2.timestamp;
      result = timestamp2 != null ? Intrinsics.compare(timestamp2.longValue(), value1) : 1;
    }
    else
    {
      result = -1;
    }
    return result;
  }
}
