package com.ixtebex.writingassistant;

/** Items the writing assistant sends to its server. */
public final class SuggestionItem {

    private SuggestionItem() {
    }

    /**
     * One suggestion request: the editor's text, where the request came from and the option the
     * user picked (null when no option was picked, so every option is asked for).
     */
    public static final class Request {
        public final String inputText;
        public final String source;
        public final WritingAssistantOption option;

        public Request(String inputText, String source, WritingAssistantOption option) {
            this.inputText = inputText;
            this.source = source;
            this.option = option;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Request)) {
                return false;
            }
            Request request = (Request) other;
            return inputText.equals(request.inputText) && source.equals(request.source)
                    && option == request.option;
        }

        @Override
        public int hashCode() {
            int result = inputText.hashCode() * 31 + source.hashCode();
            return result * 31 + (option == null ? 0 : option.hashCode());
        }

        @Override
        public String toString() {
            return "Request(source=" + source + ", option=" + option + ", length=" + inputText.length() + ")";
        }
    }
}
