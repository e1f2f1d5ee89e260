/*
 * Implements the state provider over shared preferences and Gson. A save turns the player into a
 * save model through the saving logic, adds the score, stores the model as JSON and stamps the
 * season once. A restore parses that JSON with the subclass's part deserializer and save type and
 * hands the model back to the saving logic, reporting any failure on the main thread. Settings are
 * single preference keys, and support codes are decrypted with keys taken from Setup. Subclasses
 * supply the failure report, the part deserializer, the save type and the current season.
 */
package com.dorvira.idlesystem.logic.providers;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.dorvira.idlesystem.domain.SupportModel;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.saving.PlayerSaveModel;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idlesystem.ui.controls.utils.AmountDisplaySetting;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the player and the settings in shared preferences. The player is stored as the JSON of
 * its save model under "playerState"; "saveSeason" holds the season in which that save was first
 * written, so a player who started in an older season stays flagged by checkPlayerOutdatedSeason
 * through later saves.
 */
public abstract class IdleStateProvider implements IStateProvider {
    /**
     * Preference keys; renaming one leaves the values already stored under the old key unread.
     */
    private static final String playerStateKey = "playerState";
    private static final String saveSeasonKey = "saveSeason";
    private static final String playerActiveKey = "playerActive";
    private static final String musicMutedKey = "musicMuted";
    private static final String displayTypeKey = "displayType";
    private static final String stateInCloudKey = "playerStateInCloud";
    /**
     * The stored season meaning no save has stamped one yet; also the default used when reading
     * it.
     */
    private static final int noSeason = -1;

    // Support codes: AES/CBC over the UTF-8 JSON of a SupportModel, Base64 encoded, with a key
    // derived from the provider's key and salt.
    private static final String supportCipher = "AES/CBC/PKCS5Padding";
    private static final String supportKeyDerivation = "PBKDF2WithHmacSHA1";
    private static final int supportKeyIterations = 1000;
    /**
     * 128 bits gives a 16-byte key, so the cipher runs as AES-128; whoever encrypts codes must use
     * the same iterations and key length.
     */
    private static final int supportKeyBits = 128;

    /**
     * The backing store for every key above; reads and writes go straight to it, with nothing
     * cached here.
     */
    protected ISharedPreferences preferences;
    protected ISavingLogic savingLogic;

    public IdleStateProvider(ISharedPreferences preferences, ISavingLogic savingLogic) {
        this.preferences = preferences;
        this.savingLogic = savingLogic;
    }

    /**
     * Tells the player that the save could not be read. Runs on the main thread.
     */
    protected abstract void failedToRestore();

    /**
     * Builds the parts of the saved tree; registered for IUniversePart.
     */
    protected abstract JsonDeserializer getPartDeserializer();

    /**
     * The class Gson parses the saved JSON into.
     */
    protected abstract Class<PlayerSaveModel> getSaveModelType();

    /**
     * Stamped on the first save and compared with the stamped season by checkPlayerOutdatedSeason.
     */
    protected abstract int getCurrentSeason();

    /**
     * Also writes the score, which SavingLogic leaves out, and moves the state's save date to the
     * one saved, so time away is counted from the last save. A failed save is only logged, since
     * quicksaves run on the timer thread.
     */
    @Override
    public synchronized void savePlayerState(PlayerState state, boolean keepDate) {
        // A null state is ignored without logging.
        if (state == null)
            return;
        try {
            PlayerSaveModel saveModel = savingLogic.prepareSaveModel(state, keepDate);
            // Set after prepareSaveModel, so the written score is always the state's score at save
            // time.
            saveModel.score = state.getScore();
            String json = new Gson().toJson(saveModel);
            writeSavedState(json);
            // Moved only after the write call returns, so a write that throws leaves the state's
            // save date as it was.
            state.setSaveDate(saveModel.saveDate);
            // Stamped once: later saves leave it alone, so a player first saved in season 2 still
            // reads 2 in season 5.
            if (preferences.getInt(saveSeasonKey, noSeason) == noSeason)
                preferences.putInt(saveSeasonKey, getCurrentSeason());
        } catch (Exception ex) {
            // Every exception ends here, including ones from Gson or the saving logic; the caller
            // gets no sign of failure.
            Logger.e("Saving the player failed " + ex.getMessage(), ex);
        }
    }

    /**
     * False with no save. A save that cannot be read also gives false and calls failedToRestore;
     * the state may then be partly filled and should be dropped.
     */
    @Override
    public synchronized boolean restorePlayerState(PlayerState state) {
        // A null or empty save returns false without calling failedToRestore; only a save that
        // exists but fails below is reported.
        String json = readSavedState();
        if (json == null || json.isEmpty())
            return false;

        try {
            // Gson cannot create an interface on its own, so parts typed IUniversePart need the
            // subclass's deserializer.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(IUniversePart.class, getPartDeserializer())
                    .create();
            PlayerSaveModel saveModel = gson.fromJson(json, getSaveModelType());
            // A save without amounts would leave the player unable to play.
            if (saveModel == null || saveModel.playerAmounts == null)
                throw new JsonParseException("Incomplete save");
            // The method's return value is ignored; the caller goes on with the state it passed
            // in.
            savingLogic.restoreFromSave(state, saveModel);
            return true;
        } catch (Exception ex) {
            // Parse errors, the incomplete-save exception and saving-logic failures are all logged
            // and reported once.
            Logger.e("Restoring the player failed " + ex.getMessage(), ex);
            reportFailedToRestore();
            return false;
        }
    }

