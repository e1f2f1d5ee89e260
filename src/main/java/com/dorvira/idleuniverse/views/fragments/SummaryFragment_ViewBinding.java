/*
 * Binds the six summary-screen widgets into SummaryFragment's @BindView fields and releases them
 * in unbind(), following ButterKnife's Unbinder contract. ButterKnife.bind in the fragment builds
 * one of these for each inflated layout. Each lookup throws if its id is missing from the view or
 * names a view of the wrong class.
 */
package com.dorvira.idleuniverse.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.ui.controls.GeneratedUniverseView;

public class SummaryFragment_ViewBinding implements Unbinder {
  private SummaryFragment target;

  @UiThread
  public SummaryFragment_ViewBinding(SummaryFragment target, View source) {
    // Every @BindView field of the fragment must be assigned here, since the fragment uses
    // speedUpButton, resourcesGrid and the others without null checks.
    this.target = target;

    target.speedUpButton = Utils.findRequiredViewAsType(source, R.id.speedup_button, "field 'speedUpButton'", ImageButton.class);
    target.leaderboardButton = Utils.findRequiredViewAsType(source, R.id.leaderboard_button, "field 'leaderboardButton'", ImageButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.resourcesGrid = Utils.findRequiredViewAsType(source, R.id.resources_grid, "field 'resourcesGrid'", GridView.class);
    target.generatedUniverseView = Utils.findRequiredViewAsType(source, R.id.universe_poor_visualisation, "field 'generatedUniverseView'", GeneratedUniverseView.class);
    target.playerMassScore = Utils.findRequiredViewAsType(source, R.id.player_mass_score, "field 'playerMassScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryFragment target = this.target;
    // Clearing target before the fields means a second unbind() fails with IllegalStateException
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speedUpButton = null;
    target.leaderboardButton = null;
    target.progressBar = null;
    target.resourcesGrid = null;
    target.generatedUniverseView = null;
    target.playerMassScore = null;
  }
}
