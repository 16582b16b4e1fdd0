/*
 * Composable body that draws a border whose two edges depend on whether style, a ScrollableState,
 * can scroll backward or forward. It builds a dirty mask from changedMask and per-argument
 * composer checks, then emits or skips the group. When it emits, it remembers an EnabledCheck and
 * a ToggleCheck on style. It adds an OverscrollBinder layer only when a0_2.d(colorOverride) is 0,
 * remembers a BorderDrawer, and emits a layout node with brush as its content. Last, it registers
 * a RecomposeAction that calls this method again with the same arguments.
 */
package app.ui4;

import d2.w_2;

import e0.d2_2;

import f2.c0_2$a;
import f2.g_2$a_2$a;

import m1.a0_2;

import s0.g2_2;
import s0.o2_2;
import s0.p_2;

public final class LoadingIndicator {
  public static final void drawIndicator(
          d2_2 style,
          float sizeDp,
          long colorOverride,
          f1.g_2 modifier,
          boolean isEnabled,
          boolean isToggled,
          a1.d_2 brush,
          s0.l_2 composer,
          int changedMask,
          int defaultMask) {

    p_2 restartableComposer = composer.r(-421641913);

    // Each argument owns a pair of dirty bits: style 2/4, sizeDp 16/32, colorOverride 128/256,
    // modifier 1024/2048, isEnabled 8192/16384, isToggled 65536/131072 and brush 524288/1048576. A
    // pair already non-zero in changedMask is kept. Otherwise the higher bit is set when the
    // composer check returns true, and the lower bit when it returns false.
    int dirty = changedMask;

    // Handle Style Changes
    if ((changedMask & 6) == 0) {
      if (restartableComposer.l(style)) {
        dirty |= 4;
      } else {
        dirty |= 2;
      }
    }

    // Handle Size Changes
    if ((changedMask & 48) == 0) {
      if (restartableComposer.h(sizeDp)) {
        dirty |= 32;
      } else {
        dirty |= 16;
      }
    }

    // Handle Color Override Changes
    if ((changedMask & 384) == 0) {
      if (restartableComposer.j(colorOverride)) {
        dirty |= 256;
      } else {
        dirty |= 128;
      }
    }

    // Handle Modifier Changes
    if ((changedMask & 3072) == 0) {
      if (restartableComposer.K(modifier)) {
        dirty |= 2048;
      } else {
        dirty |= 1024;
      }
    }

    // Handle Default Initialization Logic
    int usesEnabledDefault = defaultMask & 16;
    // Bit 16 of defaultMask means isEnabled takes its default. Both of its dirty bits are then
    // set, and isEnabled becomes true once the group is emitted.
    if (usesEnabledDefault != 0) {
      dirty |= 24576;
    } else if ((changedMask & 24576) == 0) {
      if (restartableComposer.d(isEnabled)) {
        dirty |= 16384;
      } else {
        dirty |= 8192;
      }
    }

    // isToggled is not compared; its bits are always marked as static
    dirty |= 196608;

    // Handle Brush Changes
    if ((changedMask & 1572864) == 0) {
      if (restartableComposer.l(brush)) {
        dirty |= 1048576;
      } else {
        dirty |= 524288;
      }
    }

    // 599186 is 2+16+128+1024+8192+65536+524288. The second argument is false only when bit 1 is
    // clear and every pair's lower bit is set. Since isToggled's pair is always full, any argument
    // left with only its higher bit makes the argument true.
    if (restartableComposer.C(dirty & 1, (dirty & 599187) != 599186)) {
      // Apply Defaults
      if (usesEnabledDefault != 0) {
        isEnabled = true;
      }

      // Float.compare ranks NaN above 0, so NaN counts as positive; 0 and -0.0 do not.
      boolean shouldPulse = Float.compare(sizeDp, 0) > 0;

      // Remembered start edge check, keyed on pulse, enabled flag and style
      boolean enabledKeysChanged =
          restartableComposer.d(shouldPulse) | (dirty & 57344) == 16384 | restartableComposer.l(style);
      Object enabledCheck = restartableComposer.g();
      Object empty = s0.l_2.a_2.a;
      // The stored object is reused unless a key test is true or g() returns the sentinel
      // s0.l_2.a_2.a. In either of those cases a new one is built and passed to E(). The same
      // pattern repeats for each remembered object below.
      if (enabledKeysChanged || enabledCheck == empty) {
        enabledCheck = new EnabledCheck(shouldPulse, isEnabled, style);
        restartableComposer.E(enabledCheck);
      }
      ou.a_2 startProvider = (ou.a_2) enabledCheck;

      // Remembered end edge check, keyed on pulse, toggle bits and style
      boolean toggleKeysChanged =
          restartableComposer.d(shouldPulse) | (dirty & 458752) == 131072 | restartableComposer.l(style);
      Object toggleCheck = restartableComposer.g();
      if (toggleKeysChanged || toggleCheck == empty) {
        toggleCheck = new ToggleCheck(shouldPulse, style);
        restartableComposer.E(toggleCheck);
      }
      ou.a_2 endProvider = (ou.a_2) toggleCheck;

      boolean isZeroAnim = a0_2.d(colorOverride) == 0.0F;

      // A transparent color needs its own graphics layer
      f1.g_2 overscroll = f1.g_2.a_2.a;
      if (isZeroAnim) {
        restartableComposer.L(1645612943);
        boolean binderKeysChanged = restartableComposer.K(startProvider) | restartableComposer.K(endProvider);
        Object binder = restartableComposer.g();
        if (binderKeysChanged || binder == empty) {
          binder = new OverscrollBinder(startProvider, endProvider);
          restartableComposer.E(binder);
        }
        overscroll = androidx.compose.ui.graphics.a_2.a(overscroll, (ou.l_2) binder);
        restartableComposer.T(false);
      } else {
        restartableComposer.L(1645815590);
        restartableComposer.T(false);
      }
      f1.g_2 finalModifier = modifier.f(overscroll);

      // The keys are joined with the non-short-circuit |, so every composer call runs on every
      // pass whatever an earlier key returned.
      boolean drawerKeysChanged = (dirty & 896) == 256
          | ((dirty & 112) == 32 | restartableComposer.d(isZeroAnim))
          | restartableComposer.K(endProvider)
          | restartableComposer.K(startProvider);
      Object drawer = restartableComposer.g();
      if (drawerKeysChanged || drawer == empty) {
        // endProvider fills BorderDrawer's startColorProvider slot and startProvider its
        // endColorProvider slot; isZeroAnim becomes isActive, and colorOverride becomes animStart.
        drawer = new BorderDrawer(sizeDp, isZeroAnim, colorOverride, endProvider, startProvider);
        restartableComposer.E(drawer);
      }
      f1.g_2 drawn = androidx.compose.ui.draw.a_2.b(finalModifier, (ou.l_2) drawer);

      // Layout node that hosts the content
      int dirtyOffset = dirty >> 9 & 7168;
      w_2 measurePolicy = h0.g_2.d(f1.b_2.a_2.a, false);
      long keyHash = restartableComposer.T;
      int compoundKey = (int) (keyHash ^ keyHash >>> 32);
      g2_2 localMap = restartableComposer.O();
      f1.g_2 materialized = f1.f_2.b(drawn, restartableComposer);
      c0_2$a nodeFactory = f2.g_2.a_2.b_5;
      restartableComposer.t();
      if (restartableComposer.S) {
        restartableComposer.z(nodeFactory);
      } else {
        restartableComposer.B();
      }
      fa.b_2.b(measurePolicy, f2.g_2.a_2.f, restartableComposer);
      fa.b_2.b(localMap, f2.g_2.a_2.e_4, restartableComposer);
      g_2$a_2$a setCompoundKey = f2.g_2.a_2.g;
      if (restartableComposer.S || !pu.k_2.a(restartableComposer.g(), compoundKey)) {
        a0.c_2.c(compoundKey, restartableComposer, compoundKey, setCompoundKey);
      }
      fa.b_2.b(materialized, f2.g_2.a_2.d_4, restartableComposer);

      // dirty >> 9 & 7168 keeps brush's pair, and >> 6 & 112 moves it to bits 16/32/64. Example:
      // 1048576 becomes 2048, then 32, so mod is 38.
      Integer mod = dirtyOffset >> 6 & 112 | 6;
      brush.h(androidx.compose.foundation.layout.b_2.a, restartableComposer, mod);

      restartableComposer.T(true);
      isToggled = true;
    } else {
      restartableComposer.w();
    }

    o2_2 scopeUpdate = restartableComposer.V();
    if (scopeUpdate != null) {
      scopeUpdate.d = new RecomposeAction(
              style,
              sizeDp,
              colorOverride,
              modifier,
              isEnabled,
              isToggled,
              brush,
              changedMask,
              defaultMask
      );
    }
  }
}
