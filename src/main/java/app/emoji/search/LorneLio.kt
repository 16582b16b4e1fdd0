/*
 * Searches emoji by tag. Each query is matched against tag keys from a remote-config JSON map and
 * from extraMap, and the results are widened with extraMap keys that score as fuzzy-similar to the
 * query. search optionally debounces, samples a performance trace, and gathers matches through
 * findMatchingTags and addMatchingTags. It checks for cancellation throughout and then pushes the
 * de-duplicated list to the presenter on the main thread.
 */
package app.emoji.search

import app.common2.JsonFlow
import app.common2.moshi
import app.config.SamplingKeys
import app.emoji.Emoji
import app.events.KeyboardService
import app.module.AppModule
import app.perf.DefaultPerformanceTrace
import app.perf.PerformanceTrace
import app.remoteconfig.AppConfig
import analytics2.Sampler
import lornelio.SearchResultsUpdater
import com.squareup.moshi.adapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.typeOf
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.job

internal class LorneLio(
    private val storage: KeyboardService,
) {
    private val lazyMapper = lazy(ObjectFactory())
    private var extraMap = HashMap<String, List<String>>()
    private var pendingLookup: Job? = null
    private var extraLookup: Job? = null
    /**
     * Moshi-backed parser that findMatchingTags uses on each call to turn the remote config string
     * into a tag-to-emoji map.
     */
    private val extraMapFlow = JsonFlow(moshi.adapter<Map<String, List<String>>>(typeOf<Map<String, List<String>>>()))

    suspend fun search(
        debounce: Boolean,
        query: String,
        presenter: SearchResultsUpdater,
    ) {
        coroutineScope {
            // Waits for the previous lookup to finish.
            pendingLookup?.join()

            if (debounce) {
                // DEBOUNCE_TIMEOUT is 300 ms. A cancelled caller is dropped during this wait,
                // before any matching work.
                delay(DEBOUNCE_TIMEOUT)
            }

            var trace: PerformanceTrace? = null
            if (Sampler.isPercentSampled(SamplingKeys.EMOJI_SEARCH_TRACE)) {
                val performance = AppModule.getFirebasePerformance()
                val lookupTrace: PerformanceTrace = DefaultPerformanceTrace(performance.performance, "emoji_search_lookup")
                trace = lookupTrace
                lookupTrace.start()
            }
            // The completion handler is attached to this scope's job, so a sampled trace is
            // stopped whether the search completes, fails or is cancelled.
            coroutineContext.job.invokeOnCompletion { trace?.stop() }
            ensureActive()

            val matches = mutableListOf<Emoji>()

            val text = query
            // Direct matches for the query come first in the list, ahead of matches found through
            // similar words.
            matches += findMatchingTags(text)

            val original = text
            val keys = extraMap.keys
            val modifiedKeys =
                keys
                    .map { key ->
                        ensureActive()

                        val score = getScore(original, key)

                        TagsAndSimilarity(key, score)
                    }

            // Only keys scoring at least 0.8 are kept. For example, "smile" against key "smiley"
            // scores about 0.972 and qualifies.
            val sortedTagsAndSimilarities =
                modifiedKeys
                    .filter { it.similarity >= EXTRA_SIMILARITY_THRESHOLD }
                    .let { list ->
                        if (list.size > 1) {
                            // Descending order, so the most similar qualifying words add their
                            // matches first.
                            list.sortedByDescending { it.similarity }
                        } else {
                            list
                        }
                    }
            val similarWords =
                sortedTagsAndSimilarities.takeUnless { it.isEmpty() }?.map { it.word }

            similarWords
                ?.forEach { similarWord ->
                    ensureActive()
                    matches += findMatchingTags(similarWord)
                }

            // toSet keeps the first occurrence of each equal Emoji in order, so earlier and more
            // similar sources win the position.
            val distinctMatches = matches.toSet().toList()

            ensureActive()
            // The presenter is only ever updated on Dispatchers.Main, after a final cancellation
            // check, so a superseded search delivers nothing.
            withContext(Dispatchers.Main) {
                presenter.update(distinctMatches)
            }
        }
    }

    private suspend fun findMatchingTags(query: String): List<Emoji> {
        // The query is quoted, so regex metacharacters are literal, and anchored at a word
        // boundary. "cat" matches keys "wild cat" and "catch" but not "bobcat", and a blank query
        // matches any key containing a word character.
        val regex =
            Regex(
                "\\b${Pattern.quote(query.trim())}",
                RegexOption.IGNORE_CASE,
            )
        // Shared by both addMatchingTags calls, so each emoji string is added once per query and
        // the remote map's entry wins its place.
        val seenEmojis = mutableSetOf<String>()
        val matches = mutableListOf<Emoji>()

        // The remote map is re-parsed on every call. A null result is treated as an empty map.
        val extraTypedData = extraMapFlow.load(AppConfig.getString2("emoji_search_map_extra_json"))
        addMatchingTags(
            map = extraTypedData ?: emptyMap(),
            regex = regex,
            seenEmojis = seenEmojis,
            matches = matches,
        )
        addMatchingTags(
            map = extraMap,
            regex = regex,
            seenEmojis = seenEmojis,
            matches = matches,
        )

        return matches
    }

    private suspend fun addMatchingTags(
        map: Map<String, List<String>>,
        regex: Regex,
        seenEmojis: MutableSet<String>,
        matches: MutableList<Emoji>,
    ) {
        for ((key, values) in map) {
            coroutineContext.ensureActive()
            if (regex.containsMatchIn(key)) {
                values.forEach { emoji ->
                    coroutineContext.ensureActive()
                    // add returns false for an emoji string already seen, which skips the
                    // duplicate.
                    if (seenEmojis.add(emoji)) {
                        matches.add(Emoji.create(emoji, Emoji.Type.SEARCH, false))
                    }
                }
            }
        }
    }

    // Jaro-Winkler similarity of the two strings, compared case-insensitively.
    private fun getScore(original: String, key: String): Double {
        // Makes sure the scorer has been created.
        lazyMapper.value

        val first = original.lowercase(Locale.getDefault())
        val second = key.lowercase(Locale.getDefault())
        var score = 1.0
        if (first != second) {
            val longer: String
            val shorter: String
            if (first.length > second.length) {
                longer = first
                shorter = second
            } else {
                shorter = first
                longer = second
            }
            // Match window for the scan. For "smile" against "smiley" it is max(6/2-1, 0) = 2, so
            // each shorter character is sought within two positions either side.
            val range = max(longer.length / 2 - 1, 0)
            val matchIndexes = IntArray(shorter.length) { -1 }
            val matchFlags = BooleanArray(longer.length)
            var matchCount = 0
            for (i in shorter.indices) {
                val c = shorter[i]
                for (j in max(i - range, 0) until min(i + range + 1, longer.length)) {
                    if (!matchFlags[j] && c == longer[j]) {
                        matchIndexes[i] = j
                        matchFlags[j] = true
                        matchCount++
                        break
                    }
                }
            }
            // Matched characters of each string are collected in their own order, so the
            // transpositions can be counted position by position.
            val shorterMatches = CharArray(matchCount)
            val longerMatches = CharArray(matchCount)
            var index = 0
            for (i in shorter.indices) {
                if (matchIndexes[i] != -1) {
                    shorterMatches[index] = shorter[i]
                    index++
                }
            }
            index = 0
            for (i in longer.indices) {
                if (matchFlags[i]) {
                    longerMatches[index] = longer[i]
                    index++
                }
            }
            var transpositions = 0
            for (i in 0 until matchCount) {
                if (shorterMatches[i] != longerMatches[i]) {
                    transpositions++
                }
            }
            // The common prefix is counted over the whole shorter string, with no fixed cap.
            var prefix = 0
            for (i in shorter.indices) {
                if (first[i] != second[i]) {
                    break
                }
                prefix++
            }
            val halfTranspositions = transpositions / 2
            val m = matchCount.toFloat()
            if (m == 0.0f) {
                score = 0.0
            } else {
                // For "smile" against "smiley", with 5 matches and 0 transpositions, this gives (1
                // + 5/6 + 1) / 3, about 0.944.
                score = ((m / first.length + m / second.length + (m - halfTranspositions) / m) / 3.0f).toDouble()
                if (score > 0.7) {
                    // The prefix bonus applies only above 0.7. Here it is min(0.1, 1/6) × 5 × (1 −
                    // 0.944), about 0.028, for a final score of about 0.972.
                    score += min(0.1, 1.0 / longer.length) * prefix * (1.0 - score)
                }
            }
        }
        return score
    }

    private data class TagsAndSimilarity(val word: String, val similarity: Double)

    companion object {
        private const val EXTRA_SIMILARITY_THRESHOLD = 0.8
        val tagsMapAdapter = moshi.adapter<HashMap<String, List<String>>>(typeOf<HashMap<String, List<String>>>())
    }
}

/**
 * Debounce delay in milliseconds, used by search.
 */
private const val DEBOUNCE_TIMEOUT = 300L
