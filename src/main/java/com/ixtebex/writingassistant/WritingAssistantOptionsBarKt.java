/*
 * Compose functions for the writing-assistant bar: a single option chip (icon, gap, one-line
 * label) on a rounded background, a pager-backed row of options, and the outer bar. The bar wraps
 * its content in AppTheme and registers ShownEffect, which logs that the bar was shown. Each
 * function folds per-parameter change bits into $dirty, builds its UI only when C accepts that
 * state, and finally stores a restart lambda built from its arguments. Theme colours are read from
 * ThemeColors.current each time content is built.
 */
package com.ixtebex.writingassistant;

import a3.n_2;
import a3.v_2;

import au.h0_2;
import au.s_2;

import com.google.android.gms.internal.mlkit_vision_digital_ink.q50;

import analytics.AnalyticsLogger;

import f2.c0_2$a;
import f2.g_2$a_2$a;

import app.eventname.AnalyticsEvent;

import gv.e0_2;

import h0.a1_2;
import h0.c1_2;
import h0.h1_2;

import j0.m0_2;
import j0.o0_2;

import m1.u0_2;

import keyboard.input.Analytics;
import keyboard.input.KeyboardSessionEvent;

import pu.k_2;

import q0.l0_2;
import q0.x_2;

import app.ui4.LoadingIndicator;

import rl.OptionItemRestartLambda;
import rl.OptionsBarContentLambda;
import rl.OptionsBarRestartLambda;
import rl.OptionsRowPageLambda;
import rl.OptionsRowRestartLambda;

import s0.g2_2;
import s0.l_2;
import s0.o2_2;
import s0.p_2;
import s0.t0_2;

import xk.AppThemeKt;
import xk.ThemeColors;

/** A bottom bar/card that is used to select a writing assistance option. */
public final class WritingAssistantOptionsBarKt {

  /** Writing assistance option that is rendered in a bottom bar */
  public static final void WritingAssistantOptionItem(
      WritingAssistantOption option, ou.a_2<h0_2> onClick, l_2 $composer, int $changed) {
    p_2 $composer1 = $composer.r(-68562505);
    // Each parameter contributes one of two values: option gives 4 or 2 depending on i, and
    // onClick gives 32 or 16 depending on l. The caller's $changed bits are ORed in as well.
    int $dirty =
        ($composer1.i(option.ordinal()) ? 4 : 2) | $changed | ($composer1.l(onClick) ? 32 : 16);
    // Masking with 0x13 keeps bits 0, 1 and 4. The second argument is false only when the masked
    // value is exactly 18 (16 | 2): both parameters took their 16/2 values and bit 0 is clear.
    if ($composer1.C($dirty & 1, ($dirty & 0x13) != 18)) {
      // onClick reaches the layout through q50.d. Its flags are $dirty shifted left 18 and masked
      // with 0x1c00000, which moves bits 4–6 up to bits 22–24; for example 0x20 becomes 0x800000.
      // The background colour comes from optionBackground, and 10 is passed to m0.f_2.a.
      f1.g_2 modifier =
          androidx.compose.foundation.layout.e_2.e(
              q50.d(
                  androidx.compose.foundation.a_2.a(
                      n_2.a(
                          androidx.compose.foundation.layout.e_2.e(
                              androidx.compose.foundation.layout.f_2.b, 0.0F, 8, 1),
                          m0.f_2.a(10)),
                      b.a_2.b(ThemeColors.current.optionBackground.value),
                      u0_2.a),
                  null,
                  null,
                  onClick,
                  $composer1,
                  $dirty << 18 & 0x1c00000,
                  63),
              14,
              0.0F,
              2);
      // Vertical centring aligns the 18-unit icon and the text label on the same line.
      f1.c_2.b_2 centerVertically = f1.b_2.a_2.k;
      c1_2 rowMeasurePolicy = a1_2.a(h0.b_2.a, centerVertically, $composer1, 48);
      long compoundKey = $composer1.T;
      // Folds the 64-bit key into 32 bits by XOR-ing its high and low halves; for example
      // 0x0000000100000002 gives 1 ^ 2 = 3.
      int hashCode = (int) (compoundKey ^ compoundKey >>> 32);
      g2_2 currentCompositionLocalMap = $composer1.O();
      f1.g_2 $this$materialize$iv$iv = f1.f_2.b(modifier, $composer1);
      c0_2$a constructor = f2.g_2.a_2.b_5;
      $composer1.t();
      if ($composer1.S) {
        $composer1.z(constructor);
      } else {
        $composer1.B();
      }
      fa.b_2.b(rowMeasurePolicy, f2.g_2.a_2.f, $composer1);
      fa.b_2.b(currentCompositionLocalMap, f2.g_2.a_2.e_4, $composer1);
      g_2$a_2$a setHash = f2.g_2.a_2.g;
      // The hash is written when S is set or when the value from g() is not equal to hashCode.
      if ($composer1.S || !k_2.a($composer1.g(), hashCode)) {
        a0.c_2.c(hashCode, $composer1, hashCode, setHash);
      }
      fa.b_2.b($this$materialize$iv$iv, f2.g_2.a_2.d_4, $composer1);
      r1.b_2 painter = k2.c_2.a(option.getIcon(), $composer1);
      f1.g_2.a_2 modifierCompanion = f1.g_2.a_2.a;
      // The icon is passed with a null second argument and is tinted with the theme's optionIcon
      // colour.
      x_2.a(
          painter,
          null,
          androidx.compose.foundation.layout.f_2.d(modifierCompanion, 18),
          b.a_2.b(ThemeColors.current.optionIcon.value),
          $composer1,
          432,
          0);
      h1_2.a(androidx.compose.foundation.layout.f_2.e(modifierCompanion, 6), $composer1);
      String string = k2.g_2.d(option.getBarTitle(), $composer1);
      // The label uses 14-unit text in the optionText colour, with 2 and 1 passed in the overflow
      // and line-count positions.
      l0_2.b(
          string,
          null,
          b.a_2.b(ThemeColors.current.optionText.value),
          v_2.i(14),
          null,
          null,
          0L,
          null,
          0L,
          2,
          false,
          1,
          0,
          null,
          null,
          $composer1,
          3072,
          3120,
          120818);
      $composer1.T(true);
    } else {
      // Taken when C returns false, so no row content is emitted in this call.
      $composer1.w();
    }
    o2_2 endRestartGroup = $composer1.V();
    if (endRestartGroup != null) {
      // The restart lambda receives the caller's original $changed, not $dirty.
      endRestartGroup.d = new OptionItemRestartLambda(option, onClick, $changed);
    }
  }

