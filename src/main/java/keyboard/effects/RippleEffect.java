package keyboard.effects;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Build;
import android.os.SystemClock;
import android.view.animation.OvershootInterpolator;

import colors.ColorUtils;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;

import java.util.ArrayList;
import java.util.Iterator;

import keyboard.attrs.KeyboardKey;
import keyboard.geometry.KeyProximityLayout;

import kotlin.math.MathKt;

import kotlin.random.Random;

/**
 * Renders expanding press-ripples for {@link EffectStyle.RippleStyle}.
 *
 * <p>Each press spawns a fill-style radial-gradient ripple in a color picked at random from the
 * style's color array. It expands and fades over 2 seconds and is clipped out of the key shapes,
 * so it only shows around the keys.
 */
public final class RippleEffect implements EffectRenderer {

  // cached objects — allocated once, reused
  public final Paint paint;
  public final Matrix matrix;
  public final OvershootInterpolator interpolator;
  public final int[] colors;
  public final float radius;
  public final Path clipPath;

  // per-frame state
  public final ArrayList<Ripple> ripples = new ArrayList<>();

  /**
   * Stops pair with the four colors built in addEffect: transparent at the centre, half alpha at
   * 0.28, full color at 0.65 and transparent again at the edge, so each ripple shows as a soft
   * ring.
   */
  public static final float[] GRADIENT_STOPS = new float[] {0.0f, 0.28f, 0.65f, 1.0f};

  public RippleEffect(Context context, EffectStyle.RippleStyle style) {
    // colorsResId holds the int-array resource with this theme's ripple colors
    int colorsResId = style.colorsResId;

    // invariant objects — allocated once
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    this.matrix = new Matrix();
    this.interpolator = new OvershootInterpolator(0.5f);
    // Null when the resource is missing or empty; addEffect then adds nothing, so this renderer
    // never draws.
    this.colors = safeGetIntArray(context.getResources(), colorsResId);
    this.radius = context.getResources().getDimension(R.dimen.config_key_radius);
    this.clipPath = new Path();
  }

  /** Returns the int array, or null when the resource is missing or empty. */
  private static int[] safeGetIntArray(Resources resources, int resId) {
    int[] array = null;
    try {
      array = resources.getIntArray(resId);
    } catch (Resources.NotFoundException e) {
      // a missing resource leaves the ripple without colors
    }
    // An empty array becomes null, so callers only have to test for null.
    return array != null && array.length != 0 ? array : null;
  }

  @Override
  public void clear() {
    ripples.clear();
    // Dropping the shader keeps the paint from holding the gradient of a ripple that has been
    // removed.
    paint.setShader(null);
  }

  @Override
  public boolean hasActiveEffects() {
    return !ripples.isEmpty();
  }

  @Override
  public void draw(Canvas canvas, MainKeyboardView layout) {
    ArrayList<Ripple> currentRipples = ripples;
    if (currentRipples.isEmpty()) return;

    // clip out the key shapes so ripples only show around the keys
    int count = canvas.save();
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        canvas.clipOutPath(clipPath);
      } else {
        // clipOutPath needs API 26
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
      }
      long now = SystemClock.uptimeMillis();
      for (Iterator<Ripple> iterator = currentRipples.iterator(); iterator.hasNext(); ) {
        Ripple ripple = iterator.next();
        // Lifetime is 2000 ms on the uptime clock used in addEffect; 500 ms after the tap the
        // ratio is 0.25. Expired ripples are removed only here, so hasActiveEffects stays true
        // until the next draw.
        float ratio = (now - ripple.startTime) / 2000f;
        if (ratio >= 1f) {
          iterator.remove();
          continue;
        }
        // draw the radial gradient at the tap point, scaled to the canvas width & alpha-faded
        float radius = canvas.getWidth() * 1.2f;
        // With tension 0.5 the overshoot pushes progress slightly above 1 near the end. Alpha then
        // rounds to zero or below and that frame is skipped. At progress 0.5, alpha is 128.
        float progress = interpolator.getInterpolation(ratio);
        float currentRadius = progress * radius;
        int alpha = MathKt.roundToInt((1f - progress) * 255f);
        if (alpha <= 0) continue;

        // setScale replaces the whole matrix, so reusing it across ripples needs no reset. The
        // unit-radius gradient becomes currentRadius wide, centred on the tap point.
        matrix.setScale(currentRadius, currentRadius);
        RadialGradient radialGradient = ripple.gradient;
        float translateX = ripple.x;
        float translateY = ripple.y;
        matrix.postTranslate(translateX, translateY);
        radialGradient.setLocalMatrix(matrix);
        paint.setShader(radialGradient);
        // The paint alpha scales the gradient's own per-stop alpha, so the mid stop fades from
        // half strength.
        paint.setAlpha(alpha);
        canvas.drawCircle(translateX, translateY, currentRadius, paint);
      }
    } finally {
      canvas.restoreToCount(count);
    }
  }

  @Override
  public void updatePath(KeyProximityLayout layout, long offsets) {
    Path clipPath = this.clipPath;
    clipPath.reset();
    float radius = this.radius;
    Iterator<KeyboardKey> iterator = layout.allKeys.iterator();
    while (iterator.hasNext()) {
      KeyboardKey key = iterator.next();
      // offsets packs the x offset in the high 32 bits and the y offset in the low 32 bits
      float dx = Float.intBitsToFloat((int) (offsets >> 32));
      float startX = key.left + dx;
      float dy = Float.intBitsToFloat((int) (0xffffffffL & offsets));
      float startY = key.top + dy;
      float endX = startX + key.width;
      float endY = startY + key.height;
      // Corner radius comes from config_key_radius, so the clipped holes match the drawn key
      // corners.
      clipPath.addRoundRect(
          new RectF(startX, startY, endX, endY), radius, radius, Path.Direction.CW);
    }
  }

  @Override
  public void addEffect(PointF point, long offsets) {
    int[] colors = this.colors;
    if (colors == null) return;
    if (colors.length == 0) {
      throw new java.util.NoSuchElementException("Array is empty.");
    }
    int randomColor = colors[Random.Default.nextInt(colors.length)];
    int transparent = ColorUtils.withAlpha(randomColor, 0f);
    // Keeps the color's own alpha. For 0xFF the mid stop gets 127.
    int alpha = randomColor >> 24 & 0xFF;
    // Shifted by the same packed offsets as the keys in updatePath, so the ripple lines up with
    // the clip path.
    float startX = Float.intBitsToFloat((int) (offsets >> 32)) + point.x;
    float startY = Float.intBitsToFloat((int) (offsets & 0xffffffffL)) + point.y;
    int midColor = Color.argb(alpha / 2, randomColor >> 16 & 0xFF, randomColor >> 8 & 0xFF, randomColor & 0xFF);
    RadialGradient radialGradient =
        new RadialGradient(
            0f,
            0f,
            1f,
            new int[] {transparent, midColor, randomColor, transparent},
            GRADIENT_STOPS,
            Shader.TileMode.CLAMP);
    long now = SystemClock.uptimeMillis();
    ArrayList<Ripple> currentRipples = this.ripples;
    Ripple ripple = new Ripple(now, radialGradient, startX, startY);
    currentRipples.add(ripple);
  }

  /**
   * Immutable per-press record: the start time on the uptime clock, its own gradient and the tap
   * centre.
   */
  public static final class Ripple {
    public final long startTime;
    public final RadialGradient gradient;
    public final float x;
    public final float y;

    public Ripple(long startTime, RadialGradient gradient, float x, float y) {
      this.startTime = startTime;
      this.gradient = gradient;
      this.x = x;
      this.y = y;
    }
  }
}
