/*
 * Pays the player for time away by running the normal income calculation over the elapsed seconds.
 * It snapshots every amount before and diffs them after to learn what was earned. The result and
 * its flag wait under the object's lock until getRestoration takes them. The player's save date
 * must mark the last moment that was paid, and the calculation moves that date forward itself.
 */
package com.dorvira.idlesystem.service;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.core.parts.WarpModel;
import com.dorvira.idlesystem.domain.saving.RestorationModel;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.service.common.IRestorationService;

import java.util.HashMap;

/**
 * Credits the player with the income of the time away and keeps what was earned for the idle
 * income dialog. The restoration is handed out once: reading it clears it and the availability,
 * because WorldActivity shows the dialog for every restoration it reads, from its resume, its
 * restored message and every later ad load alike.
 */
public class RestorationService implements IRestorationService {
    private ITimeProvider timeProvider;
    private RestorationModel restoration;
    private boolean idleIncomeAvailable;

    public RestorationService(ITimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    /**
     * Nothing to do per tick: a waiting restoration stays until it is read or the next
     * calculation replaces it.
     */
    @Override
    public void timeElapsed() {
    }

    /**
     * Seconds away are counted from the player's save date, which then moves to now so the same
     * time is never paid twice. Only a positive income makes a restoration; otherwise none waits.
     */
    @Override
    public synchronized void calculateRestoration(PlayerState player) {
        // Any unread earlier restoration is dropped first, so each call leaves either this
        // calculation's result or nothing.
        restoration = null;
        idleIncomeAvailable = false;
        if (player == null)
            return;

        long saveDate = player.getSaveDate();
        long now = timeProvider.getCurrentTime();
        // A missing save date, or a clock that went backwards, pays nothing and leaves the save
        // date unchanged.
        if (saveDate <= 0 || now <= saveDate)
            return;

        // Only whole seconds count: 1999 ms gives 1. Under one second returns before the save date
        // moves, so those milliseconds count next time. Above that, the fraction is dropped when
        // the date moves to now.
        long secondsAway = (now - saveDate) / 1000;
        // Capped so that a very long gap still fits the int passed to applyIdleIncome.
        int seconds = (int) Math.min(secondsAway, Integer.MAX_VALUE);
        if (seconds <= 0)
            return;

        // The earned income is what applyIdleIncome adds to each amount.
        player.calculateIncome();
        AmountSet amounts = player.getPlayerAmounts();
        HashMap<String, Amount> before = new HashMap<>();
        if (amounts != null) {
            for (String resource : amounts.keySet()) {
                Amount amount = amounts.get(resource);
                if (amount != null)
                    before.put(resource, amount.copy());
            }
        }

        // A warp runs down while away as it does each tick: its seconds earn the warped income and
        // the rest the income without it.
        WarpModel warp = player.getUniverse() != null ? player.getUniverse().getWarpModel() : null;
        // Example: 300 seconds away with 120 warp seconds left pays 120 warped seconds and 180
        // plain ones. With 500 left, all 300 are warped and 200 remain.
        int warpedSeconds = warp != null ? Math.max(Math.min(warp.getRemainingWarpSeconds(), seconds), 0) : 0;
        if (warp != null) {
            player.applyIdleIncome(warpedSeconds);
            warp.setRemainingWarpSeconds(warp.getRemainingWarpSeconds() - warpedSeconds);
            if (warp.getRemainingWarpSeconds() <= 0) {
                // A used-up warp is removed and the income recalculated, so the remaining seconds
                // earn the plain rate.
                player.getUniverse().setWarpModel(null);
                player.calculateIncome();
            }
        }
        player.applyIdleIncome(seconds - warpedSeconds);
        player.setSaveDate(now);

        HashMap<String, Amount> incomes = new HashMap<>();
        amounts = player.getPlayerAmounts();
        if (amounts != null) {
            for (String resource : amounts.keySet()) {
                Amount after = amounts.get(resource);
                if (after == null)
                    continue;
                // earned is after minus before. A resource that first appeared while away has no
                // previous value and counts in full.
                Amount earned = after.copy();
                Amount previous = before.get(resource);
                if (previous != null)
                    earned.minus(previous);
                if (!earned.isZero())
                    incomes.put(resource, earned);
            }
        }

        // Both fields are set together only here, so idleIncomeAvailable is true exactly when a
        // restoration is waiting.
        if (!incomes.isEmpty()) {
            RestorationModel model = new RestorationModel();
            model.resourceIncomes = incomes;
            model.saveSeconds = seconds;
            restoration = model;
            idleIncomeAvailable = true;
        }
    }

    @Override
    public synchronized boolean getIdleIncomeAvailable() {
        return idleIncomeAvailable;
    }

    /**
     * The waiting restoration, or null. Reading it hands it out.
     */
    @Override
    public synchronized RestorationModel getRestoration() {
        RestorationModel result = restoration;
        restoration = null;
        idleIncomeAvailable = false;
        return result;
    }
}
