/*
 * Draws the voice-input top bar and its parts with Jetpack Compose. topBar lays out a row of fixed
 * height that holds a back icon, a middle area and a microphone button. The middle area shows
 * either the language choices (languageList → languageOption) or a status message or retry button,
 * depending on the input mode and the event. topContent is a smaller full-width box with only the
 * message or the retry button. Each function follows the same steps: build a dirty mask from the
 * changed flags, skip the body when nothing changed, emit the layout otherwise, then store a
 * restart object on the scope that V() returns.
 */
package app.ui2;

import android.content.res.Resources;
import android.view.View;

import androidx.compose.foundation.layout.FillElement;

import app.voice.VoiceLanguage;

import au.h0_2;

import colors.ColorResolver;

import com.clusterdev.hindikeyboard.R;
import com.google.android.gms.internal.mlkit_vision_digital_ink.q50;

import f2.c0_2$a;
import f2.g_2$a_2$a;
import f2.g_2$a_2$b;
import f2.g_2$a_2$c;
import f2.g_2$a_2$d;
import ui.platform.x0_2;

import h0.a1_2;
import h0.c1_2;
import h0.h1_2;

import handlers.IndexedHandler;

import java.util.Arrays;

import lambdas.IndexedCallback;

import navigation.BackIcon;

import q0.l0_2;

import s0.g2_2;
import s0.o2_2;
import s0.t0_2;

import theme.AppTheme;
import theme.ThemeColors;

import app.topview.TopViewButtonState;
import app.topview.TopViewComposables;

