/*
 * Builds one scrolling grid of keyboard themes from several sections, each a StickerPicker
 * adapter, joined in a ConcatAdapter whose span sizes come from ColumnSpanLookup. A click either
 * applies the theme at once or, for a DownloadableTheme not yet listed as downloaded, marks its id
 * in downloadingThemeIds and downloads it in a coroutine tied to the view lifecycle. Every refresh
 * rebinds all sections, scrolls to the active theme, and shows or hides the photo tools row and
 * colour variant swatches to match SettingsStore. The binding exists only between onCreateView and
 * onDestroyView, and every method reading binding!! needs that window.
 */
package app.themes

import app.ui.actions.ClickActionListener
import app.ui.actions.ConfirmClickListener
import analytics.AnalyticsLogger
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import binding.ThemePickerBinding
import callbacks.ThemeCallback
import clipboard.ui.ClipboardClickListener
import com.clusterdev.hindikeyboard.R
import com.ixtebex.settings.SettingsStore
import com.ixtebex.themes.DownloadableTheme
import com.ixtebex.themes.GradientTheme
import com.ixtebex.themes.PhotoTheme
import com.ixtebex.themes.Theme
import com.ixtebex.themes.ThemeRegistry
import app.evnefen.EvneFenActivity
import app.common2.GridColumns
import app.common2.ActivityUtils
import app.common2.ViewExtensions
import app.eventname.AnalyticsEvent
import app.feedback.FeedbackCallbacks
import java.util.concurrent.atomic.AtomicReference
import logging.ErrorLogger
import app.module.AppModule
import app.pelbevio.PhotoThemeCatalog
import app.pelbevio.PhotoThemeDownloader
import app.pelbevio.ThemeDownloadCallback
import tasks.ShowKeyboardAfterLayout
import app.themes.StickerPicker.ThemeItemsSource
import app.themes.StickerPicker.ThemeSwatchProvider
import toast.ToastPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fragment that shows the keyboard's theme picker.
 *
 * Every theme section has its own adapter; the sections are concatenated
 * into a single grid.
 */
