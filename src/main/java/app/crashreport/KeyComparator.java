package app.crashreport;

import com.facebook.internal.instrument.InstrumentData;

import files.ReportFiles;

import java.util.Comparator;

public final class KeyComparator
  implements Comparator<Object>
{
  public final int kind;

  /**
   * Kind 0 orders CrashReport by timestamp. Any other value orders ReportFiles.ReportFile by key.
   */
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
    InstrumentData crashReport1 = (InstrumentData)object;
    InstrumentData crashReport2 = (InstrumentData)object1;
    // Larger timestamps come first. A report with a null timestamp is placed before the other
    // report.
    return crashReport1.compareTo(crashReport2);
  }
}
