/*
 * Runs the summary screen: a universe visualisation, a grid of resource tiles, the player's mass
 * score, a leaderboard button, and a speed-up button that plays a rewarded video and then applies
 * a time warp. Dependencies are injected before the layout is inflated. On each configuration
 * change the layout is inflated again into the same FrameLayout root. While resumed, the fragment
 * listens to UniverseExpansionLogic for time ticks and universe changes, and it stays registered
 * with AdService until destroyed. Each callback hands its UI work to the activity's UI thread
 * through shared Runnable fields, and skips that work when no activity is attached.
 */
package com.dorvira.idleuniverse.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlesystem.domain.Constants;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ITimeListener;
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idlesystem.service.common.IAdListener;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.ui.adapters.ResourcesAdapter;
import com.dorvira.idleuniverse.ui.controls.GeneratedUniverseView;
import com.dorvira.idleuniverse.ui.controls.ResourceView;
import com.dorvira.idleuniverse.views.fragments.common.IConfigurationProvider;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import javax.inject.Inject;

public class SummaryFragment extends BaseFragment implements ITimeListener, IUniverseChangeListener, IAdListener {

    @BindView(R.id.universe_poor_visualisation) GeneratedUniverseView generatedUniverseView;
    @BindView(R.id.speedup_button) ImageButton speedUpButton;
    @BindView(R.id.leaderboard_button) ImageButton leaderboardButton;
    @BindView(R.id.progress) ProgressBar progressBar;
    @BindView(R.id.resources_grid) GridView resourcesGrid;
    @BindView(R.id.player_mass_score) TextView playerMassScore;

    @Inject IPlayerLogic playerLogic;
    @Inject UniverseExpansionLogic universeLogic;
    @Inject AdService adService;

    private ResourcesAdapter adapter;

    /**
     * Shows the rewarded ad only when one exists and has finished loading; otherwise a one-button
     * dialog explains that no ad is available. The warp itself is applied later, in adClosed().
     */
    private View.OnClickListener speedUpButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RewardedVideoAd ad = adService.getTimeWarpRewarded();

