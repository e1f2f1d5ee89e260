/*
 * Reports the current screen orientation as a single int.
 */
package com.dorvira.idleuniverse.views.fragments.common;

public interface IConfigurationProvider {
    /**
     * A Configuration.ORIENTATION_* value.
     */
    int getOrientation();
}
