/*
 * Gives its subclasses a navigator taken from the hosting activity, or an EmptyNavigator when none
 * is available.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idlesystem.ui.modules.EmptyNavigator;
import com.dorvira.idlesystem.ui.modules.INavigatorModule;
import com.dorvira.idlesystem.ui.modules.common.INavigator;
import com.fueled.flowr.AbstractFlowrFragment;

public class BaseFragment extends AbstractFlowrFragment {
    protected INavigatorModule getNavigator() {
        // A detached fragment has a null activity, and the instanceof check fails for null too, so
        // that case also gets a new EmptyNavigator.
        return (this.getActivity() instanceof INavigator)
                ? ((INavigator)this.getActivity()).getNavigator()
                : new EmptyNavigator();
    }
}
