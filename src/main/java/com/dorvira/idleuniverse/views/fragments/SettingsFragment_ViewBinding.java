/*
 * Connects the settings screen's widgets to a SettingsFragment's fields and later releases them,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by resource id
 * inside the inflated source view and writes it straight into the fragment. unbind() then nulls
 * those same fields, so the fragment no longer holds the view tree. The two calls are paired: one
 * construction per inflated layout, followed by at most one unbind().
 */
package com.dorvira.idleuniverse.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idlesystem.ui.controls.AmountView;
import com.dorvira.idleuniverse.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. unbind() sets it to null, which is how a second unbind() is
   * detected.
   */
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.instructionsButton = Utils.findRequiredViewAsType(source, R.id.instructions_button, "field 'instructionsButton'", Button.class);
    target.musicSwitch = Utils.findRequiredViewAsType(source, R.id.music_switch, "field 'musicSwitch'", Switch.class);
    target.longNumbers = Utils.findRequiredViewAsType(source, R.id.long_numbers, "field 'longNumbers'", RadioButton.class);
    target.scientificNumbers = Utils.findRequiredViewAsType(source, R.id.scientific_numbers, "field 'scientificNumbers'", RadioButton.class);
    target.smallPreview = Utils.findRequiredViewAsType(source, R.id.small_preview, "field 'smallPreview'", AmountView.class);
    target.bigPreview = Utils.findRequiredViewAsType(source, R.id.big_preview, "field 'bigPreview'", AmountView.class);
    target.localeSpinner = Utils.findRequiredViewAsType(source, R.id.localeSpinner, "field 'localeSpinner'", Spinner.class);
    target.supportInput = Utils.findRequiredViewAsType(source, R.id.support_code_input, "field 'supportInput'", EditText.class);
    target.supportSubmit = Utils.findRequiredViewAsType(source, R.id.support_code_submit, "field 'supportSubmit'", Button.class);
    target.syncSwitch = Utils.findRequiredViewAsType(source, R.id.sync_switch, "field 'syncSwitch'", Switch.class);
    // syncOptions and syncSwitchTab are fetched without a class check, so any View at those ids is
    // accepted.
    target.syncOptions = Utils.findRequiredView(source, R.id.sync_options, "field 'syncOptions'");
    target.cloudSavesButton = Utils.findRequiredViewAsType(source, R.id.cloud_saves_button, "field 'cloudSavesButton'", Button.class);
    target.syncSwitchTab = Utils.findRequiredView(source, R.id.sync_switch_tab, "field 'syncSwitchTab'");
    target.facebookUrl = Utils.findRequiredViewAsType(source, R.id.facebook_url, "field 'facebookUrl'", ImageView.class);
    target.inmobileUrl = Utils.findRequiredViewAsType(source, R.id.inmobile_url, "field 'inmobileUrl'", ImageView.class);
    target.instagramUrl = Utils.findRequiredViewAsType(source, R.id.instagram_url, "field 'instagramUrl'", ImageView.class);
    target.moreGames = Utils.findRequiredViewAsType(source, R.id.more_games, "field 'moreGames'", UltraViewPager.class);
    target.cheats = Utils.findRequiredViewAsType(source, R.id.cheats, "field 'cheats'", LinearLayout.class);
    target.add1h = Utils.findRequiredViewAsType(source, R.id.add1h, "field 'add1h'", Button.class);
    target.add8h = Utils.findRequiredViewAsType(source, R.id.add8h, "field 'add8h'", Button.class);
    target.add24h = Utils.findRequiredViewAsType(source, R.id.add24h, "field 'add24h'", Button.class);
    target.icons8Credit = Utils.findRequiredViewAsType(source, R.id.icons8_credit, "field 'icons8Credit'", TextView.class);
    target.unsplashCredit = Utils.findRequiredViewAsType(source, R.id.unsplash_credit, "field 'unsplashCredit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any widget is nulled. A
    // repeated call therefore fails at once with IllegalStateException instead of touching the
    // fragment a second time.
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here. A widget added to one list must be
    // added to the other, or the fragment keeps a reference to a view from a destroyed layout.
    target.instructionsButton = null;
    target.musicSwitch = null;
    target.longNumbers = null;
    target.scientificNumbers = null;
    target.smallPreview = null;
    target.bigPreview = null;
    target.localeSpinner = null;
    target.supportInput = null;
    target.supportSubmit = null;
    target.syncSwitch = null;
    target.syncOptions = null;
    target.cloudSavesButton = null;
    target.syncSwitchTab = null;
    target.facebookUrl = null;
    target.inmobileUrl = null;
    target.instagramUrl = null;
    target.moreGames = null;
    target.cheats = null;
    target.add1h = null;
    target.add8h = null;
    target.add24h = null;
    target.icons8Credit = null;
    target.unsplashCredit = null;
  }
}
