/*
 * Builds the emoji panel: a pager of emoji pages with a row of category icon tabs created in code
 * from categoryIcons. On inflation, setupViewPager finds the pager, attaches the adapter and only
 * then builds the icons, so the pager exists when buildCategoryIcons picks the start page. Each
 * drawable id serves as the key for its tab: the icon's view is tagged with it and stored under it
 * in iconViews, and setSelections selects only the view whose id matches. Icon clicks and page
 * changes are handled by IconClickListener and EmojiPageChangeListener, both built with this
 * screen. setAnimatedStickerView, setOnEmojiClickedListener and refreshStickers use emojiAdapter
 * and so need onFinishInflate to have run.
 */
package com.zenrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.clusterdev.hindikeyboard.R;
import com.example.android.softkeyboard.stickers.StickerUsageTracker;
import com.example.android.softkeyboard.stickers.suggestions.AnimatedStickerSuggestionsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EmojiScreen extends LinearLayout {
    /**
     * Array order is tab order; buildCategoryIcons pairs entries 0 and 1 with pager pages 0 and 1.
     */
    public static int[] categoryIcons = new int[]{
            R.drawable.ic_emoji_recent_emojis, R.drawable.ic_emoji_people_light,
            R.drawable.ic_emoji_nature_light, R.drawable.ic_emoji_food_light,
            R.drawable.ic_emoji_activity_light, R.drawable.ic_emoji_places_light,
            R.drawable.ic_emoji_objects_light, R.drawable.ic_emoji_symbols_light,
            R.drawable.ic_emoji_flags_light
    };

    public ViewPager viewPager;
    EmojiPagerAdapter emojiAdapter;
    private Context context;
    /**
     * Keyed by drawable id, which is distinct for every entry, so each icon has exactly one view
     * here.
     */
    private Map<Integer, ImageView> iconViews = new HashMap<>(categoryIcons.length);
    ArrayList addedIcons = new ArrayList<>(categoryIcons.length);
    private OnClickListener iconClickListener = new IconClickListener(this);
    private ViewPager.f_2 pageChangeListener = new EmojiPageChangeListener(this);

    public EmojiScreen(Context context) {
        super(context);
        setContext(context);
    }

    private void buildCategoryIcons() {
        LinearLayout categoryPlaceHolder = findViewById(R.id.categoryPlaceHolder);
        int paddingBetweenEmojiTab = getResources().getDimensionPixelSize(R.dimen.padding_between_emoji_cat);
        int emojiCatPadding = getResources().getDimensionPixelSize(R.dimen.emoji_cat_padding);
        int emojiCatHeight = getResources().getDimensionPixelSize(R.dimen.emoji_cat_height);

        LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.CENTER;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setLayoutParams(rowParams);
        // A width of 0 with weight 1 gives each of the nine icons an equal share of the row width
        // left after margins.
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(0, emojiCatHeight, 1);
        imgParams.setMargins(paddingBetweenEmojiTab, emojiCatPadding, paddingBetweenEmojiTab, emojiCatPadding);
        // Cleared so that a rebuild keeps no views from an earlier row.
        iconViews.clear();

        for (int icon : categoryIcons) {
            ImageView imgView = new ImageView(context);
            imgView.setImageResource(icon);
            imgView.setTag(icon);
            // Tab taps make no click sound.
            imgView.setSoundEffectsEnabled(false);
            imgView.setOnClickListener(iconClickListener);
            imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            box.addView(imgView, imgParams);
            iconViews.put(icon, imgView);
            addedIcons.add(icon);
        }
        categoryPlaceHolder.addView(box, rowParams);
        // With fewer than five recent stickers the panel opens on page 1 with its icon selected: 3
        // recents opens page 1, while 5 keeps page 0 and the first icon.
        if (StickerUsageTracker.getInstance(context).getRecentStickers().size() < 5) {
            viewPager.setCurrentItem(1);
            setSelections(categoryIcons[1]);
        } else setSelections(categoryIcons[0]);

    }

    /**
     * Walks every stored view, selecting the one with a matching id and deselecting the rest; an
     * id not in the map leaves all of them deselected.
     */
    final void setSelections(int selectedIcon) {
        for (Map.Entry<Integer, ImageView> entry : iconViews.entrySet()) {
            int icon = entry.getKey();
            ImageView imgView = entry.getValue();
            if (icon == selectedIcon) imgView.setSelected(true);
            else imgView.setSelected(false);

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initLayout runs before setupViewPager but has no body.
        initLayout();
        setupViewPager();
    }

    public void setAnimatedStickerView(AnimatedStickerSuggestionsView layout) {
        emojiAdapter.setStickerView(layout);
    }

    public void setOnEmojiClickedListener(EmojiGrid.EmojiSelectionListener listener) {
        emojiAdapter.setListener(listener);
    }

    private void setupViewPager() {

        viewPager = findViewById(R.id.container);

        viewPager.a(pageChangeListener);

        // The adapter is attached before buildCategoryIcons, because that method may call
        // setCurrentItem, which needs pages to exist.
        emojiAdapter = new EmojiPagerAdapter(context);
        viewPager.setAdapter(emojiAdapter);

        buildCategoryIcons();

    }

    private void setContext(Context context) {
        this.context = context;
    }

    public void refreshStickers() {
        // Makes the pager query the adapter again.
        emojiAdapter.notifyDataSetChanged();
    }

    public EmojiScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public EmojiScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void initLayout() {
    }

}
