package app.home.layout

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.clusterdev.hindikeyboard.R

private val cardShape = RoundedCornerShape(12.dp)

/**
 * The home screen's layout picker: the view model's pages top to bottom, a title page as a heading
 * and each layout page as a row of two equally wide cards. The selected layout's card is tinted
 * and outlined; a tap on a card goes to [onItemClick]. While the keyboard is shown, room is kept
 * below the cards for the try-typing field.
 */
@Composable
fun HomeInputLayoutSelectorContent(
    pages: List<HomePageViewModel.LayoutPageItem>,
    selectedItem: HomePageViewModel.InputLayoutItem?,
    onItemClick: (HomePageViewModel.InputLayoutItem) -> Unit,
    isKeyboardShown: State<Boolean>,
) {
    val bottomPadding =
        if (isKeyboardShown.value) {
            dimensionResource(R.dimen.home_input_layout_selector_try_typing_field_height) + 16.dp
        } else {
            16.dp
        }
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = bottomPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        for (page in pages) {
            when (page) {
                HomePageViewModel.LayoutPageItem.PageTitle ->
                    BasicText(
                        text = stringResource(R.string.home_input_layout_page_title),
                        modifier = Modifier.padding(top = 8.dp),
                        style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
                    )
                is HomePageViewModel.LayoutPageItem.Layout ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        for (item in page.items) {
                            LayoutCard(item, item == selectedItem, onItemClick, Modifier.weight(1f))
                        }
                        // A page with one layout keeps its card at half width.
                        repeat(2 - page.items.size) { Spacer(Modifier.weight(1f)) }
                    }
            }
        }
    }
}

/** One card: the layout's preview image above its title. */
@Composable
private fun LayoutCard(
    item: HomePageViewModel.InputLayoutItem,
    selected: Boolean,
    onItemClick: (HomePageViewModel.InputLayoutItem) -> Unit,
    modifier: Modifier,
) {
    val title = item.getTitle(LocalContext.current)
    val selection =
        if (selected) {
            Modifier.background(colorResource(R.color.home_input_layout_selected_tint), cardShape)
                .border(2.dp, colorResource(R.color.home_input_layout_selected_border), cardShape)
        } else {
            Modifier
        }
    Column(
        modifier = modifier.clip(cardShape).then(selection)
            .clickable { onItemClick(item) }
            .padding(8.dp),
    ) {
        Image(
            painter = painterResource(item.getPreviewImage()),
            contentDescription = null,
            // Announced as an image named after the layout.
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp))
                .semantics { LayoutCallback(1, title).invoke(this) },
        )
        BasicText(
            text = title,
            modifier = Modifier.padding(horizontal = 2.dp, vertical = 12.dp),
            style = TextStyle(fontSize = 14.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal),
        )
    }
}
