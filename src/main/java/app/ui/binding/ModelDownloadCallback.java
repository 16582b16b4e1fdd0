/*
 * Continues an async lookup of a model's downloaded file group. then receives the file group,
 * records its status with the time elapsed on the stopwatch, and completes with a
 * DownloadedModelFiles wrapper only when the group is in the single accepted state. Other
 * outcomes, including a null group, complete with null rather than failing, so callers must check
 * the result for null.
 */
package app.ui.binding;

import android.util.Log;

import com.google.android.gms.internal.mlkit_vision_digital_ink.a10;
import com.google.android.gms.internal.mlkit_vision_digital_ink.h5_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.k6_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.t5_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.t_2;

import java.util.concurrent.TimeUnit;

import modelkeys.ModelKey;
import modelstore.DownloadedModelFiles;
import modelstore.ModelFileManager;
import tasks.AsyncResult;
import tasks.AsyncResults;
import tasks.TaskContinuation;

public final class ModelDownloadCallback implements TaskContinuation {

  public final Object modelManager;
  public final Object modelKey;
  public final Object stopwatch;

  public ModelDownloadCallback(Object modelManager, Object modelKey, Object stopwatch) {
    this.modelManager = modelManager;
    this.modelKey = modelKey;
    this.stopwatch = stopwatch;
  }

  @Override
  public AsyncResult then(Object obj) {
    a10 manager = (ModelFileManager) this.modelManager;
    ModelKey key = (ModelKey) this.modelKey;
    k6_2 timer = (k6_2) this.stopwatch;
    t_2 fileGroup = (t_2) obj;
    Log.i("MddModelManager", "getDownloadedFilesForModel(): started");
    Log.i("MddModelManager", "getDownloadedFilesForModel(): acquired result.");
    // A null group is recorded as h5_2.x, otherwise the group's own state is wrapped; the record
    // is written before the null check, so a lookup with no group is still recorded with its
    // duration.
    t5_2 status = fileGroup == null ? h5_2.x : t5_2.d(fileGroup.F());
    manager.e.e(key, status, timer.a(TimeUnit.MILLISECONDS));
    if (fileGroup == null) {
      Log.e("MddModelManager", "getDownloadedFilesForModel(): Resulting file group empty.");
      return AsyncResults.completed(null);
    }
    // Only ordinal 1 yields files; ordinals 0, 2 and 3 fall through to the error log and a null
    // result, and any other ordinal throws a RuntimeException.
    switch (fileGroup.F().ordinal()) {
      case 0:
      case 2:
      case 3:
        break;
      case 1:
        return AsyncResults.completed(new DownloadedModelFiles(manager.c, fileGroup));
      default:
        throw new RuntimeException(null, null);
    }
    Log.e("MddModelManager", "getDownloadedFilesForModel(): Resulting file not correctly downloaded. State: " + fileGroup.F().zza());
    return AsyncResults.completed(null);
  }
}
