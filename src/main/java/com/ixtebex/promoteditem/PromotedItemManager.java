/*
 * Keeps one process-wide manager built from the application context, with its package manager and
 * the "promoted_items" preferences. handleClick opens a promoted item's destination by trying, in
 * order, a redirect URL, an app link and a named redirect screen; an item with none of them does
 * nothing. markShown records in those preferences that an item has been shown. The static
 * isPackageInstalled reports whether a package name resolves on the device. The nested TypeToken
 * records the generic list type for Gson.
 */
package com.ixtebex.promoteditem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import app.common2.ActivityUtils;
import app.module.AppModule;

import com.ixtebex.home.HomeActivity;
import com.ixtebex.premium.PremiumfeaturesActivity;

import java.util.ArrayList;

@SuppressLint({"StaticFieldLeak"})
public final class PromotedItemManager {
    // Set lazily by getInstance; nothing shown resets it.
    public static PromotedItemManager instance;
    public final Context context;
    public final PackageManager packageManager;
    public final SharedPreferences prefs;
    // The anonymous subclass keeps ArrayList<PromotedItem> as a runtime type, which Gson needs to
    // build a typed list.
    public final com.google.gson.reflect.TypeToken<ArrayList<PromotedItem>> itemsCache = new com.google.gson.reflect.TypeToken<ArrayList<PromotedItem>>() {
    };

    public PromotedItemManager(Context context) {
        this.prefs = context.getSharedPreferences("promoted_items", 0);
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    // getPackageInfo throws NameNotFoundException for an unknown package, and that case is
    // returned as false.
    public static boolean isPackageInstalled(PackageManager packageManager, String str) {
        try {
            packageManager.getPackageInfo(str, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // The synchronized method and the block lock the same class monitor, so the nested lock only
    // re-enters it. Concurrent first calls still create exactly one manager.
    public static synchronized PromotedItemManager getInstance() {
        PromotedItemManager promotedItemManager;
        synchronized (PromotedItemManager.class) {
            if (instance == null) {
                instance = new PromotedItemManager(AppModule.getAppContext());
            }
            promotedItemManager = instance;
        }
        return promotedItemManager;
    }

    // Only the first present destination is used: a non-null redirect URL wins over an app link,
    // which wins over a redirect screen.
    public final void handleClick(PromotedItem promotedItem) {
        String url = promotedItem.getRedirectUrl();
        Context context = this.context;
        if (url != null) {
            boolean openInApp = promotedItem.shouldOpenInApp();
            String redirectUrl = promotedItem.getRedirectUrl();
            if (openInApp) {
                // When the in-app open reports failure, the same URL is opened with openUrl.
                if (!ActivityUtils.tryOpenInApp(context, redirectUrl)) {
                    ActivityUtils.openUrl(context, promotedItem.getRedirectUrl());
                    return;
                }
                return;
            }
            ActivityUtils.openUrl(context, redirectUrl);
            return;
        }
        if (promotedItem.hasAppLink()) {
            ActivityUtils.openAppLink(context, promotedItem.getAppLinkTarget(), promotedItem.getAppLinkExtra(), true);
            return;
        }
        if (promotedItem.hasRedirectScreen()) {
            String redirectScreen = promotedItem.getRedirectScreen();
            redirectScreen.getClass();
            Intent intent;
            // "themes" and "settings" open the home screen with referring_screen 1 and 2, and
            // "premium" opens the premium screen. "home" and any other name open the home screen
            // with no extra.
            switch (redirectScreen) {
                case "themes":
                    Intent intent2 = new Intent(context, (Class<?>) HomeActivity.class);
                    intent2.putExtra("referring_screen", 1);
                    intent = intent2;
                    break;
                case "settings":
                    Intent intent3 = new Intent(context, (Class<?>) HomeActivity.class);
                    intent3.putExtra("referring_screen", 2);
                    intent = intent3;
                    break;
                case "premium":
                    intent = new Intent(context, (Class<?>) PremiumfeaturesActivity.class);
                    break;
                case "home":
                    intent = new Intent(context, (Class<?>) HomeActivity.class);
                    break;
                default:
                    intent = new Intent(context, (Class<?>) HomeActivity.class);
                    break;
            }
            context.startActivity(intent.addFlags(268435456));
        }
    }

    public final void markShown(PromotedItem promotedItem) {
        // The flag is keyed by the item's toString, so items with equal strings share one flag.
        // apply writes it in the background without waiting.
        this.prefs.edit().putBoolean(promotedItem.toString(), true).apply();
    }
}
