package com.ixtebex.stickers.types.customsticker.preview;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.promoteditem.PromotedItemClickListener;
import com.example.samplestickerapp.stickermaker.photoeditor.StickerEditText;
import com.theartofdev.edmodo.cropper.CropImageView;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;

import java.io.Serializable;
import java.util.ArrayList;

import app.ui.actions.ClickActionListener;
import analytics.AnalyticsLogger;
import cache.CustomStickerCache;
import callbacks.ResultKindHandler;
import crop.CropHandler;
import crop.CropLoadListener;
import app.remoteconfig.PasteOrCropClickListener;
import cropcancel.CropCancelClickListener;
import app.ui.StickerCropCallback;
import app.ui.binding.CustomStickerPreviewBinding;
import editor.ColorCombo;
import editor.EditorCallback;
import editor.TextPosition;
import editor.TextStyle;
import app.eventname.AnalyticsEvent;
import app.stickers.preview.ApplyStickersRunnable;
import app.stickers.preview.CloseClickListener;
import app.stickers.preview.ConfirmClickListener;
import app.stickers.preview.CropClickListener;
import app.stickers.preview.CropResultConsumer;
import app.stickers.preview.CropResult;
import app.stickers.preview.NoOpClickListener;
import app.stickers.preview.ResultHandler;
import app.stickers.preview.DismissConfirmClickListener;
import app.stickers.preview.ToolClickListener;
import app.stickers.custom.CustomStickerStore;
import texteditor.TextEditorFragment;
import toast.ToastPresenter;
import app.common2.ActivityUtils;
import app.common2.ViewExtensions;

/**
 * Previews a custom sticker and lets the user crop it and add text to it:
 * - {@code clPreview}     — sticker preview with its editing buttons
 * - {@code customStickerCropLayout} — crop view for the sticker image
 */
