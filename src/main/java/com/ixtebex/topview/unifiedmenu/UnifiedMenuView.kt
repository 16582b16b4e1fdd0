/*
 * Renders the unified menu as Compose UI from StateFlows of UnifiedMenuViewModel: a row of section
 * tabs with a close label, then a scrolling list for the chosen section. Content delegates to
 * menuContent, which recomposes whenever any collected flow changes. Taps on a tab or on close go
 * straight to the view model, while selectMode and openSettings first act through the keyboard
 * service and then call close. viewModel must be assigned before the view composes.
 */
package com.ixtebex.topview.unifiedmenu

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.beltezo.InputMode
import app.keyboard.state.KeyboardStateManager.DialogType
import app.language2.LanguageState
import com.clusterdev.hindikeyboard.R
import layouts.LayoutSet
import menu.UnifiedMenuViewModel
import menu.UnifiedMenuViewModel.Section
import theme.ThemeColors

/**
 * The keyboard's unified menu, inflated by the unifiedMenu LazyView of KeyboardSwitcher. It draws
 * the section of UnifiedMenuViewModel's state: the input layouts to switch to, or shortcuts into
 * the app's settings. Every choice closes the menu.
 */
class UnifiedMenuView
/**
 * Generates the (Context), (Context, AttributeSet) and full constructors, so both layout inflation
 * and plain code can create the view.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /** Set by app.ui.CallbackAdapter right after inflation, before the view is attached. */
    lateinit var viewModel: UnifiedMenuViewModel

    @Composable
    override fun Content() {
        menuContent()
    }

    @Composable
    fun menuContent() {
        // The view model is read once into a local, because reading the lateinit property before
        // it is set throws.
        val vm = viewModel
        val state by vm.viewState.collectAsState()
        val highContrast by vm.highContrast.collectAsState()
        val layoutSet by vm.layoutSet.collectAsState()
        val inputMode by vm.inputMode.collectAsState()
        val reset by vm.resetRequested.collectAsState()
        // The list state is remembered before the visibility return below, so the scroll position
        // survives while the menu is hidden. That is why the reset effect is needed.
        val listState = rememberLazyListState()
        // A closed menu starts again from the top the next time it opens.
        LaunchedEffect(reset) {
            // The effect restarts whenever reset changes, but it only scrolls when reset becomes
            // true.
            if (reset) listState.scrollToItem(0)
        }
        // A hidden menu emits nothing and leaves the view empty, while its flows are still
        // collected above.
        if (!state.isVisible) return
        val themeColors = ThemeColors.current
        // High contrast uses fixed black, white and yellow. Otherwise the background is the theme
        // palette's listening colour and both text colours come from the theme.
        val colors =
            if (highContrast) {
                MenuColors(Color.Black, Color.White, Color.Yellow)
            } else {
                MenuColors(Color(themeColors.palette.listening), Color(themeColors.text.color), Color(themeColors.selectedText.color))
            }
        Column(Modifier.fillMaxWidth().background(colors.background)) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tabs follow the enum's declaration order. The selected tab is bold and in the
                // selected colour, and a tap asks the view model to switch section.
                for (section in Section.values()) {
                    val selected = section == state.section
                    BasicText(
                        text = stringResource(sectionTitle(section)),
                        style = TextStyle(
                            color = if (selected) colors.selected else colors.text,
                            fontSize = 16.sp,
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        ),
                        modifier = Modifier.clickable { vm.selectSection(section) }.padding(8.dp),
                    )
                }
                // The weighted spacer takes all the free width, which pushes the close label to
                // the row's end.
                Spacer(Modifier.weight(1f))
                BasicText(
                    text = stringResource(R.string.unified_menu_close),
                    style = TextStyle(color = colors.text, fontSize = 14.sp),
                    modifier = Modifier.clickable { vm.close() }.padding(8.dp),
                )
            }
            LazyColumn(state = listState, modifier = Modifier.fillMaxWidth()) {
                // sectionTitle's exhaustive when shows that Section has only INPUT_LAYOUT and
                // SETTINGS, so the else branch is the settings list.
                when (state.section) {
                    Section.INPUT_LAYOUT -> {
                        // A delegated state cannot be smart-cast, so it is copied into a local
                        // first. With no layout set, the list stays empty.
                        val set = layoutSet
                        if (set != null) {
                            // Wide tiles take a row each; single-line tiles go two to a row.
                            items(set.modes.chunked(if (set.wide) 1 else 2)) { row ->
                                Row(
                                    Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                ) {
                                    for (mode in row) {
                                        // weight(1f) splits each row evenly. With five single-line
                                        // modes the rows hold 2, 2 and 1 tiles, and the last tile
                                        // spans the full width.
                                        LayoutTile(set, mode, mode == inputMode, colors, Modifier.weight(1f)) { selectMode(mode) }
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // Links appear in SETTINGS_LINKS order, and each one opens its screen and
                        // then closes the menu.
                        items(SETTINGS_LINKS) { link ->
                            BasicText(
                                text = stringResource(link.title),
                                style = TextStyle(color = colors.text, fontSize = 16.sp),
                                modifier =
                                    Modifier.fillMaxWidth()
                                        .clickable { openSettings(link) }
                                        .padding(horizontal = 20.dp, vertical = 12.dp),
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun LayoutTile(
        set: LayoutSet,
        mode: InputMode,
        selected: Boolean,
        colors: MenuColors,
        modifier: Modifier,
        onClick: () -> Unit,
    ) {
        val shape = RoundedCornerShape(8.dp)
        // The current mode gets a 2 dp border in the selected colour, and the other modes get a 1
        // dp border in the text colour at 30% alpha.
        Column(
            modifier
                .border(if (selected) 2.dp else 1.dp, if (selected) colors.selected else colors.text.copy(alpha = 0.3f), shape)
                .clickable(onClick = onClick)
                .padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon comes from the layout set for this mode. It has no description because the
            // title below labels the tile.
            Image(painterResource(set.getDrawableId(mode)), contentDescription = null)
            BasicText(
                text = mode.getTitle(LocalContext.current),
                style = TextStyle(color = if (selected) colors.selected else colors.text, fontSize = 14.sp),
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }

    // The switch goes through LanguageState first, tagged as coming from the unified menu.
    // inputMode is then set to the chosen mode, which the tiles compare against to mark the
    // selected one, and the menu closes last.
    private fun selectMode(mode: InputMode) {
        val vm = viewModel
        LanguageState.switchLanguage(mode, vm.service, DialogType.UNIFIED_MENU)
        vm.inputMode.value = mode
        vm.close()
    }

    // Opens the link's settings screen through the keyboard service with a null second argument,
    // then closes the menu.
    private fun openSettings(link: SettingsLink) {
        val vm = viewModel
        vm.service.openSettings(link.navAction, null)
        vm.close()
    }

    // Holds the three colours the menu draws with, chosen once per composition in menuContent.
    private class MenuColors(val background: Color, val text: Color, val selected: Color)

    /** A settings shortcut: its title and the settings screen's navigation action (-1 for none). */
    private class SettingsLink(val title: Int, val navAction: Int)

    private companion object {
        val SETTINGS_LINKS =
            listOf(
                SettingsLink(R.string.unified_menu_typing, R.id.action_settingsFragment_to_typingFragment),
                SettingsLink(R.string.unified_menu_keyboard_height, R.id.action_settingsFragment_to_keyboardHeightFragment),
                SettingsLink(R.string.unified_menu_sound_vibration, R.id.action_settingsFragment_to_vibrationSoundFragment),
                SettingsLink(R.string.unified_menu_accessibility, R.id.action_settingsFragment_to_accessibilitySettingsFragment),
                SettingsLink(R.string.unified_menu_all_settings, -1),
            )

        /**
         * Maps each section to its tab title. The when has no else, so a new Section value will
         * not compile until it is given a title here.
         */
        fun sectionTitle(section: Section): Int =
            when (section) {
                Section.INPUT_LAYOUT -> R.string.unified_menu_input_layouts
                Section.SETTINGS -> R.string.unified_menu_settings
            }
    }
}
