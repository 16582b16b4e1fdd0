package texteditor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

import com.clusterdev.hindikeyboard.R;
import com.example.samplestickerapp.stickermaker.photoeditor.StickerEditText;
import com.ixtebex.stickers.types.customsticker.preview.StickerText;

/**
 * Dialog for typing a sticker text and picking its font and style. It starts from the
 * {@link StickerText} in the "extra_text_model" argument and hands the result to
 * {@link #listener} when the user is done.
 */
public final class TextEditorFragment extends DialogFragment {
    public static final String EXTRA_TEXT_MODEL = "extra_text_model";

    /** Gets the finished text; may be null. */
    public Listener listener;

    private StickerEditText input;

    public interface Listener {
        void onDone(StickerText textModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The screen reopens its own editor (with a listener) after recreation, so the copy
            // the fragment manager restores is dropped.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.custom_sticker_text_editor, container, false);
        input = root.findViewById(R.id.etStickerText);
        StickerText model = argumentModel();
        if (model != null) {
            model.applyTo(input);
            input.setSelection(input.length());
        }
        root.findViewById(R.id.btnTextFont).setOnClickListener(
                v -> input.setTypefaceFromIndex(input.getFontIndex() + 1));
        root.findViewById(R.id.btnTextStyle).setOnClickListener(
                v -> input.setStyle(input.getStyle().next()));
        root.findViewById(R.id.btnTextDone).setOnClickListener(v -> done());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        input.requestFocus();
    }

    /**
     * The text as edited so far: read from the input once it exists, else the argument's text;
     * null when there is neither.
     */
    public StickerText getTextModel() {
        StickerText model = argumentModel();
        if (input == null) {
            return model;
        }
        StickerText.Builder builder = new StickerText.Builder();
        builder.view = input;
        builder.position = model != null ? model.position : null;
        return builder.build();
    }

    private StickerText argumentModel() {
        Bundle arguments = getArguments();
        return arguments != null ? (StickerText) arguments.getSerializable(EXTRA_TEXT_MODEL) : null;
    }

    private void done() {
        InputMethodManager imm =
                (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        input.clearFocus();
        StickerText result = getTextModel();
        dismiss();
        if (listener != null) {
            listener.onDone(result);
        }
    }
}