    @Override
    public String readSavedState() {
        // Null when the key was never written; the raw JSON is returned as stored.
        return preferences.getString(playerStateKey, null);
    }

    @Override
    public void writeSavedState(String json) {
        // Overwrites the stored save as given, with no parse check, so bad JSON shows up only at
        // the next restore.
        preferences.putString(playerStateKey, json);
    }

    /**
     * True when the first save was written in a season before the current one. No save yet is not
     * outdated.
     */
    @Override
    public boolean checkPlayerOutdatedSeason() {
        int saveSeason = preferences.getInt(saveSeasonKey, noSeason);
        // Example: stamped 3 with current season 4 gives true; stamped 4 gives false; nothing
        // stamped (-1) gives false.
        return saveSeason != noSeason && saveSeason < getCurrentSeason();
    }

    @Override
    public void savePlayerActive(boolean active) {
        preferences.putBoolean(playerActiveKey, active);
    }

    @Override
    public boolean readPlayerActive() {
        // Reads false until something is saved, like the other boolean settings here.
        return preferences.getBoolean(playerActiveKey, false);
    }

    @Override
    public void saveMusicMuted(boolean muted) {
        preferences.putBoolean(musicMutedKey, muted);
    }

    @Override
    public boolean readMusicMuted() {
        return preferences.getBoolean(musicMutedKey, false);
    }

    @Override
    public void saveDisplayType(int displayType) {
        preferences.putInt(displayTypeKey, displayType);
    }

    /**
     * Long numbers until a type is saved.
     */
    @Override
    public int readDisplayType() {
        return preferences.getInt(displayTypeKey, AmountDisplaySetting.LONG_NUMBERS.getSettingCode());
    }

    @Override
    public void savePlayerStateInCloud(boolean inCloud) {
        preferences.putBoolean(stateInCloudKey, inCloud);
    }

    @Override
    public boolean readPlayerStateInCloud() {
        return preferences.getBoolean(stateInCloudKey, false);
    }

    /**
     * Decodes a support code with the keys of Setup.encryptionKeysProvider. Any failure, a missing
     * key provider included, gives null, and so does a model without a positive multiplier.
     */
    @Override
    public SupportModel supportRestore(String code) {
        try {
            EncryptionKeysProvider keys = Setup.encryptionKeysProvider;
            // Any missing piece returns null before any crypto work, without logging.
            if (code == null || keys == null || keys.getKey() == null || keys.getSalt() == null || keys.getIv() == null)
                return null;

            // The key string as characters and the salt as UTF-8 bytes feed the derivation, so the
            // same inputs always give the same key.
            PBEKeySpec keySpec = new PBEKeySpec(keys.getKey().toCharArray(),
                    keys.getSalt().getBytes(StandardCharsets.UTF_8), supportKeyIterations, supportKeyBits);
            byte[] keyBytes = SecretKeyFactory.getInstance(supportKeyDerivation).generateSecret(keySpec).getEncoded();

            Cipher cipher = Cipher.getInstance(supportCipher);
            // The provider's single IV is used for every code, so encryption must use the same IV.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keys.getIv()));
            // Surrounding whitespace is trimmed before Base64 decoding; a bad Base64 string or a
            // failed decryption throws and ends in the catch below.
            byte[] plain = cipher.doFinal(Base64.decode(code.trim(), Base64.DEFAULT));

            // The decrypted bytes are read as UTF-8 JSON; fields the JSON lacks keep their default
            // values.
            SupportModel model = new Gson().fromJson(new String(plain, StandardCharsets.UTF_8), SupportModel.class);
            // A multiplier that is zero, negative or absent from the JSON is refused.
            if (model == null || !(model.multiplier > 0))
                return null;
            return model;
        } catch (Exception ex) {
            // Every failure gives null and is logged at debug level only, without the stack.
            Logger.d("Support code rejected " + ex.getMessage());
            return null;
        }
    }

    /**
     * Posted to the main thread, so the dialog is built there and on the activity resumed by then
     * (a restore can start while one activity replaces another). Failures are only logged.
     */
    private void reportFailedToRestore() {
        // The catch inside keeps an exception from failedToRestore from reaching the main looper.
        Runnable report = new Runnable() {
            @Override
            public void run() {
                try {
                    failedToRestore();
                } catch (Exception ex) {
                    Logger.e("Failed restore not reported " + ex.getMessage(), ex);
                }
            }
        };

        try {
            // A new Handler on the main looper for each report; the report runs later, after
            // restorePlayerState has already returned false.
            new Handler(Looper.getMainLooper()).post(report);
        } catch (Exception ex) {
            // No main looper to post to: reported here instead.
            report.run();
        }
    }
}
