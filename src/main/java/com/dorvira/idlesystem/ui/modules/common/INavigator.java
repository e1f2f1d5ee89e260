/*
 * Implemented by a navigation host that is told after each move whether going back is possible,
 * and that exposes its navigator.
 */
package com.dorvira.idlesystem.ui.modules.common;

import com.dorvira.idlesystem.ui.modules.INavigatorModule;

public interface INavigator {
    void onNavigated(boolean backAvailable);

    INavigatorModule getNavigator();
}
