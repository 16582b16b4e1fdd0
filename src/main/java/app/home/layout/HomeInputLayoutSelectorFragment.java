/*
 * Hosts the home screen's input-layout picker: a Compose list of layout cards above a try-typing
 * field that is shown only while the soft keyboard is up. The view model is scoped to this
 * fragment through lazily resolved owner, store, factory and extras providers, and is created on
 * the first getValue(). onCreateView builds the binding; onViewCreated wires the layout listener,
 * the Compose content and the selected-layout observer; onDestroyView detaches the listener and
 * drops the binding. Picking a card runs selectInputLayout, and a voice pick that is blocked by a
 * missing permission is parked and retried in onResume.
 */
package app.home.layout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.HomeInputLayoutSelectorBinding;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.AppEditText;

import androidx.compose.ui.platform.ViewCompositionStrategy;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.fragment.app.Fragment;

import app.voice.VoiceInputController;

import app.common2.ActivityUtils;

import app.ui2.SpeechEndpoint;

import app.beltezo.InputMode;

import app.language2.LanguageState;

import app.keyboard.state.KeyboardStateManager.DialogType;

import recognizer.ComponentResolution;
import recognizer.RecognitionComponents;

public final class HomeInputLayoutSelectorFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; the delayed voice retry checks it for null
     * before use.
     */
    public HomeInputLayoutSelectorBinding binding;
    /**
     * Voice card waiting for the recognition permission; selectInputLayout sets it and onResume
     * consumes it once.
     */
    public HomePageViewModel.InputLayoutItem.VoiceTypingItem pendingVoiceSelection;
    /**
     * Builds the HomePageViewModel on the first getValue() from the store, factory and extras
     * providers made in the constructor.
     */
    public final ViewModelLazy viewModel;
    /**
     * Compose state saying whether the soft keyboard is visible, starting as false;
     * LayoutChangeListener writes it and the card list receives it.
     */
    public final MutableState isKeyboardShown;
    /**
     * Kept in a field so that onDestroyView removes the same instance that onViewCreated added.
     */
    public final LayoutChangeListener layoutChangeListener;

    public HomeInputLayoutSelectorFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE skips synchronisation, so this lazy must only be read from one thread; it resolves
        // to this fragment through FragmentProvider.
        kotlin.Lazy ownerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(fragmentProvider));
        kotlin.reflect.KClass viewModelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HomePageViewModel.class);
        // The store, extras and factory providers all share ownerLazy, so they all consult the
        // same owner.
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(ownerLazy);
        DefaultFactoryProvider defaultFactoryProvider = new DefaultFactoryProvider(ownerLazy);
        // Uses the owner's default factory when it has one, else this fragment's
        final class FactoryLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public FactoryLambda() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner != null) {
                    ViewModelProvider.Factory ownerFactory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (ownerFactory != null) {
                        return ownerFactory;
                    }
                }
                ViewModelProvider.Factory fragmentFactory = HomeInputLayoutSelectorFragment.this.getDefaultViewModelProviderFactory();
                return fragmentFactory;
            }
        }
        FactoryLambda factoryLambda = new FactoryLambda();
        // ViewModelLazy keeps the instance after the first access, so the providers are not
        // consulted again once the view model exists.
        viewModel = new ViewModelLazy<>(viewModelClass, storeProvider, factoryLambda, defaultFactoryProvider);
        // With structural equality, setting the same Boolean value again does not count as a state
        // change.
        isKeyboardShown = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        layoutChangeListener = new LayoutChangeListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        View inflate = inflater.inflate(R.layout.fragment_home_input_layout_selector, container, false);
        // i tracks the id being looked up, so the exception below names the first missing view;
        // e.g. if etTryInputLayout is absent, i holds R.id.etTryInputLayout when the throw is
        // reached.
        int i = R.id.cvItems;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(inflate, R.id.cvItems);
        if (composeView != null) {
            i = R.id.etTryInputLayout;
            AppEditText appEditText = (AppEditText) ViewBindings.findChildViewById(inflate, R.id.etTryInputLayout);
            if (appEditText != null) {
                i = R.id.tryTypingGroup;
                Group group = (Group) ViewBindings.findChildViewById(inflate, R.id.tryTypingGroup);
                if (group != null) {
                    i = R.id.vShadow;
                    View shadowView = ViewBindings.findChildViewById(inflate, R.id.vShadow);
                    if (shadowView != null) {
                        // The layout's root must be a ConstraintLayout; the cast throws otherwise.
                        ConstraintLayout root = (ConstraintLayout) inflate;
                        binding = new HomeInputLayoutSelectorBinding(root, composeView, appEditText, group, shadowView);
                        return binding.root;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returns null; getResourceName turns the id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        // Removed before binding is nulled, because the listener dereferences binding and would
        // fail if it fired afterwards.
        binding.cvItems.removeOnLayoutChangeListener(layoutChangeListener);
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        // After the base resume, this reloads the layout pages and then handles any parked voice
        // pick.
        super.onResume();
        ((HomePageViewModel) viewModel.getValue()).refreshLayoutPages();
        // Retry a voice selection that was waiting for the permission
        HomePageViewModel.InputLayoutItem voiceTypingItem = pendingVoiceSelection;
        // Cleared before the check so a parked pick is retried at most once.
        pendingVoiceSelection = null;
        if (voiceTypingItem != null) {
            Context context = requireContext();
            ComponentResolution status = RecognitionComponents.resolve(context, false);
            // If the components are still unresolved, the pick is dropped without asking for
            // permission again.
            if (status.isResolved()) {
                // Runs 100 ms later behind a binding null check, because the view may be destroyed
                // before it runs and selectInputLayout reads binding.
                binding.root.postDelayed(() -> {
                    if (binding != null) {
                        selectInputLayout(voiceTypingItem);
                    }
                }, 100L);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Bottom-edge changes of the card list are used to track the soft keyboard.
        binding.cvItems.addOnLayoutChangeListener(layoutChangeListener);
        // Ties disposal of the composition to the view's lifecycle, which matches the binding's
        // lifetime rather than the fragment's.
        binding.cvItems.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        binding.cvItems.setContent((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-126077869, true, new HomeInputLayoutHostLambda(this)));
        ((HomePageViewModel) viewModel.getValue()).selectedLayout.observe(getViewLifecycleOwner(), new ObserverAdapter(new LayoutCallback(0, this)));
        // Keeps IME actions in the try field from running their default handling.
        binding.etTryInputLayout.setOnEditorActionListener(new ConsumingEditorActionListener());
    }

    /**
     * Applies a picked card. For voice, recognition must be resolved first; an actual layout
     * switches the language mode, and voice typing queues START_VOICE. Both paths then show the
     * try field and the keyboard, and any other item throws NoWhenBranchMatchedException.
     */
    public final void selectInputLayout(HomePageViewModel.InputLayoutItem item) {
        HomePageViewModel.InputLayoutItem.VoiceTypingItem voiceTypingItem;
        if (item instanceof HomePageViewModel.InputLayoutItem.VoiceTypingItem) {
            ComponentResolution status = RecognitionComponents.resolve(requireContext(), false);
            // When the components are unresolved, this asks for permission and parks the item
            // instead of selecting it.
            if (!status.isResolved()) {
                MutableStateFlow voiceState = VoiceInputController.state;
                VoiceInputController.Companion.requestPermission(requireContext(), status.getPermissionRequest(), false);
                // Stored after the request so onResume() can retry once the screen resumes.
                pendingVoiceSelection = (HomePageViewModel.InputLayoutItem.VoiceTypingItem) item;
                return;
            }
        }
        HomePageViewModel homePageViewModel = (HomePageViewModel) viewModel.getValue();
        InputMode mode;
        LanguageState companion;
        if (item instanceof HomePageViewModel.InputLayoutItem.ActualInputLayout) {
            mode = ((HomePageViewModel.InputLayoutItem.ActualInputLayout) item).getMode();
            companion = LanguageState.INSTANCE;
            // Throws NullPointerException here if getMode() returned null, before the language is
            // switched.
            mode.getClass();
            companion.switchLanguage(mode, null, DialogType.HOME_INPUT_LAYOUT_SELECTOR);
            // For example, ENGLISH or TRANSLITERATION queues HIGHLIGHT_LANGUAGE_KEY, while
            // HANDWRITING sets the queued effect to null.
            HomePageViewModel.pendingEffect = (mode == InputMode.ENGLISH || mode == InputMode.TRANSLITERATION) ? HomePageViewModel.HomeEffect.HIGHLIGHT_LANGUAGE_KEY : null;
        } else if (item.equals(HomePageViewModel.InputLayoutItem.VoiceTypingItem.instance)) {
            voiceTypingItem = HomePageViewModel.InputLayoutItem.VoiceTypingItem.instance;
            HomePageViewModel.pendingEffect = HomePageViewModel.HomeEffect.START_VOICE;
            // If voice input is already active and voice is already the selected layout, this
            // returns without touching the field or the keyboard; START_VOICE stays queued.
            if (((SpeechEndpoint) VoiceInputController.state.getValue()).active) {
                Object current = homePageViewModel.selectedLayout.getValue();
                // getValue() gives null while no value is set.
                if (kotlin.jvm.internal.Intrinsics.areEqual(current, voiceTypingItem)) {
                    return;
                }
            }
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        // Shown for both kinds of pick, whichever branch handled the item.
        binding.tryTypingGroup.setVisibility(View.VISIBLE);
        // If the keyboard is already up and the field holds text, this only clears the text and
        // returns; if the keyboard is hidden or the field is empty, it requests the keyboard on
        // the field.
        if (ActivityUtils.isKeyboardVisible(binding.root)) {
            CharSequence text = binding.etTryInputLayout.getText();
            if (text != null) {
                if (text.length() != 0) {
                    binding.etTryInputLayout.setText(null);
                    return;
                }
            }
        }
        ActivityUtils.showKeyboard(requireContext(), binding.etTryInputLayout);
    }
}
