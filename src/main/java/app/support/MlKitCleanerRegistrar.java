package app.support;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.ixtebex.media.senders.MediaSendUtils;
import com.google.android.gms.internal.measurement.ServiceFlags;
import com.google.android.gms.internal.mlkit_vision_digital_ink.CleanerTask;

import common.CleanerCallback;
import common.CleanerReference;
import common.CleanerState;

import components.ComponentContainer;
import components.ComponentRegistrar;

import flags.FlagRegistry;
import flags.ServiceVersionSource;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class MlKitCleanerRegistrar implements ComponentRegistrar, ServiceVersionSource {

  public static final MlKitCleanerRegistrar INSTANCE = new MlKitCleanerRegistrar();

  /**
   * True for any letter and for any char at 128 or above, even non-letters. An empty string gives
   * false.
   */
  public static boolean containsLetter(String s) {
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (Character.isLetter(c) || c >= 128) return true;
    }
    return false;
  }

  /**
   * Download a file from given uri and stores in given expectedFile.
   *
   * @param context a context, its application context is used.
   * @param uri the download uri.
   * @param expectedFile The expected path to store the downloaded file in.
   * @return true if the file was downloaded and copied, false otherwise.
   */
  public static boolean downloadUriToFile(Context context, Uri uri, File expectedFile) {
    try {
      File file =
          Glide.with(context.getApplicationContext())
              .download(uri)
              .submit()
              .get(10L, TimeUnit.SECONDS);
      if (file != null) {
        return MediaSendUtils.copyFile(file, expectedFile);
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    } catch (ExecutionException e) {
      e.printStackTrace();
    } catch (TimeoutException e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public Object getComponents(ComponentContainer cc) {
    // Each call starts a new daemon thread, so the cleaner never keeps the process alive.
    CleanerState cleaner = new CleanerState();
    CleanerCallback runner = new CleanerCallback();
    ReferenceQueue queue = cleaner.queue;
    Set set = cleaner.references;
    set.add(new CleanerReference(cleaner, queue, set, runner));
    CleanerTask r = new CleanerTask(queue, 2, set);
    Thread thread = new Thread(r, "MlKitCleaner");
    thread.setDaemon(true);
    thread.start();
    return cleaner;
  }

  @Override
  public Object getServiceVersion() {
    // loads the flag registry before the flag is read
    List list = FlagRegistry.allFlags;
    return ServiceFlags.supplier.get().serviceVersion();
  }
}
