// Stand-in for Amplify's CustomLayoutPromptView (com.github.stkent:amplify is not served): the rating
// prompt in the configured layouts. Ids looked up by name: amplify_title_text_view,
// amplify_positive_button, amplify_negative_button (question layout), amplify_title_text_view (thanks
// layout); amplify_subtitle_text_view is optional in both. Opinion question: yes leads to the
// positive feedback question, no to the critical one; there yes runs the matching collectors; either
// answer shows the thanks for the configured time, then the view is hidden.
package com.github.stkent.amplify.prompt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.stkent.amplify.tracking.Amplify;

import static com.github.stkent.amplify.prompt.BasePromptViewConfig.*;

public class CustomLayoutPromptView extends FrameLayout {
    private BasePromptViewConfig baseConfig = new BasePromptViewConfig.Builder().build();
    private CustomLayoutPromptViewConfig config;
    private Amplify amplify;

    /**
     * The attributes reach FrameLayout only, so the question and thanks layouts come only from
     * applyConfig. The real view can also read those layouts from XML attributes.
     */
    public CustomLayoutPromptView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void applyBaseConfig(BasePromptViewConfig baseConfig) { this.baseConfig = baseConfig; }
    public void applyConfig(CustomLayoutPromptViewConfig config) { this.config = config; }

    /** Called by Amplify.promptIfReady: shows the opinion question. */
    public void prompt(Amplify amplify) {
        this.amplify = amplify;
        if (config != null) {
            ask(OPINION);
        }
    }

    private void ask(final int question) {
        show(config.questionLayout, question);
        for (final int part : new int[] {POSITIVE, NEGATIVE}) {
            TextView button = text(part == POSITIVE ? "amplify_positive_button" : "amplify_negative_button", true);
            setText(button, baseConfig.text(question, part));
            button.setOnClickListener(v -> answer(question, part == POSITIVE));
        }
    }

    private void answer(int question, boolean yes) {
        if (question == OPINION) {
            ask(yes ? POSITIVE_FEEDBACK : CRITICAL_FEEDBACK);
            return;
        }
        amplify.onFeedback(question == POSITIVE_FEEDBACK, yes, getContext());
        show(config.thanksLayout, THANKS);
        postDelayed(() -> {
            setVisibility(GONE);
            removeAllViews();
        }, baseConfig.thanksDisplayTimeMs);
    }

    private void show(int layout, int question) {
        removeAllViews();
        inflate(getContext(), layout, this);
        setVisibility(VISIBLE);
        setText(text("amplify_title_text_view", true), baseConfig.text(question, TITLE));
        setText(text("amplify_subtitle_text_view", false), baseConfig.text(question, SUBTITLE));
    }

    private TextView text(String idName, boolean required) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id == 0 ? null : findViewById(id);
        if (view == null && required) {
            throw new IllegalStateException("The prompt layout has no view with the id " + idName);
        }
        return (TextView) view;
    }

    private static void setText(TextView view, String text) {
        if (view != null && text != null) {
            view.setText(text);
        }
    }
}
