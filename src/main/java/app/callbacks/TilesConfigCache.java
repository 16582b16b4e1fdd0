/*
 * Sets up a Flow for the promoted-tiles campaign list by wiring together a kotlinx JSON parser,
 * two string keys and the bundled default reader.
 */
package app.callbacks;

import app.common2.JsonFormats;
import app.remoteconfig2.Flow;
import app.runtime.ParsingFunction;
import com.ixtebex.promotedtiles.PromotedTileCampaignModel;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;

import java.util.List;

public final class TilesConfigCache {

    public final Flow<List<PromotedTileCampaignModel>> configCache;
    /**
     * cacheReady starts false, and nothing in this class sets it.
     */
    public boolean cacheReady;

    public TilesConfigCache() {
        Json json = JsonFormats.json;
        // The serializer for List<PromotedTileCampaignModel> is looked up through the serializers
        // module of JsonFormats.json.
        KSerializer serializer = SerializersKt.serializer(json.getSerializersModule(),
                Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(PromotedTileCampaignModel.class))));
        TilesConfigReader fetchFn = new TilesConfigReader();
        ParsingFunction parser = new ParsingFunction(1, serializer);
        this.configCache = new Flow<>(parser,
                "tiles_config_cache",
                "tiles_config_url",
                fetchFn
        );
    }
}
