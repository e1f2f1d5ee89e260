/*
 * A TimerTask that forwards each scheduled run to the ITimeTaskCallback given at construction. How
 * often timeElapsed fires is decided entirely by the Timer schedule it is given.
 */
package com.dorvira.idlesystem.logic.utils;

import com.dorvira.idlesystem.logic.common.ITimeTaskCallback;
import com.orhanobut.logger.Logger;

import java.util.TimerTask;

/**
 * One universe tick: each run calls the callback's timeElapsed.
 */
public class UniverseTime extends TimerTask {
    private ITimeTaskCallback callback;

    public UniverseTime(ITimeTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // An exception leaving run() would cancel the whole Timer, so a failing tick is only
        // logged and the next tick still comes.
        try {
            callback.timeElapsed();
        } catch (Exception ex) {
            Logger.e("Universe tick failed " + ex.getMessage(), ex);
        }
    }
}
