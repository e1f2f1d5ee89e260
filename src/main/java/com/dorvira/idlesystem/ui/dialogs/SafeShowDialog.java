/*
 * Lets a dialog fragment be shown even after its activity has saved state. The normal show is
 * tried first, and only when the fragment manager rejects it is the same add repeated through a
 * transaction that tolerates state loss.
 */
package com.dorvira.idlesystem.ui.dialogs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * A dialog whose show() does not crash when the activity has already saved its state.
 */
public class SafeShowDialog extends DialogFragment {

    public SafeShowDialog() {
    }

    /**
     * After the activity saved its state a plain commit throws IllegalStateException. The dialog
     * is then added with commitAllowingStateLoss, so it shows but is not restored with the
     * activity.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }
}
