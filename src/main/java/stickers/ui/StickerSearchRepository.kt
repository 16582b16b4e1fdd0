package stickers.ui

import app.common2.GsonHolder
import app.network.NetworkHolder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.ixtebex.stickers.common.StickerPanelController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import stickerdata.Sticker
import stickers.config.DownloadConfig
import stickers.config.StickerConfigRepository
import stickers.config.TabModel
import timber.log.Timber

/**
 * Fetches the stickers of a network category, a typed search or the trending preview from the
 * sticker server whose URL the current sticker config gives (the panel's [DownloadConfig]).
 * [source] names the caller in the request ("NetworkStickerCategory", ...).
 */
class StickerSearchRepository(
    private val controller: StickerPanelController,
    private val source: String,
) {

    suspend fun search(tab: TabModel.NetworkTab): SearchResult {
        val config = controller.currentPreview ?: return SearchResult.ErrorResult
        val url = buildUrl(config, tab) ?: return SearchResult.ErrorResult
        return withContext(Dispatchers.IO) {
            try {
                val client = NetworkHolder.httpClientHolder.value as OkHttpClient
                client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                    val body = response.body?.string()
                    if (!response.isSuccessful || body == null) {
                        Timber.w("Sticker request %s failed with %d", url, response.code)
                        SearchResult.ErrorResult
                    } else {
                        parse(config, tab, body)
                    }
                }
            } catch (e: Exception) {
                Timber.w(e, "Sticker request %s failed", url)
                SearchResult.ErrorResult
            }
        }
    }

    /**
     * The request URL: the config's base URL with the category id, or the query of a typed
     * search ("search_preview" and "search_result" tabs carry the query as their name); the
     * trending preview asks for the "trending" category.
     */
    private fun buildUrl(config: DownloadConfig, tab: TabModel.NetworkTab): String? {
        val base = config.baseUrl?.toHttpUrlOrNull() ?: return null
        val builder = base.newBuilder()
        when {
            tab.id == "trending_search_preview" -> builder.addQueryParameter("category", "trending")
            StickerConfigRepository.SearchSourceUtils.isSearchSource(tab.id) ->
                builder.addQueryParameter("q", tab.name)
            else -> builder.addQueryParameter("category", tab.id)
        }
        builder.addQueryParameter("source", source)
        tab.sourceTag?.let { builder.addQueryParameter("source_tag", it) }
        return builder.build().toString()
    }

    /**
     * Reads {"request_id": "...", "stickers": [...]}, where each sticker is a key string or an
     * object with "key" (or "id"), an optional "url" and "animated". Keys resolve against the
     * config's base URL.
     */
    private fun parse(config: DownloadConfig, tab: TabModel.NetworkTab, body: String): SearchResult {
        val root = GsonHolder.gson.fromJson(body, JsonObject::class.java) ?: return SearchResult.ErrorResult
        val requestId = root.stringOrNull("request_id") ?: root.stringOrNull("group")
        val array = root.get("stickers")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: return SearchResult.ErrorResult
        val stickers = ArrayList<Sticker>()
        for (element in array) {
            toSticker(config, tab, element)?.let { stickers.add(it) }
        }
        return if (stickers.isEmpty()) SearchResult.EmptyResult else SearchResult.ResultsList(stickers, requestId)
    }

    private fun toSticker(config: DownloadConfig, tab: TabModel.NetworkTab, element: JsonElement): Sticker? {
        val item = if (element.isJsonObject) element.asJsonObject else null
        val key = when {
            item != null -> item.stringOrNull("key") ?: item.stringOrNull("id")
            element.isJsonPrimitive -> element.asString
            else -> null
        }
        if (key.isNullOrBlank()) return null
        val url = item?.stringOrNull("url") ?: config.getStickerUrl(key) ?: return null
        val animated = item?.get("animated")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        val metadata = linkedMapOf("category" to tab.id)
        return StickerDownloader(key, url, animated, false, false, metadata)
    }

    private fun JsonObject.stringOrNull(name: String): String? =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString
}
