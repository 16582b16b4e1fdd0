/*
 * Builds the emoji row shown in the keyboard's top view: a scrolling list of emojis with a "more"
 * button, or, when the list is empty, a message with a remove-row button. VelreNixHost reads the
 * view model's EmojiListState and remembers four function references bound to that view model. It
 * passes them to VelreNixState, which lays out a full-width row and picks EmptyRowMessage plus
 * RemoveRowButton for the Empty state, or VelreNixList plus MoreButton for Emojis. Every
 * composable here opens a restart group and folds per-parameter change bits into a dirty mask. It
 * skips its body when nothing changed and registers a restart object that re-runs it with the same
 * arguments. Sizes in VelreNixStyle are pixels converted with CoroutineLauncher.pxToDp, and a null
 * or disabled style falls back to fixed dp defaults.
 */
package velrenix;

import analytics.AnalyticsLogger;

import android.graphics.Rect;
import android.view.View;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import apply.Updater;

import callbacks.PositionCallback;

import checks.Preconditions;

import collections.LayoutSet;

import colorutil.ColorConversion;

import com.ixtebex.topview.TopViewConfig.VelreNixStyle;
import com.google.android.gms.internal.mlkit_vision_digital_ink.q50;

import core.CoroutineLauncher;
import core.ErrorReporter;
import core.Unit;

import app.dialog.AlertDialogPresentation;
import app.dialog.DialogManager;
import app.dialog.DialogType;

import dimens.Awaiter;
import dimens.ClipModifiers;
import dimens.Dp;

import emojidata.Emoji;

import emojitext.EmojiTextKt;

import app.eventname.AnalyticsEvent;

import functions.Function1;
import functions.Function2;
import functions.Function4;
import functions.Supplier;

import graphics.Color;
import graphics.Shapes;

import helpers.ComposeHelpers;

import image.ImageKt;

import interaction.InteractionSource;
import interaction.InteractionSourceImpl;

import internal.FunctionReference;
import internal.Intrinsics;

import app.events.KeyboardService;

import lambda.ComposableLambdas;

import layouts.Arrangement;
import layouts.BoxKt;
import layouts.RowKt;
import layouts.RowMeasurePolicy;
import layouts.SpacerKt;

import lazy.LazyListState;

import listeners.RemoveEmojiRowListener;

import material.IconKt;
import material.RippleKt;
import material.TextKt;

import measure.MeasurePolicy;

import node.ComposeUiNode;
import node.LayoutNode;

import painter.Painter;

import popup.EmojiRemovedCallback;

import reflection.KFunction;

import res.DimensionResources;
import res.PainterResources;
import res.StringResources;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.CompositionLocalMap;
import runtime.RecomposeScope;

import scrollrow.ScrollableRowKt;

import semantics.Role;

import shape.RoundedCornerShapes;

import skintone.SkinTonePreferences;

import text.TextAlign;

import theme.ThemeColors;

import ui.Alignment;
import ui.BiasAlignment;
import ui.ComposedModifier;
import ui.Modifier;

/**
 * Holds only static composables and no fields; per-call state lives in the composer's remembered
 * slots, in VelreNixHolder and in the view model.
 */
