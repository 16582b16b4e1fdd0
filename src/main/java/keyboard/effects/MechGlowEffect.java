/*
 * Keeps a list of timed glows. addEffect records one glow per press with its gradient and
 * position. updatePath rebuilds the key-outline path from the layout. draw strokes that path once
 * for each live glow, with that glow's gradient scaled and placed, and drops expired glows. The
 * paint, matrix and path are shared by all glows and reset for each one, and the path stays empty
 * until updatePath runs.
 */
package keyboard.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;

import colors.ColorUtils;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;

import java.util.ArrayList;
import java.util.Iterator;

import keyboard.attrs.KeyboardKey;
import keyboard.geometry.KeyProximityLayout;

import kotlin.math.MathKt;

/**
 * Renders {@link EffectStyle.MechGlowStyle}: each press adds a radial gradient, its hue 50 degrees
 * on from the previous press, that spreads over the stroked key outlines and fades over 1.5 seconds.
 */
public final class MechGlowEffect implements EffectRenderer {
   /**
    * Kept in press order; draw removes a glow once its progress reaches 1.
    */
   public final ArrayList<Glow> glows = new ArrayList<>();
   public final Paint paint;
   public final Matrix matrix;
   public final Path path;
   /**
    * Starts at 0 and moves 50 degrees per press modulo 360, giving 0, 50, …, 350, then 40.
    */
   public float hue;
   public final float cornerRadius;
   public final float strokeWidth;
   /**
    * These stops pair with the six colors in addEffect: transparent up to 0.55, then a ring that
    * peaks in full color at 0.9 and fades out by 1.0.
    */
   public static final float[] GLOW_STOPS = {0.0F, 0.55F, 0.68F, 0.9F, 0.96F, 1.0F};

   public MechGlowEffect(Context context) {
      this.strokeWidth = context.getResources().getDimension(R.dimen.mech_glow_theme_stroke);
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStyle(Paint.Style.STROKE);
      // the stroke width is set from strokeWidth on every draw
      paint.setStrokeWidth(paint.getStrokeWidth());
      this.paint = paint;
      this.path = new Path();
      this.cornerRadius = context.getResources().getDimension(R.dimen.config_key_radius);
      this.matrix = new Matrix();
   }

   @Override
   public void clear() {
      this.glows.clear();
      this.paint.setShader(null);
   }

   @Override
   public boolean hasActiveEffects() {
      return !this.glows.isEmpty();
   }

   @Override
   public void draw(Canvas canvas, MainKeyboardView layout) {
      if (!this.glows.isEmpty()) {
         // Restoring in finally returns the canvas to its saved state even if drawing throws.
         int count = canvas.save();

         try {
            long now = SystemClock.uptimeMillis();
            Iterator<Glow> iterator = this.glows.iterator();

            while (iterator.hasNext()) {
               Glow glow = iterator.next();
               float elapsed = (float)(now - glow.startTime);
               // The lifetime is 1500 ms; for example, 750 ms elapsed gives progress 0.5.
               float progress = elapsed / 1500.0F;
               if (progress >= 1.0F) {
                  // Removing through the iterator avoids ConcurrentModificationException during
                  // the loop.
                  iterator.remove();
               } else {
                  this.drawGlow(canvas, glow, progress);
               }
            }
         } finally {
            canvas.restoreToCount(count);
         }

      }
   }

   @Override
   public void updatePath(KeyProximityLayout layout, long offsets) {
      Path path = this.path;
      path.reset();
      // grow each key rect by half the stroke so the stroke sits outside the key
      float expand = this.strokeWidth / 2;
      Iterator<KeyboardKey> iterator = layout.allKeys.iterator();

      while(iterator.hasNext()) {
         KeyboardKey key = iterator.next();
         // offsets packs the x offset in the high 32 bits and the y offset in the low 32 bits
         float startX = Float.intBitsToFloat((int) (offsets >> 32)) + key.left;
         float startY = Float.intBitsToFloat((int) (0xffffffffL & offsets)) + key.top;
         float endX = startX + key.width;
         float endY = startY + key.height;
         path.addRoundRect(new RectF(startX - expand, startY - expand, endX + expand, endY + expand), this.cornerRadius, this.cornerRadius, Path.Direction.CW);
      }

   }

   @Override
   public void addEffect(PointF point, long offsets) {
      float hue = this.hue;
      // The current press uses the old hue, and the next press gets 50 degrees more.
      this.hue = (50.0F + hue) % 360.0F;
      int baseColor = Color.HSVToColor(new float[]{hue, 1.0F, 1.0F});
      int midColor = ColorUtils.withAlpha(baseColor, 0.4F);
      int transparent = ColorUtils.withAlpha(baseColor, 0.0F);
      // The gradient has radius 1 at the origin; drawGlow places it through the local matrix, so
      // one gradient per glow is reused on every frame.
      RadialGradient gradient = new RadialGradient(0.0F, 0.0F, 1.0F, new int[]{transparent, transparent, midColor, baseColor, midColor, transparent}, GLOW_STOPS, Shader.TileMode.CLAMP);
      long now = SystemClock.uptimeMillis();
      // The stored position includes the packed offsets, so it is in the same coordinates as the
      // path.
      float px = Float.intBitsToFloat((int) (offsets >> 32)) + point.x;
      float py = Float.intBitsToFloat((int) (offsets & 0xffffffffL)) + point.y;
      Glow glow = new Glow(now, gradient, px, py);
      this.glows.add(glow);
   }

   public final void drawGlow(Canvas canvas, Glow glow, float progress) {
      // Spread grows linearly to 1.5 times the canvas width. On a 1080 px canvas, progress 0.5
      // gives spread 810, opacity 0.75 and alpha 191; at progress 0 the spread is 0 and nothing is
      // drawn.
      float spread = canvas.getWidth() * 1.5F * progress;
      if (spread > 0.0F) {
         float opacity = 1.0F - progress * progress;
         int alpha = MathKt.roundToInt(opacity * 255.0F);
         float cx = glow.x;
         float cy = glow.y;
         // Scale first, then translate, so the unit gradient becomes a ring of radius spread
         // centred on the press point.
         this.matrix.setScale(spread, spread);
         this.matrix.postTranslate(cx, cy);
         RadialGradient gradient = glow.gradient;
         gradient.setLocalMatrix(this.matrix);
         this.paint.setShader(gradient);
         this.paint.setStrokeWidth(this.strokeWidth);
         // Alpha is set after the shader, so each glow's fade applies to the stroke as a whole.
         this.paint.setAlpha(alpha);
         canvas.drawPath(this.path, this.paint);
      }

   }

   /**
    * One press: its start time, gradient and position, all fixed at creation.
    */
   public static final class Glow {
      public final long startTime;
      public final RadialGradient gradient;
      public final float x;
      public final float y;

      public Glow(long startTime, RadialGradient gradient, float x, float y) {
         this.startTime = startTime;
         this.gradient = gradient;
         this.x = x;
         this.y = y;
      }
   }
}
