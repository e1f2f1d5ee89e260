// Stand-in for Amplify's BasePromptViewConfig (com.github.stkent:amplify is not served): the texts of
// the three prompt questions and the thanks, and how long the thanks stay.
package com.github.stkent.amplify.prompt;

public class BasePromptViewConfig {
    // Question texts at question * 4 + TITLE / SUBTITLE / POSITIVE / NEGATIVE; the thanks after them.
    static final int OPINION = 0, POSITIVE_FEEDBACK = 1, CRITICAL_FEEDBACK = 2, THANKS = 3;
    static final int TITLE = 0, SUBTITLE = 1, POSITIVE = 2, NEGATIVE = 3;

    final String[] texts;
    final int thanksDisplayTimeMs;

    private BasePromptViewConfig(String[] texts, int thanksDisplayTimeMs) {
        this.texts = texts;
        this.thanksDisplayTimeMs = thanksDisplayTimeMs;
    }

    String text(int question, int part) {
        return texts[question * 4 + part];
    }

    public static class Builder {
        /**
         * Unset texts stay null, and the view then keeps the layout's own text for them, while the
         * real Amplify falls back to its default prompt wording.
         */
        private final String[] texts = new String[14];
        private int thanksDisplayTimeMs = 2000;

        private Builder set(int question, int part, String text) {
            texts[question * 4 + part] = text;
            return this;
        }

        public Builder setUserOpinionQuestionTitle(String s) { return set(OPINION, TITLE, s); }
        public Builder setUserOpinionQuestionSubtitle(String s) { return set(OPINION, SUBTITLE, s); }
        public Builder setUserOpinionQuestionPositiveButtonLabel(String s) { return set(OPINION, POSITIVE, s); }
        public Builder setUserOpinionQuestionNegativeButtonLabel(String s) { return set(OPINION, NEGATIVE, s); }
        public Builder setPositiveFeedbackQuestionTitle(String s) { return set(POSITIVE_FEEDBACK, TITLE, s); }
        public Builder setPositiveFeedbackQuestionSubtitle(String s) { return set(POSITIVE_FEEDBACK, SUBTITLE, s); }
        public Builder setPositiveFeedbackQuestionPositiveButtonLabel(String s) { return set(POSITIVE_FEEDBACK, POSITIVE, s); }
        public Builder setPositiveFeedbackQuestionNegativeButtonLabel(String s) { return set(POSITIVE_FEEDBACK, NEGATIVE, s); }
        public Builder setCriticalFeedbackQuestionTitle(String s) { return set(CRITICAL_FEEDBACK, TITLE, s); }
        public Builder setCriticalFeedbackQuestionSubtitle(String s) { return set(CRITICAL_FEEDBACK, SUBTITLE, s); }
        public Builder setCriticalFeedbackQuestionPositiveButtonLabel(String s) { return set(CRITICAL_FEEDBACK, POSITIVE, s); }
        public Builder setCriticalFeedbackQuestionNegativeButtonLabel(String s) { return set(CRITICAL_FEEDBACK, NEGATIVE, s); }
        public Builder setThanksTitle(String s) { return set(THANKS, TITLE, s); }
        public Builder setThanksSubtitle(String s) { return set(THANKS, SUBTITLE, s); }

        public Builder setThanksDisplayTimeMs(int ms) {
            thanksDisplayTimeMs = ms;
            return this;
        }

        public BasePromptViewConfig build() {
            return new BasePromptViewConfig(texts.clone(), thanksDisplayTimeMs);
        }
    }
}
