/*
 * Holds the add-word screen's views, each passed in by the caller already found. Nothing here
 * inflates or looks them up, so every field is exactly what the constructor received.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.VideoView;


import com.ixtebex.common.ui.AppEditText;

/**
 * Views of the personal dictionary's add-word screen (layout activity_native_word_entry).
 */
public final class UserNativeWordEntryBinding {
    public final ScrollView root;
    public final Button btnSaveWord;
    public final AppEditText englishWordInput;
    public final AppEditText nativeWordInput;
    public final ImageView ivBack;
    public final ImageView playButton;
    public final Button viewSavedWordsButton;
    public final VideoView videoView;

    /**
     * Arguments are stored in the order given; the two AppEditText inputs share a type, so
     * swapping them compiles silently.
     */
    public UserNativeWordEntryBinding(ScrollView root, Button btnSaveWord, AppEditText englishWordInput,
            AppEditText nativeWordInput, ImageView ivBack, ImageView playButton, Button viewSavedWordsButton,
            VideoView videoView) {
        this.root = root;
        this.btnSaveWord = btnSaveWord;
        this.englishWordInput = englishWordInput;
        this.nativeWordInput = nativeWordInput;
        this.ivBack = ivBack;
        this.playButton = playButton;
        this.viewSavedWordsButton = viewSavedWordsButton;
        this.videoView = videoView;
    }

    /**
     * Returns the ScrollView typed as View, which setContentView accepts.
     */
    public View getRoot() {
        return root;
    }
}
