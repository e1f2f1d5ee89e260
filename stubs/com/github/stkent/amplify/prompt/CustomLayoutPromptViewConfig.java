// Stand-in for Amplify's CustomLayoutPromptViewConfig (com.github.stkent:amplify is not served): the
// layouts the prompt view shows for its questions and for the thanks.
package com.github.stkent.amplify.prompt;

public class CustomLayoutPromptViewConfig {
    final int questionLayout;
    final int thanksLayout;

    public CustomLayoutPromptViewConfig(int questionLayout, int thanksLayout) {
        this.questionLayout = questionLayout;
        this.thanksLayout = thanksLayout;
    }
}
