package app.emoji.fontdownload

import kotlin.math.roundToInt
import pu.x_2

internal suspend fun downloadProgressCoroutine(
    totalSize: Long,
    startProgress: Float,
    endProgress: Float,
    progressState: x_2,
    onProgress: suspend (Int, Float, Float) -> Unit,
) {
    val currentProgress = progressState.x
    // Rounded percent of totalSize: 512 of 2048 gives 25. A zero totalSize makes roundToInt throw
    // or saturate.
    val progress = (currentProgress.toFloat() * 100f / totalSize.toFloat()).roundToInt()
    onProgress(progress, startProgress, endProgress)
}
