/*
 * Defines the events a WebSocketSession hands out. Connecting is one shared instance that
 * SessionListener uses as a session's initial response. SessionListener sends Message, Closed and
 * Failure into the session's events channel for text frames, closes and failures that come after
 * opening. These three compare by value, with Intrinsics.areEqual comparing fields even when they
 * are null, so two Message events with equal text are equal even when created separately.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

public abstract class SocketEvent {
    public static final class Connecting extends SocketEvent {
        /**
         * One shared instance; Connecting does not override equals, so comparisons depend on
         * identity with this instance.
         */
        public static final Connecting instance = new Connecting();
    }

    public static final class Message extends SocketEvent {
        public final String message;

        public Message(String message) {
            this.message = message;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Message)) return false;

            Message message1 = (Message) o;

            return Intrinsics.areEqual(this.message, message1.message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            return "Message(message=" + message + ")";
        }
    }

    public static final class Closed extends SocketEvent {
        public final int code;
        public final String reason;

        public Closed(int code, String reason) {
            this.code = code;
            this.reason = reason;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Closed)) return false;

            Closed closed = (Closed) o;

            // Codes are compared first, so differing codes return false before the reason strings
            // are compared.
            if (code != closed.code) return false;
            return Intrinsics.areEqual(this.reason, closed.reason);
        }

        @Override
        public int hashCode() {
            int result = code;
            // Standard 31-multiplier combination: code 1000 with a reason hash of 5 gives 31 *
            // 1000 + 5 = 31005.
            result = 31 * result + this.reason.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Closed(code=" + code + ", reason=" + reason + ")";
        }
    }

    public static final class Failure extends SocketEvent {
        /**
         * SessionListener wraps any Throwable that is not an Exception in a new Exception before
         * storing it here.
         */
        public final Exception throwable;

        public Failure(Exception throwable) {
            this.throwable = throwable;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Failure)) return false;

            Failure failure = (Failure) o;

            return Intrinsics.areEqual(this.throwable, failure.throwable);
        }

        @Override
        public int hashCode() {
            return this.throwable.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(throwable=" + throwable + ")";
        }
    }
}
