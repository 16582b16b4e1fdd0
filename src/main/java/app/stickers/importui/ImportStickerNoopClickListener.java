/*
 * Click listener that only reads the import activity's default count into a local and changes
 * nothing else.
 */
package app.stickers.importui;

import android.view.View;

import com.ixtebex.stickers.types.importedstickers.ImportStickerActivity;

public final class ImportStickerNoopClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        int defaultCount = ImportStickerActivity.DEFAULT_COUNT;
    }
}
