/*
 * Ties a game manager to an activity's visible period. Once added to a lifecycle as an observer,
 * each start calls startGame and each stop calls stopGame, so the two calls alternate for as long
 * as the activity lives.
 */
package com.dorvira.idlesystem.ui.modules;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.dorvira.idlesystem.logic.common.IGameManager;
import com.dorvira.idlesystem.service.common.IGoogleServiceHolder;

/**
 * Starts the game when the activity starts and stops it when the activity stops. With no
 * annotation processor, the lifecycle library finds the annotated methods by reflection.
 */
public class GameManagerModule implements LifecycleObserver {
    /**
     * Only its type is used, to decide in onStart whether it can serve as the Google service
     * holder.
     */
    private Activity activity;
    private IGameManager gameManager;

    public GameManagerModule(Activity activity, IGameManager gameManager) {
        this.activity = activity;
        this.gameManager = gameManager;
    }

    /**
     * The activity is passed on as the Google service holder only when it is one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        IGoogleServiceHolder holder = activity instanceof IGoogleServiceHolder ? (IGoogleServiceHolder) activity : null;
        gameManager.startGame(holder);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        gameManager.stopGame();
    }
}
