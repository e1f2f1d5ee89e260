/*
 * Shows the current and the prospective universe multiplier and opens the collapse dialog with the
 * prospective value. The lifecycle methods work in pairs. onStart starts a rotation on the glow
 * image and onStop cancels it. onResume refreshes both numbers and subscribes to universe changes,
 * and onPause unsubscribes. universeChanged may arrive off the UI thread, so it posts one shared
 * Runnable to the UI thread. That Runnable recomputes the values, and the newMultiplierValue it
 * stores is what onClick passes to the dialog.
 */
package com.dorvira.idleuniverse.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.views.dialogs.CollapseUniverseDialog;

import javax.inject.Inject;

public class BlackHoleFragment extends BaseFragment implements View.OnClickListener, IUniverseChangeListener {

    @Inject
    UniverseExpansionLogic universeLogic;

    @Inject
    IPlayerLogic playerLogic;

    @Inject
    IGoogleService googleService;

    @BindView(R.id.collapse_button)
    Button collapseButton;

    @BindView(R.id.current_multiplier)
    TextView currentMultiplier;

    @BindView(R.id.new_multiplier)
    TextView newMultiplier;

    @BindView(R.id.black_hole_image)
    ImageView blackHoleGlow;

    /**
     * Created in onStart and set to null in onStop, so it is only non-null while the fragment is
     * started.
     */
    private RotateAnimation rotateAnimation;
    /**
     * Last value from calculateNewUniverseMultiplier, kept so onClick sends the same number the
     * screen shows. It stays 0 until the first update with a non-null player.
     */
    private double newMultiplierValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_black_hole, container, false);
        ButterKnife.bind(this, view);

        // Injection follows ButterKnife.bind, so both views and collaborators are set before the
        // listener is attached and before onResume reads them.
        Injector.get().inject(this);
        collapseButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Turns from 0 to -360 degrees, which is counter-clockwise, around the image's centre:
        // 0.5f relative to the view's own width and height.
        rotateAnimation = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn takes 50,000 ms (50 s). Repeating forever with a linear interpolator gives
        // a steady, constant-speed spin.
        rotateAnimation.setDuration(50000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        blackHoleGlow.startAnimation(rotateAnimation);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMultipliers();
        // Values are refreshed before subscribing; registering here and removing in onPause means
        // updates only reach a resumed fragment.
        universeLogic.addUniverseChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing stops change events from reaching a fragment that is no longer in the
        // foreground.
        universeLogic.removeUniverseChangeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The view's animation is cleared and the animation cancelled before the reference is
        // dropped; the next onStart builds a new one.
        blackHoleGlow.clearAnimation();
        rotateAnimation.cancel();
        rotateAnimation = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collapse_button:
                Bundle args = new Bundle();
                // The dialog reads the value under the key "multiplier", so that key must match on
                // both sides.
                args.putDouble("multiplier", newMultiplierValue);
                CollapseUniverseDialog dialog = new CollapseUniverseDialog();
                dialog.setArguments(args);
                dialog.show(getFragmentManager(), "CollapseUniverseDialog");
                break;
        }
    }

    @Override
    public void universeChanged() {
        Activity activity = getActivity();
        if (activity != null) {
            // A detached fragment has no activity, and the event is then dropped. Otherwise the
            // refresh runs on the UI thread, since views may only be touched there.
            activity.runOnUiThread(updateMultipliersRunnable);
        }
    }

    /**
     * A single instance is reused for every posted refresh rather than a new one per event.
     */
    private Runnable updateMultipliersRunnable = new Runnable() {
        @Override
        public void run() {
            updateMultipliers();
        }
    };

    private void updateMultipliers() {
        PlayerState player = playerLogic.getPlayer();
        if (player != null) {
            PartAmountModel amountModel = player.getUniverse().getAmountModel();
            // Defaults to 1 when the universe has no amount model, so the screen shows 1.00.
            double currentMultiplierValue = 1;
            if (amountModel != null) {
                currentMultiplierValue = amountModel.getMultiplier();
            }
            // Two decimals in the default locale: 1.5 prints as "1.50", and in a locale with a
            // decimal comma as "1,50".
            currentMultiplier.setText(String.format("%.2f", currentMultiplierValue));

            // Computed even when the current multiplier fell back to 1, and stored for the
            // collapse button.
            newMultiplierValue = universeLogic.calculateNewUniverseMultiplier();
            newMultiplier.setText(String.format("%.2f", newMultiplierValue));
        }
    }
}
