/*
 * Holds one untyped target and offers two unrelated actions on it, each casting the target to a
 * different type, so a caller must use the method that matches the object it passed in. run treats
 * the target as a HomeActivity, logs two analytics events and then opens the help web page at its
 * "about" section. removeObserver works on a shared list under a lock and swaps in a new list
 * rather than editing the old one.
 */
package app.home.callbacks;

import analytics.AnalyticsLogger;

import app.common2.Callback;
import app.eventname.AnalyticsEvent;

import flow.util.r_2;

import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.home.HomeActivity;

import d1.q_2;

import java.util.ArrayList;
import java.util.Iterator;

import keyboard.input.Analytics;

import ou.p_2;

import pu.k_2;

public final class FaqOpener implements Callback {

  public final Object target;

  public FaqOpener(Object target) {

    this.target = target;
  }

  @Override
  public void run() {

        HomeActivity activity = (HomeActivity) this.target;
        AnalyticsLogger.logEventWithItem(AnalyticsEvent.FAQ_HOME_OPENED, null, null);
        Analytics.logPageView(AnalyticsEvent.FAQ_PAGE);
        WebViewActivity.openHelp(activity, "about");
    }

  // Replaces the shared observer list with a copy that lacks the first entry equal to the held observer.
  public void removeObserver() {

        p_2 observer = (p_2) this.target;
        // Holding the lock across both the read and the write keeps two concurrent removals from
        // building on the same old list and losing one change.
        synchronized (q_2.c) {
            Object observers = q_2.h;
            ArrayList list = new ArrayList(r_2.o((Iterable) observers, 10));
            Iterator iterator = ((Iterable) observers).iterator();
            // removed becomes 1 after the first entry k_2.a matches, so later matches are kept:
            // with observer A, the list [A, B, A] becomes [B, A].
            int removed = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int keep = 1;
                if (removed == 0 && k_2.a(item, observer)) {
                    removed = 1;
                    keep = 0;
                }
                if (keep != 0) {
                    list.add(item);
                }
            }
            // A fresh list is assigned, so code that already holds the old list still sees it
            // unchanged.
            q_2.h = list;
        }
    }
}
