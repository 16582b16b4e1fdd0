/*
 * Exposes startGoogleSignIn so callers can trigger sign-in without the concrete activity.
 */
package com.example.android.softkeyboard.contest.ui.login

interface ContestLoginView {
    fun startGoogleSignIn()
}
