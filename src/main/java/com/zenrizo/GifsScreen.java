/*
 * Shows the GIF panel: a horizontal category strip over a GIF view, gifSpace. Categories come from
 * a comma-separated list in the "zenrizo" shared preferences, falling back to a string resource,
 * and a trending entry always comes first. Choosing a category, or calling loadGifs, builds a
 * request and passes it to gifSpace with the load and gallery callbacks, the app language and two
 * numbers from Remote Config. onFinishInflate fills categories before setupViews gives that list
 * to the adapter. onMeasure gives the strip a fixed height and the GIF view the height that
 * remains.
 */
package com.zenrizo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clusterdev.hindikeyboard.R;
import com.example.android.softkeyboard.Helpers.Analytics;
import com.example.android.softkeyboard.Helpers.AppPreferences;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Date;

import org.ramanugen.gifex.view.ZenviBexView;
import org.ramanugen.gifex.view.GifImageView;

public class GifsScreen extends LinearLayout implements GifCategoryAdapter.Listener, ZenviBexView.a_2 {

    private ZenviBexView	gifSpace;

    private RecyclerView categoriesView;
    GifCategoryAdapter categoryAdapter;

    private Context	context;
    ZenriZoStickers.StickerListener selectionListener;

    private int	   categoriesHeight;

    private h.a.a.a.a_2.a_3	   loadListener   = new GifLoadCallback(this);
    ZenviBexView.a_2 galleryListener = new GalleryClickListener(this);
    private GifImageView.a_2	   imageListener  = new ImageClickListener(this);

    /**
     * The adapter keeps this same list; loadCategories clears and refills it in place.
     */
    private ArrayList<GifCategory>	categories = new ArrayList<>();

    public GifsScreen(final Context context) {
        super(context);
        this.setContext(context);
    }

    public GifsScreen(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.setContext(context);
    }

    public GifsScreen(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.setContext(context);
    }

    /**
     * Assigns a static value on each call, so every user of that class sees it; the numbers placed
     * in the request depend on available memory, for example 100 at 2048 or more and 15 below.
     */
    private h.a.a.e.b_2 buildRequest(final String category) {
        h.a.a.f.a.b.a_2.a = "hindi";
        final h.a.a.e.b_2 request = new h.a.a.e.b_2();
        request.c = "YOUR_ZENRIZO_API_KEY";
        if (ViewUtils.getAvailableMemory(getContext()) >= 2048L) request.e = 100;
        else request.e = 15;
        request.d = category;
        request.f = 50;
        request.g = h.a.a.b.a_2.ZENRIZO;
        return request;
    }

    private void setContext(final Context context) {
        this.context = context;
    }

