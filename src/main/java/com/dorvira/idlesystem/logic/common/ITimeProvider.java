/*
 * Supplies the current time as a long; the implementation chooses the clock.
 */
package com.dorvira.idlesystem.logic.common;

public interface ITimeProvider {
    /**
     * Milliseconds since the epoch.
     */
    long getCurrentTime();
}
