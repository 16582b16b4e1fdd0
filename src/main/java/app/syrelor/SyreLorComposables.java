/*
 * Builds the quick paste panel from a ClipboardController: SyreLorScreen reads the controller's
 * UiState and four controller-bound callbacks and passes them to SyreLorColumn, which draws an
 * optional visibility toggle above ClipsList, which filters pinned clips and hands rows to
 * ClipsListContent. Each function turns its changed argument into a dirty bit set with one slot
 * per parameter, and afterwards attaches a lambda holding its own arguments to the scope from
 * composerImpl.V. The expand callback builds the expanded dialog from an inflated layout, wires
 * its listeners and shows it through the dialog manager, or reports a missing view.
 */
package app.syrelor;

import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBindings;

import affiliate.suggestions.NoOpClickListener;
import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;
import app.clipboard.ClipboardController;
import app.clipboard.WaitForSessionCallback;
import clipdata.ClipItem;
import app.common.Colors;
import app.common2.ViewExtensions;
import app.dialog.DialogManager;
import app.dialog.DialogType;
import app.dialog.ViewPresentation;
import app.error.ErrorReporter;
import app.events.KeyboardService;
import app.theme.AppTheme;
import app.toast.KeyboardToast;
import app.ui.binding.KeyboardSwitcherState;
import app.ui.binding.SyreLorExpandedBinding;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.SelectableTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SyreLorComposables {

    /** Entry point: hooks the controller's state and actions up to the quick paste column */
    public static final void SyreLorScreen(ClipboardController controller, s0.l_2 composer, int changed) {
        // getClass is only a null check; a null controller throws before composer.r is called.
        controller.getClass();
        s0.p_2 composerImpl = composer.r(-1989071449);
        int dirty;
        // The controller's slot uses mask 6: if the caller left it empty, composerImpl.l decides 4
        // or 2; e.g. changed 0 with l false gives dirty 2.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.l(controller) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The second argument is false only when dirty & 3 equals 2, meaning controller marked 2
        // and bit 0 clear; the branch then follows what composerImpl.C returns.
        if (composerImpl.C(dirty & 1, (dirty & 3) != 2)) {
            // UiState is read again from controller.uiState on every pass through this branch.
            UiState uiState = (UiState) controller.uiState.getValue();
            boolean pasteChanged = composerImpl.l(controller);
            Object pasteValue = composerImpl.g();
            Object empty = s0.l_2.a_2.a;
            // Each of the four callbacks is built only when the controller check reports a change
            // or the stored value is the empty marker. Otherwise SyreLorColumn gets the same
            // instances as on the last pass.
            if (pasteChanged || pasteValue == empty) {
                // Local function reference bound to the controller as receiver; the paste path
                // goes straight to onSyreLorClicked.
                final class PasteClipCallback extends FunctionReferenceImpl implements Function1 {
                    @Override
                    public final Object invoke(Object p1) {
                        ClipItem clip = (ClipItem) p1;
                        // A null clip throws here, before the controller is touched.
                        clip.getClass();
                        ((ClipboardController) this.receiver).onSyreLorClicked(clip);
                        return Unit.INSTANCE;
                    }

                    public PasteClipCallback(int arity, Object receiver, Class owner, String name, String signature, int flags) {
                        super(arity, receiver, owner, name, signature, flags);
                    }
                }
                // The name and signature strings only identify this reference. invoke does not
                // read them; it calls onSyreLorClicked directly.
                PasteClipCallback pasteClipCallback = new PasteClipCallback(1, controller, ClipboardController.class, "pasteSyreLorClip", "pasteSyreLorClip(Lcom/ixtebex/clipboard/models/ClipboardModel;)V", 0);
                composerImpl.E(pasteClipCallback);
                pasteValue = pasteClipCallback;
            }
            // The double cast needs the stored value to be both a KFunction and a Function1; any
            // other stored type throws ClassCastException.
            Function1 onPaste = (Function1) (KFunction) pasteValue;
            boolean closeChanged = composerImpl.l(controller);
            Object closeValue = composerImpl.g();
            if (closeChanged || closeValue == empty) {
                // Close clears the quick paste state first, then hides the keyboard through the
                // controller's ime.
                final class CloseClipAction extends FunctionReferenceImpl implements Function0 {
                    @Override
                    public final Object invoke() {
                        ClipboardController controller = (ClipboardController) this.receiver;
                        controller.clearSyreLor();
                        controller.ime.hideKeyboard();
                        return Unit.INSTANCE;
                    }

                    public CloseClipAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
                        super(arity, receiver, owner, name, signature, flags);
                    }
                }
                CloseClipAction closeClipAction = new CloseClipAction(0, controller, ClipboardController.class, "closeClip", "closeClip()V", 0);
                composerImpl.E(closeClipAction);
                closeValue = closeClipAction;
            }
            Function0 onClose = (Function0) (KFunction) closeValue;
            boolean expandChanged = composerImpl.l(controller);
            Object expandValue = composerImpl.g();
            if (expandChanged || expandValue == empty) {
                // Opens the expanded dialog for one clip. The analytics event is logged before the
                // availability check, so it is recorded even when the dialog is refused.
                final class ShowExpandedDialogCallback extends FunctionReferenceImpl implements Function1 {
                    @Override
                    public final Object invoke(Object p1) {
                        ClipItem clip = (ClipItem) p1;
                        clip.getClass();
                        ClipboardController controller = (ClipboardController) this.receiver;
                        controller.getClass();
                        AnalyticsLogger.logEvent(AnalyticsEvent.CLIPBOARD_QUICK_PASTE_EXPAND_CLICKED);
                        KeyboardService keyboardService = controller.ime;
                        // The show_clip_dialog resource flag gates the dialog; when false a
                        // landscape toast is shown, Unit is returned and suggestions are left as
                        // they were.
                        if (!keyboardService.getResources().getBoolean(R.bool.show_clip_dialog)) {
                            KeyboardToast.showResource(R.string.not_available_in_landscape_message);
                            return Unit.INSTANCE;
                        }
                        // Suggestions are cleared before inflation, so a later missing-view
                        // failure still leaves them cleared.
                        keyboardService.clearSuggestions();
                        KeyboardHolder keyboardHolder = controller.expandedDialog;
                        // The session callback wraps the controller; SelectionCopyListener later
                        // invokes it with the extracted clip.
                        WaitForSessionCallback waitForSessionCallback = new WaitForSessionCallback(controller);
                        keyboardHolder.getClass();
                        KeyboardService keyboardService2 = keyboardHolder.viewModel;
                        // The inflater takes the current keyboard view's context; null parent with
                        // false leaves the inflated root unattached.
                        LayoutInflater inflater = LayoutInflater.from(keyboardService2.mKeyboardSwitcher.getCurrentView().getContext());
                        View inflate = inflater.inflate(R.layout.dialog_syrelor_expanded, null, false);
                        // missingId is set to each id just before its lookup, so a failed lookup
                        // leaves the report below naming that view; e.g. a missing card reports
                        // cvSyreLorExpandedDialog.
                        int missingId = R.id.clSyreLorExpandedButtons;
                        // The button row, the card layout and the title are never kept, yet each
                        // must still exist for the dialog to be built.
                        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.clSyreLorExpandedButtons)) != null) {
                            missingId = R.id.cvSyreLorExpandedDialog;
                            CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.cvSyreLorExpandedDialog);
                            if (cardView != null) {
                                missingId = R.id.llSyreLorExpandedDialogCard;
                                if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.llSyreLorExpandedDialogCard)) != null) {
                                    // The root view itself is the LinearLayout, and it is passed
                                    // twice to the binding, as first and third argument.
                                    LinearLayout linearLayout = (LinearLayout) inflate;
                                    missingId = R.id.svSyreLorExpandedContent;
                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflate, R.id.svSyreLorExpandedContent);
                                    if (scrollView != null) {
                                        missingId = R.id.tvSyreLorExpandedDialogCancel;
                                        EmojiTextView emojiTextView = (EmojiTextView) ViewBindings.findChildViewById(inflate, R.id.tvSyreLorExpandedDialogCancel);
                                        if (emojiTextView != null) {
                                            missingId = R.id.tvSyreLorExpandedDialogContent;
                                            SelectableTextView selectableTextView = (SelectableTextView) ViewBindings.findChildViewById(inflate, R.id.tvSyreLorExpandedDialogContent);
                                            if (selectableTextView != null) {
                                                missingId = R.id.tvSyreLorExpandedDialogPasteSelected;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvSyreLorExpandedDialogPasteSelected);
                                                if (textView != null) {
                                                    missingId = R.id.tvSyreLorExpandedDialogTitle;
                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvSyreLorExpandedDialogTitle)) != null) {
                                                        SyreLorExpandedBinding syreLorExpandedBinding = new SyreLorExpandedBinding(linearLayout, cardView, linearLayout, scrollView, emojiTextView, selectableTextView, textView);
                                                        linearLayout.getClass();
                                                        keyboardService2.mKeyboardSwitcher.getClass();
                                                        // Dialog bar color: the dimmed black scrim composited over the base color
                                                        int[] colors = {Build.VERSION.SDK_INT >= 24 ? 0 : -16777216,
                                                                Colors.applyAlpha(-16777216, 0.6F)};
                                                        Integer composite = null;
                                                        // Layers with alpha 0 are skipped; the first kept
                                                        // layer seeds composite and each later one is
                                                        // combined with it through s3.d_2.f. On SDK 24 and
                                                        // up the first layer is 0, so composite can only
                                                        // come from the second.
                                                        for (int index = 0; index < 2; index++) {
                                                            int color = colors[index];
                                                            if (Color.alpha(color) != 0) {
                                                                if (composite == null) {
                                                                    composite = color;
                                                                } else {
                                                                    composite = s3.d_2.f(color, composite);
                                                                }
                                                            }
                                                        }
                                                        // If every layer was skipped, composite stays null
                                                        // and the bar color is 0.
                                                        int barColor = composite != null ? composite.intValue() : 0;
                                                        ViewPresentation.CustomSystemBarStyle barStyle = new ViewPresentation.CustomSystemBarStyle(barColor, 0);
                                                        NoOpLayoutConsumer layoutConsumer = new NoOpLayoutConsumer();
                                                        KeyboardSwitcherState keyboardSwitcherState = keyboardService2.mKeyboardSwitcher.state;
                                                        // A null switcher state gives a null container,
                                                        // which requireNonNull turns into a
                                                        // NullPointerException before the presentation is
                                                        // built.
                                                        FrameLayout container = (keyboardSwitcherState != null ? keyboardSwitcherState.container : null);
                                                        ViewPresentation viewPresentation = new ViewPresentation<>(keyboardService2, Objects.requireNonNull(container), linearLayout, barStyle, layoutConsumer);
                                                        NoOpClickListener cardClickListener = new NoOpClickListener();
                                                        // The card gets its own listener, separate from the
                                                        // ClickHandler bound to the root below.
                                                        ViewExtensions.bindListener(syreLorExpandedBinding.expandedCard, cardClickListener);
                                                        String clipText = clip.text;
                                                        SelectableTextView contentText = syreLorExpandedBinding.contentText;
                                                        contentText.setText(clipText);
                                                        SelectionCopyListener selectionCopyListener = new SelectionCopyListener(keyboardHolder, syreLorExpandedBinding, clip, waitForSessionCallback);
                                                        TextView textView2 = syreLorExpandedBinding.pasteSelectedButton;
                                                        ViewExtensions.bindClick(textView2, selectionCopyListener);
                                                        // Kind 0 makes ActionClickListener dismiss the
                                                        // expanded dialog, so the cancel button closes it.
                                                        ActionClickListener cancelClickListener = new ActionClickListener(0, keyboardHolder);
                                                        ViewExtensions.bindClick(syreLorExpandedBinding.cancelButton, cancelClickListener);
                                                        LinearLayout expandedRoot = syreLorExpandedBinding.expandedRoot;
                                                        expandedRoot.getClass();
                                                        ViewExtensions.bindListener(expandedRoot, new ClickHandler(0, keyboardHolder));
                                                        // The selection listener covers later changes; the
                                                        // button's first state is computed right below from
                                                        // the current selection.
                                                        contentText.setOnSelectionChangedListener(new SendButtonUpdater(keyboardHolder, syreLorExpandedBinding));
                                                        int selectionStart = contentText.getSelectionStart();
                                                        int selectionEnd = contentText.getSelectionEnd();
                                                        boolean z2 = false;
                                                        // The paste-selected button starts enabled only for
                                                        // a non-empty selection ending past 0; e.g. start 0
                                                        // and end 0 leave it disabled at alpha 0.5.
                                                        if (selectionEnd > 0 && selectionStart != selectionEnd) {
                                                            z2 = true;
                                                        }
                                                        textView2.setEnabled(z2);
                                                        textView2.setAlpha(z2 ? 1.0f : 0.5f);
                                                        syreLorExpandedBinding.contentScroll.scrollTo(0, 0);
                                                        DialogManager dialogManager = keyboardService2.dialogManager;
                                                        dialogManager.getClass();
                                                        // The same DialogType is the one ActionClickListener
                                                        // and SelectionCopyListener dismiss.
                                                        dialogManager.replaceAndShow(DialogType.SyreLorExpandedDialog, viewPresentation, true);
                                                        return Unit.INSTANCE;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a lookup returned null; missingId then names that
                        // view, and the callback returns null instead of Unit.
                        ErrorReporter.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                        return null;
                    }

                    public ShowExpandedDialogCallback(int arity, Object receiver, Class owner, String name, String signature, int flags) {
                        super(arity, receiver, owner, name, signature, flags);
                    }
                }
                ShowExpandedDialogCallback showExpandedDialogCallback = new ShowExpandedDialogCallback(1, controller, ClipboardController.class, "showSyreLorExpandedDialog", "showSyreLorExpandedDialog(Lcom/ixtebex/clipboard/models/ClipboardModel;)V", 0);
                composerImpl.E(showExpandedDialogCallback);
                expandValue = showExpandedDialogCallback;
            }
            // The expand reference is handed to SyreLorColumn in its onDelete position.
            Function1 expandListener = (Function1) (KFunction) expandValue;
            boolean toggleChanged = composerImpl.l(controller);
            Object toggleValue = composerImpl.g();
            if (toggleChanged || toggleValue == empty) {
                final class VisibilityToggleAction extends FunctionReferenceImpl implements Function0 {
                    @Override
                    public final Object invoke() {
                        ClipboardController controller = (ClipboardController) this.receiver;
                        // The flag is flipped before updateSyreLorState so the update sees the
                        // new value.
                        controller.syreLorHintPending = !controller.syreLorHintPending;
                        controller.updateSyreLorState();
                        return Unit.INSTANCE;
                    }

                    public VisibilityToggleAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
                        super(arity, receiver, owner, name, signature, flags);
                    }
                }
                VisibilityToggleAction visibilityToggleAction = new VisibilityToggleAction(0, controller, ClipboardController.class, "onSyreLorVisibilityToggleClicked", "onSyreLorVisibilityToggleClicked()V", 0);
                composerImpl.E(visibilityToggleAction);
                toggleValue = visibilityToggleAction;
            }
            // SyreLorColumn is passed 0 for changed, so it checks every parameter itself.
            SyreLorColumn(uiState, onPaste, onClose, expandListener, (Function0) (KFunction) toggleValue, composerImpl, 0);
        } else {
            composerImpl.w();
        }
        // composerImpl.V may return null, and only then is no lambda attached; the lambda keeps
        // the original changed value, not dirty.
        s0.o2_2 scope = composerImpl.V();
        if (scope != null) {
            scope.d = new SyreLorScreenLambda(controller, changed);
        }
    }

    /** Main content column wrapping clips list */
    public static final void SyreLorColumn(
            UiState uiState,
            Function1<? super ClipItem, Unit> onSelect,
            Function0<Unit> onClose,
            Function1<? super ClipItem, Unit> onDelete,
            Function0<Unit> onUpdateClipVisibility,
            s0.l_2 composer, int changed
    ) {

        // Each parameter is null-checked via getClass before composer.r is called.
        uiState.getClass();
        onSelect.getClass();
        onClose.getClass();
        onDelete.getClass();
        onUpdateClipVisibility.getClass();
        s0.p_2 composerImpl = composer.r(981241355);
        // Unlike the other functions, every slot is filled regardless of changed: uiState 4/2,
        // onSelect 32/16, onClose 256/128, onDelete 2048/1024, toggle 16384/8192, the higher value
        // when the check reports a change.
        int dirty = changed | (composerImpl.K(uiState) ? 4 : 2) | (composerImpl.l(onSelect) ? 32 : 16) | (composerImpl.l(onClose) ? 256 : 128) | (composerImpl.l(onDelete) ? 2048 : 1024) | (composerImpl.l(onUpdateClipVisibility) ? 16384 : 8192);
        // Mask 0x2493 (9363) keeps bit 0 plus the low bit of each slot; all five low values give
        // 2+16+128+1024+8192 = 9362, so the second argument is false only when every check
        // reported unchanged and bit 0 is clear.
        if (composerImpl.C(dirty & 1, (dirty & 0x2493) != 9362)) {
            // The column fills the available size through FillElement and uses horizontal
            // alignment f1.b_2.a_2.k.
            FillElement fillElement = androidx.compose.foundation.layout.f_2.c;
            f1.c_2.b_2 horizontalAlignment = f1.b_2.a_2.k;
            h0.c1_2 measurePolicy = h0.a1_2.a(h0.b_2.a, horizontalAlignment, composerImpl, 48);
            long keyHash = composerImpl.T;
            // The 64-bit key hash is folded to int by XORing its high half into the low half; e.g.
            // 0x0000000100000002 gives 3.
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            s0.g2_2 currentCompositionLocalScope = composerImpl.O();
            f1.g_2 modifier = f1.f_2.b(fillElement, composerImpl);
            f2.g_2.m.getClass();
            f2.c0_2.a constructor = f2.g_2.a_2.b_5;
            composerImpl.t();
            // composerImpl.S selects between composerImpl.z with the constructor and
            // composerImpl.B.
            if (composerImpl.S) {
                composerImpl.z(constructor);
            } else {
                composerImpl.B();
            }
            fa.b_2.b(measurePolicy, f2.g_2.a_2.f, composerImpl);
            fa.b_2.b(currentCompositionLocalScope, f2.g_2.a_2.e_4, composerImpl);
            f2.g_2.a_2.a setCompositeKeyHash = f2.g_2.a_2.g;
            // The key hash is written through a0.c_2.c when S is set or when the stored value
            // differs from it.
            if (composerImpl.S || !Intrinsics.areEqual(composerImpl.g(), compositeKeyHash)) {
                a0.c_2.c(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            fa.b_2.b(modifier, f2.g_2.a_2.d_4, composerImpl);

            // The toggle is drawn only when showVisibilityToggle is set; each branch calls L with
            // its own number, and T(false) follows both.
            if (uiState.showVisibilityToggle) {
                composerImpl.L(779821843);
                // (dirty >> 9) & 112 moves the toggle callback's bits from 16384/8192 down to
                // 32/16, the onToggle slot of VisibilityToggleButton; its isEnabled slot stays 0,
                // so that function checks the flag itself.
                VisibilityToggleButton(uiState.isEnabled, onUpdateClipVisibility, composerImpl, (dirty >> 9) & 112);
            } else {
                composerImpl.L(777679867);
            }
            composerImpl.T(false);

            av.b_2<ClipItem> clips = uiState.clips;
            boolean isEnabled = uiState.isEnabled;
            if (!(1.0F > 0.0)) {
                i0.a_2.a("invalid weight; must be greater than zero");
            }
            // onClose is passed as onLongPress. (dirty << 3) & 65408 moves onSelect 32/16 to
            // 256/128, onClose 256/128 to 2048/1024 and onDelete 2048/1024 to 16384/8192, matching
            // ClipsList's slots; uiState and toggle bits fall outside the mask, so the clips,
            // isEnabled and modifier slots start at 0.
            ClipsList(clips, isEnabled, onSelect, onClose, onDelete, new LayoutWeightElement(1.0f, true), composerImpl, (dirty << 3) & 65408);

            composerImpl.T(true);
        } else {
            composerImpl.w();
        }
        // The lambda captures the original changed value along with all five parameters.
        s0.o2_2 scope = composerImpl.V();
        if (scope != null) {
            scope.d = new SyreLorColumnLambda(uiState, onSelect, onClose, onDelete, onUpdateClipVisibility, changed);
        }
    }

    /** Renders lazy-rendered vertical list of clips */
    public static final void ClipsList(
            av.b_2 clips,
            boolean isEnabled,
            Function1 onSelect,
            Function0 onLongPress,
            Function1 onDelete,
            f1.g_2 modifier, s0.l_2 composer, int changed
    ) {

        s0.p_2 composerImpl = composer.r(265743502);
        int dirty;
        // Slot masks per parameter: clips 0x6, isEnabled 0x30, onSelect 0x180, onLongPress 0xc00,
        // onDelete 0x6000, modifier 0x30000; a slot the caller left at 0 gets the high value when
        // the check reports a change, otherwise the low one.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.K(clips) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.d(isEnabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.l(onSelect) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.l(onLongPress) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.l(onDelete) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.K(modifier) ? 131072 : 65536;
        }
        // Mask 0x12493 keeps bit 0 plus each slot's low bit; all six low values sum to
        // 2+16+128+1024+8192+65536 = 74898.
        if (composerImpl.C(dirty & 1, (0x12493 & dirty) != 74898)) {
            j0.m0_2 lazyListState = j0.o0_2.a(0, 0, composerImpl, 3);
            Boolean valueOf = isEnabled;
            boolean changedInstance = composerImpl.K(lazyListState);
            Object effectValue = composerImpl.g();
            Object empty = s0.l_2.a_2.a;
            // ClipsListEffect is rebuilt only when the check on the list state object is set or
            // the slot is empty; it is then passed with clips and the enabled flag to s0.t0_2.d.
            if (changedInstance || effectValue == empty) {
                effectValue = new ClipsListEffect(lazyListState, null);
                composerImpl.E(effectValue);
            }
            Function2 function2 = (Function2) effectValue;
            int enabledBits = dirty & 0x70;
            s0.t0_2.d(clips, valueOf, function2, composerImpl);

            // The filtered list is recomputed when the clips slot is 4 or the isEnabled slot is
            // 32, meaning either check reported a change, or when the slot holds the empty marker.
            int inputsChanged = ((dirty & 0xe) == 4 ? 1 : 0) | (enabledBits == 32 ? 1 : 0);
            Object filteredValue = composerImpl.g();
            if (inputsChanged != 0 || filteredValue == empty) {
                // When enabled, only pinned clips are kept, but an empty result falls back to the
                // whole list; e.g. 5 clips with 2 pinned give those 2, and 5 with none pinned give
                // all 5. When disabled the list is used unfiltered.
                if (isEnabled) {
                    ArrayList pinned = new ArrayList<>();

                    for (Object element : clips) {
                        if (((ClipItem) element).isPinned()) {
                            pinned.add(element);
                        }
                    }

                    filteredValue = pinned.isEmpty() ? clips : pinned;
                } else {
                    filteredValue = clips;
                }
                composerImpl.E(filteredValue);
            }
            List filteredClips = (List) filteredValue;
            // z3 is true only for a list of exactly one clip and is handed to ClipsListContent.
            boolean z3 = filteredClips.size() == 1;

            // The caller's modifier is extended with f_2.b and then passed through e_2.e with 4
            // and 0.
            f1.g_2 listModifier = androidx.compose.foundation.layout.e_2.e(modifier.f(androidx.compose.foundation.layout.f_2.b), 4, 0.0F, 2);
            var verticalArrangement = h0.b_2.c;
            // Content is rebuilt when the filtered list or the single-item flag changes, or when
            // any of the isEnabled, onSelect, onLongPress or onDelete slots holds its high value
            // (32, 256, 2048, 16384).
            boolean contentChanged = composerImpl.l(filteredClips) | composerImpl.d(z3) | enabledBits == 32 | (dirty & 0x380) == 256 | (dirty & 0x1c00) == 2048 | (dirty & 0xe000) == 16384;
            Object contentValue = composerImpl.g();
            if (contentChanged || contentValue == empty) {
                ClipsListContent listContent = new ClipsListContent(filteredClips, z3, isEnabled, onSelect, onLongPress, onDelete);
                composerImpl.E(listContent);
                contentValue = listContent;
            }
            Function1 listContentBlock = (Function1) contentValue;
            j0.d_2.b(listModifier, lazyListState, null, verticalArrangement, f1.b_2.a_2.k, null, false, null, listContentBlock, composerImpl, 221184, 460);
        } else {
            composerImpl.w();
        }
        s0.o2_2 scope = composerImpl.V();
        if (scope != null) {
            // The lambda captures the original changed value, not dirty.
            scope.d = new ClipsListLambda(clips, isEnabled, onSelect, onLongPress, onDelete, modifier, changed);
        }
    }

    /**
     * Draws the visibility toggle inside AppTheme.apply; the content lambda captures onToggle and
     * isEnabled.
     */
    public static final void VisibilityToggleButton(
            boolean isEnabled,
            Function0<Unit> onToggle,
            s0.l_2 composer, int changed
    ) {

        s0.p_2 composerImpl = composer.r(-105898459);
        int dirty;
        if ((changed & 6) == 0) {
            // isEnabled uses mask 6 (4 or 2) and onToggle mask 0x30 (32 or 16), each filled only
            // when the caller left it empty.
            dirty = (composerImpl.d(isEnabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.l(onToggle) ? 32 : 16;
        }
        // The second argument is false only when dirty & 0x13 equals 18, i.e. both slots low
        // (2+16) and bit 0 clear.
        if (composerImpl.C(dirty & 1, (dirty & 0x13) != 18)) {
            AppTheme.apply(a1.e_2.b(1823190049, new VisibilityToggleContent(onToggle, isEnabled), composerImpl), composerImpl, 6);
        } else {
            composerImpl.w();
        }
        s0.o2_2 scope = composerImpl.V();
        if (scope != null) {
            // The lambda captures the original changed value with both parameters.
            scope.d = new VisibilityToggleButtonLambda(isEnabled, onToggle, changed);
        }
    }
}
