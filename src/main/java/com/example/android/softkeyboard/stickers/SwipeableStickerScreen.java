/*
 * Shows the sticker panel: a horizontal category strip over a swipeable pager of sticker pages,
 * both fed by one category list from StickerLoader. onFinishInflate prepares the strip, and
 * initStickerScreen must run before any sticker tap, since it assigns categories, the pager and
 * both adapters. A tap either sends the sticker straight to selectionListener or opens a preview
 * dialog. That dialog's back and next buttons call showAdjacentSticker, which steps through the
 * current category using an index kept in the image view's tag. The preview dialog is held in a
 * static field, and showStickerPrompt dismisses any open one before replacing it.
 */
package com.example.android.softkeyboard.stickers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import sticker.store.data.StickerLoader;

import com.clusterdev.hindikeyboard.R;
import com.example.android.softkeyboard.Helpers.Analytics;
import com.example.android.softkeyboard.Helpers.AppPreferences;
import com.example.android.softkeyboard.Helpers.StoreLauncher;
import com.zenrizo.ZenriZoStickers;
import com.zenrizo.ItemSpacingDecoration;
import com.zenrizo.ViewUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.util.ArrayList;

public class SwipeableStickerScreen extends LinearLayout implements StickerCategoryAdapter.Listener {

    /**
     * Pager pages, strip entries and getCurrentCategory all index this one list, so a position
     * means the same category in each.
     */
    ArrayList<StickerCategory> categories;
    Context context;
    RecyclerView categoriesView;
    StickerCategoryAdapter categoryAdapter;
    /**
     * Stays null until one of the two setters runs; the skip-preview path in initStickerScreen
     * calls it directly.
     */
    ZenriZoStickers.StickerListener selectionListener = null;
    StickerPagerAdapter stickerPagerAdapter;
    private FrameLayout emptyStateView;
    private ViewPager viewPager;
    /**
     * Built with this screen and registered on the pager in initStickerScreen.
     */
    private ViewPager.f_2 pageChangeListener = new StickerPageListener(this);

    public SwipeableStickerScreen(Context context) {
        super(context);
        setContext(context);
    }

    /**
     * Needs initStickerScreen to have run, since viewPager is assigned there; with an empty
     * category list, get(0) throws.
     */
    final StickerCategory getCurrentCategory()
    {
        return categories.get(viewPager.getCurrentItem());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looking up the strip here means it exists before initStickerScreen attaches its adapter.
        initCategoriesView();
    }

    public void setOnZenrizoItemSelectionListener(ZenriZoStickers.StickerListener listener) {
        selectionListener = listener;
    }

    /**
     * Same effect as setOnZenrizoItemSelectionListener; whichever setter runs last wins.
     */
    public void setSelectionListener(ZenriZoStickers.StickerListener listener)
    {
        selectionListener = listener;
    }

