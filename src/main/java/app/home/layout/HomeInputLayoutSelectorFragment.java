package app.home.layout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.h1_2;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.l1_2;

import b4.d1_2;

import app.ui.binding.HomeInputLayoutSelectorBinding;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.AppEditText;

import g2.d3_2;

import jv.v0_2;

import s0.s3_2;
import s0.x1_2;

import x4.o_2;

import app.voice.VoiceInputController;

import app.common2.ActivityUtils;

import app.ui2.SpeechEndpoint;

import app.beltezo.InputMode;

import app.switcher.InputModeSwitcher;

import app.tracking.ModeChangeEvent;

import app.permission.PermissionStatus;
import app.permission.Permissions;

/**
 * Home screen picker of input layouts, with a try-typing field that shows while the keyboard is
 * up.
 */
public final class HomeInputLayoutSelectorFragment extends o_2 {
    public HomeInputLayoutSelectorBinding binding;
    public HomePageViewModel.InputLayoutItem.VoiceTypingItem pendingVoiceSelection;
    public final h1_2 viewModel;
    public final x1_2 isKeyboardShown;
    public final LayoutChangeListener layoutChangeListener;

    public HomeInputLayoutSelectorFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The owner resolves to this fragment through FragmentProvider; store and default factory
        // share this one lazy.
        au.k_2 ownerLazy = au.m_2.a(au.n_2.NONE, new ViewModelOwnerProvider(fragmentProvider));
        pu.e_2 viewModelClass = pu.z_2.a(HomePageViewModel.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(ownerLazy);
        DefaultFactoryProvider defaultFactoryProvider = new DefaultFactoryProvider(ownerLazy);
        // Uses the owner's default factory when it has one, else this fragment's
        final class FactoryLambda extends pu.m_2 implements ou.a_2 {
            public FactoryLambda() {
                super(0);
            }

            @Override
            public final Object a() {
                l1_2 owner = (l1_2) ownerLazy.getValue();
                androidx.lifecycle.s_2 factoryOwner;
                if (owner instanceof androidx.lifecycle.s_2) {
                    factoryOwner = (androidx.lifecycle.s_2) owner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner != null) {
                    i1_2.b_2 ownerFactory = factoryOwner.e();
                    if (ownerFactory != null) {
                        return ownerFactory;
                    }
                }
                i1_2.b_2 fragmentFactory = HomeInputLayoutSelectorFragment.this.e();
                return fragmentFactory;
            }
        }
        FactoryLambda factoryLambda = new FactoryLambda();
        viewModel = new h1_2<>(viewModelClass, storeProvider, factoryLambda, defaultFactoryProvider);
        // False until the first bottom-edge change reports the keyboard.
        isKeyboardShown = s3_2.d(Boolean.FALSE);
        layoutChangeListener = new LayoutChangeListener(this);
    }

    @Override
    public final View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the caller adds the returned root.
        View inflate = inflater.inflate(R.layout.fragment_home_input_layout_selector, container, false);
        // i tracks the id being looked up so the message below names the first missing view.
        int i = R.id.cvItems;
        ComposeView composeView = (ComposeView) a3.a_2.c(inflate, R.id.cvItems);
        if (composeView != null) {
            i = R.id.etTryInputLayout;
            AppEditText appEditText = (AppEditText) a3.a_2.c(inflate, R.id.etTryInputLayout);
            if (appEditText != null) {
                i = R.id.tryTypingGroup;
                Group group = (Group) a3.a_2.c(inflate, R.id.tryTypingGroup);
                if (group != null) {
                    i = R.id.vShadow;
                    View shadowView = a3.a_2.c(inflate, R.id.vShadow);
                    if (shadowView != null) {
                        ConstraintLayout root = (ConstraintLayout) inflate;
                        binding = new HomeInputLayoutSelectorBinding(root, composeView, appEditText, group, shadowView);
                        return binding.root;
                    }
                }
            }
        }
        // Every missing view ends here with its resource name, and binding is not assigned on this
        // path.
        d1_2.d("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void O() {
        // Removed before binding is nulled, since the listener reads binding on each layout
        // change.
        binding.cvItems.removeOnLayoutChangeListener(layoutChangeListener);
        binding = null;
        g0 = true;
    }

