/*
 * Continuation object for the suspending sticker download in the import activity. It carries the
 * activity, a file and the last resumed value between steps, and when resumed it hands itself back
 * to downloadSticker.
 */
package app.stickers.importui;

import com.ixtebex.stickers.types.importedstickers.ImportStickerActivity;

import gu.ContinuationImpl;
import gu.DebugMetadata;

import java.io.File;

@DebugMetadata(c="com.ixtebex.stickers.types.importedstickers.ImportStickerActivity",
               f="ImportStickerActivity.kt",
               l={152, 168},
               m="downloadSingleSticker",
               v=1)
public final class DownloadSingleStickerContinuation extends ContinuationImpl {

    public final ImportStickerActivity activity;
    public File file;
    public Object result;
    public int label;

    public DownloadSingleStickerContinuation(ImportStickerActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the top bit and leaves the lower bits of label
        // unchanged. For example, a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return ImportStickerActivity.downloadSticker(this.activity, null, this);
    }
}
