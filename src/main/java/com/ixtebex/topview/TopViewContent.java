package com.ixtebex.topview;

/**
 * Content the top view shows instead of its normal suggestion strip or feature bar.
 */
public final class TopViewContent {
    private TopViewContent() {
    }

    public abstract static class Mode {
        /** False when there is nothing to show, so the top view should close instead. */
        public final boolean isAvailable;

        Mode(boolean isAvailable) {
            this.isAvailable = isAvailable;
        }

        /** The suggestion strip, kept open even without candidates (e.g. after a backspace swipe). */
        public static final class CandidateMode extends Mode {
            public static final CandidateMode INSTANCE = new CandidateMode();

            private CandidateMode() {
                super(true);
            }
        }

        /** Offers text just removed by a gesture so it can be put back; blank text offers nothing. */
        public static final class DeletedText extends Mode {
            public final String text;

            public DeletedText(String text) {
                super(text != null && !text.trim().isEmpty());
                this.text = text;
            }
        }

        /** The quick paste item from the clipboard. */
        public static final class SyreLor extends Mode {
            public static final SyreLor INSTANCE = new SyreLor();

            private SyreLor() {
                super(true);
            }
        }
    }
}