class ThemePickerFragment : Fragment(), StickerPicker.ThemeClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! use below assumes it is
     * read between those two calls.
     */
    private var binding: ThemePickerBinding? = null

    // Concatenated adapter holding every theme section
    lateinit var mergedAdapter: ConcatAdapter

    /**
     * Kept as a field so updateMyThemes can replace its list after creation, unlike the other
     * fixed sections, which are locals.
     */
    lateinit var myThemesAdapter: StickerPicker

    /**
     * One adapter per PhotoThemeCatalog category, in catalog order; notifyPelbeVioChanged rebinds
     * exactly these so the downloading state shown by isDownloading appears.
     */
    lateinit var pelbeVioAdapters: List<StickerPicker>

    /**
     * Read from SettingsStore when the fragment object is built; applyTheme updates it, and
     * onResume compares it by id with the stored theme to spot a change made while this screen was
     * away.
     */
    private var currentTheme: Theme = SettingsStore.instance.currentTheme

    /**
     * The last clicked theme, set before any download starts, so it can hold a theme that is still
     * downloading and not yet applied.
     */
    @JvmField
    var selectedTheme: Theme? = null

    /**
     * Ids of photo themes whose download was started here; isDownloading reads it, and
     * onCreateView empties it so a new view starts with nothing marked. Adding an id that is
     * already present changes nothing.
     */
    @JvmField
    val downloadingThemeIds = LinkedHashSet<String>()

    /**
     * Image-only photo picker used by onNewThemeClick; it must be registered at construction, so
     * it is assigned in init.
     */
    private val selectGalleryPhotoResultLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    init {
        // Registers the photo picker result launcher before the fragment is created
        val photoPickerContract = ActivityResultContracts.PickVisualMedia()
        val callback = FeedbackCallbacks(this)
        // The picker result is the chosen image Uri, or null when the user backs out, and
        // FeedbackCallbacks receives it either way.
        selectGalleryPhotoResultLauncher = registerForActivityResult(photoPickerContract) { callback.onActivityResult(it) }
    }

    /**
     * A single instance so the object added in onViewCreated is the same one removed in
     * onDestroyView.
     */
    private val layoutChangeListener = ThemeListLayoutChangeListener(this)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 2 reloads My Themes with the custom theme focused and
        // re-reads the key border setting, so the toggle matches what is stored.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            updateMyThemes(true)
            binding!!.borderToggle.isChecked =
                SettingsStore.instance.keyboardSettings.keyBorder
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_theme_select, container, false)
        binding = ThemePickerBinding.bind(view)
        // The view is new, so no item should still show as downloading from an earlier view.
        downloadingThemeIds.clear()

        ViewExtensions.setClickListener(binding!!.ivEditTheme, ClickActionListener(2, this))

        ViewExtensions.setClickListener(binding!!.ivDeleteTheme, ConfirmClickListener(1, this))

        // The checked state is set before the listener is attached, so this initial value does not
        // call ThemeSwitchListener.
        binding!!.borderToggle.isChecked =
            SettingsStore.instance.keyboardSettings.keyBorder
        binding!!.borderToggle.setOnCheckedChangeListener(ThemeSwitchListener(this))

        // These read only SettingsStore and the binding, so they can run before any adapter
        // exists.
        updatePhotoToolsVisibility()
        updateColorVariants()

        // The same column count sets the GridLayoutManager span count and each ColumnSwatches
        // provider, so swatch rows and grid width agree.
        val columns: Int = GridColumns.count(requireContext(), R.dimen.theme_item_column_width, 3)

        // --- Section 1: My Themes ---
        val myThemesTitle = getString(R.string.themes_my_themes_title)
        var myThemesList = ThemeRegistry.customThemes()
        // A copy, so adding the default custom theme leaves the registry's list untouched. It is
        // inserted first only if absent: [A, B] becomes [D, A, B], while [D, A] stays as is.
        // updateMyThemes repeats these steps and must stay in step.
        myThemesList = ArrayList(myThemesList)
        if (!myThemesList.contains(ThemeRegistry.defaultCustomTheme)) {
            myThemesList.add(0, ThemeRegistry.defaultCustomTheme)
        }
        myThemesAdapter = StickerPicker(
            myThemesTitle,
            this,
            ThemeItemsSource.ThemeListItems(myThemesList),
            ThemeSwatchProvider.NoSwatch,
            false,
            false,
        )

        // --- Section 2: Default Themes ---
        val defaultThemesTitle = getString(R.string.themes_default_themes_title)
        val defaultThemesList = ThemeRegistry.defaultThemes
        val defaultThemesAdapter = StickerPicker(
            defaultThemesTitle,
            this,
            ThemeItemsSource.ThemeListItems(defaultThemesList),
            ThemeSwatchProvider.NoSwatch,
            false,
            Build.VERSION.SDK_INT >= 34,
        )

        // --- Section 3: Color Themes ---
        val colorThemesTitle = getString(R.string.themes_color_themes_title)
        val colorThemesList = ThemeRegistry.colorThemeGroups
        // Colour themes are shown one item per group, not per theme; scrollToSelectedTheme finds
        // them with containsTheme.
        val colorThemesAdapter = StickerPicker(
            colorThemesTitle,
            this,
            ThemeItemsSource.ThemeGroupItems(colorThemesList),
            ThemeSwatchProvider.ColumnSwatches(columns),
            false,
            false,
        )

        // --- Section 4: Effect Themes ---
        val effectThemesTitle = getString(R.string.themes_effects_themes_title)
        val effectThemesList = ThemeRegistry.effectThemes
        val effectThemesAdapter = StickerPicker(
            effectThemesTitle,
            this,
            ThemeItemsSource.ThemeListItems(effectThemesList),
            ThemeSwatchProvider.ColumnSwatches(columns),
            false,
            false,
        )

        // --- Section 5: Photo Themes ---
        pelbeVioAdapters = PhotoThemeCatalog.themeCategories.map { category ->
            StickerPicker(
                category.name,
                this,
                ThemeItemsSource.ThemeListItems(category.themes),
                ThemeSwatchProvider.ColumnSwatches(columns),
                false,
                false,
            )
        }

        // --- Section 6: High Contrast Themes ---
        val highContrastTitle = getString(R.string.themes_high_contrast_themes_title)
        val highContrastList = ThemeRegistry.highContrastThemes
        // The only section built with true as its fifth argument.
        val highContrastAdapter = StickerPicker(
            highContrastTitle,
            this,
            ThemeItemsSource.ThemeListItems(highContrastList),
            ThemeSwatchProvider.ColumnSwatches(columns),
            true,
            false,
        )

        // Initialize the vertical concatenated adapter
        val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
        // With view type isolation off, sections share view types and can reuse each other's view
        // holders, so a given type must mean the same layout in every section.
        mergedAdapter = ConcatAdapter(config)
        // The order of addAdapter calls is the on-screen order, and scrollToSelectedTheme sums
        // item counts in this same order.
        mergedAdapter.addAdapter(myThemesAdapter)
        mergedAdapter.addAdapter(defaultThemesAdapter)
        mergedAdapter.addAdapter(colorThemesAdapter)
        mergedAdapter.addAdapter(effectThemesAdapter)
        for (adapter in pelbeVioAdapters) {
            mergedAdapter.addAdapter(adapter)
        }
        mergedAdapter.addAdapter(highContrastAdapter)

        binding!!.rvThemes.adapter = mergedAdapter
        // The list's own size does not follow its content, and with no item animator the
        // full-range rebinds in refreshThemeList redraw without change animations.
        binding!!.rvThemes.setHasFixedSize(true)
        binding!!.rvThemes.itemAnimator = null

        val gridLayoutManager = GridLayoutManager(requireContext(), columns)
        binding!!.rvThemes.layoutManager = gridLayoutManager

        // Set after the layout manager is attached, so ColumnSpanLookup receives the manager it
        // serves.
        gridLayoutManager.spanSizeLookup = ColumnSpanLookup(gridLayoutManager, this)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before binding is cleared, since the binding is the only route to the RecyclerView.
        binding!!.rvThemes.removeOnLayoutChangeListener(layoutChangeListener)
        // Detached so a late toggle event cannot reach this fragment after its view is gone.
        binding!!.borderToggle.setOnCheckedChangeListener(null)
        // The fragment can outlive its view, so dropping the binding releases the old view
        // hierarchy.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with ensureKeyboardEnabled, which shows the keyboard during refreshes.
        ActivityUtils.hideKeyboard(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        val liveTheme = SettingsStore.instance.currentTheme
        // Compared by id, not by object: if another screen stored theme X while currentTheme holds
        // Y, the list refreshes; if the ids match, nothing is rebound and the keyboard is not
        // shown again.
        if (!currentTheme.hasId(liveTheme.getId())) {
            currentTheme = liveTheme
            refreshThemeList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.rvThemes.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onThemeClicked(theme: Theme) {
        selectedTheme = theme
        if (theme is DownloadableTheme) {
            val themeId = theme.themeId
            // The stored set of downloaded theme ids; a missing key yields the empty set, so every
            // downloadable theme then counts as not downloaded.
            val downloaded = SettingsStore.instance.prefs
                .getStringSet("downloaded_photo_themes", emptySet())!!
            if (!downloaded.contains(themeId)) {
                // The id is recorded and the photo sections rebound before the download starts, so
                // the clicked item already shows as downloading.
                downloadingThemeIds.add(themeId)
                notifyPelbeVioChanged()
                // The job is cancelled when the view is destroyed, and invokeOnCompletion still
                // runs then, receiving the cancellation cause, or null after normal completion.
                val scope = viewLifecycleOwner.lifecycleScope
                // The application context lets the download run without holding the activity.
                val context = requireContext().applicationContext
                val listProvider = ThemeListProvider(this)
                val remover = ThemeRemover(this, theme)
                val themeCallback = ThemeCallback(this, 1, theme)
                scope.launch(
                    block = PhotoThemeDownloader(context, theme, null) as suspend CoroutineScope.() -> Unit,
                ).invokeOnCompletion { ThemeDownloadCallback(remover, listProvider, theme, themeCallback).invoke(it) }
                // Returning skips applyTheme, so this theme is not applied here; only the
                // completion callbacks act on it afterwards.
                return
            }
        }
        // Reached for themes that are not downloadable, or whose id is already in the downloaded
        // set.
        applyTheme(theme)
    }

    override fun onNewThemeClick() {
        AnalyticsLogger.logEvent(AnalyticsEvent.NEW_THEME_CLICKED)
        // launch throws ActivityNotFoundException when nothing on the device can handle the
        // picker; the user then gets a toast and the exception is logged instead of crashing.
        try {
            val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            selectGalleryPhotoResultLauncher.launch(request)
        } catch (e: ActivityNotFoundException) {
            ToastPresenter.show("File manager not found in device", 0)
            (AppModule.getFirebaseCrashlytics() as ErrorLogger).logException(e)
        }
    }

    private fun applyTheme(theme: Theme) {
        // The theme is stored before refreshThemeList, because the scroll and toolbar helpers read
        // SettingsStore.instance.currentTheme, not this field.
        currentTheme = theme
        SettingsStore.instance.setTheme(theme)
        refreshThemeList()
        // A GradientTheme is still applied without hardware acceleration; the user is only warned
        // by toast.
        if (theme is GradientTheme) {
            if (!binding!!.root.isHardwareAccelerated) {
                ToastPresenter.show(getString(R.string.theme_effect_hardware_acceleration_warning), 0)
            }
        }
    }

    private fun ensureKeyboardEnabled() {
        // When the keyboard is not enabled, this opens the setup screen (EvneFenActivity) and returns early, so no
        // keyboard is shown here.
        if (!ActivityUtils.isKeyboardEnabled(requireContext().applicationContext)) {
            // The setup screen starts in a new task with CLEAR_TOP, and the host activity is
            // finished after it.
            val intent = Intent(requireContext(), EvneFenActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("referring_screen", 1)
            startActivity(intent)
            activity?.finish()
            return
        }
        // view is null once the view is gone, so a null field may then be passed to showKeyboard.
        val etTheme = view?.findViewById<EditText>(R.id.etTheme)
        ActivityUtils.showKeyboard(requireActivity(), etTheme)
    }

    private fun refreshThemeList() {
        val adapter = mergedAdapter
        val size = adapter.itemCount
        // Rebinds every item in all sections by flat position, so the highlight moves to the new
        // theme without replacing positions as notifyDataSetChanged would.
        adapter.notifyItemRangeChanged(0, size)
        scrollToSelectedTheme()
        updatePhotoToolsVisibility()
        updateColorVariants()
        // This runs on every refresh, so applying a theme may launch the setup screen and leave this
        // screen.
        ensureKeyboardEnabled()
    }

    /** The theme last clicked, for Java callers (the field is also public). */
    fun getSelectedTheme(): Theme? = selectedTheme

    /** The key border toggle changed; previews and the try-out keyboard follow the new setting. */
    fun onThemeOptionChanged() {
        refreshThemeList()
    }

    override fun isDownloading(theme: DownloadableTheme): Boolean {
        // Called by StickerPicker for each downloadable item; true only for ids added in
        // onThemeClicked during this view.
        return downloadingThemeIds.contains(theme.themeId)
    }

    fun notifyPelbeVioChanged() {
        // Only photo sections are rebound, each over its own item count; the other sections hold
        // no downloadable themes.
        for (adapter in pelbeVioAdapters) {
            val size = adapter.itemCount
            adapter.notifyItemRangeChanged(0, size)
        }
    }

    fun updateMyThemes(selectCustomTheme: Boolean) {
        var themes = ThemeRegistry.customThemes()
        themes = ArrayList(themes)
        if (!themes.contains(ThemeRegistry.defaultCustomTheme)) {
            themes.add(0, ThemeRegistry.defaultCustomTheme)
        }
        // Source and items are both replaced with the same list; scrollToSelectedTheme searches
        // the source. notifyDataSetChanged is used because the item count may differ from before.
        myThemesAdapter.source = ThemeItemsSource.ThemeListItems(themes)
        myThemesAdapter.items = themes
        myThemesAdapter.notifyDataSetChanged()
        updatePhotoToolsVisibility()

        // Without a custom theme to select, the keyboard is only checked; otherwise the theme text
        // field gets focus and the keyboard opens.
        if (!selectCustomTheme) {
            ensureKeyboardEnabled()
            return
        }

        val etTheme = view?.findViewById<EditText>(R.id.etTheme)
        etTheme?.requestFocus()

        // API 24 and above ask the window insets controller for the IME; older versions post
        // ShowKeyboardAfterLayout to the field, and nothing happens if the field is missing.
        if (Build.VERSION.SDK_INT >= 24) {
            val window = requireActivity().window
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            controller.show(WindowInsetsCompat.Type.ime())
        } else if (etTheme != null) {
            etTheme.post(ShowKeyboardAfterLayout(etTheme, ShowKeyboardAfterLayout.KIND_SHOW_KEYBOARD, this))
        }
    }

    private fun scrollToSelectedTheme() {
        val theme = SettingsStore.instance.currentTheme
        var pos: Int = -1

        // Flat position traversal to get total flat position
        var currentFlatPos = 0
        // Finds the first section containing the theme and turns its index into a flat grid
        // position. If the first section's itemCount is 4 and the theme sits at index 1 in the
        // second, pos is 4 + 1 = 5, and the scroll target below is 6.
        for (item in mergedAdapter.adapters) {
            // Every adapter added in onCreateView is a StickerPicker, so none is skipped and no
            // section's count is lost from the sum.
            val adapter = item as? StickerPicker ?: continue
            val localIndex = when (val source = adapter.source) {
                is ThemeItemsSource.ThemeListItems -> {
                    source.themes.indexOfFirst { it.hasId(theme.getId()) }
                }
                is ThemeItemsSource.ThemeGroupItems -> {
                    source.groups.indexOfFirst { it.containsTheme(theme) }
                }
            }
            // The first match wins; with no match at all, pos stays -1 and the list does not
            // scroll.
            if (localIndex != -1) {
                pos = currentFlatPos + localIndex
                break
            }
            currentFlatPos += adapter.itemCount
        }

        if (pos != -1) {
            // +1 for the header row of the matching section.
            binding!!.rvThemes.scrollToPosition(pos + 1)
        }
    }

    private fun updateColorVariants() {
        val activeTheme = SettingsStore.instance.currentTheme
        // The colour group holding the active theme, or null when that theme belongs to no group,
        // which hides the swatch bar and its divider.
        val group = ThemeRegistry.colorThemeGroups.firstOrNull { it.containsTheme(activeTheme) }

        binding!!.hsvColorVariants.setVisibility(if (group != null) View.VISIBLE else View.GONE)
        binding!!.vVariantsDivider.setVisibility(if (group != null) View.VISIBLE else View.GONE)

        val layoutParams = binding!!.rvThemes.layoutParams as FrameLayout.LayoutParams
        val toolsHeight = resources.getDimensionPixelSize(R.dimen.theme_toolbar_controls_height)
        val varHeight = resources.getDimensionPixelSize(R.dimen.theme_toolbar_swatch_row_height)
        // The list's bottom margin clears the toolbar rows: with a tools height of 48 and a swatch
        // row height of 40 it is 48 + 40 + 2 = 90 px, and 48 px without a group.
        layoutParams.bottomMargin = toolsHeight + (if (group != null) varHeight + 2 else 0)
        binding!!.rvThemes.layoutParams = layoutParams

        // Old swatches are removed first, so repeated calls do not stack them.
        binding!!.llColorVariants.removeAllViews()
        if (group != null) {
            val swatchSize = resources.getDimensionPixelSize(R.dimen.theme_variant_swatch_size)
            val swatchBorderWidth = resources.getDimensionPixelSize(R.dimen.theme_variant_swatch_ring_inset)
            val swatchInset = resources.getDimensionPixelSize(R.dimen.theme_variant_swatch_color_inset)
            val swatchMargin = resources.getDimensionPixelSize(R.dimen.theme_variant_swatch_margin)
            for (variant in group.variants) {
                // A colorRes of 0 means the variant has no colour resource, and dark grey is used.
                val swatchColor = if (variant.colorRes != 0) requireContext().getColor(variant.colorRes) else Color.DKGRAY

                // The active variant is drawn as three stacked ovals. With a 32 px swatch, a ring
                // inset of 2 and a colour inset of 4, a 2 px ring of the first layer's colour
                // shows, then a 2 px white band, then a 24 px circle of the variant colour.
                val background = if (variant.hasId(activeTheme.getId())) {
                    LayerDrawable(
                        arrayOf(
                            GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(requireContext().getColor(R.color._06634b)) },
                            GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.WHITE) },
                            GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(swatchColor) }
                        )
                    ).also {
                        val borderOffset = swatchBorderWidth
                        it.setLayerInset(1, borderOffset, borderOffset, borderOffset, borderOffset)
                        val insetBuffer = swatchInset
                        it.setLayerInset(2, insetBuffer, insetBuffer, insetBuffer, insetBuffer)
                    }
                } else {
                    // Other variants get a single oval with a thin, mostly transparent black
                    // outline of the ring inset width.
                    GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(swatchColor)
                        setStroke(swatchBorderWidth, Color.argb(30, 0, 0, 0))
                    }
                }

                val swatchContent = View(requireContext())
                val params = LinearLayout.LayoutParams(swatchSize, swatchSize)
                params.setMargins(swatchMargin, 0, swatchMargin, 0)
                swatchContent.layoutParams = params
                swatchContent.background = background
                // Each swatch's click listener is given its own variant.
                swatchContent.setOnClickListener(ClipboardClickListener(this, 2, variant))
                binding!!.llColorVariants.addView(swatchContent)
            }
        }
    }

    private fun updatePhotoToolsVisibility() {
        val activeTheme = SettingsStore.instance.currentTheme
        // The photo tools row is shown only while the stored theme is a PhotoTheme.
        binding!!.llPhotoThemeTools.setVisibility(if (activeTheme is PhotoTheme) View.VISIBLE else View.GONE)
    }
}
