package keyboard.effects;

/**
 * Animated effect a theme can carry. Each subclass is matched to its renderer in
 * {@link EffectProvider}.
 */
public abstract class EffectStyle {

  /** Expanding radial press-ripples in colors taken from an int-array resource. */
  public static final class RippleStyle extends EffectStyle {

    /**
     * Int-array resource of ripple colors. When it is missing or empty, RippleEffect draws
     * nothing.
     */
    public final int colorsResId;

    public RippleStyle(int colorsResId) {
      this.colorsResId = colorsResId;
    }
  }

  /** Glow stroked along the key outlines, shifting hue with each press. */
  public static final class MechGlowStyle extends EffectStyle {}
}
