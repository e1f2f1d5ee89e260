/*
 * Runs the game clock and handles purchases and time warps. A java.util.Timer fires at a fixed
 * rate while at least one time listener is registered. Each tick grows the player's amounts,
 * notifies listeners, advances the restoration service and now and then saves the player. The
 * first addTimeListener starts the timer, and the removal that empties the list stops it and saves
 * the player. Purchases and warps change the universe, recalculate income and then notify the same
 * listener lists.
 */
package com.dorvira.idlesystem.logic;

import com.dorvira.idlesystem.domain.Constants;
import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.core.parts.WarpModel;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeListener;
import com.dorvira.idlesystem.logic.common.ITimeTaskCallback;
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.UniverseTime;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.orhanobut.logger.Logger;

import java.util.Enumeration;
import java.util.Timer;
import java.util.Vector;

public abstract class IdleExpansionLogic implements ITimeTaskCallback, IExpansionLogic {
    protected IPlayerLogic playerLogic;
    protected IStateProvider stateProvider;
    protected IRestorationService restorationService;

    public IdleExpansionLogic(IPlayerLogic playerLogic, IStateProvider stateProvider, IRestorationService restorationService) {
        this.playerLogic = playerLogic;
        this.stateProvider = stateProvider;
        this.restorationService = restorationService;
        playerLogic.getPlayer();
    }

    private int quickSaveCounter = 0;
    /**
     * Does nothing while the player is null. Change listeners hear of a tick only when
     * incrementPlayerAmount reports a change, but time listeners and the restoration service are
     * told on every tick.
     */
    @Override
    public void timeElapsed() {
        PlayerState player = playerLogic.getPlayer();
        if (player != null) {
            if (playerLogic.getPlayer().incrementPlayerAmount()) {
                informChangeListeners();
            }
            informTimeListeners();
            restorationService.timeElapsed();
            // The counter is compared with ==, so a quickSaveTicks of zero or less never triggers
            // a quicksave.
            quickSaveCounter++;
            // Saves once every quickSaveTicks ticks; for example, a value of 10 with a 1000 ms
            // timer saves every 10 s. The counter is reset only here, after the save.
            if (quickSaveCounter == Constants.INSTANCE.getQuickSaveTicks()) {
                Logger.d("Quicksave");
                stateProvider.savePlayerState(playerLogic.getPlayer(), false);
                quickSaveCounter = 0;
            }
        }
    }

    // Universe Timers
    private Vector<ITimeListener> timeListeners;
    /**
     * Creates the list on first use and skips a listener that is already in it. If the timer is
     * not running it starts it, which also sends one immediate time notification to every
     * listener.
     */
    public void addTimeListener(ITimeListener timeListener) {
        if (timeListeners == null)
            timeListeners = new Vector<>();
        if (!timeListeners.contains(timeListener))
            timeListeners.addElement(timeListener);
        if (!timeRunning) {
            startUniverseTime();
        }
    }


    public void removeTimeListener(ITimeListener timeListener) {
        if (timeListeners != null)
            timeListeners.remove(timeListener);

        // This is also reached when no listener was ever added, and stopUniverseTime still saves
        // the player then.
        if (timeListeners == null || timeListeners.size() == 0)
            stopUniverseTime();
    }

