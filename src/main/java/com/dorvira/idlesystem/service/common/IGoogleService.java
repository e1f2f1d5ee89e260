/*
 * Contract that GoogleService fulfils: sign-in, cloud save, leaderboards and their screens, plus
 * the periodic timeElapsed hook that drives cloud saving.
 */
package com.dorvira.idlesystem.service.common;

import android.content.Intent;

public interface IGoogleService {
    void timeElapsed();

    void login(boolean loadSave);

    void logout();

    void onActivityResult(Intent intent, int requestCode, int resultCode);

    void saveGame();

    void saveHighscore();

    void saveMultiplierHighscore();

    void showHighscores();

    void showMultiplierHighscores();

    void showSavedGames();

    boolean isConnected();

    boolean isAvailable();
}
