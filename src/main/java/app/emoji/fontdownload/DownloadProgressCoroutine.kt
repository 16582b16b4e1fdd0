/*
 * Turns the byte count in progressState into a rounded percentage of totalSize and reports it with
 * the unchanged bounds.
 */
package app.emoji.fontdownload

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

internal suspend fun downloadProgressCoroutine(
    totalSize: Long,
    startProgress: Float,
    endProgress: Float,
    progressState: Ref.LongRef,
    onProgress: suspend (Int, Float, Float) -> Unit,
) {
    val currentProgress = progressState.element
    // For example, 50 of 200 gives 25.
    val progress = (currentProgress.toFloat() * 100f / totalSize.toFloat()).roundToInt()
    onProgress(progress, startProgress, endProgress)
}
