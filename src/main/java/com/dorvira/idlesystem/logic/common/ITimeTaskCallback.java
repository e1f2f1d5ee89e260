/*
 * Single-method callback with no arguments and no result.
 */
package com.dorvira.idlesystem.logic.common;

public interface ITimeTaskCallback {
    void timeElapsed();
}
