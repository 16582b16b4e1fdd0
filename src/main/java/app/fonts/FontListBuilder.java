package app.fonts;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class FontListBuilder implements Function1 {
    public final FontLoadState.LoadedFonts loadedState;
    public final Function1 onFontClick;

    public FontListBuilder(FontLoadState.LoadedFonts loadedState, Function1 onFontClick) {
        this.loadedState = loadedState;
        this.onFontClick = onFontClick;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope listScope = (LazyListScope) obj;
        listScope.getClass();
        FontLoadState.LoadedFonts loadedFonts = this.loadedState;
        List list = loadedFonts.fonts;
        // Declares one item per font. For each index, ListItemMapper yields the font id,
        // NullItemMapper yields null, and FontItemRow draws the row.
        listScope.items(list.size(), new ListItemMapper(new FontCallbacks(0), list), new NullItemMapper(list), (Function4) new ComposableLambdaImpl(802480018, true, new FontItemRow(list, loadedFonts, this.onFontClick)));
        return Unit.INSTANCE;
    }
}
