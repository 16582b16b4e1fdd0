// Stand-in for Firebase Performance Monitoring's protos (not served): a named, timed trace with its sub-traces.
package com.google.firebase.perf.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Build copies the sub-traces and sessions into unmodifiable lists. Unlike the protobuf-lite
 * message, this stub accepts null values, leaves an unset name null instead of empty, and has no
 * counters or attributes.
 */
public final class TraceMetric {
    public final String name;
    public final long clientStartTimeUs;
    public final long durationUs;
    public final List<TraceMetric> subtraces;
    public final List<PerfSession> perfSessions;

    private TraceMetric(Builder builder) {
        name = builder.name;
        clientStartTimeUs = builder.clientStartTimeUs;
        durationUs = builder.durationUs;
        subtraces = Collections.unmodifiableList(new ArrayList<>(builder.subtraces));
        perfSessions = Collections.unmodifiableList(new ArrayList<>(builder.perfSessions));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String name;
        private long clientStartTimeUs;
        private long durationUs;
        private final List<TraceMetric> subtraces = new ArrayList<>();
        private final List<PerfSession> perfSessions = new ArrayList<>();

        public Builder setName(String value) {
            name = value;
            return this;
        }

        public Builder setClientStartTimeUs(long value) {
            clientStartTimeUs = value;
            return this;
        }

        public Builder setDurationUs(long value) {
            durationUs = value;
            return this;
        }

        public Builder addSubtraces(TraceMetric value) {
            subtraces.add(value);
            return this;
        }

        public Builder addAllSubtraces(Iterable<? extends TraceMetric> values) {
            for (TraceMetric value : values) {
                subtraces.add(value);
            }
            return this;
        }

        public Builder addPerfSessions(PerfSession value) {
            perfSessions.add(value);
            return this;
        }

        public TraceMetric build() {
            return new TraceMetric(this);
        }
    }
}