    @Override
    public final void U() {
        g0 = true;
        ((HomePageViewModel) viewModel.getValue()).layoutItems.setValue(HomePageViewModel.buildLayoutPages());
        // Retry a voice selection that was waiting for the permission
        HomePageViewModel.InputLayoutItem voiceTypingItem = pendingVoiceSelection;
        // Cleared before checking, so each request is retried at most once.
        pendingVoiceSelection = null;
        if (voiceTypingItem != null) {
            Context context = c0();
            PermissionStatus status = Permissions.checkStatus(context, false);
            // If still not granted, the pending item is dropped and the user has to tap again.
            if (status.isGranted()) {
                // Selection runs 100 ms later on the root view instead of inside this callback.
                binding.root.postDelayed(() -> selectInputLayout(voiceTypingItem), 100L);
            }
        }
    }

    @Override
    public final void Y(View view, Bundle savedInstanceState) {
        binding.cvItems.addOnLayoutChangeListener(layoutChangeListener);
        binding.cvItems.setViewCompositionStrategy(d3_2.b_2.a);
        binding.cvItems.setContent(new a1.d_2(-126077869, true, new HomeInputLayoutHostLambda(this)));
        ((HomePageViewModel) viewModel.getValue()).selectedLayout.d(A(), new ObserverAdapter(new LayoutCallback(0, this)));
        binding.etTryInputLayout.setOnEditorActionListener(new ConsumingEditorActionListener());
    }

    /**
     * Switches to a mode or starts voice typing, then shows the try-typing field and keyboard.
     * Voice without permission requests it and keeps the item for U() to retry.
     */
    public final void selectInputLayout(HomePageViewModel.InputLayoutItem item) {
        HomePageViewModel.InputLayoutItem.VoiceTypingItem voiceTypingItem;
        if (item instanceof HomePageViewModel.InputLayoutItem.VoiceTypingItem) {
            PermissionStatus status = Permissions.checkStatus(c0(), false);
            if (!status.isGranted()) {
                v0_2 voiceState = VoiceInputController.state;
                VoiceInputController.Companion.requestPermission(c0(), status.getRequest(), false);
                // Stored after the request so U() can retry once the screen resumes.
                pendingVoiceSelection = (HomePageViewModel.InputLayoutItem.VoiceTypingItem) item;
                return;
            }
        }
        HomePageViewModel homePageViewModel = (HomePageViewModel) viewModel.getValue();
        InputMode mode;
        InputModeSwitcher.Companion companion;
        if (item instanceof HomePageViewModel.InputLayoutItem.ModeLayoutItem) {
            mode = ((HomePageViewModel.InputLayoutItem.ModeLayoutItem) item).mode;
            companion = InputModeSwitcher.Companion;
            mode.getClass();
            InputModeSwitcher.switchTo(mode, null, ModeChangeEvent.Source.HOME_INPUT_LAYOUT_SELECTOR);
            // Only English and transliteration ask to highlight the language key; other modes
            // clear any pending effect.
            HomePageViewModel.pendingEffect = (mode == InputMode.ENGLISH || mode == InputMode.TRANSLITERATION) ? HomePageViewModel.HomeEffect.HIGHLIGHT_LANGUAGE_KEY : null;
        } else if (item.equals(HomePageViewModel.InputLayoutItem.VoiceTypingItem.instance)) {
            voiceTypingItem = HomePageViewModel.InputLayoutItem.VoiceTypingItem.instance;
            HomePageViewModel.pendingEffect = HomePageViewModel.HomeEffect.START_VOICE;
            // With voice already active and already selected, nothing further happens, though
            // START_VOICE stays set.
            if (((SpeechEndpoint) VoiceInputController.state.getValue()).active) {
                Object current = homePageViewModel.selectedLayout.e;
                // g0_2.k is compared as null.
                if (pu.k_2.a(current == g0_2.k ? null : current, voiceTypingItem)) {
                    return;
                }
            }
        } else {
            // Other item kinds leave everything unchanged.
            au.l_2.a();
            return;
        }
        binding.tryTypingGroup.setVisibility(0);
        // With the keyboard up and text in the field, a tap only clears the text; otherwise the
        // keyboard opens on the field.
        if (ActivityUtils.isKeyboardVisible(binding.root)) {
            CharSequence text = binding.etTryInputLayout.getText();
            if (text != null) {
                if (text.length() != 0) {
                    binding.etTryInputLayout.setText(null);
                    return;
                }
            }
        }
        ActivityUtils.showKeyboard(c0(), binding.etTryInputLayout);
    }
}
