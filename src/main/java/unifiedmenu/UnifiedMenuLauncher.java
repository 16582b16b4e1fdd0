package unifiedmenu;

import android.view.inputmethod.EditorInfo;

import com.ixtebex.media.senders.MediaSender;

import java.util.Collections;

import app.events.KeyboardService;
import gifsender.GifUrlSender;
import image.ImageSender;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import quickmessage.QuickMessage;

/** Sends one quick message item from a menu or banner share into the app being typed in. */
public final class UnifiedMenuLauncher {
    private UnifiedMenuLauncher() {
    }

    /**
     * A media item (image or GIF) is downloaded and sent by a MediaSender, with the item text as
     * share text; progress gets its 0–100 progress, onSent (package name, inline) its completion and
     * onFailed its failure. The started sender is returned so the caller can cancel it. A text item
     * is typed into the field at once: onSent runs, progress gets 100, and null is returned.
     */
    public static MediaSender launch(KeyboardService ime, QuickMessage.Item item, int position,
            Function2 onSent, Function0 onFailed, Function1<? super Integer, Unit> progress) {
        if (!item.isMedia()) {
            String text = item.getText() == null ? "" : item.getText();
            ime.suggestionController.commitText(text);
            ime.onTextCommitted();
            EditorInfo editorInfo = ime.getCurrentInputEditorInfo();
            onSent.invoke(editorInfo != null ? editorInfo.packageName : null, Boolean.TRUE);
            progress.invoke(100);
            return null;
        }
        MediaSender.Config config = new MediaSender.Config(ime, MediaSender.SendMode.INLINE_OR_SHARE_TO_ANY_APP,
                item.getText(), progress,
                (Function1<Object, Unit>) error -> {
                    onFailed.invoke();
                    return Unit.INSTANCE;
                },
                (Function1<Object, Unit>) result -> {
                    MediaSender.Completed completed = (MediaSender.Completed) result;
                    onSent.invoke(completed.packageName, completed.inline);
                    return Unit.INSTANCE;
                },
                Collections.singletonMap("position", position));
        MediaSender sender = QuickMessage.Item.TYPE_GIF.equals(item.getContentType())
                ? new GifUrlSender(item.getImageUrl(), config)
                : new ImageSender(item.getImageUrl(), config);
        sender.start();
        return sender;
    }
}
