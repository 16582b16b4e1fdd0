/*
 * Supplier chosen by kind: kind 0 is a no-op returning Unit, kind 1 builds a Moshi JSON adapter
 * for WritingAssistantApiResponse, and any other kind wraps SerializableModel.Serializer in a
 * WrappedSerializer.
 */
package app.providers;

import common.MoshiProvider;

import com.ixtebex.writingassistant.WritingAssistantApiResponse;

import com.squareup.moshi.Moshi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import models.SerializableModel;

import serialization.SerializerRegistry;
import serialization.WrappedSerializer;

public final class ServiceProvider implements Function0 {
    public final int kind;

    public ServiceProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                {
                    Moshi mapper = MoshiProvider.moshi;
                    // newBuilder registers the custom adapter without changing the shared Moshi,
                    // and each call builds a fresh Moshi and adapter.
                    Moshi.Builder builder = mapper.newBuilder();
                    builder.add(WritingAssistantApiResponse.class, new WritingAssistantApiResponse.Adapter(mapper));
                    return builder.build().adapter(WritingAssistantApiResponse.class);
                }
            default:
                {
                    SerializerRegistry registry = SerializerRegistry.INSTANCE;
                    SerializableModel.Serializer serializer = SerializableModel.Serializer.INSTANCE;
                    return new WrappedSerializer<>(serializer);
                }
        }
    }
}
