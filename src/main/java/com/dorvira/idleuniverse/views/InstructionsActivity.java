/*
 * Shows a first-visit tutorial that can fade in a two-step greeting, then reveals three
 * instruction panels one at a time. Skip or finish marks the player active and opens MainActivity.
 * onCreate must inject dependencies and bind views before it wires listeners, because the
 * listeners and the animations read those fields. The "showWelcome" intent extra decides whether
 * the animated greeting runs or the first panel appears at once. The sound service is bound only
 * while the activity is started.
 */
package com.dorvira.idleuniverse.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.ui.modules.NetworkService;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.views.modules.SoundModule;
import com.franmontiel.localechanger.LocaleChanger;

import javax.inject.Inject;

/**
 * Activity which displays instructions for players on their first visit.
 */
public class InstructionsActivity extends AppCompatActivity {
    @Inject
    IStateProvider stateProvider;
    @Inject
    SoundModule soundModule;
    @Inject
    NetworkService networkService;

    @BindView(R.id.welcome_text)
    TextView welcomeText;
    @BindView(R.id.skip_button)
    Button skipButton;
    @BindView(R.id.instructions1)
    View instructions1;
    @BindView(R.id.instructions2)
    View instructions2;
    @BindView(R.id.instructions3)
    View instructions3;
    @BindView(R.id.next_instruction)
    Button nextInstruction;
    @BindView(R.id.final_instruction)
    Button finalInstruction;
    @BindView(R.id.finish_button)
    Button finishButton;
    @BindView(com.idlewordearth.universe.R.id.mute_button)
    ImageButton muteButton;

    /**
     * Defaults to true, so a launch with no extras, such as the one from SplashScreen, plays the
     * greeting.
     */
    private boolean showWelcome = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        // Injection and binding come after setContentView because ButterKnife looks views up in
        // the inflated layout; binding earlier would throw on the first required view.
        Injector.get().inject(this);
        ButterKnife.bind(this);
        // getExtras returns null when the intent carries no extras, hence the guard; a present
        // bundle without the key also falls back to true.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            showWelcome = extras.getBoolean("showWelcome", true);
        }

        // Skip and finish share one listener, so skipping from any panel ends the tutorial exactly
        // as finishing does.
        skipButton.setOnClickListener(finalizeInstructions);
        nextInstruction.setOnClickListener(nextInstructionListener);
        finalInstruction.setOnClickListener(finalInstructionsListener);
        finishButton.setOnClickListener(finalizeInstructions);
        // Mute toggling is handed to SoundModule together with this activity and the button
        // itself.
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundModule.toggleMusic(InstructionsActivity.this, muteButton);
            }
        });
        if (showWelcome) {
            processWelcomeMessage();
        }
        else {
            // Without the greeting, the text is removed from the layout and panel one is shown
            // directly; this is the same end state that processUniverseAwaits reaches.
            welcomeText.setVisibility(View.GONE);
            instructions1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale chosen through LocaleChanger, so resources
        // resolve in that language before any view is inflated.
        super.attachBaseContext(LocaleChanger.configureBaseContext(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding in onStart and unbinding in onStop gives exactly one unbind for each bind per
        // visible period.
        soundModule.bindSoundService(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        soundModule.unbindSoundService(this);
    }

    private View.OnClickListener finalizeInstructions = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stores player-active as true before navigating; SplashScreen reads this flag to send
            // later launches to MainActivity instead of here.
            stateProvider.savePlayerActive(true);
            //Go to main screen
            Intent mainIntent = new Intent (InstructionsActivity.this, MainActivity.class);
            // REORDER_TO_FRONT brings an existing MainActivity in this task to the front instead
            // of stacking a second copy.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(mainIntent);
        }
    };

    private View.OnClickListener nextInstructionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Moves from panel one to panel two.
            instructions1.setVisibility(View.GONE);
            instructions2.setVisibility(View.VISIBLE);
        }
    };

    private View.OnClickListener finalInstructionsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Moves from panel two to panel three.
            instructions2.setVisibility(View.GONE);
            instructions3.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Timeline: the fade-in runs from 0 to 1000 ms, the fade-out starts at 1500 ms and ends at
     * 2250 ms, so the text is fully opaque from 1000 to 1500 ms. The end callback then chains to
     * processUniverseAwaits.
     */
    private void processWelcomeMessage() {
        welcomeText.setText(R.string.welcome);
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(1000);

        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        // The offset counts from the start of the set, not from the end of the fade-in.
        fadeOutAnimation.setStartOffset(1500); //how long to keep the animation on screen
        fadeOutAnimation.setDuration(750);

        // false lets each child keep its own interpolator, decelerating on the way in and
        // accelerating on the way out, instead of sharing one.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeInAnimation);
        animation.addAnimation(fadeOutAnimation);
        // fillAfter holds the final alpha of 0, so the text stays hidden between messages instead
        // of jumping back to full opacity.
        animation.setFillAfter(true);

        welcomeText.setAnimation(animation);
        // Attaching the listener right after setAnimation still precedes the start, because the
        // set begins on the view's next drawn frame.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                processUniverseAwaits();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Uses the same 2250 ms fade timeline for the second message; when it ends, the greeting is
     * hidden and panel one is shown.
     */
    private void processUniverseAwaits() {
        welcomeText.setText(R.string.universe_awaits);
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(1000);

        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setStartOffset(1500); //how long to keep the animation on screen
        fadeOutAnimation.setDuration(750);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeInAnimation);
        animation.addAnimation(fadeOutAnimation);
        animation.setFillAfter(true);

        welcomeText.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE also frees the text's layout space for the panels.
                welcomeText.setVisibility(View.GONE);
                instructions1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
