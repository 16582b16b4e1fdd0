/*
 * Compares files by times from a map captured beforehand, not by reading the file system.
 */
package media.stickers;

import java.io.File;
import java.util.HashMap;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Compares two files by their recorded modification time, newest first. */
public final class ModifiedTimeFunction implements Function2 {
  public final HashMap fileModifiedTimes;

  public ModifiedTimeFunction(HashMap fileModifiedTimes) {
      this.fileModifiedTimes = fileModifiedTimes;
  }

  @Override
  public final Object invoke(Object a, Object b) {
      File f1 = (File)a;
      File f2 = (File)b;
      // The second file's time is read first, so a newer second file makes the result positive and
      // newer files sort earlier; both files must be keys in the map.
      Object modified = this.fileModifiedTimes.get(f2);
      long secondModified = ((Number) modified).longValue();
      modified = this.fileModifiedTimes.get(f1);
      return Intrinsics.compare(secondModified, ((Number) modified).longValue());
  }
}