public final class VelreNixKt {
    /**
     * Draws one emoji cell: the emoji text at 20 sp, a click handler, an optional long-click
     * handler, and a small skin-tone badge in the top-end corner when the emoji has skin tones.
     */
    public static final void VelreNixSection(VelreNixEmoji emoji, Dp itemSpacing, Supplier<Unit> onClickEmoji,
            Function2<? super View, ? super Rect, Unit> emojiBoundsChangedCallback, Composer parentComposer,
            int changed) {
        ComposerImpl composer = parentComposer.startRestartGroup(753464705);
        // Each parameter owns a three-bit slot: emoji bits 1-3, itemSpacing bits 4-6, onClickEmoji
        // bits 7-9, emojiBoundsChangedCallback bits 10-12. Within a slot, 4 means the value
        // differs from the last composition and 2 means it matches, so a changed itemSpacing adds
        // 32 and an unchanged one adds 16.
        int dirty = changed | (composer.changed(emoji) ? 4 : 2) | (composer.changed(itemSpacing) ? 32 : 16)
                | (composer.changedInstance(onClickEmoji) ? 256 : 128)
                | (composer.changedInstance(emojiBoundsChangedCallback) ? 2048 : 1024);
        // Mask 0x493 keeps bit 0 and the "matches" bit of every slot; the result equals 1170
        // (0x492) only when all four slots match and bit 0 is clear, and only then may the body be
        // skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // The hosting View is read here because the long-click handler built below needs it.
            View view = (View) composer.consume(androidx.compose.ui.platform.d_2.f_4);
            // The holder is created on the first composition only and then returned from the slot
            // on every later pass, so the position callback and long-click handler share one
            // instance.
            Object holderValue = composer.rememberedValue();
            Object empty = Composer.Companion.Empty;
            if (holderValue == empty) {
                holderValue = new VelreNixHolder();
                composer.updateRememberedValue(holderValue);
            }
            VelreNixHolder holder = (VelreNixHolder) holderValue;
            Modifier fillHeight = androidx.compose.foundation.layout.f_2.b;
            Modifier.Companion modifierCompanion = Modifier.Companion.INSTANCE;
            // With itemSpacing given, the cell gets an extra width modifier of itemSpacing.value;
            // without it, the bare companion adds nothing to fillHeight.
            Modifier sizedModifier = fillHeight.then(itemSpacing != null
                    ? androidx.compose.foundation.layout.f_2.e(modifierCompanion, itemSpacing.value)
                    : modifierCompanion);
            boolean holderChanged = composer.changedInstance(holder);
            Object positionCallback = composer.rememberedValue();
            // The position callback is rebuilt only when the holder instance changes or on first
            // composition, so it always writes into the holder in use.
            if (holderChanged || positionCallback == empty) {
                positionCallback = new PositionCallback(1, holder);
                composer.updateRememberedValue(positionCallback);
            }
            Modifier positionedModifier = androidx.compose.ui.layout.s_2.a(sizedModifier, (Function1) positionCallback);
            Supplier onLongClick;
            // The two branches use different replace-group keys so their slot contents never mix;
            // with no bounds callback there is no long-click handler at all.
            if (emojiBoundsChangedCallback == null) {
                composer.startReplaceGroup(968378859);
                composer.end(false);
                onLongClick = null;
            } else {
                composer.startReplaceGroup(968378860);
                // The non-short-circuit | makes all three comparisons run on every pass, so the
                // composer reads and updates its slots in the same order each time.
                boolean invalid = composer.changedInstance(holder) | composer.changedInstance(view)
                        | composer.changed(emojiBoundsChangedCallback);
                Object longClickValue = composer.rememberedValue();
                if (invalid || longClickValue == empty) {
                    // The long-click handler captures holder, view and callback, and is rebuilt
                    // when any of the three changes.
                    longClickValue = new EmojiLongClickHandler(holder, view, emojiBoundsChangedCallback);
                    composer.updateRememberedValue(longClickValue);
                }
                onLongClick = (Supplier) longClickValue;
                composer.end(false);
            }
            // Moves onClickEmoji's slot into the flags of the clickable call: bits 7-9 (0x380)
            // shifted left by 9 land at 0x70000, then the further shift by 6 places them at
            // 0x1c00000.
            int clickFlags = dirty << 9 & 0x70000;
            // getClass on a null reference throws NullPointerException, so these two lines reject
            // a null modifier or click handler before any node is emitted.
            positionedModifier.getClass();
            onClickEmoji.getClass();
            // One interaction source is remembered per cell so that press state survives
            // recomposition.
            Object interactionValue = composer.rememberedValue();
            if (interactionValue == empty) {
                interactionValue = new InteractionSourceImpl();
                composer.updateRememberedValue(interactionValue);
            }
            Modifier clickableModifier = q50.f(positionedModifier, (InteractionSource) interactionValue,
                    RippleKt.ripple(0.0F, 7, 0L, false), true, 0L, onLongClick, onClickEmoji, composer,
                    0x6c00 | clickFlags << 6 & 0x1c00000);
            // The same 4 dp value is reused for the cell's vertical inset and for the text's
            // horizontal inset when itemSpacing is absent.
            float padding = 4;
            Modifier paddedModifier = androidx.compose.foundation.layout.e_2.e(clickableModifier, 0.0F, padding, 1);
            MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignment.Companion.Center, false);
            long keyHash = composer.compoundKeyHash;
            // Folds the 64-bit compound key into an int by XOR-ing its high and low halves; for
            // example 0x0000000100000002 gives 1 ^ 2 = 3.
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifier.materialize(paddedModifier, composer);
            ComposeUiNode.Companion.getClass();
            LayoutNode.Constructor constructor = ComposeUiNode.Setters.constructor;
            // A new layout node is created on first insertion; on later passes the existing node
            // is reused and only the setters below update it.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(measurePolicy, ComposeUiNode.Setters.setMeasurePolicy, composer);
            Updater.set(localMap, ComposeUiNode.Setters.setCompositionLocals, composer);
            ComposeUiNode.Setters.KeyHashSetter setKeyHash = ComposeUiNode.Setters.setCompositeKeyHash;
            // The key hash is written only on insertion or when it differs from the remembered
            // one, which avoids a node update on every pass.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
            }
            Updater.set(materialized, ComposeUiNode.Setters.setModifier, composer);
            // With itemSpacing given the text gets no horizontal inset, because the width already
            // comes from itemSpacing; otherwise it gets the 4 dp inset.
            EmojiTextKt.EmojiText(emoji.displayText, Awaiter.sp(20),
                    androidx.compose.foundation.layout.e_2.e(modifierCompanion, itemSpacing != null ? 0 : padding, 0.0F,
                    2), 0L, composer, 48);
            // Both branches open a replace group that the shared end(false) below closes; only
            // emojis with skin tones draw the badge, anchored top-end and inset by 2.
            if (emoji.hasSkinTones) {
                composer.startReplaceGroup(-963607005);
                Painter skinTonePainter = PainterResources.painterResource(
                        com.clusterdev.hindikeyboard.R.drawable.ic_more_skin_tone, composer);
                BiasAlignment topEnd = Alignment.Companion.TopEnd;
                float indicatorPadding;
                ImageKt.Image(skinTonePainter, null,
                        androidx.compose.foundation.layout.f_2.d(androidx.compose.foundation.layout.e_2.g(androidx.compose.foundation.layout.b_2.a.a(topEnd),
                        0.0F, 0.0F, indicatorPadding = 2, indicatorPadding, 3), 5), null, null, 0.0F, null, composer,
                        48, 120);
            } else {
                composer.startReplaceGroup(-969752569);
            }
            composer.end(false);
            // Closes the node opened by startReusableNode; it must come after the replace group is
            // closed.
            composer.end(true);
        } else {
            // Nothing changed and no invalidation is pending, so the composer reuses the previous
            // output.
            composer.skipToGroupEnd();
        }
        // Re-run this composable with the same arguments when its scope is invalidated.
        RecomposeScope scope = composer.endRestartGroup();
        // endRestartGroup returns null when there is no scope to restart, and then no restart
        // object is recorded.
        if (scope != null) {
            // The original changed flags are stored rather than dirty, so a restart compares every
            // parameter afresh.
            scope.updateScope = new VelreNixSectionRestart(emoji, itemSpacing, onClickEmoji,
                    emojiBoundsChangedCallback, changed);
        }
    }

    /**
     * Scrolling list of emojis. Its height and item width come from velreNixStyle when one is
     * given, and otherwise fall back to defaults.
     */
    public static final void VelreNixList(LayoutSet emojis, VelreNixStyle velreNixStyle, LazyListState listState,
            Function2 onClickEmoji, Function4 onLongClickEmoji, Supplier onClickRemove, Modifier modifier,
            Composer parentComposer, int changed) {
        // Parameter slots: emojis 0, velreNixStyle 1, listState 2, onClickEmoji 3,
        // onLongClickEmoji 4, onClickRemove 5, modifier 6.
        ComposerImpl composer = parentComposer.startRestartGroup(-1595979384);
        int dirty;
        // A slot is compared only when the caller left its bits at zero. VelreNixState already
        // supplies listState, onClickEmoji, onLongClickEmoji and onClickRemove bits, so only
        // emojis, velreNixStyle and modifier are compared here when called from it.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(emojis) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(velreNixStyle) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(listState) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onClickEmoji) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onLongClickEmoji) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onClickRemove) ? 131072 : 65536;
        }
        int fullDirty = (0x180000 & changed) == 0 ? dirty | (composer.changed(modifier) ? 1048576 : 524288) : dirty;
        // 0x92493 keeps bit 0 and each of the seven "matches" bits; the body is skipped only when
        // the result is exactly 599186 (0x92492).
        if (composer.shouldExecute(fullDirty & 1, (0x92493 & fullDirty) != 599186)) {
            Dp rowHeight = null;
            Integer itemSizePx;
            if (velreNixStyle != null) {
                itemSizePx = velreNixStyle.itemSize;
            } else {
                itemSizePx = null;
            }
            Dp itemWidth;
            // With no style there is no item width, and VelreNixListContent receives null.
            if (itemSizePx == null) {
                composer.startReplaceGroup(-533464975);
                composer.end(false);
                itemWidth = null;
            } else {
                composer.startReplaceGroup(-432850544);
                float itemSizeDp = CoroutineLauncher.pxToDp(itemSizePx, composer);
                composer.end(false);
                itemWidth = new Dp(itemSizeDp);
            }
            if (velreNixStyle == null) {
                composer.startReplaceGroup(-533379725);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-533379724);
                // The row height is three quarters of itemSize in pixels using integer division,
                // so 96 px gives 72 px and 98 px gives 73 px (294 / 4), before conversion to dp.
                float heightDp = CoroutineLauncher.pxToDp(velreNixStyle.itemSize * 3 / 4, composer);
                composer.end(false);
                rowHeight = new Dp(heightDp);
            }
            // The height falls back to 36 dp without a style. The start and top paddings of 4 and
            // 2 also apply only when no style is given, because a styled row takes its padding
            // from VelreNixState.
            ScrollableRowKt.ScrollableRow(listState, rowHeight != null ? rowHeight.value : 36, Color.Transparent,
                    androidx.compose.foundation.layout.e_2.g(modifier.then(androidx.compose.foundation.layout.f_2.b),
                    velreNixStyle == null ? (float) 4 : 0, 0.0F, velreNixStyle == null ? (float) 2 : 0, 0.0F, 10),
                    false, false,
                    ComposableLambdas.rememberComposableLambda(676950199, new VelreNixListContent(velreNixStyle,
                    listState, emojis, itemWidth, onClickEmoji, onLongClickEmoji, onClickRemove), composer),
                    composer, fullDirty >> 6 & 0xe | 0x180180, 48);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new VelreNixListRestart(emojis, velreNixStyle, listState, onClickEmoji,
                    onLongClickEmoji, onClickRemove, modifier, changed);
        }
    }

    /**
     * Binds an VelreNixViewModel to the row. It builds remembered function references for the four
     * user actions and hands them to VelreNixState.
     */
    public static final void VelreNixHost(VelreNixViewModel viewModel, VelreNixStyle velreNixStyle,
            Composer parentComposer, int changed) {
        // Both arguments are null-checked before any composer work; a null throws
        // NullPointerException.
        viewModel.getClass();
        velreNixStyle.getClass();
        ComposerImpl composer = parentComposer.startRestartGroup(-950901790);
        // Two slots: viewModel in bits 1-3 and velreNixStyle in bits 4-6.
        int dirty = (composer.changed(viewModel) ? 4 : 2) | changed | (composer.changed(velreNixStyle) ? 32 : 16);
        int invalidFlag = 1;
        // 0x13 keeps bit 0 and both "matches" bits; 18 (0x12) means both match, and only then may
        // the body be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            EmojiListState value = (EmojiListState) viewModel.emojiState.getValue();
            // A value of 4 means the view model changed since the last composition; each of the
            // four references below is then rebuilt around the new receiver.
            int viewModelDirty = dirty & 0xe;
            int clickEmojiInvalid = viewModelDirty == 4 ? 1 : 0;
            // Remembered values are read positionally, so the four rememberedValue calls must keep
            // this order; reordering them would hand each reference another's slot.
            Object clickEmojiValue = composer.rememberedValue();
            Object empty = Composer.Companion.Empty;
            if (clickEmojiInvalid != 0 || clickEmojiValue == empty) {
                // Commits the tapped emoji through the view model with its value, display text,
                // emoji data and index.
                final class OnClickEmojiReference extends FunctionReference implements Function2 {
                    @Override
                    public final Object invoke(Object first, Object second) {
                        VelreNixEmoji rowEmoji = (VelreNixEmoji) first;
                        int intValue = ((Number) second).intValue();
                        rowEmoji.getClass();
                        VelreNixViewModel model = (VelreNixViewModel) this.receiver;
                        model.getClass();
                        String emojiValue = rowEmoji.value;
                        String displayText = rowEmoji.displayText;
                        Emoji emojiData = rowEmoji.emoji;
                        model.commitEmoji(emojiValue, displayText, emojiData, intValue);
                        // Only emojis that support skin tones store the chosen variant under their
                        // base text, and the list is then reloaded so later passes read it.
                        if (SkinTonePreferences.supportsSkinTone(emojiData)) {
                            SkinTonePreferences.saveSkinTone(emojiData.text, emojiValue);
                            model.reloadEmojis();
                        }
                        return Unit.INSTANCE;
                    }

                    public OnClickEmojiReference(int arity, Object receiver, Class owner, String name,
                            String signature, int flags) {
                        super(arity, receiver, owner, name, signature, flags);
                    }
                }
                // Arity 2 matches invoke's two arguments; the name and signature strings label the
                // reference as onClickEmoji.
                OnClickEmojiReference clickEmojiReference = new OnClickEmojiReference(2, viewModel,
                        VelreNixViewModel.class, "onClickEmoji",
                        "onClickEmoji(Lcom/ixtebex/emoji/velrenix/VelreNixEmoji;I)V", 0);
                composer.updateRememberedValue(clickEmojiReference);
                clickEmojiValue = clickEmojiReference;
            }
            // The remembered value is cast through KFunction to the function type VelreNixState
            // expects.
            Function2 onClickEmoji = (Function2) (KFunction) clickEmojiValue;
            int longClickInvalid = viewModelDirty == 4 ? 1 : 0;
            Object longClickValue = composer.rememberedValue();
            if (longClickInvalid != 0 || longClickValue == empty) {
                // Opens the emoji popup on long click, anchored at the given view and rectangle.
                final class OnLongClickEmojiReference extends FunctionReference implements Function4 {
                    @Override
                    public final Object invoke(Object first, Object second, Object third, Object fourth) {
                        VelreNixEmoji rowEmoji = (VelreNixEmoji) first;
                        int intValue = ((Number) second).intValue();
                        View view = (View) third;
                        Rect rect = (Rect) fourth;
                        rowEmoji.getClass();
                        view.getClass();
                        rect.getClass();
                        VelreNixViewModel model = (VelreNixViewModel) this.receiver;
                        model.getClass();
                        // EmojiRemovedCallback carries the model, the emoji and its index so a
                        // removal chosen in the popup can act on that exact item; the analytics
                        // event is passed along with it.
                        model.keyboard.emojiPopup.show(view, rect, rowEmoji.emoji,
                                AnalyticsEvent.EMOJI_ROW_EMOJI_REMOVED,
                                new EmojiRemovedCallback(model, rowEmoji, intValue));
                        return Unit.INSTANCE;
                    }

                    public OnLongClickEmojiReference(int arity, Object receiver, Class owner, String name,
                            String signature, int flags) {
                        super(arity, receiver, owner, name, signature, flags);
                    }
                }
                OnLongClickEmojiReference longClickReference = new OnLongClickEmojiReference(4, viewModel,
                        VelreNixViewModel.class, "onLongClickEmoji",
                        "onLongClickEmoji(Lcom/ixtebex/emoji/velrenix/VelreNixEmoji;ILandroid/view/View;Landroid/graphics/Rect;)V",
                        0);
                composer.updateRememberedValue(longClickReference);
                longClickValue = longClickReference;
            }
            Function4 onLongClickEmoji = (Function4) (KFunction) longClickValue;
            int clickMoreInvalid = viewModelDirty == 4 ? 1 : 0;
            Object clickMoreValue = composer.rememberedValue();
            if (clickMoreInvalid != 0 || clickMoreValue == empty) {
                // Handles the "more" button: logs an analytics event, then sends a key press to
                // the keyboard.
                final class OnClickMoreReference extends FunctionReference implements Supplier {
                    @Override
                    public final Object invoke() {
                        VelreNixViewModel model = (VelreNixViewModel) this.receiver;
                        model.getClass();
                        AnalyticsLogger.log(AnalyticsEvent.EMOJI_ROW_MORE_CLICKED);
                        // Forwards the fixed arguments -21, -1, -1 and 0 to keyboard.onKey
                        // unchanged.
                        model.keyboard.onKey(-21, -1, -1, 0);
                        return Unit.INSTANCE;
                    }

                    public OnClickMoreReference(int arity, Object receiver, Class owner, String name,
                            String signature, int flags) {
                        super(arity, receiver, owner, name, signature, flags);
                    }
                }
                OnClickMoreReference clickMoreReference = new OnClickMoreReference(0, viewModel,
                        VelreNixViewModel.class, "onClickMore", "onClickMore()V", 0);
                composer.updateRememberedValue(clickMoreReference);
                clickMoreValue = clickMoreReference;
            }
            Supplier onClickMore = (Supplier) (KFunction) clickMoreValue;
            // The same test as the three blocks above, written with invalidFlag, which holds 1.
            int clickRemoveInvalid = viewModelDirty != 4 ? 0 : invalidFlag;
            Object clickRemoveValue = composer.rememberedValue();
            if (clickRemoveInvalid != 0 || clickRemoveValue == empty) {
                // Removes the row, asking for confirmation first when it still holds emojis.
                final class OnClickRemoveReference extends FunctionReference implements Supplier {
                    @Override
                    public final Object invoke() {
                        VelreNixViewModel model = (VelreNixViewModel) this.receiver;
                        KeyboardService keyboard = model.keyboard;
                        // An empty row is removed at once, without a dialog.
                        if ((EmojiListState) model.emojiState.getValue() instanceof EmojiListState.Empty) {
                            model.removeVelreNix();
                        } else {
                            // Ask for confirmation before removing a row that still has emojis.
                            AlertDialogPresentation dialog = AlertDialogPresentation.Factory.create(keyboard);
                            dialog.setTitle(com.clusterdev.hindikeyboard.R.string.remove_emoji_row);
                            String string = dialog.context.getResources()
                                    .getString(com.clusterdev.hindikeyboard.R.string.remove_emoji_row_description);
                            string.getClass();
                            dialog.setMessage(string);
                            // Confirming runs RemoveEmojiRowListener on the model; the cancel
                            // button has no listener.
                            dialog.setPositiveButton(com.clusterdev.hindikeyboard.R.string.remove,
                                    new RemoveEmojiRowListener(model));
                            dialog.setNegativeButton(com.clusterdev.hindikeyboard.R.string.cancel, null);
                            DialogManager dialogManager = keyboard.dialogManager;
                            dialogManager.getClass();
                            // The dialog is shown through the keyboard's dialog manager under the
                            // RemoveVelreNixDialog type.
                            dialogManager.show(DialogType.RemoveVelreNixDialog, dialog, true);
                        }
                        return Unit.INSTANCE;
                    }

                    public OnClickRemoveReference(int arity, Object receiver, Class owner, String name,
                            String signature, int flags) {
                        super(arity, receiver, owner, name, signature, flags);
                    }
                }
                clickRemoveValue = new OnClickRemoveReference(0, viewModel, VelreNixViewModel.class, "onClickRemove",
                        "onClickRemove()V", 0);
                composer.updateRememberedValue(clickRemoveValue);
            }
            // dirty & 0x70 passes on only velreNixStyle's bits, which sit in slot 1 in both
            // functions. VelreNixState compares its other parameters itself.
            VelreNixState(value, velreNixStyle, onClickEmoji, onLongClickEmoji, onClickMore,
                    (Supplier) (KFunction) clickRemoveValue, viewModel.suggestionFlow, composer, dirty & 0x70);
        } else {
            // Nothing changed, so the references and the VelreNixState call from the last pass
            // stay in place.
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new VelreNixHostRestart(viewModel, velreNixStyle, changed);
        }
    }

    /**
     * Lays out the full-width top-view row and chooses its content from the list state: an empty
     * message with spacer, or the emoji list, spacer and more button.
     */
    public static final void VelreNixState(EmojiListState emojiListState, VelreNixStyle velreNixStyle,
            Function2 onClickEmoji, Function4 onLongClickEmoji, Supplier onClickMore, Supplier onClickRemove,
            LazyListState listState, Composer parentComposer, int changed) {
        // activeStyle starts as the given style and becomes null when the style is disabled; every
        // size below reads activeStyle, not velreNixStyle.
        VelreNixStyle activeStyle = velreNixStyle;
        // Each non-null parameter is checked up front; listState alone may be null.
        emojiListState.getClass();
        velreNixStyle.getClass();
        onClickEmoji.getClass();
        onLongClickEmoji.getClass();
        onClickMore.getClass();
        onClickRemove.getClass();
        ComposerImpl composer = parentComposer.startRestartGroup(-1724916819);
        // Seven slots: state 0, style 1, onClickEmoji 2, onLongClickEmoji 3, onClickMore 4,
        // onClickRemove 5, listState 6.
        int dirty = changed | (composer.changed(emojiListState) ? 4 : 2) | (composer.changed(velreNixStyle) ? 32 : 16)
                | (composer.changedInstance(onClickEmoji) ? 256 : 128)
                | (composer.changedInstance(onLongClickEmoji) ? 2048 : 1024)
                | (composer.changedInstance(onClickMore) ? 16384 : 8192)
                | (composer.changedInstance(onClickRemove) ? 131072 : 65536)
                | (composer.changed(listState) ? 1048576 : 524288);
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            // The defaults group holds no default expressions; it only keeps the composer's group
            // structure consistent before the row is emitted.
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // A disabled style makes every size fall back, so the spacer and paddings become 0 and
            // VelreNixList and MoreButton use their 36 dp defaults.
            if (!velreNixStyle.enabled) {
                activeStyle = null;
            }
            float spacerWidth = CoroutineLauncher.pxToDp(activeStyle != null ? activeStyle.spacerWidth : 0, composer);
            Modifier.Companion modifierCompanion = Modifier.Companion.INSTANCE;
            // The row modifier applies 1.0F, the top_view_height dimension, and start/end padding
            // converted from the style's pixels, with 0 when there is no active style.
            Modifier rowModifier = androidx.compose.foundation.layout.e_2.g(androidx.compose.foundation.layout.f_2.c(androidx.compose.foundation.layout.f_2.b(modifierCompanion,
                    1.0F), DimensionResources.dimensionResource(com.clusterdev.hindikeyboard.R.dimen.top_view_height,
                    composer)),
                    CoroutineLauncher.pxToDp(activeStyle != null ? activeStyle.paddingStart : 0, composer), 0.0F,
                    CoroutineLauncher.pxToDp(activeStyle != null ? activeStyle.paddingEnd : 0, composer), 0.0F, 10);
            BiasAlignment.Vertical centerVertically = Alignment.Companion.CenterVertically;
            // Children sit one after another from the start and are centred vertically.
            RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48);
            long keyHash = composer.compoundKeyHash;
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifier.materialize(rowModifier, composer);
            ComposeUiNode.Companion.getClass();
            LayoutNode.Constructor constructor = ComposeUiNode.Setters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(measurePolicy, ComposeUiNode.Setters.setMeasurePolicy, composer);
            Updater.set(localMap, ComposeUiNode.Setters.setCompositionLocals, composer);
            ComposeUiNode.Setters.KeyHashSetter setKeyHash = ComposeUiNode.Setters.setCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
            }
            Updater.set(materialized, ComposeUiNode.Setters.setModifier, composer);
            // The Empty state is compared by equals against the singleton, so any equal Empty
            // instance takes this branch.
            if (emojiListState.equals(EmojiListState.Empty.INSTANCE)) {
                composer.startReplaceGroup(-309512919);
                // dirty >> 15 & 0xe moves onClickRemove from bits 16-18 (0x70000) to bits 1-3,
                // EmptyRowMessage's first slot; the modifier slot is left at zero so it is
                // compared there.
                EmptyRowMessage(onClickRemove, ComposeHelpers.weightModifier(), composer, dirty >> 15 & 0xe);
                SpacerKt.Spacer(androidx.compose.foundation.layout.f_2.e(modifierCompanion, spacerWidth), composer);
                composer.end(false);
            } else {
                // Only Empty and Emojis are handled; any other EmojiListState goes to
                // ErrorReporter.throwNoWhenBranch.
                if (!(emojiListState instanceof EmojiListState.Emojis)) {
                    composer.startReplaceGroup(821298860);
                    composer.end(false);
                    ErrorReporter.throwNoWhenBranch();
                    return;
                }
                composer.startReplaceGroup(-309338389);
                LayoutSet<VelreNixEmoji> emojis = ((EmojiListState.Emojis) emojiListState).emojis;
                Modifier listModifier = ComposeHelpers.weightModifier();
                // Remaps this function's slots to VelreNixList's slots. listState moves from slot
                // 6 to slot 2 (>> 12). onClickEmoji moves from 2 to 3 (<< 3). onLongClickEmoji
                // moves from 3 to 4 (<< 3). onClickRemove stays in slot 5.
                int shiftedDirty = dirty << 3;
                VelreNixList(emojis, activeStyle, listState, onClickEmoji, onLongClickEmoji, onClickRemove,
                        listModifier, composer,
                        dirty >> 12 & 0x380 | shiftedDirty & 0x1c00 | shiftedDirty & 0xe000 | dirty & 0x70000);
                SpacerKt.Spacer(androidx.compose.foundation.layout.f_2.e(modifierCompanion, spacerWidth), composer);
                // dirty >> 9 & 0x70 moves onClickMore from bits 13-15 (0xe000) to bits 4-6,
                // MoreButton's second slot; the style slot is left at zero because activeStyle can
                // differ from velreNixStyle.
                MoreButton(activeStyle, onClickMore, composer, dirty >> 9 & 0x70);
                composer.end(false);
            }
            // Closes the row node; the replace group from either branch has already been closed.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new VelreNixStateRestart(emojiListState, velreNixStyle, onClickEmoji,
                    onLongClickEmoji, onClickMore, onClickRemove, listState, changed);
        }
    }

    /**
     * Shows the "No emojis used" text, taking the free width, followed by the remove-row button in
     * one row.
     */
    public static final void EmptyRowMessage(Supplier onClickRemove, Modifier modifier, Composer parentComposer,
            int changed) {
        ComposerImpl composer = parentComposer.startRestartGroup(614466916);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onClickRemove) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Slots: onClickRemove in bits 1-3 and modifier in bits 4-6, each compared only when the
        // caller left it at zero.
        int fullDirty = (changed & 0x30) == 0 ? dirty | (composer.changed(modifier) ? 32 : 16) : dirty;
        if (composer.shouldExecute(fullDirty & 1, (fullDirty & 0x13) != 18)) {
            // fillHeight is appended to the caller's modifier, so the caller's weight applies
            // first.
            Modifier rowModifier = modifier.then(androidx.compose.foundation.layout.f_2.b);
            BiasAlignment.Vertical centerVertically = Alignment.Companion.CenterVertically;
            RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48);
            long keyHash = composer.compoundKeyHash;
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifier.materialize(rowModifier, composer);
            ComposeUiNode.Companion.getClass();
            LayoutNode.Constructor constructor = ComposeUiNode.Setters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(measurePolicy, ComposeUiNode.Setters.setMeasurePolicy, composer);
            Updater.set(localMap, ComposeUiNode.Setters.setCompositionLocals, composer);
            ComposeUiNode.Setters.KeyHashSetter setKeyHash = ComposeUiNode.Setters.setCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
            }
            Updater.set(materialized, ComposeUiNode.Setters.setModifier, composer);
            // The constant weight of 1.0 passed to the text below always satisfies this check.
            if (!(1.0F > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // Weight 1.0 with fill true gives the text all width left after RemoveRowButton; it
            // uses the theme's secondary text colour at 14 sp.
            TextKt.Text("No emojis used",
                    androidx.compose.foundation.layout.e_2.e(new LayoutWeightElement(1.0F, true), 8, 0.0F, 2),
                    ColorConversion.toColor(ThemeColors.current.secondaryText.value), Awaiter.sp(14), null, null, 0L,
                    new TextAlign(3), 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 130544);
            // fullDirty & 0xe passes onClickRemove's bits unchanged, because it sits in slot 0 in
            // both functions.
            RemoveRowButton(onClickRemove, composer, fullDirty & 0xe);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new EmptyRowMessageRestart(onClickRemove, modifier, changed);
        }
    }

    /**
     * Draws the horizontal "more" icon as a clickable button whose width and end padding come from
     * the style, or 36 dp and 0 without one.
     */
    public static final void MoreButton(VelreNixStyle velreNixStyle, Supplier<Unit> onClickMore,
            Composer parentComposer, int changed) {
        ComposerImpl composer = parentComposer.startRestartGroup(-1634248899);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(velreNixStyle) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onClickMore) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Painter morePainter = PainterResources.painterResource(
                    com.clusterdev.hindikeyboard.R.drawable.ic_more_horizontal, composer);
            String description = StringResources.stringResource(
                    com.clusterdev.hindikeyboard.R.string.emoji_keyboard_description, composer);
            long tint = ColorConversion.toColor(ThemeColors.current.icon.value);
            // The end padding is 0 px, which converts to 0 dp, when there is no style.
            float endPadding = CoroutineLauncher.pxToDp(velreNixStyle != null ? velreNixStyle.moreButtonEndPadding : 0,
                    composer);
            Modifier paddedModifier = androidx.compose.foundation.layout.e_2.g(Modifier.Companion.INSTANCE, 0.0F, 0.0F,
                    endPadding, 0.0F, 11);
            Dp buttonWidth = null;
            Integer itemSizePx;
            if (velreNixStyle != null) {
                itemSizePx = velreNixStyle.itemSize;
            } else {
                itemSizePx = null;
            }
            // With no style the button width stays null and the icon falls back to 36 dp below.
            if (itemSizePx == null) {
                composer.startReplaceGroup(1840717372);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1444851301);
                float itemSizeDp = CoroutineLauncher.pxToDp(itemSizePx, composer);
                composer.end(false);
                buttonWidth = new Dp(itemSizeDp);
            }
            // dirty << 18 & 0x1c00000 moves onClickMore from bits 4-6 (0x70) to bits 22-24 of the
            // clickable call's flags, the same position VelreNixSection uses for its click
            // handler.
            IconKt.Icon(morePainter, description,
                    androidx.compose.foundation.layout.e_2.c(q50.d(androidx.compose.foundation.layout.f_2.e(paddedModifier,
                    buttonWidth != null ? buttonWidth.value : 36).then(androidx.compose.foundation.layout.f_2.b), null,
                    new Role(0), onClickMore, composer, dirty << 18 & 0x1c00000, 47), 4), tint, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope = new MoreButtonRestart(velreNixStyle, onClickMore, changed);
        }
    }

    /**
     * Draws a rounded, clickable "Remove Row" chip with an icon and a label that calls
     * onClickRemove.
     */
    public static final void RemoveRowButton(Supplier<Unit> onClickRemove, Composer parentComposer, int changed) {
        ComposerImpl composer = parentComposer.startRestartGroup(814264524);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onClickRemove) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // One slot only: mask 3 keeps bit 0 and the "matches" bit, and 2 means unchanged with no
        // forced run.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            FillElement fillHeight = androidx.compose.foundation.layout.f_2.b;
            float padding = 4;
            // The chain clips to 30 percent rounded corners, fills with the theme's button
            // background, makes the chip clickable, then adds padding. dirty << 21 & 0x1c00000
            // moves onClickRemove's bits 1-3 up to bits 22-24.
            Modifier buttonModifier = androidx.compose.foundation.layout.e_2.g(q50.d(androidx.compose.foundation.a_2.a(ClipModifiers.clip(androidx.compose.foundation.layout.e_2.e(fillHeight,
                    0.0F, padding, 1), RoundedCornerShapes.percent(30)),
                    ColorConversion.toColor(ThemeColors.current.buttonBackground.value), Shapes.Rectangle), null,
                    new Role(0), onClickRemove, composer, dirty << 21 & 0x1c00000, 47), padding, 0.0F, 8, 0.0F, 10);
            RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start,
                    Alignment.Companion.CenterVertically, composer, 48);
            long keyHash = composer.compoundKeyHash;
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifier.materialize(buttonModifier, composer);
            ComposeUiNode.Companion.getClass();
            LayoutNode.Constructor constructor = ComposeUiNode.Setters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(measurePolicy, ComposeUiNode.Setters.setMeasurePolicy, composer);
            Updater.set(localMap, ComposeUiNode.Setters.setCompositionLocals, composer);
            ComposeUiNode.Setters.KeyHashSetter setKeyHash = ComposeUiNode.Setters.setCompositeKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
            }
            Updater.set(materialized, ComposeUiNode.Setters.setModifier, composer);
            Painter removePainter = PainterResources.painterResource(
                    com.clusterdev.hindikeyboard.R.drawable.remove_circle_emoji_row, composer);
            Modifier.Companion modifierCompanion = Modifier.Companion.INSTANCE;
            // The remove icon is fixed at 24 dp and has no content description.
            ImageKt.Image(removePainter, null, androidx.compose.foundation.layout.f_2.d(modifierCompanion, 24), null,
                    null, 0.0F, null, composer, 432, 120);
            // The label is indented 4 dp from the icon and uses the primary text colour at 14 sp.
            TextKt.Text("Remove Row",
                    androidx.compose.foundation.layout.e_2.g(modifierCompanion, padding, 0.0F, 0.0F, 0.0F, 14),
                    ColorConversion.toColor(ThemeColors.current.primaryText.value), Awaiter.sp(14), null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 131056);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object takes changed first and the callback second, unlike the other
            // restart classes.
            scope.updateScope = new RemoveRowButtonRestart(changed, onClickRemove);
        }
    }
}
