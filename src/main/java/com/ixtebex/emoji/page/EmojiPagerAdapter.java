package com.ixtebex.emoji.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixtebex.emoji.page.common.AutofitRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.emoji.fontdownload.EmojiSupport;
import emoji.download.EmojiFontDownloadStatus;
import emoji.download.EmojiFontDownloadViewModel;

/**
 * One emoji grid page per category, in the categories' order. Each page is tagged with its index
 * so the screen can find it. notifyDataSetChanged rebuilds every attached page.
 */
public final class EmojiPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<EmojiCategory> categories;

    private EmojiClickListener clickListener;
    private EmojiFontDownloadViewModel fontDownloadViewModel;
    private SkinToneDialogController skinToneDialogController;
    /** The recent emojis as the recent page last showed them; null before it was built. */
    private List<String> shownRecents;

    public EmojiPagerAdapter(Context context, List<EmojiCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    /** Sets what the emoji cells need and rebuilds the pages with it. */
    public void handleEmojiClick(
            EmojiClickListener clickListener,
            EmojiFontDownloadViewModel fontDownloadViewModel,
            SkinToneDialogController skinToneDialogController) {
        this.clickListener = clickListener;
        this.fontDownloadViewModel = fontDownloadViewModel;
        this.skinToneDialogController = skinToneDialogController;
        notifyDataSetChanged();
    }

    /** True when the recent page already shows the current recent emojis. */
    public boolean isLoaded() {
        return shownRecents != null
                && shownRecents.equals(KeyboardPrefs.getInstance(context).getRecentEmojis());
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        EmojiCategory category = categories.get(position);
        List<String> emojis = category.getEmojis(context);
        if (category.isRecent()) {
            shownRecents = new ArrayList<>(emojis);
        } else {
            offerFontDownloadIfMissing(category);
        }
        AutofitRecyclerView page = new AutofitRecyclerView(container.getContext());
        page.setTag(position);
        page.setHasFixedSize(true);
        page.setAdapter(new EmojiGridAdapter(context, emojis, clickListener, skinToneDialogController));
        container.addView(page);
        return page;
    }

    /** Offers the emoji font when this device cannot draw some of the category's emojis. */
    private void offerFontDownloadIfMissing(EmojiCategory category) {
        EmojiFontDownloadViewModel viewModel = fontDownloadViewModel;
        if (viewModel == null || category.getMissingCount() == 0 || EmojiSupport.supportsAllEmoji()) {
            return;
        }
        if (viewModel.state == EmojiFontDownloadStatus.NONE) {
            viewModel.state = EmojiFontDownloadStatus.DOWNLOAD_VIEW;
            viewModel.updateView();
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Every page counts as changed, so notifyDataSetChanged rebuilds them with fresh lists. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