public final class CustomStickerPreviewActivity
        extends AppCompatActivity
        implements EditorCallback {

    // Photo editor holding the text views added to the sticker
    public PhotoEditor mPhotoEditor;
    /**
     * Replaced by each editor that showTextEditor or editExistingText opens.
     */
    public TextEditorFragment textEditorDialogFragment;

    // The sticker currently being edited
    public CropResult customStickerModel;

    // Handles the crop view
    public CropHandler cropHandler;

    public static final int INITIAL_INDEX = 0;


    // View-binding object containing references to all content and progress views
    public CustomStickerPreviewBinding binding;

    /* ═══════════════════════════════════════════════════════════════════════════════
     * STICKER PREVIEW & LOADING
     * ═══════════════════════════════════════════════════════════════════════════════ */

    /** Shows the loading overlay. */
    public final void showLoading() {
        binding.clLoading.setVisibility(View.VISIBLE);
    }

    /** Hides the loading overlay. */
    public final void hideLoading() {
        binding.clLoading.setVisibility(View.GONE);
    }

    /** Load the cropped image into preview. */
    public final void showPreview() {
        binding.clPreview.setVisibility(View.VISIBLE);
        // The crop layout must be GONE before updateToolbarVisibility runs. Otherwise that method
        // still sees the crop view as shown and keeps the close button hidden.
        binding.customStickerCropLayout.getRoot().setVisibility(View.GONE);

        // Show cropped image preview using uri stored in the model
        Uri uri = customStickerModel.getCroppedImageUri();
        // Load the cropped image into the preview view
        binding.llContent.photoEditorView.getSource().setImageURI(uri);

        // Restore close button visibility
        updateToolbarVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the close button.
     * The button is hidden while the dismiss confirmation or the crop view is visible.
     */
    public final void updateToolbarVisibility(int visibility) {
        boolean dismissShown = binding.customStickerDismissConfirm.dismissConfirmLayout.getVisibility() == View.VISIBLE;
        boolean cropViewShown = binding.customStickerCropLayout.getRoot().getVisibility() == View.VISIBLE;
        // The requested visibility is applied only when neither overlay is visible. While the
        // dismiss confirmation or the crop view is showing, the button stays GONE even if VISIBLE
        // is passed.
        binding.ivClose.setVisibility((dismissShown || cropViewShown) ? View.GONE : visibility);
    }

    /* ═══════════════════════════════════════════════════════════════════════════════
     * DIALOG MANAGEMENT
     * ═══════════════════════════════════════════════════════════════════════════════ */

    /** Shows the confirmation asking if user really wants to dismiss. */
    public final void showDismissConfirm() {
        // Display only confirmation card
        binding.customStickerDismissConfirm.dismissConfirmLayout.setVisibility(View.VISIBLE);

        // Hide close button while dismiss confirmation is visible
        updateToolbarVisibility(View.GONE);
    }

    /* ═══════════════════════════════════════════════════════════════════════════════
     * BACK PRESS HANDLING
     * ═══════════════════════════════════════════════════════════════════════════════ */

    /**
     * Back press handling:
     * If the dismiss confirmation is already shown, closes the activity directly.
     * If the crop view is visible, returns to sticker preview.
     * Otherwise, shows the dismiss confirmation.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityUtils.setupWindow(this, false, false);
        super.onCreate(savedInstanceState);

        // Register back-press handler
        getOnBackPressedDispatcher().addCallback(
                this,
                new OnBackPressedCallback(true) {
                    // The callback only reads binding when back is pressed, after onCreate has
                    // assigned it. The checks run in priority order: an open dismiss confirmation
                    // wins over the crop view, so a second back press always finishes.
                    @Override
                    public void handleOnBackPressed() {
                        // If the dismiss-confirm card is already visible, close the activity
                        if (binding.customStickerDismissConfirm.dismissConfirmLayout.getVisibility() == View.VISIBLE)
                            finish();
                            // If the crop editor is visible, return to preview
                        else if (binding.customStickerCropLayout.getRoot().getVisibility() == View.VISIBLE)
                            showPreview();
                            // Otherwise, prompt user to confirm discarding changes
                        else
                            showDismissConfirm();
                    }
                });

        // Inflate root container layout
        binding = CustomStickerPreviewBinding.inflate(getLayoutInflater());
        ConstraintLayout rootView = binding.rootLayout;
        setContentView(rootView);
        ActivityUtils.applyInsets(rootView);

        // Set on every branch below; false means the activity finishes without setting up the
        // screen.
        boolean modelReady;
        boolean cropViewWasShown = false;
        boolean wasTextEditorOpen = false;
        // First-launch defaults: no saved texts, no editor to reopen and no crop view.
        ArrayList<StickerText> savedTextModels = new ArrayList<>();
        // Stays null unless the saved state holds a text model from an open editor.
        StickerText pendingDialogModel = null;

        if (savedInstanceState != null) {
            // Restore from saved state

            // Extract sticker model from savedInstanceState bundle
            Serializable stickerModel = savedInstanceState.getSerializable("custom_sticker_model");
            if (stickerModel == null) {
                ToastPresenter.show(R.string.custom_sticker_error);
                modelReady = false;
            } else {
                customStickerModel = (CropResult) stickerModel;
                modelReady = true;
            }

            // Restore UI state flags
            cropViewWasShown = savedInstanceState.getBoolean("show_crop_view");
            // getBoolean returns false for a missing key. Absent flags therefore mean neither the
            // crop view nor the editor is restored.
            wasTextEditorOpen = savedInstanceState.getBoolean("show_editor_fragment");

            // Restore any previously saved text models for recreation on the frame
            Serializable textsSerializable = savedInstanceState.getSerializable("texts");
            // A missing list becomes empty, so ApplyStickersRunnable always receives a non-null
            // list.
            savedTextModels = textsSerializable != null ? (ArrayList<StickerText>) textsSerializable : new ArrayList<>();

            // Restore any previously configured text model for dialog
            Serializable textModelSerializable = savedInstanceState.getSerializable("editor_text_model");
            if (textModelSerializable != null) {
                pendingDialogModel = (StickerText) textModelSerializable;
            }

        } else {
            // First launch — extract intent extras
            Intent intent = getIntent();
            // A null intent or missing extras is treated the same as a missing model.
            Bundle extras = intent != null ? intent.getExtras() : null;
            Serializable stickerModel = extras != null ? extras.getSerializable("custom_sticker_model") : null;
            if (stickerModel == null) {
                ToastPresenter.show(R.string.custom_sticker_error);
                modelReady = false;
            } else {
                customStickerModel = (CropResult) stickerModel;
                modelReady = true;
            }
        }
        // Every path that leaves customStickerModel null ends here. Returning stops the rest of
        // onCreate from wiring listeners and the crop handler. Code below can therefore assume the
        // model is set.
        if (!modelReady) {
            finish();
            return;
        }
        // Initialize handler with the crop layout binding
        cropHandler = new CropHandler(
                binding.customStickerCropLayout,
                new ResultKindHandler(1, this),
                new ResultHandler(0, this),
                new CropResultConsumer(0, this));

        // Close button
        ViewExtensions.setClickListener(binding.ivClose, new DismissConfirmClickListener(this));

        // Clicks on the root layout
        ViewExtensions.setClickListener(binding.rootLayout, new ConfirmClickListener(this));

        // When overlays are shown, capture & consume clicks on the overlay itself
        // to prevent passing events down to clPreview
        ViewExtensions.setClickListener(
                binding.cvCustomStickerPreview, new NoOpClickListener());
        // These listeners make the card and overlays clickable so they consume taps. Without them
        // a tap would fall through to rootLayout's ConfirmClickListener.
        ViewExtensions.setClickListener(
                binding.customStickerDismissConfirm.dismissConfirmLayout,
                new NoOpClickListener());
        ViewExtensions.setClickListener(
                binding.clLoading,
                new NoOpClickListener());

        // Dismiss button
        ViewExtensions.setClickListener(
                binding.customStickerDismissConfirm.btnDismiss,
                new CloseClickListener(this));

        // Cancel button
        ViewExtensions.setClickListener(
                binding.customStickerDismissConfirm.btnCancel,
                new ClickActionListener(1, this));

        // Instantiate the text editor fragment
        textEditorDialogFragment = new TextEditorFragment();

        // Initialize photo editor library
        PhotoEditorView photoEditorView = binding.llContent.photoEditorView;
        PhotoEditor.Builder builder = new PhotoEditor.Builder(this, photoEditorView);
        // Texts on the sticker can be pinched to resize them.
        builder.setPinchTextScalable(true);
        // The editor's drawing layer is fitted to the sticker image instead of the whole view.
        builder.setClipSourceImage(true);
        mPhotoEditor = builder.build();
        mPhotoEditor.setOnPhotoEditorListener(new StickerEditorListener(this));

        // Load the sticker image once the editor container has been laid out
        binding.llContent.photoEditorViewContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // A global layout listener fires on every layout pass. Removing it first
                        // makes the image load run only once, after the container's first layout.
                        binding.llContent.photoEditorViewContainer.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);

                        // If the photo editor view already has an image
                        if (binding.llContent.photoEditorView.getSource().getDrawable() != null) {
                            // Set the existing drawable again
                            binding.llContent.photoEditorView.getSource().setImageDrawable(binding.llContent.photoEditorView.getSource().getDrawable());
                        }
                        // Else if a cropped image exists
                        else if (customStickerModel.getCroppedImageUri() != null) {
                            // Get image uri
                            Uri uri = customStickerModel.getCroppedImageUri();

                            // Load the cropped image into the photo editor view
                            binding.llContent.photoEditorView.getSource().setImageURI(uri);
                        } else {
                            // Otherwise show the blank canvas
                            binding.llContent.photoEditorView.getSource()
                                    .setImageResource(R.drawable.custom_sticker_blank_canvas);
                        }
                    }
                });

        // Routing logic: load the original image if no cropped image exists, else restore the view
        if (customStickerModel.getCroppedImageUri() == null) {
            // Show loading spinner
            showLoading();

            // Load the original image into the crop image view
            binding.llContent.ivCrop.setOnSetImageUriCompleteListener(new StickerCropCallback(this));
            // The completion listener is set before the async load starts so it cannot miss the
            // result. The loading overlay shown above stays up until that load is handled.
            binding.llContent.ivCrop.setImageUriAsync(Uri.parse(customStickerModel.originalImageUri));
        } else {
            // State-aware routing: restore the correct view
            if (cropViewWasShown) {
                // User was cropping — return to crop view
                showCropView();
            } else {
                // User was at preview
                showPreview();
            }
        }

        // Wire save button
        ViewExtensions.setClickListener(
                binding.llContent.btnSave,
                new PromotedItemClickListener(
                        3, this));

        // Wire reposition button
        ViewExtensions.setClickListener(binding.llContent.llReposition, new CropClickListener(this));
        // Wire text button
        ViewExtensions.setClickListener(binding.llContent.llText, new ToolClickListener(0, this));

        // Defer so the view hierarchy finishes layout before restoring texts and the
        // text editor.
        binding.rootLayout.post(new ApplyStickersRunnable(savedTextModels, this, wasTextEditorOpen, pendingDialogModel));
    }

    /* ═══════════════════════════════════════════════════════════════════════════════
     * LIFECYCLE
     * ═══════════════════════════════════════════════════════════════════════════════ */

    /**
     * Releases the custom sticker cache when the activity is finishing.
     */
    @Override
    public final void onDestroy() {
        // isFinishing() is false when the activity is destroyed for recreation, such as a
        // configuration change. The cache is then kept because the restored instance keeps
        // editing; it is released only on a real exit.
        if (isFinishing()) {
            CustomStickerCache.release(CustomStickerStore.keyFor(this));
        }

        super.onDestroy();
    }

    /**
     * Persists the sticker model, crop state, added texts and text editor state.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The superclass state is saved first; the keys below are added after it.
        super.onSaveInstanceState(outState);

        // Save crop geometry when crop view is active
        boolean showCropView = cropHandler.cropBinding.getRoot().isShown();
        // isShown() is true only while the crop layout and all its ancestors are visible and
        // attached. The current crop rect is then copied into a rebuilt model, so after recreation
        // showCropView hands that rect to CropLoadListener and the crop reopens where the user
        // left it.
        if (showCropView) {
            CropResult.CropResultBuilder modelBuilder = new CropResult.CropResultBuilder(customStickerModel);
            modelBuilder.cropRect = cropHandler.cropBinding.ivCrop.getRotatedCropRect();
            // The builder starts from the current model, so only the crop rect changes.
            customStickerModel = modelBuilder.build();
        }

        // Save the current crop-view state
        outState.putSerializable("custom_sticker_model", customStickerModel);
        // On restore this flag is honoured only if the model already has a cropped image URI.
        // Without one, onCreate reloads the original image and ignores the flag.
        outState.putBoolean("show_crop_view", showCropView);

        // Capture existing text view objects
        ArrayList<StickerText> textModels = new ArrayList<StickerText>();
        // Iterate through all views in photo editor
        for (View v : addedTextViews()) {
            // Get text view
            StickerEditText dtvPhotoEditorText = (StickerEditText) v.findViewById(R.id.dtvPhotoEditorText);
            // Views added to the editor without this text child are not saved. Only text views are
            // recreated on restore.
            if (dtvPhotoEditorText == null) {
                continue;
            }

            // Position of the text view's center, its scale and rotation relative to the editor
            View parentView = binding.llContent.photoEditorView;
            // Center of the text view in the editor, including its drag offset. For example, left
            // 100, right 300 and translationX 20 give centerX 220.
            int left = v.getLeft();
            float centerX = (v.getRight() + left) / 2.0F + v.getTranslationX();
            int top = v.getTop();
            float centerY = v.getTranslationY() + (v.getBottom() + top) / 2.0F;
            // The editor's measured size is stored with the position so the center can be related
            // to the editor size at save time.
            TextPosition position = new TextPosition(centerX, centerY, v.getScaleX(), v.getRotation(),
                    parentView.getMeasuredWidth(), parentView.getMeasuredHeight());

            StickerText.Builder textBuilder = new StickerText.Builder();
            textBuilder.view = dtvPhotoEditorText;
            textBuilder.position = position;
            // One model per text view, in the order of the editor's view list.
            textModels.add(textBuilder.build());
        }
        // Save updated text objects
        outState.putSerializable("texts", textModels);

        // Save whether the text editor is showing
        outState.putBoolean("show_editor_fragment", textEditorDialogFragment.isAdded());

        // Persist the text editor's current model for restoration
        outState.putSerializable("editor_text_model", textEditorDialogFragment.getTextModel());
    }

    /* ═══════════════════════════════════════════════════════════════════════════════
     * TEXT EDITING (PhotoEditor integration)
     * ═══════════════════════════════════════════════════════════════════════════════ */

    /**
     * Add new text to photo editor.
     */
    public final void showTextEditor(StickerText previousModel) {
        // Guard against double-show
        if (textEditorDialogFragment.isAdded()) {
            // Prevents a second editor dialog while one is already showing.
            return;
        }

        // Create defaults to add text with
        int parseColor1 = Color.parseColor("#FECF3D");
        int parseColor2 = Color.parseColor("#000000");

        // A non-null previous model reopens the editor with its contents. The defaults below are
        // built only when none is given.
        StickerText model = previousModel;
        if (model == null) {
            StickerText.Builder textBuilder = new StickerText.Builder();
            textBuilder.text = "";
            textBuilder.colorCombo = new ColorCombo(parseColor1, parseColor2);
            textBuilder.fontIndex = 0;
            textBuilder.fontSize = 40.0F;
            textBuilder.style = TextStyle.SHADOW;
            model = textBuilder.build();
        }

        // Package text model to pass to text editing fragment
        Bundle arguments = new Bundle();
        arguments.putSerializable("extra_text_model", model);

        // Open text editor with given model
        TextEditorFragment fragment = new TextEditorFragment();
        fragment.setArguments(arguments);
        // Both editors are shown under the same fragment tag.
        fragment.show(getSupportFragmentManager(), "g");
        // The field always points at the most recently opened editor. The double-show guard and
        // onSaveInstanceState query this one, not the instance created in onCreate.
        textEditorDialogFragment = fragment;

        fragment.listener = new TextEditorFragment.Listener() {

            @Override
            public void onDone(StickerText textModel) {
                // Log analytics
                AnalyticsLogger.log(AnalyticsEvent.CUSTOM_STICKER_TEXT_ADDED);

                // Add new text view to photo editor
                addText(textModel);
            }
        };
    }

    /**
     * Edit existing editable text information.
     */
    public final void editExistingText(View target, StickerText model) {
        // Package text model to pass to text editing fragment
        Bundle arguments = new Bundle();
        arguments.putSerializable("extra_text_model", model);

        // Apply arguments to a new text editing fragment
        TextEditorFragment fragment = new TextEditorFragment();
        fragment.setArguments(arguments);

        // Show dialog fragment
        fragment.show(getSupportFragmentManager(), "g");
        textEditorDialogFragment = fragment;

        // Save listener as part of anonymous class
        fragment.listener = new TextEditorFragment.Listener() {
            @Override
            public void onDone(StickerText textModel) {
                CharSequence updatedText = textModel.text;

                // Get existing text views to be edited
                ArrayList<View> views = addedTextViews();
                StickerEditText dtvPhotoEditorText = (StickerEditText) target
                        .findViewById(R.id.dtvPhotoEditorText);

                // Edit the target text view if it is a text view added to the editor
                if (dtvPhotoEditorText != null && views.contains(target)) {

                    // Get editing details
                    int fontIndex = textModel.fontIndex;

                    // An empty result leaves the existing text view unchanged; it is not removed.
                    if (!TextUtils.isEmpty(updatedText)) {

                            // Update text in text view
                            dtvPhotoEditorText.setText(updatedText);

                            // Update font in text view
                            dtvPhotoEditorText.setTypefaceFromIndex(fontIndex);

                            // Update colors in text view
                            dtvPhotoEditorText.setColorCombo(textModel.colorCombo);

                            // Update side-effect tag
                            dtvPhotoEditorText.setTag(fontIndex);

                            // Update fontSize in text view
                            dtvPhotoEditorText.setTextSize(textModel.fontSize);

                            // Update style in text view
                            dtvPhotoEditorText.setStyle(textModel.style);

                            // Redraw the text view
                            dtvPhotoEditorText.invalidate();

                            // Ensure updated container is considered for subsequent modifications
                            binding.llContent.photoEditorView.updateViewLayout(target, target.getLayoutParams());
                            int index = views.indexOf(target);
                            if (index > -1) {
                                views.set(index, target);
                            }
                    }
                }
            }
        };
    }

    /**
     * Adds model's text to the photo editor (PhotoEditor.addText; the app's view_photo_editor_text
     * layout makes its view a StickerEditText), then gives that view the id dtvPhotoEditorText,
     * model's font, colours, style and id and, for a restored text, its saved place. Empty texts
     * are not added.
     */
    public final void addText(StickerText model) {
        if (model == null || TextUtils.isEmpty(model.text)) {
            return;
        }
        TextStyleBuilder style = new TextStyleBuilder();
        style.withTextSize(model.fontSize);
        if (model.colorCombo != null) {
            style.withTextColor(model.colorCombo.textColor);
        }
        mPhotoEditor.addText(model.text, style);
        // addText appends the new text's view as the editor's last child.
        PhotoEditorView parent = binding.llContent.photoEditorView;
        View added = parent.getChildAt(parent.getChildCount() - 1);
        StickerEditText textView = added.findViewById(R.id.tvPhotoEditorText);
        if (textView == null) {
            return;
        }
        // The library keeps its own reference to the text view, so the view can take the id
        // this screen looks its texts up by.
        textView.setId(R.id.dtvPhotoEditorText);
        model.applyTo(textView);
        if (model.position != null) {
            model.position.applyTo(added, parent);
        }
    }

    /** The views of the texts added to the photo editor, in the order they were added. */
    public final ArrayList<View> addedTextViews() {
        ArrayList<View> views = new ArrayList<>();
        PhotoEditorView parent = binding.llContent.photoEditorView;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.findViewById(R.id.dtvPhotoEditorText) instanceof StickerEditText) {
                views.add(child);
            }
        }
        return views;
    }

    /* ═══════════════════════════════════════════════════════════════════════════════
     * CROP OPERATIONS
     * ═══════════════════════════════════════════════════════════════════════════════ */

    /**
     * Shows the crop view. Called when user taps the reposition button
     * on the preview screen, or when restoring a previously shown crop view.
     */
    public final void showCropView() {
        // Hide the preview behind the crop view.
        binding.clPreview.setVisibility(View.INVISIBLE);

        // Load the original image into the crop view and wire its buttons.
        CropImageView ivCrop = cropHandler.cropBinding.ivCrop;
        // Each call loads the original image again, not the cropped one, so the crop can be redone
        // from the full source.
        ivCrop.setOnSetImageUriCompleteListener(new CropLoadListener(cropHandler, customStickerModel));
        ivCrop.setImageUriAsync(Uri.parse(customStickerModel.originalImageUri));
        ViewExtensions.setClickListener(cropHandler.cropBinding.llApplyCrop,
                v -> cropHandler.applyCrop(customStickerModel));
        // Both buttons are rewired on every call with the current model. onSaveInstanceState may
        // have replaced customStickerModel with a rebuilt copy.
        ViewExtensions.setClickListener(cropHandler.cropBinding.llCancel,
                new CropCancelClickListener(customStickerModel, 1, cropHandler));

        // Hide close button while crop view is visible
        updateToolbarVisibility(View.GONE);
    }

}
