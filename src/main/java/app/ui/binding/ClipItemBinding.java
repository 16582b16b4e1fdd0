/*
 * Binds the child views of one clipboard entry layout to typed fields, so callers reach them
 * without repeated lookups. The static bind searches below the given root for each required child
 * in a fixed order. Along the way it wraps two groups: the media image view becomes a
 * ViewCoordinateMapper, and the text area's children become a TextClipBinding. Every top-level
 * lookup must succeed, or bind throws a NullPointerException naming the first missing id; the
 * constructor only stores the references it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.clipboard.mediaclip.SquareLimitedImageView;
import com.ixtebex.common.ui.SelectableTextView;

import androidx.viewbinding.ViewBindings;

public final class ClipItemBinding {
  public final AppCompatImageView deleteImage;

  public final AppCompatImageView editImage;

  public final AppCompatImageView pinOverlayImage;

  public final ConstraintLayout clipContentContainer;

  public final AppCompatImageView fadeImage;

  public final ProgressBar progress;

  /**
   * Holds the mapper built around the media image view rather than the view itself; bind passes
   * that one view as both of the mapper's constructor arguments.
   */
  public final ViewCoordinateMapper mediaContent;

  public final LinearLayout chipSelectedContainer;

  public final AppCompatImageView pinImage;

  public final LinearLayout extractedClipCards;

  public final LinearLayout rootLayout;

  /**
   * Nested binding for the text area, assembled inside bind from children of llTextClipContent.
   */
  public final TextClipBinding textContent;

  /**
   * Parameters are ordered differently from the field declarations, and bind passes its arguments
   * in this parameter order, so a new view must be added in both places.
   */
  public ClipItemBinding(
      LinearLayout rootView,
      ConstraintLayout clipContentContainer,
      AppCompatImageView fadeImage,
      AppCompatImageView deleteImage,
      AppCompatImageView editImage,
      AppCompatImageView pinImage,
      AppCompatImageView pinOverlayImage,
      LinearLayout chipSelectedContainer,
      LinearLayout extractedClipCards,
      ViewCoordinateMapper mediaContent,
      TextClipBinding textContent,
      ProgressBar progress) {
    this.rootLayout = rootView;
    this.clipContentContainer = clipContentContainer;
    this.fadeImage = fadeImage;
    this.deleteImage = deleteImage;
    this.editImage = editImage;
    this.pinImage = pinImage;
    this.pinOverlayImage = pinOverlayImage;
    this.chipSelectedContainer = chipSelectedContainer;
    this.extractedClipCards = extractedClipCards;
    this.mediaContent = mediaContent;
    this.textContent = textContent;
    this.progress = progress;
  }

  /**
   * The root must be a LinearLayout, and every found child must have the class it is cast to; a
   * view with the right id but another class ends in a ClassCastException rather than the
   * missing-view error.
   */
  public static ClipItemBinding bind(View rootView) {
    // Set to the id about to be searched before each lookup, so when a lookup returns null and
    // control falls out of the nested ifs, id still names that view; for example, a layout without
    // ivEditClip reaches the final throw with id equal to R.id.ivEditClip.
    int id;
    id = R.id.clipCardView;
    // The card view only has to be present; its reference is not passed to the constructor.
    CardView clipCardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.clipCardView);
    if (clipCardView != null) {
      id = R.id.clipContentContainer;
      ConstraintLayout clipContentContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clipContentContainer);
      if (clipContentContainer != null) {
        id = R.id.ivClipboardItemFade;
        AppCompatImageView fadeImage =
            (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivClipboardItemFade);
        if (fadeImage != null) {
          id = R.id.ivDeleteClip;
          AppCompatImageView deleteImage =
              (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivDeleteClip);
          if (deleteImage != null) {
            id = R.id.ivEditClip;
            AppCompatImageView editImage =
                (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivEditClip);
            if (editImage != null) {
              id = R.id.ivPinClip;
              AppCompatImageView pinImage =
                  (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivPinClip);
              if (pinImage != null) {
                id = R.id.ivPinClipOverlay;
                AppCompatImageView pinOverlayImage =
                    (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivPinClipOverlay);
                if (pinOverlayImage != null) {
                  id = R.id.llChipSelectedContainer;
                  LinearLayout chipSelectedContainer =
                      (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llChipSelectedContainer);
                  if (chipSelectedContainer != null) {
                    id = R.id.llExtractedClipCards;
                    LinearLayout extractedClipCards =
                        (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llExtractedClipCards);
                    if (extractedClipCards != null) {
                      id = R.id.llMediaClipContent;
                      // Fetched as a plain View and cast only after the null check, so a missing
                      // view goes to the shared error while a view of the wrong class throws
                      // ClassCastException.
                      View mediaClipContent = ViewBindings.findChildViewById(rootView, R.id.llMediaClipContent);
                      if (mediaClipContent != null) {
                        SquareLimitedImageView squareLimitedImageView =
                            (SquareLimitedImageView) mediaClipContent;
                        ViewCoordinateMapper viewCoordinateMapper =
                            new ViewCoordinateMapper(squareLimitedImageView, squareLimitedImageView);
                        id = R.id.llTextClipContent;
                        View llTextClipContent = ViewBindings.findChildViewById(rootView, R.id.llTextClipContent);
                        if (llTextClipContent != null) {
                          // From here the lookups search inside llTextClipContent, not rootView,
                          // and track their ids in childId. Each missing child throws at once with
                          // its own name, because id still holds R.id.llTextClipContent and
                          // falling through would report the wrong view.
                          int childId = R.id.flExtractedClips;
                          LinearLayout flExtractedClips =
                              (LinearLayout) ViewBindings.findChildViewById(llTextClipContent, R.id.flExtractedClips);
                          if (flExtractedClips == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                .concat(llTextClipContent.getResources().getResourceName(childId)));
                          }
                          childId = R.id.ivExtractedIcon;
                          AppCompatImageView ivExtractedIcon =
                              (AppCompatImageView) ViewBindings.findChildViewById(llTextClipContent, R.id.ivExtractedIcon);
                          if (ivExtractedIcon == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                .concat(llTextClipContent.getResources().getResourceName(childId)));
                          }
                          // The text container itself must be a LinearLayout; it becomes the root
                          // of the nested binding.
                          LinearLayout llTextClipContent2 = (LinearLayout) llTextClipContent;
                          childId = R.id.llClipTextPart;
                          LinearLayout llClipTextPart =
                              (LinearLayout) ViewBindings.findChildViewById(llTextClipContent, R.id.llClipTextPart);
                          if (llClipTextPart == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                .concat(llTextClipContent.getResources().getResourceName(childId)));
                          }
                          childId = R.id.tvClipboardItem;
                          SelectableTextView tvClipboardItem =
                              (SelectableTextView) ViewBindings.findChildViewById(llTextClipContent, R.id.tvClipboardItem);
                          if (tvClipboardItem == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                .concat(llTextClipContent.getResources().getResourceName(childId)));
                          }
                          childId = R.id.tvShortcut;
                          EmojiTextView tvShortcut =
                              (EmojiTextView) ViewBindings.findChildViewById(llTextClipContent, R.id.tvShortcut);
                          if (tvShortcut == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                .concat(llTextClipContent.getResources().getResourceName(childId)));
                          }
                          // Built before progress is checked; all six views passed here are known
                          // to be non-null at this point.
                          TextClipBinding textClipBinding =
                              new TextClipBinding(
                                  llTextClipContent2,
                                  flExtractedClips,
                                  ivExtractedIcon,
                                  llClipTextPart,
                                  tvClipboardItem,
                                  tvShortcut);
                          // Looked up only after the text binding is built; if the progress bar is
                          // missing, that binding is dropped and the final throw names
                          // R.id.progress.
                          id = R.id.progress;
                          ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
                          if (progress != null) {
                            return new ClipItemBinding(
                                (LinearLayout) rootView,
                                clipContentContainer,
                                fadeImage,
                                deleteImage,
                                editImage,
                                pinImage,
                                pinOverlayImage,
                                chipSelectedContainer,
                                extractedClipCards,
                                viewCoordinateMapper,
                                textClipBinding,
                                progress);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // getResourceName expands the recorded id into its full package:type/entry resource name for
    // the message; an id with no matching resource would make it throw Resources.NotFoundException
    // instead.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
