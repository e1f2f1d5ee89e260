/*
 * A single no-argument notification; listeners read any state they need themselves.
 */
package com.dorvira.idlesystem.logic.common;

public interface ITimeListener {
    void timeElapsed();
}