    /**
     * The strip gets exactly categoriesHeight when visible, and the GIF view gets the rest: with
     * an inner height of 600 and a strip of 48, the GIF view is measured at 552; with the strip
     * gone, it gets all 600.
     */
    private int measureChildren(final int parentWidth, final int parentHeight) {
        int measuredHeight = 0;
        int height         = parentHeight;
        if (this.categoriesView.getVisibility() != GONE) {
            int widthSpec = parentWidth;
            widthSpec = MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY);
            int heightSpec = this.categoriesHeight;
            heightSpec = MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY);
            this.categoriesView.measure(widthSpec, heightSpec);
            measuredHeight += this.categoriesHeight;
            height -= this.categoriesHeight;
        }
        if (this.gifSpace.getVisibility() != GONE) {
            int widthSpec = parentWidth;
            widthSpec = MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY);
            int heightSpec = height;
            heightSpec = MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY);
            this.gifSpace.measure(widthSpec, heightSpec);
            measuredHeight += this.gifSpace.getMeasuredHeight();
        }
        return measuredHeight;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.loadCategories();
        // Read during inflation, before any measure pass that measureChildren relies on.
        this.categoriesHeight = (int) getResources().getDimension(R.dimen.categories_height);
        this.setupViews();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // super runs first so the measured size is set; children are then measured again inside
        // the padding, so a width of 1080 with 16 px on each side gives them 1048.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int parentWidth = getMeasuredWidth();
        final int parentHeight = getMeasuredHeight();
        final int width = parentWidth - getPaddingLeft() - getPaddingRight();
        final int height = parentHeight - getPaddingTop() - getPaddingBottom();
        this.measureChildren(width, height);
    }

    public void setHardwareAcceleratedDrawingEnabled(boolean hardwareAccelerated) {
        // Passing false returns without changing the layer type that is already set.
        if (!hardwareAccelerated) {
            return;
        }

        // Turn on hardware acceleration for this view.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public void setOnZenrizoItemSelectionListener(final ZenriZoStickers.StickerListener listener) {
        this.selectionListener = listener;
    }

    private void setupViews() {
        this.gifSpace = findViewById(R.id.gif_space);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration(ViewUtils.dpToPx(getContext(), 12));
        categoriesView = findViewById(R.id.gif_categories_view);
        categoriesView.setHasFixedSize(true);
        categoriesView.setLayoutManager(layoutManager);
        categoriesView.a(itemDecoration);
        // The strip is built over the list that loadCategories filled just before this.
        categoryAdapter = new GifCategoryAdapter(categories, getResources().getColor(R.color.category_textview_selected), getResources().getColor(R.color.category_textview));
        categoryAdapter.setListener(this);
        categoriesView.setAdapter(categoryAdapter);
    }

    private void loadCategories() {
        final SharedPreferences preferences = getContext().getSharedPreferences("zenrizo", Context.MODE_PRIVATE);
        // Used when the preference is absent.
        String category_string = preferences.getString("gif_cat", getContext().getString(R.string.gif_cat));
        final String[] gifcats = category_string.split(",");
        categories.clear();
        // Trending is always first. Entries equal to "trending" in any case are dropped, so
        // "Trending,Love,Happy" gives trending, Love, Happy. There is no trimming, so " trending"
        // would stay.
        categories.add(new GifCategory(getResources().getString(R.string.trending), GifCategory.Type.TRENDING));
        for (String cat : gifcats) {
            if (!cat.toLowerCase().equals("trending")) categories.add(new GifCategory(cat, GifCategory.Type.NORMAL));
        }
    }

    @Override
    public void onCategoryClicked(final GifCategory category, final int index) {
        Analytics.logGifSelected(getContext(), false, category.getName(), index);
        showGifSpace();
        final h.a.a.e.b_2 request = buildRequest(category.getName());
        // The two Remote Config values are cast to int before being passed in.
        gifSpace.a(request, loadListener, galleryListener, AppPreferences.getInstance(getContext()).getLanguage(), (int) FirebaseRemoteConfig.getInstance().b("gif_native_offset"), (int) FirebaseRemoteConfig.getInstance().b("gif_native_interval"));
    }

    @Override
    public void a(String query) { }

    public void loadGifs(final String	category) {
        // Categories are reread from preferences first, so a changed list shows up. After the
        // request, the strip is reset and index 0 is selected whatever category was passed.
        loadCategories();
        showGifSpace();
        final h.a.a.e.b_2 request = buildRequest(category);
        gifSpace.a(request,GifsScreen.this.loadListener,GifsScreen.this.galleryListener,AppPreferences.getInstance(getContext()).getLanguage(), (int) FirebaseRemoteConfig.getInstance().b("gif_native_offset"), (int) FirebaseRemoteConfig.getInstance().b("gif_native_interval"));
        categoryAdapter.setCategories(categories);
        categoryAdapter.selectCategory(0);
    }

    public void loadDefaultGifs() {
        // After onFinishInflate, index 0 is the trending entry, so its resource text is what gets
        // requested.
        loadGifs(categories.get(0).getName());
    }

    private void showGifSpace() {
        if (gifSpace.getVisibility() == GONE) gifSpace.setVisibility(VISIBLE);
    }

    private void registerClick2(final h.a.a.e.c_2 gif) {
        final String timestamp = new Date().toString();
        final String type      = (gif.f() == 1) ? "2" : "1";
        final String category  = TextUtils.isEmpty(gif.c()) ? "TRENDING" : gif.c();
        final String id        = gif.b();

        Log.e("ZenrizoClick", "registerClick() ID-->" + id);
        org.ramanugen.gifex.utils.e_2.a(
                context, "https://api.zenrizo.com/v1/registerclick", "YOUR_ZENRIZO_API_KEY").a(category, "hindi", id, timestamp, type);
        Log.e("ZenrizoClick", "registerClick() Done");
    }

}
