/*
 * Callbacks an ad source uses to report that an ad has loaded or closed.
 */
package com.dorvira.idlesystem.service.common;

public interface IAdListener {
    void adLoaded();

    void adClosed();
}
