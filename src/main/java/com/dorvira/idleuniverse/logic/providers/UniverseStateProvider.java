/*
 * Adapts the shared IdleStateProvider to this game. It supplies the base class with the
 * deserializer for universe parts, the save model class and the season number, and it reacts to a
 * failed restore by showing a dialog. The base class decides when these hooks run.
 */
package com.dorvira.idleuniverse.logic.providers;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dorvira.idlesystem.domain.saving.PlayerSaveModel;
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.providers.IdleStateProvider;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.logic.utils.UniversePartDeserializer;
import com.google.gson.JsonDeserializer;
import com.orhanobut.logger.Logger;

public class UniverseStateProvider extends IdleStateProvider {
    private ICurrentActivityProvider activityProvider;

    /**
     * Public and static so code can read the season without an instance; getCurrentSeason returns
     * this same value.
     */
    public static final int currentSeason = 5;

    public UniverseStateProvider(ICurrentActivityProvider activityProvider, ISharedPreferences preferences, ISavingLogic savingLogic){
        super(preferences, savingLogic);
        this.activityProvider = activityProvider;
    }

    @Override
    protected void failedToRestore(){
        Logger.d("Failed to restore universe");
        // Needs a current activity from the activity provider to attach the dialog to; the dialog
        // only informs, and its one button just dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activityProvider.getCurrentActivity(), R.style.AlertDialogCustom);
        builder.setMessage(R.string.failed_restore_body).setTitle(R.string.failed_restore_title);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    protected JsonDeserializer getPartDeserializer() {
        return new UniversePartDeserializer();
    }

    @Override
    protected Class<PlayerSaveModel> getSaveModelType() {
        return PlayerSaveModel.class;
    }

    @Override
    protected int getCurrentSeason() {
        return currentSeason;
    }
}
