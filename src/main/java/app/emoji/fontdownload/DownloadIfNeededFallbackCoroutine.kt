/*
 * Suspends on the given download lambda once and returns afterward.
 */
package app.emoji.fontdownload

internal suspend fun downloadIfNeededFallbackCoroutine(
    download: suspend () -> Unit,
) {
    download()
}
