/*
 * Serves as a one-argument callback with two unrelated jobs picked by kind. With kind 0 the held
 * object is the preview activity and the argument a CropResult: loading is hidden, the result
 * becomes the activity's customStickerModel, the preview is shown and crop completion is logged.
 * With any other kind the held object is a SealedClassSerializer and the argument a descriptor
 * builder, which gets a string "type" element and a contextual "value" element whose own elements
 * ResultHandler with kind 1 fills in. readPrivateField, used here and by ResultHandler, reads the
 * serializer's private state by reflection.
 */
package app.stickers.preview;

import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.StringCompanionObject;

import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;

import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;

/** Callback whose {@code kind} selects between applying a crop result and building a sealed class descriptor. */
public final class CropResultConsumer implements Function1 {

    public final int kind;
    public final Object activity;

    public CropResultConsumer(int callback, Object activity) {
        this.kind = callback;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        CustomStickerPreviewActivity customStickerPreviewActivity;
        CropResult result;
        // Every kind other than 0 takes the default branch, so the held object and argument must
        // match that branch's types or the casts throw ClassCastException.
        switch (kind) {
            case 0:
                customStickerPreviewActivity = (CustomStickerPreviewActivity) activity;
                result = (CropResult) o;
                customStickerPreviewActivity.hideLoading();
                customStickerPreviewActivity.customStickerModel =
                        result;
                customStickerPreviewActivity.showPreview();
                AnalyticsLogger.logEvent(AnalyticsEvent.CUSTOM_STICKER_CROP_COMPLETE);
                return Unit.INSTANCE;
            default:
                // For a sealed base class named Shape the value descriptor is named
                // kotlinx.serialization.Sealed<Shape>; both elements are added as not optional
                // with empty annotation lists.
                SealedClassSerializer impl = (SealedClassSerializer) activity;
                ((ClassSerialDescriptorBuilder) o).element("type", BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE).getDescriptor(), CollectionsKt.emptyList(), false);
                ((ClassSerialDescriptorBuilder) o).element("value", SerialDescriptorsKt.buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<" + impl.getBaseClass().getSimpleName() + ">",
                        SerialKind.CONTEXTUAL.INSTANCE,
                        new SerialDescriptor[0],
                        new ResultHandler(1, impl)), CollectionsKt.emptyList(), false);
                // The serializer's annotations are copied onto the built descriptor. The field is
                // private to kotlinx.serialization, so it is read reflectively.
                List<Annotation> annotations = (List<Annotation>) readPrivateField(impl, "_annotations");
                ((ClassSerialDescriptorBuilder) o).setAnnotations(annotations);
                return Unit.INSTANCE;
        }
    }

    /** Reads a private field of a kotlinx.serialization serializer by name. */
    static Object readPrivateField(Object owner, String name) {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, and any
        // reflective failure is rethrown as IllegalStateException naming the field and class.
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + name + " of " + owner.getClass().getName(), e);
        }
    }
}
