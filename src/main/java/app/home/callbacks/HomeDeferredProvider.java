package app.home.callbacks;

import androidx.work.impl.WorkDatabase_Impl;

import kotlin.Unit;

import app.settings.SettingsNavigationHandler;

import com.ixtebex.home.HomeActivity;

import sticker.ui.StickerPreviewState;

/**
 * Variant 0 returns a Boolean, variant 1 a new DependencyDao_Impl for the database, and any other
 * variant hides the sticker preview (a StickerPreviewState target) and returns Unit.INSTANCE.
 */
public final class HomeDeferredProvider implements kotlin.jvm.functions.Function0 {

  public final int variant;
  public final Object target;

  public HomeDeferredProvider(int variant, Object target) {

    this.variant = variant;
    this.target = target;
  }

  @Override
  public final Object invoke() {

        switch (variant) {
            case 0:
                {
        HomeActivity activity = (HomeActivity) this.target;
        SettingsNavigationHandler settingsNavigator;
        boolean allowed;
        // False only while the settings page is shown and its handler is not on the settings screen.
        if (activity.binding.viewPager.getCurrentItem() == 2
                && (settingsNavigator = activity.getSettingsNavigationHandler()) != null
                && !settingsNavigator.isOnSettingsHome()) {
                    allowed = false;
        } else {
                    allowed = true;
        }
        // Boxed to Boolean because a() returns Object.
        return allowed;
                }
            case 1:
                {
                    WorkDatabase_Impl database = (WorkDatabase_Impl) this.target;
                    // A new object is built on every call; nothing is cached here.
                    return new androidx.work.impl.model.DependencyDao_Impl(database);
                }
            default:
                {
                    StickerPreviewState previewState = (StickerPreviewState) this.target;
                    // When no preview state exists, this does nothing.
                    if (previewState != null) {
                        previewState.reset();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
