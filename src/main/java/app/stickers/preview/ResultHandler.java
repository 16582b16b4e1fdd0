/*
 * Second one-argument callback with the same kind switch as CropResultConsumer. With kind 0 it
 * applies a CropResult to the preview activity exactly as CropResultConsumer's kind 0 does, but
 * logs no analytics event. With any other kind it fills a descriptor builder with one element per
 * entry of the sealed serializer's serialName2Serializer map, named by the entry key and described
 * by that serializer's descriptor; CropResultConsumer creates it with kind 1 for its contextual
 * value descriptor.
 */
package app.stickers.preview;

import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

/** Callback whose {@code kind} selects between applying a crop result and adding subclass descriptor elements. */
public final class ResultHandler implements Function1 {

    public final int kind;
    public final Object activity;

    public ResultHandler(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        CustomStickerPreviewActivity customStickerPreviewActivity;
        CropResult result;
        switch (kind) {
            case 0:
                customStickerPreviewActivity = (CustomStickerPreviewActivity) activity;
                result = (CropResult) o;
                customStickerPreviewActivity.hideLoading();
                customStickerPreviewActivity.customStickerModel =
                        result;
                customStickerPreviewActivity.showPreview();
                return Unit.INSTANCE;
            default:
                SealedClassSerializer impl = (SealedClassSerializer) activity;
                // Elements are added in the map's iteration order, each as not optional with no
                // annotations; an empty map leaves the descriptor with no elements.
                for (Map.Entry e : (Set<Map.Entry>) ((Map) CropResultConsumer.readPrivateField(impl, "serialName2Serializer")).entrySet()) {
                    ((ClassSerialDescriptorBuilder) o).element(
                            (String) e.getKey(), ((KSerializer) e.getValue()).getDescriptor(), CollectionsKt.emptyList(), false);
                }
                return Unit.INSTANCE;
        }
    }
}
