package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import android.widget.TextView;

import com.ixtebex.common.ui.SelectableTextView;

/**
 * Holds the views of the text part of a clipboard item (llTextClipContent). ClipItemBinding looks
 * every view up before building this holder, so all fields are stored as given.
 */
public final class TextClipBinding {
    public final LinearLayout root;

    /** flExtractedClips: the chips of entities found in the clip. */
    public final LinearLayout extractedClips;

    /** ivExtractedIcon: the icon of the clip's type. */
    public final AppCompatImageView icon;

    /** llClipTextPart: holds the text and the shortcut; its padding keeps them clear of the row's buttons. */
    public final LinearLayout paddingView;

    /** tvClipboardItem: the clip's text. */
    public final SelectableTextView text;

    /** tvShortcut: the clip's shortcut label. */
    public final TextView subtitle;

    public TextClipBinding(LinearLayout root, LinearLayout extractedClips, AppCompatImageView icon,
            LinearLayout paddingView, SelectableTextView text, TextView subtitle) {
        this.root = root;
        this.extractedClips = extractedClips;
        this.icon = icon;
        this.paddingView = paddingView;
        this.text = text;
        this.subtitle = subtitle;
    }
}
