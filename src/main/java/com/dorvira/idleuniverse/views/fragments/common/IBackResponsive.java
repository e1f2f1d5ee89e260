/*
 * Implemented by screens that can act on the back press themselves.
 */
package com.dorvira.idleuniverse.views.fragments.common;

public interface IBackResponsive {
    /**
     * True when the back press was consumed.
     */
    boolean backPressed();
}
