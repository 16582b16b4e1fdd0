package app.stickers.crop;

import app.stickers.preview.CropResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Runs once a crop has been written: hands the dialog the result that resultRef holds by then
 * (the one with the output file).
 */
public final class CropSavedCallback implements Function0<Unit> {
    public final CropDialog dialog;
    public final Ref.ObjectRef resultRef;

    public CropSavedCallback(CropDialog dialog, Ref.ObjectRef resultRef) {
        this.dialog = dialog;
        this.resultRef = resultRef;
    }

    @Override
    public Unit invoke() {
        dialog.onSaved((CropResult) resultRef.element);
        return Unit.INSTANCE;
    }
}
