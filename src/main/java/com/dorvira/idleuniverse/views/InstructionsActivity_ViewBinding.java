/*
 * Implements ButterKnife's Unbinder for InstructionsActivity. The constructor looks up nine views
 * by id under a source view and assigns them to the activity's fields. unbind clears those fields
 * again. The one-argument constructor searches the window's decor view, so it needs setContentView
 * to have run already. unbind works once; a second call throws.
 */
package com.dorvira.idleuniverse.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idleuniverse.R;

public class InstructionsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and so doubles as the already-unbound marker.
   */
  private InstructionsActivity target;

  @UiThread
  public InstructionsActivity_ViewBinding(InstructionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstructionsActivity_ViewBinding(InstructionsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // the wrong type; the quoted field name goes into that message.
    target.welcomeText = Utils.findRequiredViewAsType(source, R.id.welcome_text, "field 'welcomeText'", TextView.class);
    target.skipButton = Utils.findRequiredViewAsType(source, R.id.skip_button, "field 'skipButton'", Button.class);
    // The three panels are plain View fields, so only presence is checked, not type.
    target.instructions1 = Utils.findRequiredView(source, R.id.instructions1, "field 'instructions1'");
    target.instructions2 = Utils.findRequiredView(source, R.id.instructions2, "field 'instructions2'");
    target.instructions3 = Utils.findRequiredView(source, R.id.instructions3, "field 'instructions3'");
    target.nextInstruction = Utils.findRequiredViewAsType(source, R.id.next_instruction, "field 'nextInstruction'", Button.class);
    target.finalInstruction = Utils.findRequiredViewAsType(source, R.id.final_instruction, "field 'finalInstruction'", Button.class);
    target.finishButton = Utils.findRequiredViewAsType(source, R.id.finish_button, "field 'finishButton'", Button.class);
    target.muteButton = Utils.findRequiredViewAsType(source, com.idlewordearth.universe.R.id.mute_button, "field 'muteButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstructionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind hits the check above instead
    // of nulling the fields twice.
    this.target = null;

    // Nulling each field drops the activity's references to the old view hierarchy.
    target.welcomeText = null;
    target.skipButton = null;
    target.instructions1 = null;
    target.instructions2 = null;
    target.instructions3 = null;
    target.nextInstruction = null;
    target.finalInstruction = null;
    target.finishButton = null;
    target.muteButton = null;
  }
}
