/*
 * Fills one reused clipboard row from a ClipListItem and wires its taps to listeners that point
 * back to this binder. bind picks a layout from two flags. With the new clipboard, an
 * unhighlighted row lists up to three extracted clips inline and a highlighted row shows a card
 * for each one. With the old clipboard, a highlighted row shows action buttons instead.
 * addExtractedClipView builds each inline row, and each container is emptied before it is filled,
 * so binding the same views again does not stack rows.
 */
package clipboard.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.AppCompatTextView;
import android.net.Uri;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;


import clipdata.ClipItem;
import clipmodel.ClipListItem;
import kotlin.collections.EmptyList;
import app.ui.binding.TextClipBinding;
import app.ui.binding.ClipItemBinding;
import app.ui.binding.ViewCoordinateMapper;
import util.ErrorReporter;
import kotlin.jvm.functions.Function0;
import app.common2.ViewExtensions;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.clipboard.mediaclip.SquareLimitedImageView;
import com.ixtebex.common.ui.SelectableTextView;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ClipboardItemBinder {
  public final ClipboardItemHandler listener;
  public final boolean showActions;
  public final ClipItemBinding views;

  public ClipboardItemBinder(ClipItemBinding views, ClipboardItemHandler listener, boolean showActions) {
    // A missing listener fails here at construction rather than later.
    if (listener == null) {
      throw new NullPointerException("listener is marked non-null but is null");
    }
    this.views = views;
    this.listener = listener;
    this.showActions = showActions;
  }

  /**
   * Inflates one inline row, sets its icon and text and appends it. An iconResId of 0 hides the
   * icon, which the more row relies on. The click is wired to action through an
   * ActionClickListener, and the long click uses the same ItemLongClickListener type as the whole
   * extracted container.
   */
  public final void addExtractedClipView(LinearLayout extractedClipsContainer, ClipListItem clip, int iconResId, String text, Function0 action) {
    View inflate = LayoutInflater.from(extractedClipsContainer.getContext()).inflate(R.layout.item_clipboard_extracted, extractedClipsContainer, false);
    int i = R.id.ivExtractedClipIcon;
    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
    if (appCompatImageView != null) {
      LinearLayout linearLayout = (LinearLayout) inflate;
      i = R.id.tvExtractedClipText;
      AppCompatTextView emojiTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
      if (emojiTextView != null) {
        appCompatImageView.setVisibility(iconResId != 0 ? View.VISIBLE : View.GONE);
        if (iconResId != 0) {
          appCompatImageView.setImageResource(iconResId);
        }
        emojiTextView.setText(text);
        linearLayout.getClass();
        ViewExtensions.setClickListener(linearLayout, new ActionClickListener(0, action));
        ViewExtensions.setOnLongClick(linearLayout, new ItemLongClickListener(this, clip));
        extractedClipsContainer.addView(linearLayout);
        return;
      }
    }
    // i still holds the ID of whichever lookup returned null, because it is reassigned before the
    // second lookup, so the report names the view that was missing.
    String getResourceName = inflate.getResources().getResourceName(i);
    ErrorReporter.fail("Missing required view with ID: ".concat(getResourceName));
  }

  /**
   * Sets each visibility it touches for both outcomes, so the same views can be bound to another
   * item. isVisibilityGone only dims the row to 0.2 alpha and does not hide it.
   */
  public final void bind(ClipListItem item, boolean isHighlighted, boolean isVisibilityGone, boolean isSending, boolean isNewClipboardEnabled) {
    List extractions = item.extractions;
    ClipItem clip = item.clip;
    ClipItemBinding clipItemBinding = this.views;
    View endButton = clipItemBinding.pinOverlayImage;
    View background = clipItemBinding.clipContentContainer;
    TextClipBinding content = clipItemBinding.textContent;
    ViewCoordinateMapper image = clipItemBinding.mediaContent;
    ((SquareLimitedImageView) image.points).setVisibility(clip.isImage() ? View.VISIBLE : View.GONE);
    // Exactly one of the image and text views is visible, decided by isImage.
    content.root.setVisibility((!clip.isImage()) ? View.VISIBLE : View.GONE);
    clipItemBinding.progress.setVisibility(isSending ? View.VISIBLE : View.GONE);
    if (clip.isImage()) {
      // The media clip's text is its saved file's path or a content URI; ImageView reads both.
      ((SquareLimitedImageView) image.location).setImageURI(Uri.parse(clip.text));
    } else {
      // z expands the text. Only a highlighted row with the new clipboard gets up to 20 lines,
      // selectable text and its own click listener; every other case shows 4 lines.
      boolean z = true;
      if (!isHighlighted || !isNewClipboardEnabled) {
        z = false;
      }
      TextView subtitle = content.subtitle;
      AppCompatImageView icon = content.icon;
      // The type icon is hidden for primary clips (the copied text itself) and whenever actions
      // are not shown.
      icon.setVisibility((!clip.isPrimary() && this.showActions) ? View.VISIBLE : View.GONE);
      icon.setImageResource(clip.getType().getIconRes());
      subtitle.setText(clip.label);
      subtitle.setVisibility(clip.label != null ? View.VISIBLE : View.GONE);
      SelectableTextView text = content.text;
      text.setText(clip.text);
      text.setMaxLines(z ? 20 : 4);
      // setTextIsSelectable is called only when the value changes, so a rebind in the same state
      // leaves the view's selectable setup as it is.
      if (text.isTextSelectable() != z) {
        text.setTextIsSelectable(z);
      }
      if (z) {
        ViewExtensions.setClickListener(text, new ClipboardClickListener(this, 0, item));
      } else {
        // setOnClickListener makes a view clickable even when the listener is null, so
        // setClickable(false) has to come after it.
        text.setOnClickListener(null);
        text.setClickable(false);
      }
    }
    // z2 is the unhighlighted new-clipboard case, which shows at most three extractions inline.
    // Every other case gets an empty list and a hidden container.
    boolean z2 = !isHighlighted && isNewClipboardEnabled;
    LinearLayout extractedClips = content.extractedClips;
    extractedClips.removeAllViews();
    List take = z2 ? CollectionsKt.take(extractions, 3) : EmptyList.INSTANCE;
    extractedClips.setVisibility(!take.isEmpty() ? View.VISIBLE : View.GONE);
    View paddingView = content.paddingView;
    // With inline extractions visible, the padding view's bottom padding becomes 0. Otherwise it
    // is set to the top padding, so a top of 12 gives a bottom of 12.
    int paddingTop = extractedClips.getVisibility() == View.VISIBLE ? 0 : paddingView.getPaddingTop();
    paddingView.setPaddingRelative(paddingView.getPaddingStart(), paddingView.getPaddingTop(), paddingView.getPaddingEnd(), paddingTop);
    if (!take.isEmpty()) {
      ViewExtensions.setClickListener(extractedClips, new SwitchItemClickListener(this, 0, item));
      ViewExtensions.setOnLongClick(extractedClips, new ItemLongClickListener(this, item));
      for (Iterator it = take.iterator(); it.hasNext(); ) {
        ClipItem clipItem = (ClipItem) it.next();
        addExtractedClipView(extractedClips, item, clipItem.getType().getIconRes(), clipItem.text, new ClipboardActionThunk(this, 0, clipItem));
      }
      // Counts the extractions not shown inline. With five extractions, three rows are added and a
      // fourth row shows the more string with 2. That row's action is a ClipboardItemAction for
      // the whole item rather than one extraction's thunk.
      int size = extractions.size() - take.size();
      if (size != 0) {
        Context context = extractedClips.getContext();
        String string = context.getString(R.string.clipboard_more_extracted_clips, Integer.valueOf(size));
        string.getClass();
        addExtractedClipView(extractedClips, item, 0, string, new ClipboardItemAction(this, item));
      }
    }
    // z3 is the highlighted new-clipboard case: one card per extraction with no limit, and the
    // container stays hidden when there are none.
    boolean z3 = isHighlighted && isNewClipboardEnabled;
    LinearLayout cardsContainer = clipItemBinding.extractedClipCards;
    cardsContainer.removeAllViews();
    cardsContainer.setVisibility((!z3 || extractions.isEmpty()) ? View.GONE : View.VISIBLE);
    if (cardsContainer.getVisibility() == View.VISIBLE) {
      LayoutInflater from = LayoutInflater.from(cardsContainer.getContext());
      for (Iterator it = extractions.iterator(); it.hasNext(); ) {
        ClipItem clipItem = (ClipItem) it.next();
        View inflate = from.inflate(R.layout.item_clipboard_extracted_card, cardsContainer, false);
        CardView cardView = (CardView) inflate;
        int i = R.id.ivExtractedClipCardIcon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
        if (appCompatImageView != null) {
          i = R.id.tvExtractedClipCardText;
          AppCompatTextView emojiTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i);
          if (emojiTextView != null) {
            appCompatImageView.setImageResource(clipItem.getType().getIconRes());
            emojiTextView.setText(clipItem.text);
            cardView.getClass();
            ViewExtensions.setClickListener(cardView, new ActionClickListener(0, new ClipboardActionThunk(this, 0, clipItem)));
            cardsContainer.addView(cardView);
            continue;
          }
        }
        // A card missing either child reports the missing view and returns, which also skips the
        // action buttons, alpha, end button and row listeners below.
        String getResourceName2 = inflate.getResources().getResourceName(i);
        ErrorReporter.fail("Missing required view with ID: ".concat(getResourceName2));
        return;
      }
    }
    // z4 is the highlighted old-clipboard case. Only it shows the actions row and fade image and
    // sets the buttons' listeners.
    boolean z4 = isHighlighted && !isNewClipboardEnabled;
    View actionsRow = clipItemBinding.chipSelectedContainer;
    View deleteButton = clipItemBinding.pinImage;
    View pinButton = clipItemBinding.editImage;
    actionsRow.setVisibility(z4 ? View.VISIBLE : View.GONE);
    clipItemBinding.fadeImage.setVisibility(z4 ? View.VISIBLE : View.GONE);
    if (z4) {
      // editImage shows only when actions are off and the clip is text; pinImage shows only when
      // actions are on.
      pinButton.setVisibility((this.showActions || clip.isImage()) ? View.GONE : View.VISIBLE);
      deleteButton.setVisibility(this.showActions ? View.VISIBLE : View.GONE);
      ViewExtensions.setClickListener(clipItemBinding.deleteImage, new MultiActionClickListener(this, 0, item));
      ViewExtensions.setClickListener(pinButton, new ClipboardPromotedClickListener(this, 0, item));
      ViewExtensions.setClickListener(deleteButton, new SeekBarActionClickListener(this, 0, item));
    }
    clipItemBinding.rootLayout.setAlpha(isVisibilityGone ? 0.2f : 1.0f);
    background.setPressed(false);
    // z5 shows the end button only on unhighlighted rows with actions on, but its listener is set
    // in both cases.
    boolean z5 = this.showActions && !isHighlighted;
    endButton.setVisibility(z5 ? View.VISIBLE : View.GONE);
    ViewExtensions.setClickListener(endButton, new ItemClickListener(this, 0, item));
    ViewGroup.LayoutParams layoutParams = endButton.getLayoutParams();
    layoutParams.getClass();
    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
    // Keep the content clear of the end button while it is shown
    int marginEnd = z5 ? marginLayoutParams.getMarginEnd() + marginLayoutParams.width : 0;
    View paddingView2 = content.paddingView;
    // The new end padding is the start padding plus the button's margin and width, not the old end
    // padding plus them, so repeated binds do not add up. For example, a start of 16, a margin of
    // 8 and a width of 40 give 64, and a hidden button gives 16.
    int paddingStart = paddingView2.getPaddingStart() + marginEnd;
    paddingView2.setPaddingRelative(paddingView2.getPaddingStart(), paddingView2.getPaddingTop(), paddingStart, paddingView2.getPaddingBottom());
    LinearLayout extractedClips2 = content.extractedClips;
    int paddingStart2 = extractedClips2.getPaddingStart() + marginEnd;
    extractedClips2.setPaddingRelative(extractedClips2.getPaddingStart(), extractedClips2.getPaddingTop(), paddingStart2, extractedClips2.getPaddingBottom());
    ViewExtensions.setClickListener(background, new ClipboardClickListener(this, 0, item));
    ViewExtensions.setOnLongClick(background, new ClipboardLongClickListener(this, item));
  }
}
