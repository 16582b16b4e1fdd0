/*
 * Reads the current theme from the shared settings store and adapts it to the view's context. A
 * gradient theme's effect style then selects which renderer to build, and each call creates a new
 * renderer instance.
 */
package keyboard.effects;

import android.content.Context;

import com.ixtebex.keyboard.view.effects.EffectRenderView;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.themes.GradientTheme;
import com.ixtebex.themes.Theme;

import kotlin.jvm.functions.Function0;

/**
 * Creates the effect renderer for the current theme, or returns null when the view is not
 * hardware accelerated or the theme carries no {@link EffectStyle}.
 */
public final class EffectProvider implements Function0<Object> {

  public final EffectRenderView view;

  public EffectProvider(EffectRenderView view) {
    this.view = view;
  }

  @Override
  public final Object invoke() {
    int stable = EffectRenderView.STABLE;
    // Without hardware acceleration, this returns null before reading the theme.
    if (view.isHardwareAccelerated()) {
      Theme theme = SettingsStore.instance.getCurrentTheme();
      Context context = view.getContext();
      Theme themeForContext = theme.withContext(context);
      GradientTheme gradientTheme =
          themeForContext instanceof GradientTheme ? (GradientTheme) themeForContext : null;
      EffectStyle effectStyle =
          gradientTheme != null ? gradientTheme.effectStyle : null;

      if (effectStyle == null) return null;

      // Recorded only when a style exists, and with the theme from before withContext; a null
      // result leaves the previous value in place.
      view.lastRenderedTheme = theme;

      Context ctx = view.getContext();
      EffectRenderer renderer;
      if (effectStyle instanceof EffectStyle.RippleStyle) {
        renderer = new RippleEffect(ctx, (EffectStyle.RippleStyle) effectStyle);
      } else if (effectStyle instanceof EffectStyle.MechGlowStyle) {
        renderer = new MechGlowEffect(ctx);
      } else {
        // no renderer exists for this style
        throw new kotlin.NoWhenBranchMatchedException();
      }
      return renderer;
    }
    return null;
  }
}
