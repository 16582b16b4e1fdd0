/*
 * Runs once before the first draw after BaseSettingsFragment.onViewCreated finds a highlight key.
 * It consumes the key and finds the first direct SettingsItemView child of settingsItemsRoot whose
 * getSettingsName2 equals it. After 500 ms, ScrollToHighlightRunnable scrolls nsvContainer to that
 * row and blinks it.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.clusterdev.hindikeyboard.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class HighlightItemRunnable implements Runnable {
  public final View anchorView;
  public final View rootView;
  public final String highlightKey;
  public final BaseSettingsFragment fragment;

  public HighlightItemRunnable(
      View anchorView, BaseSettingsFragment fragment, View rootView, String highlightKey) {
    this.anchorView = anchorView;
    this.fragment = fragment;
    this.rootView = rootView;
    this.highlightKey = highlightKey;
  }

  @Override
  public void run() {
    // Removing the key from the same bundle onViewCreated reads makes the highlight happen once,
    // not on every later onViewCreated.
    Bundle bundle = fragment.getArguments();
    if (bundle != null) {
      bundle.remove("highlight");
    }
    ViewGroup viewGroup = rootView.findViewById(R.id.settingsItemsRoot);
    // This return and the later ones leave the key already removed, so a failed lookup is not
    // retried on a later view creation.
    if (viewGroup == null) {
      return;
    }
    Object obj = null;
    SettingsItemView settingsItemView = null;
    List<SettingsItemView> itemsList = new ArrayList<>();
    // Collects only direct children that implement SettingsItemView, in layout order.
    Iterator<Integer> iterator = RangesKt.until(0, viewGroup.getChildCount()).iterator();
    while (iterator.hasNext()) {
      View view = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
      settingsItemView = view instanceof SettingsItemView ? (SettingsItemView) view : null;
      if (settingsItemView != null) {
        itemsList.add(settingsItemView);
      }
    }
    Iterator<SettingsItemView> itemsIterator = itemsList.iterator();
    while (itemsIterator.hasNext()) {
      Object next = itemsIterator.next();
      SettingsItemView item = (SettingsItemView) next;
      // Intrinsics.areEqual is null-safe, so a row with a null name does not match this non-null
      // key. When names repeat, the first row in layout order wins.
      if (Intrinsics.areEqual(((SettingsItemView) item).getSettingsName2(), highlightKey)) {
        obj = next;
        break;
      }
    }
    SettingsItemView settingsItem = (SettingsItemView) obj;
    if (settingsItem == null) {
      return;
    }
    NestedScrollView nestedScrollView = rootView.findViewById(R.id.nsvContainer);
    if (nestedScrollView == null) {
      return;
    }
    // Posting to the scroll view's queue delays the scroll and blink by 500 ms after this pre-draw
    // pass.
    nestedScrollView.postDelayed(
        new ScrollToHighlightRunnable(nestedScrollView, settingsItem), 500L);
  }
}
