/*
 * Supplies the wall clock to ITimeProvider users, so its values follow any change to the device
 * time.
 */
package com.dorvira.idlesystem.logic.utils;

import com.dorvira.idlesystem.logic.common.ITimeProvider;

/**
 * The device clock, in milliseconds since the epoch.
 */
public class TimeProvider implements ITimeProvider {

    @Override
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
