package app.callbacks;

import app.common2.JsonFormats;
import app.remoteconfig2.Flow;
import app.runtime.ParsingFunction;
import com.ixtebex.promotedtiles.PromotedTileCampaignModel;
import lang.TypeReflection;
import serialization.JsonCodec;
import serialization.SerializerLookup;
import serialization.TypeSerializer;
import types.TypeProjection;

import java.util.List;

/**
 * Holds the tiles campaign config as a Flow of List<PromotedTileCampaignModel>.
 */
public final class TilesConfigCache {

    public final Flow<List<PromotedTileCampaignModel>> configCache;
    public boolean cacheReady;

    public TilesConfigCache() {
        JsonCodec json = JsonFormats.json;
        TypeSerializer serializer = SerializerLookup.serializerFor(json,
                TypeReflection.typeOf(TypeProjection.Factory.INSTANCE.of(TypeReflection.classOf(PromotedTileCampaignModel.class))));
        TilesConfigReader fetchFn = new TilesConfigReader();
        // The serializer is built for a list of campaign models, so the config must be a JSON
        // array.
        ParsingFunction parser = new ParsingFunction(1, serializer);
        // TilesConfigReader, which reads the bundled default resource, is passed as the Flow's
        // fetch function.
        this.configCache = new Flow<>(parser,
                "tiles_config_cache",
                "tiles_config_url",
                fetchFn
        );
    }
}