  /** Displays available options. */
  public static final void WritingAssistantOptionsRow(
      int $changed, f1.g_2 modifier, ou.l_2 onSelected, l_2 $composer) {
    p_2 $composer1 = $composer.r(-1320086689);
    // Only onSelected is checked for changes; modifier is not folded into $dirty, although it is
    // still captured by the restart lambda.
    int $dirty = ($composer1.l(onSelected) ? 4 : 2) | $changed;
    if ($composer1.C($dirty & 1, ($dirty & 0x13) != 18)) {
      // The same pagerState object is passed both to LoadingIndicator.Show and to
      // OptionsRowPageLambda, so the indicator and the pages share one state.
      m0_2 pagerState = o0_2.a(0, 0, $composer1, 3);
      LoadingIndicator.Show(
          pagerState,
          24,
          b.a_2.b(ThemeColors.current.pagerIndicator.value),
          modifier.f(androidx.compose.foundation.layout.f_2.c),
          false,
          false,
          a1.e_2.b(-1395083698, new OptionsRowPageLambda(pagerState, onSelected), $composer1),
          $composer1,
          1597488,
          32);
    } else {
      $composer1.w();
    }
    o2_2 endRestartGroup = $composer1.V();
    if (endRestartGroup != null) {
      endRestartGroup.d = new OptionsRowRestartLambda($changed, modifier, onSelected);
    }
  }

  /**
   * Displays the whole options bar. {@code onDismiss} and {@code onOptionClick} are handed to the
   * bar's content.
   */
  public static final void WritingAssistantOptionsBar(
      ou.l_2<? super WritingAssistantOption, h0_2> onOptionClick,
      ou.a_2<h0_2> onDismiss,
      l_2 $composer,
      int $changed) {
    p_2 $composer1 = $composer.r(-492587011);
    int $dirty =
        ($composer1.l(onOptionClick) ? 4 : 2) | $changed | ($composer1.l(onDismiss) ? 32 : 16);
    if ($composer1.C($dirty & 1, ($dirty & 0x13) != 18)) {
      h0_2 $this$WritingAssistantOptionsBar = h0_2.a;
      // A new ShownEffect is created and stored with E only when g() returns the l_2.a_2.a
      // sentinel; otherwise the stored instance is reused.
      Object it = $composer1.g();
      if (it == l_2.a_2.a) {
        it = new ShownEffect(2, null);
        $composer1.E(it);
      }
      // The key is the constant h0_2.a, so it never differs between calls.
      t0_2.e($this$WritingAssistantOptionsBar, (ou.p_2) it, $composer1);
      // onDismiss and onOptionClick reach the bar content only through OptionsBarContentLambda
      // inside AppTheme.
      AppThemeKt.AppTheme(
          a1.e_2.b(1043227009, new OptionsBarContentLambda(onDismiss, onOptionClick), $composer1),
          $composer1,
          6);
    } else {
      $composer1.w();
    }
    o2_2 endRestartGroup = $composer1.V();
    if (endRestartGroup != null) {
      endRestartGroup.d = new OptionsBarRestartLambda(onOptionClick, onDismiss, $changed);
    }
  }

  /** Logs that the options bar was shown. */
  @gu.e_2(
      c = "com.ixtebex.writingassistant.WritingAssistantOptionsBarKt$WritingAssistantOptionsBar$1$1",
      f = "WritingAssistantOptionsBar.kt",
      l = {},
      m = "invokeSuspend",
      v = 1)
  private static final class ShownEffect extends gu.i_2 implements ou.p_2 {

    public ShownEffect(int arity, eu.f_2 completion) {
      super(arity, completion);
    }

    @Override
    public final Object l(Object p1, Object p2) {
      e0_2 scope = (e0_2) p1;
      // Casts the first argument to the e0_2 scope, builds a fresh instance bound to the second
      // argument through o, and then runs q with h0_2.a.
      return ((ShownEffect) o((eu.f_2) p2, scope)).q(h0_2.a);
    }

    @Override
    public final eu.f_2 o(eu.f_2 completion, Object value) {
      // Ignores value and returns a new instance with arity 2 tied to the given completion.
      return new ShownEffect(2, completion);
    }

    @Override
    public final Object q(Object $result) {
      fu.a_2 suspended = fu.a_2.COROUTINE_SUSPENDED;
      s_2.b($result);
      // Sends the shown event to two places: AnalyticsLogger, and a keyboard-session UiEvent named
      // "ic_ai_options_bar_shown". It returns h0_2.a directly without suspending.
      AnalyticsLogger.logEvent(AnalyticsEvent.AI_OPTIONS_BAR_SHOWN);
      Analytics.track(new KeyboardSessionEvent.UiEvent("ic_ai_options_bar_shown"));
      return h0_2.a;
    }
  }
}
