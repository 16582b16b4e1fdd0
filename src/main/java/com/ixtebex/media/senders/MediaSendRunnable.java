/*
 * A Runnable that reports a finished send by handing task.postSuccess a SendSuccess. The
 * SendSuccess is built from the file, whether the result was inline, the animated flag and the
 * editor's package.
 */
package com.ixtebex.media.senders;

import android.view.inputmethod.EditorInfo;

public final class MediaSendRunnable implements Runnable {
  public final MediaSendTask task;
  public final MediaSendTask.FileInfo fileInfo;
  public final MediaSendUtils.SendResult expectedResult;
  public final EditorInfo editorInfo;

  public MediaSendRunnable(MediaSendTask task, MediaSendTask.FileInfo fileInfo, MediaSendUtils.SendResult expectedResult, EditorInfo editorInfo) {
    this.task = task;
    this.fileInfo = fileInfo;
    this.expectedResult = expectedResult;
    this.editorInfo = editorInfo;
  }

  @Override
  public void run() {
    // Only SENT_INLINE counts as inline here; SENT_SHARE gives false.
    task.postSuccess(new MediaSendTask.SendSuccess(fileInfo.file, expectedResult == MediaSendUtils.SendResult.SENT_INLINE, fileInfo.animated, editorInfo.packageName));
  }
}
