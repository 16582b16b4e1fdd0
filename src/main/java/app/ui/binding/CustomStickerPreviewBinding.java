/*
 * Binds the custom sticker preview layout into typed fields, so callers reach its views without
 * lookups. inflate creates the layout with no parent and passes it to bind. bind resolves each
 * direct child through required and hands the content, crop editor, dismiss card and hint subtrees
 * to their nested bindings' own bind methods. The constructor then derives photoEditorView and
 * cropLayout from the content binding, so those views are reachable both directly and through
 * llContent. A missing id ends binding with a NullPointerException naming the resource, and a root
 * of the wrong class fails its cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Views of the custom sticker preview screen (layout activity_custom_sticker_preview): the preview
 * card with the photo editor and its tools, the crop editor, the dismiss confirmation, the hint
 * and the loading overlay.
 */
public final class CustomStickerPreviewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView ivClose;
    public final ConstraintLayout clPreview;
    public final CardView cvCustomStickerPreview;
    public final ContentBinding llContent;
    /** The photo editor of {@link #llContent}. */
    public final PhotoEditorView photoEditorView;
    /** The hidden crop view of {@link #llContent} that takes the first, full-image crop. */
    public final HiddenCropBinding cropLayout;
    /**
     * Looked up under its own subtree, so its ivCrop is found separately from the content's ivCrop
     * although both use the id ivCrop.
     */
    public final CropLayoutBinding customStickerCropLayout;
    public final DismissConfirmBinding customStickerDismissConfirm;
    public final HintBinding hintLayout;
    public final ConstraintLayout clLoading;

    /**
     * llContent must be non-null: the constructor reads its photoEditorView and ivCrop, so a null
     * content binding throws NullPointerException here.
     */
    public CustomStickerPreviewBinding(ConstraintLayout rootLayout, ImageView ivClose,
            ConstraintLayout clPreview, CardView cvCustomStickerPreview, ContentBinding llContent,
            CropLayoutBinding customStickerCropLayout, DismissConfirmBinding customStickerDismissConfirm,
            HintBinding hintLayout, ConstraintLayout clLoading) {
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.clPreview = clPreview;
        this.cvCustomStickerPreview = cvCustomStickerPreview;
        this.llContent = llContent;
        // Both derived fields come from llContent at construction; each call wraps the crop view
        // in a new HiddenCropBinding.
        this.photoEditorView = llContent.photoEditorView;
        this.cropLayout = new HiddenCropBinding(llContent.ivCrop);
        this.customStickerCropLayout = customStickerCropLayout;
        this.customStickerDismissConfirm = customStickerDismissConfirm;
        this.hintLayout = hintLayout;
        this.clLoading = clLoading;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static CustomStickerPreviewBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the returned root has no parent and is
        // attached nowhere until the caller adds it.
        return bind(inflater.inflate(R.layout.activity_custom_sticker_preview, null, false));
    }

    /**
     * Lookups run in the order written, so when several views are missing the exception names the
     * first of them (ivClose before clPreview, and so on); each nested bind then searches only
     * inside its own subtree.
     */
    public static CustomStickerPreviewBinding bind(View rootView) {
        ImageView ivClose = required(rootView, R.id.ivClose);
        ConstraintLayout clPreview = required(rootView, R.id.clPreview);
        CardView cvCustomStickerPreview = required(rootView, R.id.cvCustomStickerPreview);
        // ContentBinding.bind further requires six children inside llContent, so a missing photo
        // editor or save button also fails here.
        ContentBinding llContent = ContentBinding.bind(required(rootView, R.id.llContent));
        CropLayoutBinding cropLayout = CropLayoutBinding.bind(required(rootView, R.id.customStickerCropLayout));
        DismissConfirmBinding dismissConfirm =
                DismissConfirmBinding.bind(required(rootView, R.id.customStickerDismissConfirm));
        HintBinding hintLayout = HintBinding.bind(required(rootView, R.id.hintLayout));
        ConstraintLayout clLoading = required(rootView, R.id.clLoading);
        // The root must be a ConstraintLayout; any other class throws ClassCastException after
        // every child has been found.
        return new CustomStickerPreviewBinding((ConstraintLayout) rootView, ivClose, clPreview,
                cvCustomStickerPreview, llContent, cropLayout, dismissConfirm, hintLayout, clLoading);
    }

    /** The child of parent with id; a missing child throws, naming its id. */
    @SuppressWarnings("unchecked")
    static <T extends View> T required(View parent, int id) {
        // ViewBindings.findChildViewById searches the children of parent and their descendants,
        // not parent itself, and returns null when nothing carries the id.
        View view = ViewBindings.findChildViewById(parent, id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/name form for the
            // message; it runs only on failure.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(parent.getResources().getResourceName(id)));
        }
        // The cast is unchecked, so a view of the wrong class throws ClassCastException where the
        // caller assigns the result, not here.
        return (T) view;
    }

    /** The preview card's content: the photo editor, the hidden crop view and the tool buttons. */
    public static final class ContentBinding {
        public final LinearLayout root;
        public final FrameLayout photoEditorViewContainer;
        public final PhotoEditorView photoEditorView;
        public final CropImageView ivCrop;
        public final LinearLayout llReposition;
        public final LinearLayout llText;
        public final Button btnSave;

        public ContentBinding(LinearLayout root, FrameLayout photoEditorViewContainer,
                PhotoEditorView photoEditorView, CropImageView ivCrop, LinearLayout llReposition,
                LinearLayout llText, Button btnSave) {
            this.root = root;
            this.photoEditorViewContainer = photoEditorViewContainer;
            this.photoEditorView = photoEditorView;
            this.ivCrop = ivCrop;
            this.llReposition = llReposition;
            this.llText = llText;
            this.btnSave = btnSave;
        }

        public LinearLayout getRoot() {
            return root;
        }

        /**
         * Java evaluates arguments left to right, so a root that is not a LinearLayout fails
         * before any child is looked up, and children are then checked in the order listed.
         */
        public static ContentBinding bind(View rootView) {
            return new ContentBinding((LinearLayout) rootView,
                    required(rootView, R.id.photoEditorViewContainer),
                    required(rootView, R.id.photoEditorView),
                    required(rootView, R.id.ivCrop),
                    required(rootView, R.id.llReposition),
                    required(rootView, R.id.llText),
                    required(rootView, R.id.btnSave));
        }
    }

    /** The content's hidden crop view, under the name the first-crop callback uses. */
    public static final class HiddenCropBinding {
        public final CropImageView cropImageView;

        /**
         * Wraps the given view as is, with no null check.
         */
        public HiddenCropBinding(CropImageView cropImageView) {
            this.cropImageView = cropImageView;
        }
    }

    /** The crop editor: the crop view with its apply and cancel buttons. */
    public static final class CropLayoutBinding {
        public final ConstraintLayout root;
        public final CropImageView ivCrop;
        public final LinearLayout llApplyCrop;
        public final LinearLayout llCancel;

        public CropLayoutBinding(ConstraintLayout root, CropImageView ivCrop, LinearLayout llApplyCrop,
                LinearLayout llCancel) {
            this.root = root;
            this.ivCrop = ivCrop;
            this.llApplyCrop = llApplyCrop;
            this.llCancel = llCancel;
        }

        public ConstraintLayout getRoot() {
            return root;
        }

        /**
         * A root of the wrong class fails its cast before ivCrop, llApplyCrop and llCancel are
         * looked up, in that order.
         */
        public static CropLayoutBinding bind(View rootView) {
            return new CropLayoutBinding((ConstraintLayout) rootView,
                    required(rootView, R.id.ivCrop),
                    required(rootView, R.id.llApplyCrop),
                    required(rootView, R.id.llCancel));
        }
    }

    /** The card asking whether to discard the sticker. */
    public static final class DismissConfirmBinding {
        public final ConstraintLayout dismissConfirmLayout;
        public final Button btnDismiss;
        public final Button btnCancel;

        public DismissConfirmBinding(ConstraintLayout dismissConfirmLayout, Button btnDismiss,
                Button btnCancel) {
            this.dismissConfirmLayout = dismissConfirmLayout;
            this.btnDismiss = btnDismiss;
            this.btnCancel = btnCancel;
        }

        public ConstraintLayout getRoot() {
            return dismissConfirmLayout;
        }

        /**
         * The card's root must be a ConstraintLayout holding both buttons, or binding throws.
         */
        public static DismissConfirmBinding bind(View rootView) {
            return new DismissConfirmBinding((ConstraintLayout) rootView,
                    required(rootView, R.id.btnDismiss),
                    required(rootView, R.id.btnCancel));
        }
    }

    /** The hint shown over the preview until it is dismissed. */
    public static final class HintBinding {
        public final FrameLayout container;

        public HintBinding(FrameLayout container) {
            this.container = container;
        }

        /**
         * Only casts the root and looks up no children, so a missing child cannot make it fail;
         * only a root that is not a FrameLayout does.
         */
        public static HintBinding bind(View rootView) {
            return new HintBinding((FrameLayout) rootView);
        }
    }
}
