/*
 * Checks the settings screen: number display type, music mute, support code, instructions,
 * language and cloud sync. Each setting is checked on screen and also through the IStateProvider
 * from Injector, where it is stored. The language test recreates the activity and resets the
 * locale in finally, so later tests run in the default language. The cloud test signs in, uploads
 * the save as a snapshot named universe and opens the cloud saves board through openedGamesRow.
 */
package com.dorvira.idleuniverse.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.views.InstructionsActivity;
import com.dorvira.idleuniverse.views.modules.SoundService;
import com.franmontiel.localechanger.LocaleChanger;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class SettingsFragmentTest extends ScreenTestBase {

    private IStateProvider state() {
        return Injector.get().getStateProvider();
    }

    private SettingsFragment openSettings() {
        // Settings is opened with the activity's own settings_button, not through the tab bar.
        activity.findViewById(R.id.settings_button).performClick();
        idle();
        return (SettingsFragment) current();
    }

    private String preview() {
        return ((TextView) find(R.id.small_preview)).getText().toString();
    }

    @Test
    public void theDisplayTypeButtonsSwitchAmountsBetweenLongAndScientificNumbers() {
        openSettings();
        // The preview shows a sample amount in the chosen format; the long format groups its
        // digits.
        assertEquals("1,021,324", preview());

        find(R.id.scientific_numbers).performClick();
        // The asserts here and below show the stored display type as 1 for scientific and 0 for
        // long numbers.
        assertEquals(1, state().readDisplayType());
        assertEquals("1.02e6", preview());
        // Leaving settings and opening them again shows that the choice is kept when the screen is
        // rebuilt.
        openTab(R.id.grid_button);
        openSettings();
        assertTrue(((RadioButton) find(R.id.scientific_numbers)).isChecked());
        assertEquals("1.02e6", preview());

        find(R.id.long_numbers).performClick();
        assertEquals(0, state().readDisplayType());
        assertEquals("1,021,324", preview());
    }

    @Test
    public void theMusicSwitchMutesAndIsSaved() {
        // The device's music service, bound as the screens bind it.
        SoundService service = Robolectric.setupService(SoundService.class);
        // Registers the SoundService binder for that component, so a bindService call for it gets
        // this service. This must happen before settings opens and binds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SoundService.class), service.onBind(null));
        openSettings();
        idle();

        find(R.id.music_switch).performClick();

        // The switch sets the static UniverseApp.musicMuted and also stores the choice.
        assertTrue(UniverseApp.musicMuted);
        assertTrue(state().readMusicMuted());
    }

    @Test
    public void anUnreadableSupportCodeFailsAndChangesNothing() {
        openSettings();
        ((EditText) find(R.id.support_code_input)).setText("not a code");
        find(R.id.support_code_submit).performClick();

        // A failed code shows a toast, leaves the global multiplier at 1.0 and clears the input.
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(1.0, player().getGlobalUniverseMultiplier(), 0);
        assertEquals("", ((EditText) find(R.id.support_code_input)).getText().toString());
    }

    @Test
    public void theInstructionsButtonOpensTheInstructionsWithoutTheWelcome() {
        openSettings();
        find(R.id.instructions_button).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstructionsActivity.class.getName(), started.getComponent().getClassName());
        // The default passed to getBooleanExtra is true, so the assert passes only when the extra
        // is set to false.
        assertFalse(started.getBooleanExtra("showWelcome", true));
    }

    @Test
    public void theChosenLanguageIsKeptAndApplied() {
        Locale german = new Locale("de");
        try {
            openSettings();
            Spinner spinner = find(R.id.localeSpinner);
            // Spinner positions follow the order of UniverseApp.SUPPORTED_LOCALES.
            int position = UniverseApp.SUPPORTED_LOCALES.indexOf(german);
            spinner.setSelection(position);
            idle();

            assertEquals(german, LocaleChanger.getLocale());
            // The locale change recreates the activity, so the field is replaced with the
            // controller's new instance before it is read.
            activity = controller.get(); // recreated in the new language
            assertEquals(german, activity.getResources().getConfiguration().getLocales().get(0));
            assertEquals("Anleitung", ((TextView) activity.findViewById(R.id.instructions_button)).getText().toString());
        } finally {
            // Restores the default locale even when an assert fails, because LocaleChanger holds
            // it for the whole app.
            LocaleChanger.setLocale(UniverseApp.defaultLocale);
        }
    }

    @Test
    public void theCloudSyncSwitchSignsInUploadsTheSaveAndShowsTheCloudSaves() {
        SettingsFragment settings = openSettings();
        // Sync options stay hidden until cloud sync is on.
        assertEquals(View.GONE, find(R.id.sync_options).getVisibility());

        find(R.id.sync_switch).performClick();
        idle();
        assertTrue(state().readPlayerStateInCloud());
        assertTrue(settings.googleService.isConnected());
        // Signs in silently with the games options to load the uploaded snapshot. Its bytes,
        // decoded as UTF-8, must equal the saved state string.
        GoogleSignInAccount account = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .silentSignIn().getResult();
        byte[] snapshot = Games.getSnapshotsClient(activity, account).load("universe").getResult();
        assertEquals(state().readSavedState(), new String(snapshot, StandardCharsets.UTF_8));
        assertEquals(View.VISIBLE, find(R.id.sync_options).getVisibility());

        find(R.id.cloud_saves_button).performClick();
        idle();
        // The board row begins with the snapshot name universe.
        assertTrue(openedGamesRow().startsWith("universe - "));

        // A second tap turns sync off, disconnects the service and hides the options again.
        find(R.id.sync_switch).performClick();
        assertFalse(state().readPlayerStateInCloud());
        assertFalse(settings.googleService.isConnected());
        assertEquals(View.GONE, find(R.id.sync_options).getVisibility());
    }
}