public final class LanguagePickerKt {
    /**
     * Wraps a composable lambda built around BackButtonContent in AppTheme.apply; the lambda
     * captures the modifier and onClick. defaults bit 2 means the caller left modifier out.
     */
    public static final void backButton(final ou.a_2<h0_2> onClick, f1.g_2 modifier, s0.l_2 composer, final int changed, final int defaults) {
        s0.p_2 composerImpl = composer.r(-719171259);
        int dirty;
        // The dirty mask keeps three bits per parameter, starting at bit 1. For onClick, 4 means
        // it changed and 2 means it is the same. When the caller's changed flags already hold bits
        // for that slot, they are used as they are.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.l(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // A defaulted modifier gets 0x30, the same bit pattern the code passes for constant
        // arguments, so it is never compared.
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.K(modifier) ? 32 : 16;
        }
        // 0x13 covers bit 0 and the "same" bits of both slots. Example: dirty = 2|16 = 18 gives
        // equality, so C can skip the body and w() runs. Any changed slot (4 or 32) forces a new
        // run.
        if (composerImpl.C(dirty & 1, (dirty & 0x13) != 18)) {
            if (modifierDefault != 0) {
                // Replaced only inside the executing branch, so the restart object below captures
                // this modifier.
                modifier = f1.g_2.a_2.a;
            }
            AppTheme.apply(a1.e_2.b(-720651831, new BackButtonContent(modifier, onClick), composerImpl), composerImpl, 6);
        } else {
            composerImpl.w();
        }
        // V() may return null. Only when it returns a scope does its d field get an object holding
        // the arguments and the caller's original changed and defaults flags.
        o2_2 restartScope = composerImpl.V();
        if (restartScope != null) {
            restartScope.d = new BackButtonRestart(onClick, modifier, changed, defaults);
        }
    }

    /**
     * Shows one line of text from a string resource, with its color taken from the palette's
     * messageText entry.
     */
    public static final void localizedText(final int textRes, f1.g_2 modifier, s0.l_2 composer, final int changed) {
        s0.p_2 composerImpl = composer.r(-203179221);
        // Unlike the other functions here, both parameters are always compared, even when the
        // caller's changed flags already carry bits for them.
        int dirty = (composerImpl.i(textRes) ? 4 : 2) | changed | (composerImpl.K(modifier) ? 32 : 16);
        o2_2 restartScope;
        ou.p_2 restartBlock;
        if (composerImpl.C(dirty & 1, (dirty & 0x13) != 18)) {
            // A zero resource id shows nothing.
            if (textRes == 0) {
                // The zero case registers its own restart object, EmptyTextRestart, and returns
                // before the text call and before the later registration.
                restartScope = composerImpl.V();
                if (restartScope != null) {
                    restartBlock = new EmptyTextRestart(textRes, modifier, changed);
                    restartScope.d = restartBlock;
                    return;
                }
                return;
            }
            // The color is resolved from the current palette value each time the body runs, so a
            // palette change shows up on the next run.
            l0_2.b(k2.g_2.d(textRes, composerImpl), androidx.compose.foundation.b_2.a(modifier), ColorResolver.resolve(ThemeColors.palette.messageText.value), a3.v_2.i(12),
                    s2.a0_2.J, null, 0L, new z2.h_2(3), 0L, 1, false, 1, 0, null, null, composerImpl, 199680, 3504, 116176);
        } else {
            composerImpl.w();
        }
        restartScope = composerImpl.V();
        if (restartScope == null) {
            return;
        }
        restartBlock = new LocalizedTextRestart(textRes, modifier, changed);
        restartScope.d = restartBlock;
    }

    /**
     * Draws one selectable language entry; selected decides both the container color and the
     * content color.
     */
    public static final void languageOption(final String text, final boolean selected, final ou.a_2 onClick, f1.g_2 modifier, s0.l_2 composer, final int changed) {
        s0.p_2 composerImpl = composer.r(-1976001767);
        // Slot bits run from low to high: text at 4/2, selected at 32/16, onClick at 256/128,
        // modifier at 2048/1024. Only text honors caller-supplied bits.
        int dirty = ((changed & 6) == 0 ? changed | (composerImpl.K(text) ? 4 : 2) : changed) | (composerImpl.d(selected) ? 32 : 16)
                | (composerImpl.l(onClick) ? 256 : 128) | (composerImpl.K(modifier) ? 2048 : 1024);
        // 0x493 = 1+2+16+128+1024 and 1170 = 2+16+128+1024, so the body is skipped only when all
        // four slots read "same" and bit 0 is clear.
        if (composerImpl.C(dirty & 1, (dirty & 0x493) != 1170)) {
            // When not selected, the container takes the constant m1.a0_2.f instead of a palette
            // color. The content color always comes from the palette.
            long containerColor = selected ? ColorResolver.resolve(ThemeColors.palette.selectedContainer.value) : m1.a0_2.f;
            long contentColor = selected ? ColorResolver.resolve(ThemeColors.palette.selectedContent.value) : ColorResolver.resolve(ThemeColors.palette.unselectedContent.value);
            AppTheme.apply(a1.e_2.b(747149845, new LanguageOptionContent(modifier, containerColor, onClick, contentColor, text), composerImpl), composerImpl, 6);
        } else {
            composerImpl.w();
        }
        o2_2 restartScope = composerImpl.V();
        if (restartScope != null) {
            restartScope.d = new LanguageOptionRestart(text, selected, onClick, modifier, changed);
        }
    }

    /**
     * Builds a horizontal row of language options: English, the native name and, when
     * showRomanized is true, a romanized name. Each option reports its choice through
     * onLanguageChange.
     */
    public static final void languageList(final VoiceLanguage voiceLanguage, final boolean showRomanized, final ou.l_2<? super VoiceLanguage, h0_2> onLanguageChange, s0.l_2 composer, final int changed) {
        s0.p_2 composerImpl = composer.r(-433213222);
        int dirty;
        if ((changed & 6) == 0) {
            // The enum is compared by ordinal with the int check, so two values with the same
            // ordinal count as unchanged.
            dirty = (composerImpl.i(voiceLanguage.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.d(showRomanized) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.l(onLanguageChange) ? 256 : 128;
        }
        // 0x93 = 1+2+16+128 and 146 = 2+16+128, covering the three parameters.
        if (composerImpl.C(dirty & 1, (dirty & 0x93) != 146)) {
            FillElement fillElement = androidx.compose.foundation.layout.f_2.c;
            // The value 2 is used both for the row's padding and for the width of the spacers
            // between options.
            float spacing = 2;
            f1.g_2 rowModifier = androidx.compose.foundation.layout.e_2.e(fillElement, spacing, 0.0F, 2);
            f1.c_2.b_2 verticalAlignment = f1.b_2.a_2.k;
            c1_2 rowMeasurePolicy = a1_2.a(h0.b_2.a, verticalAlignment, composerImpl, 48);
            long compoundKey = composerImpl.T;
            // Folds the 64-bit compound key into an int. Example: 0x0000000100000002 gives 1 ^ 2 =
            // 3.
            int keyHash = (int) (compoundKey ^ compoundKey >>> 32);
            g2_2 localMap = composerImpl.O();
            f1.g_2 materialized = f1.f_2.b(rowModifier, composerImpl);
            f2.g_2.m.getClass();
            c0_2$a constructor = f2.g_2.a_2.b_5;
            // While inserting (S is true), a new layout node is created from constructor;
            // otherwise B() is called. Then the measure policy, local map, key hash and modifier
            // are written onto the node.
            composerImpl.t();
            if (composerImpl.S) {
                composerImpl.z(constructor);
            } else {
                composerImpl.B();
            }
            fa.b_2.b(rowMeasurePolicy, f2.g_2.a_2.f, composerImpl);
            fa.b_2.b(localMap, f2.g_2.a_2.e_4, composerImpl);
            g_2$a_2$a setKeyHash = f2.g_2.a_2.g;
            // The key hash is written only while inserting or when the stored slot value differs
            // from keyHash.
            if (composerImpl.S || !pu.k_2.a(composerImpl.g(), keyHash)) {
                a0.c_2.c(keyHash, composerImpl, keyHash, setKeyHash);
            }
            fa.b_2.b(materialized, f2.g_2.a_2.d_4, composerImpl);
            boolean englishSelected = voiceLanguage == VoiceLanguage.ENGLISH;
            // Bits 0x380 are the onLanguageChange slot. A value of 256 means the callback was
            // found changed, so every remembered click handler below is rebuilt.
            int callbackBits = dirty & 0x380;
            int englishChanged = callbackBits == 256 ? 1 : 0;
            Object englishClick = composerImpl.g();
            Object empty = s0.l_2.a_2.a;
            // g() reads the next remembered slot. The s0.l_2.a_2.a sentinel marks an empty slot,
            // which happens on first composition. E stores the new handler so later runs reuse it.
            if (englishChanged != 0 || englishClick == empty) {
                englishClick = new IndexedCallback(1, onLanguageChange);
                composerImpl.E(englishClick);
            }
            // The flag 6 marks the literal "English" text the same way as other constant
            // arguments. The native and romanized options pass 0 because their text comes from
            // resources.
            languageOption("English", englishSelected, (ou.a_2) englishClick, a0.c_2.e(), composerImpl, 6);
            f1.g_2.a_2 modifierCompanion = f1.g_2.a_2.a;
            h1_2.a(androidx.compose.foundation.layout.f_2.e(modifierCompanion, spacing), composerImpl);
            String nativeName = k2.g_2.d(R.string.language_name_native, composerImpl);
            boolean nativeSelected;
            // Each option is selected only when voiceLanguage equals its own enum value, so at
            // most one of the three appears selected.
            if (voiceLanguage == VoiceLanguage.NATIVE) {
                nativeSelected = true;
            } else {
                nativeSelected = false;
            }
            int nativeChanged = callbackBits == 256 ? 1 : 0;
            Object nativeClick = composerImpl.g();
            if (nativeChanged != 0 || nativeClick == empty) {
                nativeClick = new SelectNativeLanguage(onLanguageChange);
                composerImpl.E(nativeClick);
            }
            languageOption(nativeName, nativeSelected, (ou.a_2) nativeClick, a0.c_2.e(), composerImpl, 0);
            // L opens a group with a different key in each branch, so the slot table keeps the
            // romanized and plain branches apart. T(false) below closes whichever group was
            // opened.
            if (showRomanized) {
                composerImpl.L(366097244);
                h1_2.a(androidx.compose.foundation.layout.f_2.e(modifierCompanion, spacing), composerImpl);
                Object[] formatArgs = {k2.g_2.d(R.string.language_name, composerImpl)};
                // Resources from the composition local format the romanized label, using the
                // resolved language_name string as its single format argument.
                String romanizedName = ((Resources) composerImpl.n(androidx.compose.ui.platform.d_2.c_4))
                        .getString(R.string.language_name_romanized, Arrays.copyOf(formatArgs, 1));
                boolean romanizedSelected = voiceLanguage == VoiceLanguage.ROMANIZED;
                int romanizedChanged = callbackBits == 256 ? 1 : 0;
                Object romanizedClick = composerImpl.g();
                if (romanizedChanged != 0 || romanizedClick == empty) {
                    romanizedClick = new IndexedHandler(1, onLanguageChange);
                    composerImpl.E(romanizedClick);
                }
                languageOption(romanizedName, romanizedSelected, (ou.a_2) romanizedClick, a0.c_2.e(), composerImpl, 0);
            } else {
                composerImpl.L(359711244);
            }
            // T(false) closes the branch group, and T(true) closes the row node opened with t().
            composerImpl.T(false);
            composerImpl.T(true);
        } else {
            composerImpl.w();
        }
        o2_2 restartScope = composerImpl.V();
        if (restartScope != null) {
            restartScope.d = new LanguageListRestart(voiceLanguage, showRomanized, onLanguageChange, changed);
        }
    }

    /**
     * Draws a box holding the microphone icon button. When listening is true, a ListeningIndicator
     * is added in the same box after the button.
     */
    public static final void voiceButton(final boolean listening, final ou.a_2 onVoicePress, final ou.a_2 onVoiceRelease, f1.g_2 modifier, s0.l_2 composer, final int changed) {
        s0.p_2 composerImpl = composer.r(1665314177);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.d(listening) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.l(onVoicePress) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.l(onVoiceRelease) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.K(modifier) ? 2048 : 1024;
        }
        // Same four-slot check as languageOption: skip only when listening, both callbacks and
        // modifier all read "same".
        if (composerImpl.C(dirty & 1, (dirty & 0x493) != 1170)) {
            d2.w_2 boxMeasurePolicy = h0.g_2.d(f1.b_2.a_2.e, false);
            long compoundKey = composerImpl.T;
            int keyHash = (int) (compoundKey ^ compoundKey >>> 32);
            g2_2 localMap = composerImpl.O();
            f1.g_2 materialized = f1.f_2.b(modifier, composerImpl);
            f2.g_2.m.getClass();
            c0_2$a constructor = f2.g_2.a_2.b_5;
            composerImpl.t();
            if (composerImpl.S) {
                composerImpl.z(constructor);
            } else {
                composerImpl.B();
            }
            fa.b_2.b(boxMeasurePolicy, f2.g_2.a_2.f, composerImpl);
            fa.b_2.b(localMap, f2.g_2.a_2.e_4, composerImpl);
            g_2$a_2$a setKeyHash = f2.g_2.a_2.g;
            if (composerImpl.S || !pu.k_2.a(composerImpl.g(), keyHash)) {
                a0.c_2.c(keyHash, composerImpl, keyHash, setKeyHash);
            }
            fa.b_2.b(materialized, f2.g_2.a_2.d_4, composerImpl);
            String description = k2.g_2.d(R.string.voice_button_description, composerImpl);
            TopViewButtonState buttonState = TopViewButtonState.NORMAL;
            // Shifting by 9 moves the onVoicePress bits from 0x70 to 0xe000 and the onVoiceRelease
            // bits from 0x380 to 0x70000. Those are the fifth and sixth slots of iconButton, where
            // the two callbacks are passed.
            int shiftedFlags = dirty << 9;
            // 0xd80 marks the constant true and NORMAL arguments as constants. The defaults value
            // 192 sets bits 6 and 7, matching the null and 0.0F passed for the seventh and eighth
            // arguments.
            TopViewComposables.iconButton(R.drawable.ic_microphone, description, true, buttonState, onVoicePress, onVoiceRelease, null, 0.0F, composerImpl,
                    0xe000 & shiftedFlags | 0xd80 | shiftedFlags & 0x70000, 192);
            // The two branch groups have different keys, so adding or removing the indicator does
            // not confuse the slots around it.
            if (listening) {
                composerImpl.L(678501728);
                ListeningIndicator.content(null, composerImpl, 0);
            } else {
                composerImpl.L(670308955);
            }
            composerImpl.T(false);
            composerImpl.T(true);
        } else {
            composerImpl.w();
        }
        o2_2 restartScope = composerImpl.V();
        if (restartScope != null) {
            restartScope.d = new VoiceButtonRestart(listening, onVoicePress, onVoiceRelease, modifier, changed);
        }
    }

    /**
     * The main top bar. It keeps the screen on according to the listening state and lays out,
     * inside one row, a start margin, a back icon and a padded box. The box holds an optional
     * picker background, then a row with the mode's content and the microphone button.
     */
    public static final void topBar(final VoiceUiConfig.VoiceUiEvent uiEvent, final VoiceUiConfig.VoiceInputMode inputMode, final VoiceLanguage currentLanguage,
            final ou.a_2<h0_2> onBackClick, final ou.a_2<h0_2> onVoicePress, final ou.a_2<h0_2> onVoiceRelease,
            final ou.l_2<? super VoiceLanguage, h0_2> onLanguageChange, final ou.a_2<h0_2> onRetry, final ou.a_2<h0_2> onHelpClick,
            s0.l_2 composer, final int changed) {
        // Every argument is dereferenced before composition starts, so a null argument throws
        // NullPointerException here rather than partway through emitting nodes.
        uiEvent.getClass();
        inputMode.getClass();
        currentLanguage.getClass();
        onBackClick.getClass();
        onVoicePress.getClass();
        onVoiceRelease.getClass();
        onLanguageChange.getClass();
        onRetry.getClass();
        onHelpClick.getClass();
        s0.p_2 composerImpl = composer.r(78752793);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.K(uiEvent) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.K(inputMode) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.i(currentLanguage.ordinal()) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.l(onBackClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.l(onVoicePress) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.l(onVoiceRelease) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.l(onLanguageChange) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composerImpl.l(onRetry) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composerImpl.l(onHelpClick) ? 67108864 : 33554432;
        }
        // 0x2492493 holds bit 0 plus the "same" bit of all nine slots, and 38347922 = 0x2492492 is
        // all nine "same" bits. So the body is skipped only when every argument is unchanged.
        if (composerImpl.C(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            View view = (View) composerImpl.n(androidx.compose.ui.platform.d_2.f_4);
            Boolean listening = uiEvent.isListening();
            // The remembered effect is rebuilt when the View changes or when the uiEvent slot
            // reads 4 (changed). Otherwise the instance built earlier is reused.
            boolean effectChanged = composerImpl.l(view) | (dirty & 0xe) == 4;
            Object keepScreenOnEffect = composerImpl.g();
            if (effectChanged || keepScreenOnEffect == s0.l_2.a_2.a) {
                keepScreenOnEffect = new KeepScreenOnEffect(view, 0, uiEvent);
                composerImpl.E(keepScreenOnEffect);
            }
            // Re-run the screen-on effect whenever the listening state changes.
            t0_2.b(listening, (ou.l_2) keepScreenOnEffect, composerImpl);
            // Outer row of height top_view_height with fill 1.0F. Its vertical alignment and
            // arrangement are reused by the inner row further down.
            float topViewHeight = k2.d_2.a(R.dimen.top_view_height, composerImpl);
            f1.g_2.a_2 modifierCompanion = f1.g_2.a_2.a;
            f1.g_2 rowModifier = androidx.compose.foundation.layout.f_2.b(androidx.compose.foundation.layout.f_2.c(modifierCompanion, topViewHeight),
                    1.0F);
            h0.b_2.d_2 horizontalArrangement = h0.b_2.a;
            f1.c_2.b_2 verticalAlignment = f1.b_2.a_2.k;
            c1_2 rowMeasurePolicy = a1_2.a(horizontalArrangement, verticalAlignment, composerImpl, 48);
            long rowKey = composerImpl.T;
            int rowKeyHash = (int) (rowKey ^ rowKey >>> 32);
            g2_2 rowLocalMap = composerImpl.O();
            f1.g_2 rowMaterialized = f1.f_2.b(rowModifier, composerImpl);
            f2.g_2.m.getClass();
            c0_2$a constructor = f2.g_2.a_2.b_5;
            composerImpl.t();
            if (composerImpl.S) {
                composerImpl.z(constructor);
            } else {
                composerImpl.B();
            }
            g_2$a_2$b setMeasurePolicy = f2.g_2.a_2.f;
            fa.b_2.b(rowMeasurePolicy, setMeasurePolicy, composerImpl);
            g_2$a_2$d setLocalMap = f2.g_2.a_2.e_4;
            fa.b_2.b(rowLocalMap, setLocalMap, composerImpl);
            g_2$a_2$a setKeyHash = f2.g_2.a_2.g;
            if (composerImpl.S || !pu.k_2.a(composerImpl.g(), rowKeyHash)) {
                a0.c_2.c(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
            }
            g_2$a_2$c setModifier = f2.g_2.a_2.d_4;
            fa.b_2.b(rowMaterialized, setModifier, composerImpl);
            h1_2.a(androidx.compose.foundation.layout.f_2.e(modifierCompanion, k2.d_2.a(R.dimen.top_view_margin_start, composerImpl)), composerImpl);
            String backDescription = k2.g_2.d(R.string.back_button_description, composerImpl);
            // Shifting by 6 moves the onBackClick slot (0x1c00) to 0x70, the second slot of
            // BackIcon.show. Example: 0x800 >> 6 = 0x20. The defaults value 4 covers the null
            // third argument.
            int shiftedBy6 = dirty >> 6;
            BackIcon.show(backDescription, onBackClick, null, composerImpl, shiftedBy6 & 0x70, 4);
            f1.g_2 weightModifier = a0.c_2.e();
            FillElement fillElement = androidx.compose.foundation.layout.f_2.b;
            // The weight modifier from a0.c_2.e() is combined with a fill element, so the middle
            // box takes the space left in the row.
            f1.g_2 contentModifier = ((x0_2) weightModifier).f(fillElement);
            float padding = 2;
            f1.g_2 paddedModifier = androidx.compose.foundation.layout.e_2.f(contentModifier, 8, padding, 3, padding);
            d2.w_2 boxMeasurePolicy = h0.g_2.d(f1.b_2.a_2.a, false);
            long boxKey = composerImpl.T;
            int boxKeyHash = (int) (boxKey ^ boxKey >>> 32);
            g2_2 boxLocalMap = composerImpl.O();
            f1.g_2 boxMaterialized = f1.f_2.b(paddedModifier, composerImpl);
            composerImpl.t();
            if (composerImpl.S) {
                composerImpl.z(constructor);
            } else {
                composerImpl.B();
            }
            fa.b_2.b(boxMeasurePolicy, setMeasurePolicy, composerImpl);
            fa.b_2.b(boxLocalMap, setLocalMap, composerImpl);
            if (composerImpl.S || !pu.k_2.a(composerImpl.g(), boxKeyHash)) {
                a0.c_2.c(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
            }
            fa.b_2.b(boxMaterialized, setModifier, composerImpl);
            // Only LanguageSelection and Status are handled. Any other input mode closes its
            // group, calls au.l_2.a() and returns without closing the nodes already opened.
            boolean languageSelection = inputMode instanceof VoiceUiConfig.VoiceInputMode.LanguageSelection;
            if (languageSelection) {
                composerImpl.L(1731307185);
                // Emitted first inside the padded box, so the picker background sits behind the
                // inner row that follows.
                h0.g_2.a(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.b_2.a.b(),
                        ColorResolver.resolve(ThemeColors.palette.pickerBackground.value), m0.f_2.a), composerImpl, 0);
                composerImpl.T(false);
            } else {
                if (!(inputMode instanceof VoiceUiConfig.VoiceInputMode.Status)) {
                    composerImpl.L(-1883816252);
                    composerImpl.T(false);
                    au.l_2.a();
                    return;
                }
                composerImpl.L(1731532245);
                composerImpl.T(false);
            }
            // The inner row is rebuilt with the same arrangement and alignment as the outer row.
            // Inside it is a weighted box for the content, then the spacer and the voice button.
            FillElement innerRowFill = androidx.compose.foundation.layout.f_2.c;
            c1_2 innerRowPolicy = a1_2.a(horizontalArrangement, verticalAlignment, composerImpl, 48);
            long innerRowKey = composerImpl.T;
            int innerRowKeyHash = (int) (innerRowKey ^ innerRowKey >>> 32);
            g2_2 innerRowLocalMap = composerImpl.O();
            f1.g_2 innerRowMaterialized = f1.f_2.b(innerRowFill, composerImpl);
            composerImpl.t();
            if (composerImpl.S) {
                composerImpl.z(constructor);
            } else {
                composerImpl.B();
            }
            fa.b_2.b(innerRowPolicy, setMeasurePolicy, composerImpl);
            fa.b_2.b(innerRowLocalMap, setLocalMap, composerImpl);
            if (composerImpl.S || !pu.k_2.a(composerImpl.g(), innerRowKeyHash)) {
                a0.c_2.c(innerRowKeyHash, composerImpl, innerRowKeyHash, setKeyHash);
            }
            fa.b_2.b(innerRowMaterialized, setModifier, composerImpl);
            f1.g_2 innerBoxModifier = ((x0_2) a0.c_2.e()).f(fillElement);
            d2.w_2 innerBoxPolicy = h0.g_2.d(f1.b_2.a_2.e, false);
            long innerBoxKey = composerImpl.T;
            int innerBoxKeyHash = (int) (innerBoxKey ^ innerBoxKey >>> 32);
            g2_2 innerBoxLocalMap = composerImpl.O();
            f1.g_2 innerBoxMaterialized = f1.f_2.b(innerBoxModifier, composerImpl);
            composerImpl.t();
            if (composerImpl.S) {
                composerImpl.z(constructor);
            } else {
                composerImpl.B();
            }
            fa.b_2.b(innerBoxPolicy, setMeasurePolicy, composerImpl);
            fa.b_2.b(innerBoxLocalMap, setLocalMap, composerImpl);
            if (composerImpl.S || !pu.k_2.a(composerImpl.g(), innerBoxKeyHash)) {
                a0.c_2.c(innerBoxKeyHash, composerImpl, innerBoxKeyHash, setKeyHash);
            }
            fa.b_2.b(innerBoxMaterialized, setModifier, composerImpl);
            if (languageSelection) {
                composerImpl.L(-1640629557);
                // currentLanguage moves from 0x380 to 0xe with the shift by 6. onLanguageChange
                // moves from 0x380000 to 0x380 with the shift by 12. Example: 0x100000 >> 12 =
                // 256, the value languageList checks to rebuild its handlers. showRomanized passes
                // no bits.
                languageList(currentLanguage, ((VoiceUiConfig.VoiceInputMode.LanguageSelection) inputMode).showRomanized, onLanguageChange, composerImpl,
                        shiftedBy6 & 0xe | dirty >> 12 & 0x380);
                composerImpl.T(false);
            } else {
                if (!(inputMode instanceof VoiceUiConfig.VoiceInputMode.Status)) {
                    composerImpl.L(1194000945);
                    composerImpl.T(false);
                    au.l_2.a();
                    return;
                }
                composerImpl.L(-1640343365);
                // In Status mode, a Retryable event replaces the message with a back button that
                // calls onRetry.
                if (uiEvent instanceof VoiceUiConfig.VoiceUiEvent.Retryable) {
                    composerImpl.L(-1640311621);
                    // onRetry's slot 0x1c00000 shifted by 21 becomes 0xe, the first slot of
                    // backButton. Example: 0x800000 >> 21 = 4 (changed). Defaults 2 makes
                    // backButton replace the null modifier.
                    backButton(onRetry, null, composerImpl, dirty >> 21 & 0xe, 2);
                    composerImpl.T(false);
                } else {
                    // Only these eight event types show a message. Any other event that is not
                    // Retryable leaves through au.l_2.a() and returns.
                    if (!(uiEvent instanceof VoiceUiConfig.VoiceUiEvent.Listening.Ready) && !(uiEvent instanceof VoiceUiConfig.VoiceUiEvent.Listening.Speaking)
                            && !(uiEvent instanceof VoiceUiConfig.VoiceUiEvent.Connecting) && !(uiEvent instanceof VoiceUiConfig.VoiceUiEvent.Processing)
                            && !(uiEvent instanceof VoiceUiConfig.VoiceUiEvent.NoSpeech) && !(uiEvent instanceof VoiceUiConfig.VoiceUiEvent.NoInternet)
                            && !(uiEvent instanceof VoiceUiConfig.VoiceUiEvent.Unavailable) && !(uiEvent instanceof VoiceUiConfig.VoiceUiEvent.PermissionRequired)) {
                        composerImpl.L(1194011687);
                        composerImpl.T(false);
                        au.l_2.a();
                        return;
                    }
                    composerImpl.L(-1639890052);
                    // The message resource depends on both the event and the current language. The
                    // text's modifier is built by q50.d with onHelpClick as its fourth argument,
                    // and the onHelpClick slot 0xe000000 shifted by 3 lands on 0x1c00000.
                    localizedText(uiEvent.messageRes(currentLanguage),
                            q50.d(androidx.compose.foundation.layout.e_2.e(modifierCompanion, 12, 0.0F, 2), null, null, onHelpClick, composerImpl,
                            dirty >> 3 & 0x1c00000 | 0x186, 61), composerImpl, 0);
                    composerImpl.T(false);
                }
                composerImpl.T(false);
            }
            // Closes the weighted content box. The spacer and voice button that follow go into the
            // inner row.
            composerImpl.T(true);
            // The spacer width is top_icon_margin multiplied by padding, so it is twice the
            // dimension, for example 6 becomes 12.
            h1_2.a(androidx.compose.foundation.layout.f_2.e(modifierCompanion, k2.d_2.a(R.dimen.top_icon_margin, composerImpl) * padding), composerImpl);
            boolean active = uiEvent.isListening();
            f1.g_2 voiceModifier = androidx.compose.foundation.layout.e_2.e(modifierCompanion, padding, 0.0F, 2);
            int shiftedBy9 = dirty >> 9;
            // Shifting by 9 maps onVoicePress (0xe000) to 0x70 and onVoiceRelease (0x70000) to
            // 0x380. 0xc00 marks the modifier built here as a constant. The listening flag passes
            // no bits.
            voiceButton(active, onVoicePress, onVoiceRelease, voiceModifier, composerImpl, shiftedBy9 & 0x70 | 0xc00 | shiftedBy9 & 0x380);
            // These three calls close, in order, the inner row, the padded box and the outer row.
            composerImpl.T(true);
            composerImpl.T(true);
            composerImpl.T(true);
        } else {
            composerImpl.w();
        }
        // The stored restart object carries all nine arguments and the caller's changed flags.
        o2_2 restartScope = composerImpl.V();
        if (restartScope != null) {
            restartScope.d = new TopBarRestart(uiEvent, inputMode, currentLanguage, onBackClick, onVoicePress, onVoiceRelease, onLanguageChange, onRetry, onHelpClick, changed);
        }
    }

    /**
     * A full-width box of height top_view_height. A Retryable event shows a back button that calls
     * onTextClick; any of the eight listed events shows its message, and clicking it calls
     * onBackClick.
     */
    public static final void topContent(final VoiceUiConfig.VoiceUiEvent uiEvent, final VoiceLanguage currentLanguage, final ou.a_2<h0_2> onBackClick,
            final ou.a_2<h0_2> onTextClick, s0.l_2 composer, final int changed) {
        uiEvent.getClass();
        currentLanguage.getClass();
        onBackClick.getClass();
        onTextClick.getClass();
        s0.p_2 composerImpl = composer.r(-1350990960);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.K(uiEvent) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.i(currentLanguage.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.l(onBackClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.l(onTextClick) ? 2048 : 1024;
        }
        if (composerImpl.C(dirty & 1, (dirty & 0x493) != 1170)) {
            f1.g_2.a_2 modifierCompanion = f1.g_2.a_2.a;
            // The box fills the width with fraction 1.0F and takes the same height resource as the
            // top bar row.
            f1.g_2 boxModifier = androidx.compose.foundation.layout.f_2.c(androidx.compose.foundation.layout.f_2.b(modifierCompanion, 1.0F),
                    k2.d_2.a(R.dimen.top_view_height, composerImpl));
            d2.w_2 boxMeasurePolicy = h0.g_2.d(f1.b_2.a_2.e, false);
            long compoundKey = composerImpl.T;
            int keyHash = (int) (compoundKey ^ compoundKey >>> 32);
            g2_2 localMap = composerImpl.O();
            f1.g_2 materialized = f1.f_2.b(boxModifier, composerImpl);
            f2.g_2.m.getClass();
            c0_2$a constructor = f2.g_2.a_2.b_5;
            composerImpl.t();
            if (composerImpl.S) {
                composerImpl.z(constructor);
            } else {
                composerImpl.B();
            }
            fa.b_2.b(boxMeasurePolicy, f2.g_2.a_2.f, composerImpl);
            fa.b_2.b(localMap, f2.g_2.a_2.e_4, composerImpl);
            g_2$a_2$a setKeyHash = f2.g_2.a_2.g;
            if (composerImpl.S || !pu.k_2.a(composerImpl.g(), keyHash)) {
                a0.c_2.c(keyHash, composerImpl, keyHash, setKeyHash);
            }
            fa.b_2.b(materialized, f2.g_2.a_2.d_4, composerImpl);
            // The back button's modifier is padding built from 8 and 4. Other events fall through
            // to the message branch.
            if (uiEvent instanceof VoiceUiConfig.VoiceUiEvent.Retryable) {
                composerImpl.L(1255436918);
                // onTextClick's slot 0x1c00 shifted by 9 becomes 0xe, backButton's first slot.
                // 0x30 marks the modifier built here as a constant, and defaults 0 means it is
                // used as given.
                backButton(onTextClick, androidx.compose.foundation.layout.e_2.d(modifierCompanion, 8, 4), composerImpl, dirty >> 9 & 0xe | 0x30, 0);
                composerImpl.T(false);
            } else {
                // Same event list as in topBar. Any other event type calls au.l_2.a() and returns
                // before the box node is closed.
                if (!(uiEvent instanceof VoiceUiConfig.VoiceUiEvent.Listening.Ready) && !(uiEvent instanceof VoiceUiConfig.VoiceUiEvent.Listening.Speaking)
                        && !(uiEvent instanceof VoiceUiConfig.VoiceUiEvent.Connecting) && !(uiEvent instanceof VoiceUiConfig.VoiceUiEvent.Processing)
                        && !(uiEvent instanceof VoiceUiConfig.VoiceUiEvent.NoSpeech) && !(uiEvent instanceof VoiceUiConfig.VoiceUiEvent.NoInternet)
                        && !(uiEvent instanceof VoiceUiConfig.VoiceUiEvent.Unavailable) && !(uiEvent instanceof VoiceUiConfig.VoiceUiEvent.PermissionRequired)) {
                    composerImpl.L(-1067881669);
                    composerImpl.T(false);
                    au.l_2.a();
                    return;
                }
                composerImpl.L(1255886046);
                // Shifting left by 15 moves onBackClick's slot 0x380 to 0x1c00000, the same q50.d
                // slot that topBar fills from onHelpClick.
                localizedText(uiEvent.messageRes(currentLanguage),
                        q50.d(androidx.compose.foundation.layout.f_2.b(modifierCompanion, 1.0F), null, null, onBackClick, composerImpl,
                        dirty << 15 & 0x1c00000 | 0x186, 61), composerImpl, 0);
                composerImpl.T(false);
            }
            composerImpl.T(true);
        } else {
            composerImpl.w();
        }
        // As in the other functions, the restart object is stored only when V() returns a scope.
        o2_2 restartScope = composerImpl.V();
        if (restartScope != null) {
            restartScope.d = new TopContentRestart(uiEvent, currentLanguage, onBackClick, onTextClick, changed);
        }
    }
}