    private void initCategoriesView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Twelve dp is converted to pixels for the current screen density before being handed to
        // the decoration.
        ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration(ViewUtils.dpToPx(getContext(), 12));
        categoriesView = findViewById(R.id.stickers_categories_view);
        categoriesView.setHasFixedSize(true);
        categoriesView.setLayoutManager(layoutManager);
        categoriesView.a(itemDecoration);
    }

    /**
     * Static, so it is shared by every instance: a prompt opened from any screen replaces the last
     * one, and dismissPreview can reach it.
     */
    static AlertDialog currentDialog;

    public void showStickerPrompt(final Sticker sticker, final int stickerIndex) {
        // Index is logged one-based, so tapping the first sticker (index 0) logs 1.
        Analytics.logStickerSelected(getContext(), sticker, getCurrentCategory().getName(), stickerIndex + 1);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.myDialog));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent because the dialog becomes its host.
        View dialogView = inflater.inflate(R.layout.sticker_prompt_layout, null, false);
        final ImageView imageView = dialogView.findViewById(R.id.sticker_prompt_image);
        if (!sticker.isLocal()) {
            b.b.a.j_2.b(context).a("file:///android_asset/stickers/" + sticker.getPath()).a(imageView);
        } else {
            b.b.a.j_2.b(context).a(new File(sticker.getPath())).a(imageView);
        }
        // The tag is the only record of which sticker the dialog shows; showAdjacentSticker reads
        // it and writes the new index back.
        imageView.setTag(stickerIndex);

        builder.b(dialogView);
        builder.a(true);
        // The old dialog is dismissed before the static reference is overwritten, otherwise it
        // would stay on screen with nothing left pointing at it.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }

        currentDialog = builder.a();
        // add dialog to the right window type
        Window window = currentDialog.getWindow();
        // The dialog borrows this view's window token with the attached-dialog type so it can show
        // over the window hosting this view; the view must be attached, or the token is null.
        WindowManager.LayoutParams params = window.getAttributes();
        params.token = getWindowToken();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // One toast is shared by the back and next listeners, and its text is set before each
        // show, so repeated taps reuse it.
        final Toast toast = Toast.makeText(context, null, Toast.LENGTH_SHORT); //global toast

        final CheckBox checkBox = dialogView.findViewById(R.id.sticker_preview_checkBox);
        final LinearLayout checkContainer = dialogView.findViewById(R.id.preview_checkbox_container);

        // When this Remote Config flag is false, the skip-preview checkbox row is hidden; the tap
        // handler in initStickerScreen reads the same flag.
        boolean showCheck = FirebaseRemoteConfig.getInstance().getBoolean("allow_skip_preview");
        if (!showCheck) //hide
        {
            checkContainer.setVisibility(GONE);
        }

        // One listener instance serves both the checkbox and its container, so a tap on either
        // reaches the same handler.
        PreviewCheckListener checkListener = new PreviewCheckListener(this, checkContainer, checkBox);
        checkBox.setOnClickListener(checkListener);
        checkContainer.setOnClickListener(checkListener);

        //set listeners
        dialogView.findViewById(R.id.sticker_prompt_send).setOnClickListener(new SendClickListener(this, imageView));
        dialogView.findViewById(R.id.sticker_prompt_back).setOnClickListener(new BackClickListener(this, imageView, toast, dialogView));
        dialogView.findViewById(R.id.sticker_prompt_next).setOnClickListener(new NextClickListener(this, imageView, toast, dialogView));

        // Shown only if not already visible.
        if (!currentDialog.isShowing()) {
            currentDialog.show();
        }

    }

    public void initStickerScreen() {
        // The list is fetched again on every call, replacing the earlier one.
        categories = StickerLoader.getCategories(context);
        emptyStateView = findViewById(R.id.sticker_empty_state);
        // Hidden first, so a later call that finds categories clears an empty state shown earlier.
        emptyStateView.setVisibility(GONE);
        // With no categories, a button to open the sticker store is shown; the pager and strip are
        // still set up with the empty list.
        if (categories.size() < 1)  //no category in store
        {
            emptyStateView.setVisibility(VISIBLE);
            Button addButton = findViewById(R.id.button_add_new);
            addButton.setOnClickListener(view -> {
                StickerLoader.openStickerStore(getContext());
            });
        }
        stickerPagerAdapter = new StickerPagerAdapter(context, categories, false, false, Integer.MAX_VALUE);
        stickerPagerAdapter.setOnStickerClickListener((sticker, stickerIndex) -> {
            boolean showCheck = FirebaseRemoteConfig.getInstance().getBoolean("allow_skip_preview");

            // Skipping the preview needs both the remote flag and the user's preference; otherwise
            // the prompt opens.
            if (showCheck && AppPreferences.getInstance(context).isSkipPreviewAllowed()) {
                selectionListener.onStickerSelected(sticker, getCurrentCategory().getName(), false, false);
            } else {
                showStickerPrompt(sticker, stickerIndex);
            }
        });

        categoryAdapter = new StickerCategoryAdapter(
            categories,
            getResources().getColor(R.color.category_textview_selected),
            getResources().getColor(R.color.category_textview)
        );

        viewPager = findViewById(R.id.sticker_container);
        viewPager.setAdapter(stickerPagerAdapter);
        // The pager starts on page 0 and the strip selects category 0, so both start in step.
        viewPager.setCurrentItem(0);

        viewPager.a(pageChangeListener);

        categoriesView.setAdapter(categoryAdapter);
        categoryAdapter.selectCategory(0);
        categoryAdapter.setListener(this);

    }

    private void setContext(Context context) {
        this.context = context;
    }

    public SwipeableStickerScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public SwipeableStickerScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    /**
     * Moves one step from the tagged index inside the current category, without wrapping; for a
     * size of 5, "next" from index 4 fails the check 4 < 4 and shows the toast, while "back" from
     * 2 loads index 1.
     */
    final void showAdjacentSticker(ImageView imageView, Toast toast, boolean showNext, View view) {
        //get index
        int stickerIndex = (int) imageView.getTag();
        boolean nextEnable = false;

        Analytics.logStickerNavigation(getContext(), showNext, getCurrentCategory().getName(), stickerIndex + 1);

        // Stays -1 only when no move is possible, and in that case it is never read.
        int nextIndex = -1;

        if (showNext) {
            if (stickerIndex < getCurrentCategory().getSize() - 1) {
                nextEnable = true;
                nextIndex = stickerIndex + 1;  //get next index
            }
        } else //prev
        {
            if (stickerIndex > 0) {
                nextEnable = true;
                nextIndex = stickerIndex - 1;  //get previous index
            }

        }

        String path = "";
        if (nextEnable) {
            Sticker sticker = getCurrentCategory().getSticker(nextIndex);
            path = sticker.getPath();
            // Loaded through StoreLauncher.loadBitmap rather than the loader that
            // showStickerPrompt uses, then the tag is moved to the new index.
            imageView.setImageBitmap(StoreLauncher.loadBitmap(context, path));
            imageView.setTag(nextIndex);
        } else {
            Analytics.logStickerCategoryEmpty(getContext(), getCurrentCategory().getName());
            // A category named exactly "all" gets its own end-of-list message.
            if (getCurrentCategory().getName().equals("all"))
                toast.setText("No more stickers here");
            else
                toast.setText("No more stickers in this section");

            toast.show();
        }
    }

    @Override
    public void onCategorySelected(StickerCategory category, int position) {
        // Strip taps move the pager to the same position, which relies on both sharing the
        // categories list order.
        viewPager.a(position, true);
    }

    public void dismissPreview() {
        // The null check covers calls made before any preview was opened.
        if (null != currentDialog) currentDialog.dismiss();
    }

}
