/*
 * Binds the four view fields of a BlackHoleFragment to the views with matching ids in a given root
 * view, and clears them again on unbind. The constructor looks up each id and checks its type;
 * unbind nulls the fields and may only run once.
 */
package com.dorvira.idleuniverse.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idleuniverse.R;

public class BlackHoleFragment_ViewBinding implements Unbinder {
  private BlackHoleFragment target;

  @UiThread
  public BlackHoleFragment_ViewBinding(BlackHoleFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.collapseButton = Utils.findRequiredViewAsType(source, R.id.collapse_button, "field 'collapseButton'", Button.class);
    target.currentMultiplier = Utils.findRequiredViewAsType(source, R.id.current_multiplier, "field 'currentMultiplier'", TextView.class);
    target.newMultiplier = Utils.findRequiredViewAsType(source, R.id.new_multiplier, "field 'newMultiplier'", TextView.class);
    target.blackHoleGlow = Utils.findRequiredViewAsType(source, R.id.black_hole_image, "field 'blackHoleGlow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackHoleFragment target = this.target;
    // The target is nulled before the fields, so a second unbind call always throws here rather
    // than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapseButton = null;
    target.currentMultiplier = null;
    target.newMultiplier = null;
    target.blackHoleGlow = null;
  }
}
