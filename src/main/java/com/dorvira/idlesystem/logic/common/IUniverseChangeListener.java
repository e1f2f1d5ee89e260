/*
 * Notified without details of what changed, so listeners must read the state again.
 */
package com.dorvira.idlesystem.logic.common;

public interface IUniverseChangeListener {
    void universeChanged();
}
