/*
 * Models what the score banner shows, each state stamping its creation time from elapsedRealtime
 * so the controller can tell when a Success is older than a minute. Every state but Success is
 * used through one shared INSTANCE, while each Success carries its MatchInfo and compares by that
 * match alone.
 */
package com.ixtebex.livecricketscore;

import android.os.SystemClock;

import app.welvolin.MatchInfo;

import kotlin.jvm.internal.Intrinsics;

public abstract class CricketScoreBannerState {
    /**
     * Set once per object, so a shared INSTANCE keeps the time its class was first initialized,
     * not the time it was last set.
     */
    public long timestampMillis;
    public CricketScoreBannerState() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.timestampMillis = elapsedRealtime;
    }

    public static final class Expired extends CricketScoreBannerState {
        public static final Expired INSTANCE = new Expired();
    }

    public static final class Error extends CricketScoreBannerState {
        public static final Error INSTANCE = new Error();
    }

    public static final class Loading extends CricketScoreBannerState {
        public static final Loading INSTANCE = new Loading();
    }

    /** The score request failed in a way the next poll may fix (timeout, server error). */
    public static final class AutoRetry extends CricketScoreBannerState {
        public static final AutoRetry INSTANCE = new AutoRetry();
    }

    /** The score request failed because there is no network connection. */
    public static final class NoInternet extends CricketScoreBannerState {
        public static final NoInternet INSTANCE = new NoInternet();
    }

    public static final class Empty extends CricketScoreBannerState {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Success extends CricketScoreBannerState {
        public final MatchInfo matchInfo;
        public Success(MatchInfo matchInfo) {
            super();
            // matchInfo must be non-null; getClass throws before the field is set.
            matchInfo.getClass();
            this.matchInfo = matchInfo;
        }
        /**
         * timestampMillis is ignored, so two Successes for the same match made at different times
         * are equal.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            if (!Intrinsics.areEqual(this.matchInfo, success.matchInfo)) {
                return false;
            }
            return true;
        }
        @Override
        public final int hashCode() {
            return this.matchInfo.hashCode();
        }
        @Override
        public final String toString() {
            return "Success(matchInfo=" + this.matchInfo + ")";
        }
    }
}
