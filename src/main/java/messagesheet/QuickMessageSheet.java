package messagesheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.inflate.LazyView;

import java.util.List;
import java.util.Objects;

import app.dialog.DialogType;
import app.dialog.ViewPresentation;
import app.events.KeyboardService;
import app.ui.binding.KeyboardSwitcherState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import quickmessage.QuickMessage;

/**
 * The sheet that lists quick message items to share, shown under DialogType.QuickMessageDialog.
 * Tapping an item previews it, its send button sends it, and the close button cancels.
 */
public final class QuickMessageSheet {

    /** Receives what the user does in the sheet. */
    public interface Listener {
        /** The item at position was tapped. */
        void onItemPreview(QuickMessage.Item item, int position);

        /** The send button of the item at position was pressed; progress gets the send progress (0–100). */
        void onItemSend(QuickMessage.Item item, int position, Function1<? super Integer, Unit> progress);

        /** The sheet went away without the close button, for example because another dialog replaced it. */
        void onDismissed();

        /** The close button was pressed. */
        void onCancelled();
    }

    public final KeyboardService ime;
    /** The view the sheet was opened from; it is hidden behind a full-screen sheet while open. */
    public final LazyView host;
    public final List<QuickMessage.Item> items;
    public final String shareLink;
    public final QuickMessage.Companion.DialogMode mode;
    public final Listener listener;
    public final View root;
    /** Set when the close button closed the sheet, so removal reports onCancelled rather than onDismissed. */
    private boolean cancelled;

    public QuickMessageSheet(KeyboardService ime, LazyView host, List<QuickMessage.Item> items, String shareLink,
            QuickMessage.Companion.DialogMode mode, Listener listener) {
        this.ime = ime;
        this.host = host;
        this.items = items;
        this.shareLink = shareLink;
        this.mode = mode;
        this.listener = listener;
        this.root = LayoutInflater.from(ime).inflate(R.layout.quick_message_sheet, null);
        bind();
    }

    private void bind() {
        TextView linkView = root.findViewById(R.id.tvShareLink);
        if (shareLink == null || shareLink.trim().isEmpty()) {
            linkView.setVisibility(View.GONE);
        } else {
            linkView.setVisibility(View.VISIBLE);
            linkView.setText(shareLink);
        }
        root.findViewById(R.id.ivSheetClose).setOnClickListener(v -> {
            cancelled = true;
            ime.dialogManager.dismiss(DialogType.QuickMessageDialog);
        });
        LinearLayout list = root.findViewById(R.id.llItems);
        list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(ime);
        for (int i = 0; i < items.size(); i++) {
            list.addView(bindItem(inflater, list, items.get(i), i));
        }
    }

    private View bindItem(LayoutInflater inflater, ViewGroup parent, QuickMessage.Item item, int position) {
        View row = inflater.inflate(R.layout.quick_message_sheet_item, parent, false);
        TextView title = row.findViewById(R.id.tvItemTitle);
        TextView text = row.findViewById(R.id.tvItemText);
        ImageView image = row.findViewById(R.id.ivItemImage);
        TextView send = row.findViewById(R.id.btnItemSend);
        ProgressBar progressBar = row.findViewById(R.id.pbItemSend);
        title.setText(item.getTitle());
        String itemText = item.getText();
        if (itemText == null || itemText.trim().isEmpty()) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(HtmlCompat.fromHtml(itemText, HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
        String imageUrl = item.getImageUrl();
        if (imageUrl == null || imageUrl.trim().isEmpty()) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            QuickMessage.Companion.loadImage(image, imageUrl);
        }
        progressBar.setVisibility(View.GONE);
        row.setOnClickListener(v -> listener.onItemPreview(item, position));
        send.setOnClickListener(v -> {
            send.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            listener.onItemSend(item, position, (Function1<Integer, Unit>) percent -> {
                // The send reports 0–100; at 100 the button comes back for another send.
                progressBar.setProgress(percent);
                if (percent >= 100) {
                    progressBar.setVisibility(View.GONE);
                    send.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            });
        });
        return row;
    }

    /** Shows the sheet in the keyboard area (NORMAL) or over the whole screen (FULLSCREEN). */
    public void show() {
        KeyboardSwitcherState switcherState = ime.mKeyboardSwitcher.binding;
        FrameLayout container = mode == QuickMessage.Companion.DialogMode.FULLSCREEN
                ? Objects.requireNonNull(switcherState != null ? switcherState.fullScreenContainer : null)
                : Objects.requireNonNull(switcherState != null ? switcherState.keyboardContainer : null);
        boolean hideHost = mode == QuickMessage.Companion.DialogMode.FULLSCREEN;
        if (hideHost) {
            host.setVisibility(View.INVISIBLE);
        }
        ViewPresentation<View> presentation = new ViewPresentation<>(ime, container, root, null,
                (Function1<View, Unit>) removed -> {
                    if (hideHost) {
                        host.setVisibility(View.VISIBLE);
                    }
                    // A preview opened from this sheet goes with it.
                    ime.dialogManager.dismiss(DialogType.QuickMessagePreviewDialog);
                    if (cancelled) {
                        listener.onCancelled();
                    } else {
                        listener.onDismissed();
                    }
                    return Unit.INSTANCE;
                });
        ime.dialogManager.replaceAndShow(DialogType.QuickMessageDialog, presentation, true);
    }

    /** Java callers reach show as QuickMessageSheet.Companion.show(...). */
    public static final class Companion {
        private Companion() {
        }

        public static QuickMessageSheet show(KeyboardService ime, LazyView host, List<QuickMessage.Item> items,
                String shareLink, QuickMessage.Companion.DialogMode mode, Listener listener) {
            QuickMessageSheet sheet = new QuickMessageSheet(ime, host, items, shareLink, mode, listener);
            sheet.show();
            return sheet;
        }
    }
}