            if (ad != null && ad.isLoaded()) {
                ad.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
                builder
                        .setMessage(R.string.ad_unavailable_body)
                        .setTitle(R.string.ad_unavailable_title)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
            }
        }
    };

    private View.OnClickListener leaderboardButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getNavigator().open(LeaderboardFragment.class);
        }
    };

    /**
     * Runnables are kept in fields so every callback reuses one instance. Each casts every grid
     * child to ResourceView, so the grid must hold only tiles of that class.
     */
    private Runnable timeElapsedRunnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < resourcesGrid.getChildCount(); i++) {
                ResourceView tile = (ResourceView)resourcesGrid.getChildAt(i);
                tile.updateAmount();
            }
        }
    };

    /**
     * Refreshes each tile's income figure once the ad has closed and the warp has run.
     */
    private Runnable adClosedRunnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < resourcesGrid.getChildCount(); i++) {
                ResourceView tile = (ResourceView)resourcesGrid.getChildAt(i);
                tile.updateIncome();
            }
        }
    };

    private Runnable changedRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    private Runnable warpButtonUpdate = new Runnable() {
        @Override
        public void run() {
            updateSpeedUpButton();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A bare FrameLayout is returned as the root so that onConfigurationChanged can empty and
        // refill it without replacing the fragment's view. Injection must come first because
        // populateFragment reads adService and playerLogic. The host activity must implement
        // IConfigurationProvider, or this cast throws.
        FrameLayout frameLayout = new FrameLayout(getActivity());
        Injector.get().inject(this);
        populateFragment(inflater, frameLayout, ((IConfigurationProvider)getActivity()).getOrientation());

        return frameLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        updateSpeedUpButton();
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Activity activity = getActivity();

        if (activity != null) {
            LayoutInflater inflater = LayoutInflater.from(activity);

            // getView() is the FrameLayout from onCreateView, so the new layout replaces the old
            // one in place. The adapter is rebuilt because rebinding produced a new, empty
            // GridView.
            populateFragment(inflater, (ViewGroup)getView(), newConfig.orientation);
            setupResourcesAdapter();
        }
    }

    @Override public void onResume() {
        super.onResume();

        // Listeners are added here and removed in onPause, so ticks and universe changes reach
        // this fragment only while it is resumed.
        universeLogic.addUniverseChangeListener(this);
        universeLogic.addTimeListener(this);
        generatedUniverseView.onResume();

        setupResourcesAdapter();

        // Starts a load if an ad exists but is not ready; a null ad is left alone. adLoaded()
        // later re-evaluates the button.
        RewardedVideoAd videoAd = adService.getTimeWarpRewarded();

        if (videoAd != null && !videoAd.isLoaded()) {
            adService.loadTimeWarpRewardedAd();
        }
    }

    @Override public void onPause () {
        super.onPause();

        universeLogic.removeUniverseChangeListener(this);
        universeLogic.removeTimeListener(this);
        generatedUniverseView.onPause();
    }

    @Override public void onDestroy () {
        super.onDestroy();

        // The ad listener is registered in populateFragment rather than in onResume, so it is
        // removed only here.
        adService.removeTimeWarpListener(this);
    }

    @Override
    public void timeElapsed() {
        Activity currentActivity = getActivity();

        if (currentActivity != null) {
            // runOnUiThread runs the task at once when already on the UI thread and posts it
            // otherwise. A detached fragment has no activity, so the update is dropped.
            currentActivity.runOnUiThread(timeElapsedRunnable);
            currentActivity.runOnUiThread(warpButtonUpdate);
        }
    }

    @Override
    public void adLoaded() {
        Activity currentActivity = getActivity();

        if (currentActivity != null) {
            currentActivity.runOnUiThread(warpButtonUpdate);
        }
    }

    @Override public void adClosed() {
        // The warp runs before the activity check, so it is applied even when the fragment is
        // detached; only the screen refresh is skipped.
        universeLogic.timeWarp(Constants.INSTANCE.getWarpTime(), true);

        Activity currentActivity = getActivity();

        if (currentActivity != null) {
            currentActivity.runOnUiThread(warpButtonUpdate);
            currentActivity.runOnUiThread(adClosedRunnable);
        }
    }

    @Override
    public void universeChanged() {
        Activity currentActivity = getActivity();

        if (currentActivity != null) {
            currentActivity.runOnUiThread(warpButtonUpdate);
            currentActivity.runOnUiThread(changedRunnable);
        }
    }

    private void populateFragment(LayoutInflater inflater, ViewGroup viewGroup, int orientation) {
        // Empties the root first. inflate with a root attaches the new layout to it, and
        // ButterKnife.bind then points the @BindView fields at the fresh widgets.
        viewGroup.removeAllViewsInLayout();

        View view = inflater.inflate(R.layout.fragment_summary, viewGroup);
        ButterKnife.bind(this, view);

        this.speedUpButton.setOnClickListener(speedUpButtonListener);
        this.leaderboardButton.setOnClickListener(leaderboardButtonListener);

        adService.addTimeWarpListener(this);

        PlayerState player = playerLogic.getPlayer();

        // With no player yet, the score keeps whatever text the layout defines.
        if (player != null) {
            playerMassScore.setText(Long.toString(player.getPlayerUniverseMass()));
        }
    }

    private void updateSpeedUpButton() {
        PlayerState player = playerLogic.getPlayer();
        if (player != null) {
            RewardedVideoAd rewardedVideoAd = adService.getTimeWarpRewarded();
            // Enabled only when a player exists, its universe allows warping, and a rewarded ad is
            // loaded. For example, with warping on but the ad still loading, the button stays
            // disabled until adLoaded() calls back.
            this.speedUpButton.setEnabled(
                    playerLogic.getPlayer().getUniverse().getWarpEnabled() && rewardedVideoAd != null && rewardedVideoAd.isLoaded()
            );
        } else {
            this.speedUpButton.setEnabled(false);
        }
    }

    private void setupResourcesAdapter() {
        // Creates a new adapter on each call. With no player, the grid keeps its previous adapter,
        // or none.
        if (playerLogic.getPlayer() != null) {
            adapter = new ResourcesAdapter(getContext());

            resourcesGrid.setAdapter(adapter);
        }
    }
}
