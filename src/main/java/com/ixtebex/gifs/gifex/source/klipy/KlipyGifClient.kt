package com.ixtebex.gifs.gifex.source.klipy

import alnemex.GifActions
import app.common2.MainThreadUtils
import app.network.ContentType
import app.network.HttpMethod
import app.network.IgnoreResponse
import app.network.NetworkHolder
import app.network.Request
import app.remoteconfig.AppConfig
import com.ixtebex.gifs.gifex.source.klipy.model.KlipyResponse
import com.ixtebex.settings.SettingsStore
import common.MoshiProvider
import gif.model.GifRequest
import gif.model.ImageObject
import gifsearch.GifSearchCallback
import gifsearch.SearchResult
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import requests.RequestRunnable
import java.util.Locale

/**
 * Client of the GIF server whose gif endpoints' base URL the remote config gives under [URL_KEY]:
 * GET {base}/search?q=… or {base}/trending for a [GifRequest], POST {base}/share/{slug} when a GIF
 * is sent. Requests run on the app's request queue (OkHttp) and answer on the main thread.
 */
class KlipyGifClient : GifActions {
    private val responseAdapter = MoshiProvider.moshi.adapter(KlipyResponse::class.java)
    /** The next page of each list (type and keyword) that the server said has more; 0 when it has none. */
    private val nextPages = HashMap<String, Int>()

    /**
     * Starts the search and returns its request, which the caller may mark canceled. Without a
     * valid server URL the callback gets FailureResult at once and null is returned. A first load
     * asks for page 1, a later one for the page after the last one loaded, and gets no GIFs once
     * the server has said there are no more.
     */
    fun search(request: GifRequest, callback: GifSearchCallback): Request<KlipyResponse>? {
        val base = baseUrl()
        if (base == null) {
            callback.target.accept(SearchResult.FailureResult)
            return null
        }
        val key = "${request.type}:${request.keyword}"
        val page = if (request.isFirstLoad) 1 else nextPages[key] ?: 0
        if (page == 0) {
            callback.target.accept(SearchResult.SuccessResult(request, emptyList()))
            return null
        }
        val builder = base.newBuilder()
        if (request.type == GifRequest.SearchType.TRENDING) {
            builder.addPathSegment("trending")
        } else {
            builder.addPathSegment("search").addQueryParameter("q", request.keyword)
        }
        val url = builder
            .addQueryParameter("page", page.toString())
            .addQueryParameter("per_page", request.limit.toString())
            .addQueryParameter("customer_id", SettingsStore.instance.installationId)
            .addQueryParameter("locale", Locale.getDefault().language)
            .build()
        val networkRequest = Request<KlipyResponse>(
            HttpMethod.GET, url.toString(), null, ContentType.JSON, emptyMap(), TAG, null,
            TIMEOUT_MS, TIMEOUT_MS, TIMEOUT_MS, 0L,
            { source -> responseAdapter.fromJson(source) ?: throw com.squareup.moshi.JsonDataException("Empty GIF response") },
            { response ->
                response.data?.let { nextPages[key] = if (it.hasNext) it.currentPage + 1 else 0 }
                callback.onResponse(response)
            },
            { exception -> callback.onFailure(exception) },
        )
        enqueue(networkRequest)
        return networkRequest
    }

    override fun fetchGifs(request: GifRequest, callback: GifSearchCallback): Request<*>? = search(request, callback)

    /** Reports to the server that the GIF was shared; the answer is not read. */
    override fun sendGif(imageObject: ImageObject) {
        val base = baseUrl() ?: return
        val url = base.newBuilder()
            .addPathSegment("share")
            .addPathSegment(imageObject.id)
            .addQueryParameter("customer_id", SettingsStore.instance.installationId)
            .addQueryParameter("q", imageObject.keyword ?: "")
            .build()
        enqueue(
            Request<Any>(
                HttpMethod.POST, url.toString(), null, ContentType.JSON, emptyMap(), TAG, null,
                TIMEOUT_MS, TIMEOUT_MS, TIMEOUT_MS, 0L, IgnoreResponse(), { }, { },
            )
        )
    }

    private fun baseUrl(): HttpUrl? = AppConfig.getString2(URL_KEY).trim().toHttpUrlOrNull()

    private fun enqueue(request: Request<*>) {
        MainThreadUtils.runOnMainThread(RequestRunnable(request, 1, NetworkHolder.getRequestQueue()))
    }

    companion object {
        /** Remote config key of the GIF server's base URL; empty (the default) turns GIF search off. */
        const val URL_KEY = "gif_api_url"
        const val TAG = "gif_search"
        const val TIMEOUT_MS = 10_000L
    }
}
