package com.ixtebex.livecricketscore

/** What a banner's dot animation shows: the first load, an automatic retry, or nothing. */
enum class LiveScoreLoadingState {
    Loading,
    Retrying,
    Idle,
}
