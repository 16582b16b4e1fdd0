package com.ixtebex.home.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.clusterdev.hindikeyboard.R;

import kotlin.jvm.functions.Function1;

/**
 * The home page's bottom navigation: one tab per home page (0 layouts, 1 themes, 2 settings, the
 * order of HomePagerAdapter). Picking a tab, by touch or through setSelectedTab, marks it selected
 * and tells the listener, which moves the pager.
 */
public final class HomeBottomNavigation extends LinearLayout {
    private static final int[] TAB_TITLES = {
            R.string.home_tab_layouts, R.string.home_tab_themes, R.string.home_tab_settings};

    /** Index of the selected tab; null until a tab is selected. */
    public final MutableLiveData<Integer> selectedScreen = new MutableLiveData<>();
    /** Called with the picked tab index (an Integer). */
    public Function1 onTabSelected;
    private final TextView[] tabs = new TextView[TAB_TITLES.length];

    public HomeBottomNavigation(Context context) {
        this(context, null);
    }

    public HomeBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            final int index = i;
            tab.setOnClickListener(v -> selectScreen(index));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabs[i] = tab;
        }
    }

    public void setOnTabSelectedListener(Function1 listener) {
        this.onTabSelected = listener;
    }

    /** The selected tab, 0 when none was selected yet. */
    public int getSelectedTab() {
        Integer selected = selectedScreen.getValue();
        return selected != null ? selected : 0;
    }

    public void setSelectedTab(int index) {
        selectScreen(index);
    }

    /** Marks the tab selected and reports it to the listener. */
    public void selectScreen(int index) {
        selectedScreen.setValue(index);
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = i == index;
            tabs[i].setSelected(selected);
            tabs[i].setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tabs[i].setAlpha(selected ? 1f : 0.6f);
        }
        if (onTabSelected != null) {
            onTabSelected.invoke(index);
        }
    }
}
