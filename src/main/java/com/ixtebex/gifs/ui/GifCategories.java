package com.ixtebex.gifs.ui;

import android.content.Context;

import com.clusterdev.hindikeyboard.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The category tabs of the GIF page and which one is selected. The first category is always
 * "trending"; the rest come from the gif_categories resource.
 */
public final class GifCategories {
    public static final String TRENDING = "trending";

    public final List<Category> items;
    public int selectedIndex;

    public GifCategories(List<Category> items) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
        this.selectedIndex = 0;
    }

    /** Trending first, then the configured categories without a second "trending" entry. */
    public static GifCategories load(Context context) {
        List<Category> list = new ArrayList<>();
        list.add(new Category(TRENDING, context.getString(R.string.gifs_category_trending)));
        for (String name : context.getResources().getStringArray(R.array.gif_categories)) {
            if (!name.trim().isEmpty() && !name.trim().equalsIgnoreCase(TRENDING)) {
                list.add(new Category(name.trim(), name.trim()));
            }
        }
        return new GifCategories(list);
    }

    public Category selected() {
        return items.get(selectedIndex);
    }

    /** One tab: name is the GIF search keyword (and the analytics category), label is shown. */
    public static final class Category {
        public final String name;
        public final String label;

        public Category(String name, String label) {
            this.name = name;
            this.label = label;
        }
    }
}