    private Vector<IUniverseChangeListener> changeListeners;
    public void addUniverseChangeListener(IUniverseChangeListener changeListener) {
        if (changeListeners == null)
            changeListeners = new Vector<>();
        if (!changeListeners.contains(changeListener))
            changeListeners.addElement(changeListener);
    }
    public void removeUniverseChangeListener(IUniverseChangeListener changeListener) {
        if (changeListeners != null)
            changeListeners.remove(changeListener);
    }
    @Override
    public void informTimeListeners() {
        if (timeListeners != null && !timeListeners.isEmpty()) {
            Enumeration<ITimeListener> e = timeListeners.elements();
            while(e.hasMoreElements()) {
                // Each listener is guarded on its own, so an exception is logged and the remaining
                // listeners still get the tick.
                try {
                    ITimeListener listener = e.nextElement();
                    if (listener != null)
                        listener.timeElapsed();
                } catch (Exception ex) {
                    Logger.e("Inform time listeners exception " + ex.getMessage(), ex);
                }
            }
        }
    }
    @Override
    public void informChangeListeners() {
        if (changeListeners != null && !changeListeners.isEmpty()) {
            Enumeration<IUniverseChangeListener> e = changeListeners.elements();
            // No exception is caught here. A throwing change listener stops the rest and reaches
            // the caller, so in timeElapsed that tick's time notification and quicksave are
            // skipped.
            while(e.hasMoreElements()) {
                IUniverseChangeListener listener = e.nextElement();
                if (listener != null) {
                    listener.universeChanged();
                }
            }
        }
    }

    /**
     * A zero offeredCount returns false without touching any state. Otherwise income is
     * recalculated and change listeners are told whether or not the player could pay.
     */
    public boolean buyUniversePart(IUniversePart part, int offeredCount, AmountSet cost) {
        boolean success = false;

        if (offeredCount != 0) {
            if (playerLogic.canPlayerAfford(cost)) {
                // The part's income resource set is registered before the part is bought, so the
                // player collects that resource from this purchase on.
                if (!playerLogic.getPlayer().getCollectedResources().contains(part.getIncomeResourceSet())) {
                    playerLogic.getPlayer().addNewResource(part.getIncomeResourceSet());
                }
                part.buyPart(offeredCount);
                for(String resource : cost.keySet()) {
                    playerLogic.getPlayer().getAmount(resource).minus(cost.get(resource));
                }
                success = true;
            }

            playerLogic.getPlayer().calculateIncome();
            informChangeListeners();
        }

        return success;
    }

    @Override
    public void timeWarp(int time, boolean addWarp) {
        PlayerState player = playerLogic.getPlayer();
        if (player == null)
            throw new IllegalStateException("no player");

        if (time > 0)
        {
            WarpModel currentWarp = player.universe.getWarpModel();
            // If the current warp already has more remaining seconds than getMaxWarpTime, the
            // method returns at once and skips recalculation, the save and notifications. Only the
            // existing remaining time is compared, not the requested time.
            if (currentWarp != null && currentWarp.getRemainingWarpSeconds() > Constants.INSTANCE.getMaxWarpTime())
                return;


            int newTime = time;
            // With addWarp the new duration stacks on what is left; for example, 600 requested
            // plus 300 remaining gives a 900-second warp. Without it the old warp is replaced.
            if (addWarp && currentWarp != null) {
                newTime += currentWarp.getRemainingWarpSeconds();
            }
            player.universe.setWarpModel(new WarpModel(Constants.INSTANCE.getWarpMultiplier(), newTime));
        }

        // This also runs when time is zero or negative, so such a call only recalculates income,
        // saves and notifies.
        player.calculateIncome();
        stateProvider.savePlayerState(player, false);

        informTimeListeners();
        informChangeListeners();
    }

    private Timer universeTime;
    private boolean timeRunning;
    private void startUniverseTime() {
        if (universeTime != null) {
            universeTime.cancel();
            universeTime.purge();
            universeTime = null;
        }
        universeTime = new Timer();
        // The initial delay equals the period, so the first tick comes one full period after
        // start. The task runs on the Timer's own background thread.
        universeTime.scheduleAtFixedRate(new UniverseTime(this), Constants.INSTANCE.getTimerElapsedMilliseconds(), Constants.INSTANCE.getTimerElapsedMilliseconds());
        timeRunning = true;
        Logger.i("Universe time started");

        informTimeListeners();
    }
    private void stopUniverseTime() {
        if (universeTime != null) {
            timeRunning = false;
            universeTime.cancel();
            universeTime.purge();
            universeTime = null;
        }

        // Saves on every call, even when no timer was running; timeRunning is cleared only when a
        // timer existed.
        playerLogic.savePlayer();
        Logger.i("Universe time stopped");
    }
}
