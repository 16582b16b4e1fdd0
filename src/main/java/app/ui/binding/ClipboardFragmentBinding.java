/*
 * Holds typed references to the views of the clipboard screen: the action bar, clip list,
 * selection and overlay areas, and the empty-state texts. It also holds nested bindings for four
 * share-style buttons, the emoji panel, the search panel, the phone login block and the empty
 * state. It performs no lookups; its one constructor copies each argument into the field of the
 * same name, and the fields never change afterwards. Nothing is checked on the way in, so a null
 * or misplaced argument surfaces only when a caller later touches that field.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ClipboardFragmentBinding {
  /**
   * Fields are public and final, so callers read views directly and the references cannot be
   * replaced once built.
   */
  public final LinearLayout actionBar;

  public final LinearLayout actionBarCenter;

  public final LinearLayout actionBarEnd;

  public final LinearLayout cardAction;

  public final LinearLayout cardBody;

  public final LinearLayout cardContainer;

  public final LinearLayout cardFooter;

  public final LinearLayout cardHeader;

  public final LinearLayout cardSecondary;

  public final LinearLayout clipsContainer;

  public final RecyclerView clipsRecycler;

  public final ConstraintLayout contentLayout;

  public final TextView countText;

  public final ImageView deleteIcon;

  /**
   * One of four ShareButtonBinding fields; shareButton, pinButton, editButton and deleteButton are
   * separate instances of the same small button layout binding.
   */
  public final ShareButtonBinding deleteButton;

  public final TextView dateText;

  /**
   * Nested bindings such as this one are kept whole, so their inner views are reached through this
   * object without a second lookup.
   */
  public final SearchPanelBinding searchPanel;

  public final LinearLayout emptyActionContainer;

  public final EmptyStateBinding emptyStateBinding;

  public final TextView emptyTitle;

  public final TextView emptySubtitle;

  public final TextView emptyHint;

  public final LinearLayout emptyInfoContainer;

  public final TextView emptyFooter;

  public final TextView emptyNote;

  public final TextView emptyLabel;

  public final TextView emptyCaption;

  public final TextView emptyDetail;

  public final LinearLayout emptyContainer;

  public final ShareButtonBinding editButton;

  public final ImageView editIcon;

  public final EmojiPanelBinding emojiPanel;

  public final LinearLayout footerContainer;

  public final TextView footerText;

  public final LinearLayout selectionContainer;

  public final TextView hintText;

  public final LinearLayout tabContainer;

  public final ShareButtonBinding pinButton;

  public final ImageView pinIcon;

  public final PhoneLoginBinding phoneLogin;

  public final ConstraintLayout overlayLayout;

  public final AppCompatTextView overlayTitle;

  public final AppCompatTextView overlaySubtitle;

  public final LinearLayout overlayActions;

  public final AppCompatTextView overlayButtonPrimary;

  public final AppCompatTextView overlayButtonSecondary;

  public final AppCompatTextView overlayButtonTertiary;

  public final TextView headerText;

  public final ImageView moreIcon;

  public final LinearLayout sectionContainer;

  public final AppCompatTextView sectionTitle;

  public final AppCompatTextView sectionSubtitle;

  public final LinearLayout sectionFooter;

  public final AppCompatTextView sectionLink;

  public final TextView statusText;

  public final TextView statusSubtext;

  public final ImageView statusIcon;

  public final ImageView searchIcon;

  public final TextView statusBadge;

  public final ImageView selectionIcon;

  public final TextView timeText;

  public final ImageView unpinIcon;

  public final ShareButtonBinding shareButton;

  public final ImageView clipIcon;

  // The root view is accepted but not kept.
  public ClipboardFragmentBinding(
      LinearLayout root,
      LinearLayout cardContainer,
      LinearLayout cardBody,
      ImageView searchIcon,
      LinearLayout actionBarCenter,
      TextView headerText,
      RecyclerView clipsRecycler,
      LinearLayout actionBar,
      ImageView moreIcon,
      ImageView deleteIcon,
      ImageView editIcon,
      ImageView pinIcon,
      ImageView selectionIcon,
      ImageView unpinIcon,
      LinearLayout tabContainer,
      LinearLayout actionBarEnd,
      LinearLayout cardHeader,
      LinearLayout clipsContainer,
      ShareButtonBinding shareButton,
      ShareButtonBinding pinButton,
      ShareButtonBinding editButton,
      ShareButtonBinding deleteButton,
      EmojiPanelBinding emojiPanel,
      SearchPanelBinding searchPanel,
      PhoneLoginBinding phoneLogin,
      EmptyStateBinding emptyStateBinding,
      ConstraintLayout overlayLayout,
      LinearLayout emptyContainer,
      LinearLayout cardAction,
      LinearLayout cardSecondary,
      LinearLayout emptyInfoContainer,
      LinearLayout emptyActionContainer,
      LinearLayout footerContainer,
      ConstraintLayout contentLayout,
      AppCompatTextView overlayTitle,
      AppCompatTextView overlaySubtitle,
      LinearLayout overlayActions,
      AppCompatTextView sectionTitle,
      AppCompatTextView overlayButtonPrimary,
      AppCompatTextView overlayButtonSecondary,
      LinearLayout sectionContainer,
      AppCompatTextView overlayButtonTertiary,
      AppCompatTextView sectionSubtitle,
      LinearLayout sectionFooter,
      AppCompatTextView sectionLink,
      TextView statusText,
      TextView timeText,
      TextView statusSubtext,
      TextView dateText,
      ImageView clipIcon,
      TextView hintText,
      TextView statusBadge,
      ImageView statusIcon,
      TextView countText,
      TextView footerText,
      LinearLayout selectionContainer,
      LinearLayout cardFooter,
      TextView emptyTitle,
      TextView emptySubtitle,
      TextView emptyHint,
      TextView emptyFooter,
      TextView emptyNote,
      TextView emptyLabel,
      TextView emptyCaption,
      TextView emptyDetail) {
    // Assignment order follows the parameter list, not the field declarations. Because dozens of
    // parameters share types such as TextView, LinearLayout and ImageView, swapping two arguments
    // at a call site still compiles and silently binds the wrong view to a field, so callers must
    // match arguments by parameter name.
    this.cardContainer = cardContainer;
    this.cardBody = cardBody;
    this.searchIcon = searchIcon;
    this.actionBarCenter = actionBarCenter;
    this.headerText = headerText;
    this.clipsRecycler = clipsRecycler;
    this.actionBar = actionBar;
    this.moreIcon = moreIcon;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.pinIcon = pinIcon;
    this.selectionIcon = selectionIcon;
    this.unpinIcon = unpinIcon;
    this.tabContainer = tabContainer;
    this.actionBarEnd = actionBarEnd;
    this.cardHeader = cardHeader;
    this.clipsContainer = clipsContainer;
    // The four button bindings are positional too: share, pin, edit and delete, in that order.
    this.shareButton = shareButton;
    this.pinButton = pinButton;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    // Nested bindings are kept by reference; the constructor neither copies them nor checks them
    // for null.
    this.emojiPanel = emojiPanel;
    this.searchPanel = searchPanel;
    this.phoneLogin = phoneLogin;
    this.emptyStateBinding = emptyStateBinding;
    this.overlayLayout = overlayLayout;
    this.emptyContainer = emptyContainer;
    this.cardAction = cardAction;
    this.cardSecondary = cardSecondary;
    this.emptyInfoContainer = emptyInfoContainer;
    this.emptyActionContainer = emptyActionContainer;
    this.footerContainer = footerContainer;
    this.contentLayout = contentLayout;
    // Overlay and section parameters are interleaved in the signature: sectionTitle sits between
    // overlayActions and overlayButtonPrimary, and sectionContainer sits between the secondary and
    // tertiary overlay buttons.
    this.overlayTitle = overlayTitle;
    this.overlaySubtitle = overlaySubtitle;
    this.overlayActions = overlayActions;
    this.sectionTitle = sectionTitle;
    this.overlayButtonPrimary = overlayButtonPrimary;
    this.overlayButtonSecondary = overlayButtonSecondary;
    this.sectionContainer = sectionContainer;
    this.overlayButtonTertiary = overlayButtonTertiary;
    this.sectionSubtitle = sectionSubtitle;
    this.sectionFooter = sectionFooter;
    this.sectionLink = sectionLink;
    // Status, time and date texts also alternate in the parameter list (statusText, timeText,
    // statusSubtext, dateText), so their call-site order differs from the field layout.
    this.statusText = statusText;
    this.timeText = timeText;
    this.statusSubtext = statusSubtext;
    this.dateText = dateText;
    this.clipIcon = clipIcon;
    this.hintText = hintText;
    this.statusBadge = statusBadge;
    this.statusIcon = statusIcon;
    this.countText = countText;
    this.footerText = footerText;
    this.selectionContainer = selectionContainer;
    this.cardFooter = cardFooter;
    // The eight empty-state TextViews arrive last, in a run of identical types where position
    // alone decides which field each one lands in.
    this.emptyTitle = emptyTitle;
    this.emptySubtitle = emptySubtitle;
    this.emptyHint = emptyHint;
    this.emptyFooter = emptyFooter;
    this.emptyNote = emptyNote;
    this.emptyLabel = emptyLabel;
    this.emptyCaption = emptyCaption;
    this.emptyDetail = emptyDetail;
  }
}
