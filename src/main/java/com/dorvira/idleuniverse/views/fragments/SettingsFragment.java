/*
 * Builds the settings screen and wires each control to persisted state. onCreateView binds the
 * views and injects the services, then attaches the listeners. The number-format radio buttons
 * save a display code through stateProvider and make universeExpansionLogic notify its listeners.
 * The music switch toggles the global UniverseApp.musicMuted flag and the sound service, the
 * locale spinner switches locale and recreates the activity, and the cloud-sync switch logs in or
 * out of the Google service. The sound service is bound between onStart and onStop, and EventBus
 * messages arrive only between onResume and onPause.
 */
package com.dorvira.idleuniverse.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlesystem.domain.DisplayProgress;
import com.dorvira.idlesystem.domain.SupportModel;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.ui.controls.AmountView;
import com.dorvira.idlesystem.ui.controls.utils.AmountDisplaySetting;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.ui.adapters.LocaleAdapter;
import com.dorvira.idleuniverse.ui.adapters.MoreGamesAdapter;
import com.dorvira.idleuniverse.views.InstructionsActivity;
import com.dorvira.idleuniverse.views.modules.SoundModule;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.franmontiel.localechanger.LocaleChanger;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.transformer.UltraDepthScaleTransformer;

import es.dmoral.toasty.Toasty;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment displaying player settings and details:
 * - Details about the player save
 * - Sound settings
 * - Number display setting
 * - Button for player saved presentation
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    @Inject
    IStateProvider stateProvider;
    @Inject
    SoundModule soundModule;
    @Inject
    UniverseExpansionLogic universeExpansionLogic;
    @Inject
    IGoogleService googleService;
    @Inject
    IPlayerLogic playerLogic;

    @BindView(R.id.facebook_url)
    ImageView facebookUrl;

    @BindView(R.id.inmobile_url)
    ImageView inmobileUrl;

    @BindView(R.id.instagram_url)
    ImageView instagramUrl;

    @BindView(R.id.music_switch)
    Switch musicSwitch;

    @BindView(R.id.long_numbers)
    RadioButton longNumbers;

    @BindView(R.id.scientific_numbers)
    RadioButton scientificNumbers;

    @BindView(R.id.big_preview)
    AmountView bigPreview;

    @BindView(R.id.small_preview)
    AmountView smallPreview;

    @BindView(R.id.sync_switch)
    Switch syncSwitch;

    @BindView(R.id.sync_switch_tab)
    View syncSwitchTab;

    @BindView(R.id.sync_options)
    View syncOptions;

    @BindView(R.id.instructions_button)
    Button instructionsButton;

    @BindView(R.id.support_code_input)
    EditText supportInput;

    @BindView(R.id.support_code_submit)
    Button supportSubmit;

    @BindView(R.id.cheats)
    LinearLayout cheats;

    @BindView(R.id.add1h)
    Button add1h;

    @BindView(R.id.add8h)
    Button add8h;

    @BindView(R.id.add24h)
    Button add24h;

    @BindView(R.id.cloud_saves_button)
    Button cloudSavesButton;

    @BindView(R.id.localeSpinner)
    Spinner localeSpinner;

    @BindView(R.id.icons8_credit)
    TextView icons8Credit;

    @BindView(R.id.unsplash_credit)
    TextView unsplashCredit;

    @BindView(R.id.more_games)
    UltraViewPager moreGames;

    /**
     * Holds the locale active when the view was built; the spinner callback compares against it,
     * so reselecting the same locale does not recreate the activity.
     */
    private Locale currentLocale;

    /**
     * Fixed sample values shown by the two previews; they never change, so the previews only look
     * different when the number display setting does.
     */
    private Amount smallAmount = new Amount(324,21,1);
    private Amount bigAmount = new Amount(324,764,312,535,646,214,57,96);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Views are bound and fields injected before anything else, because the listener setup and
        // initial reads below use both.
        ButterKnife.bind(this, view);
        Injector.get().inject(this);

        setupMoreGamesPager();

        instructionsButton.setOnClickListener(this);
        cloudSavesButton.setOnClickListener(this);
        supportSubmit.setOnClickListener(this);

        facebookUrl.setOnClickListener(this);
        inmobileUrl.setOnClickListener(this);
        instagramUrl.setOnClickListener(this);

        longNumbers.setOnCheckedChangeListener(checkedChangeListener);
        scientificNumbers.setOnCheckedChangeListener(checkedChangeListener);

        // This runs after the shared listener is attached. When the stored code is the
        // short-number one and the button becomes checked, the listener fires, saves the same code
        // again, redraws the previews and notifies the listeners.
        scientificNumbers.setChecked(stateProvider.readDisplayType() == AmountDisplaySetting.SHORT_NUMBERS.getSettingCode());

        musicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The global flag is updated on every toggle. It is saved, and playback resumed or
                // paused, only while soundModule.soundService is non-null; a toggle made before
                // then changes the flag alone.
                UniverseApp.musicMuted = !isChecked;
                if(stateProvider != null && soundModule.soundService != null) {
                    stateProvider.saveMusicMuted(UniverseApp.musicMuted);
                    if(!UniverseApp.musicMuted) {
                        soundModule.soundService.resumeMusic();
                    }
                    else {
                        soundModule.soundService.pauseMusic();
                    }
                }
            }
        });

        // Drawn once here with the stored display type; the radio listener redraws them on each
        // later change.
        smallPreview.setAmount(smallAmount, false);
        bigPreview.setAmount(bigAmount, false);

        //Credits:
        icons8Credit.setText(Html.fromHtml("<a href=\"https://icons8.com/\">Icons : Icons8</a>"));
        icons8Credit.setClickable(true);
        icons8Credit.setMovementMethod(LinkMovementMethod.getInstance());
        unsplashCredit.setText(Html.fromHtml("<a href=\"https://unsplash.com/\">Image : Unsplash</a>"));
        unsplashCredit.setClickable(true);
        unsplashCredit.setMovementMethod(LinkMovementMethod.getInstance());

        localeSpinner.setAdapter(new LocaleAdapter(getContext()));

        currentLocale = LocaleChanger.getLocale();
        // Selects the spinner row whose supported locale equals the current one; with no match the
        // spinner keeps its default row.
        for(int i = 0; i < UniverseApp.SUPPORTED_LOCALES.size(); i++) {
            if(UniverseApp.SUPPORTED_LOCALES.get(i).equals(currentLocale)) {
                localeSpinner.setSelection(i);
            }
        }

        // The listener is attached only after the initial selection above has been set.
        localeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                Locale selectedLocale = UniverseApp.SUPPORTED_LOCALES.get(position);

                // Only a locale different from currentLocale is applied. The activity is then
                // recreated so the screen is rebuilt in that locale; on rebuild the matching row
                // is preselected, so this check ends there.
                if(!currentLocale.equals(selectedLocale)) {
                    LocaleChanger.setLocale(selectedLocale);
                    getActivity().recreate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }

        });

        // Runs only when Google services are available. Otherwise the sync switch gets no listener.
        if(googleService.isAvailable()) {
            syncSwitchTab.setVisibility(View.GONE);
            syncSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Compares the switch with the stored cloud flag. Turning it on while the flag
                    // is off saves true and starts login; turning it off while the flag is on
                    // saves false, logs out and hides the sync options. Any other combination does
                    // nothing, so the setChecked call below that restores the stored value
                    // triggers no login or logout.
                    if(!stateProvider.readPlayerStateInCloud() && isChecked) {
                        stateProvider.savePlayerStateInCloud(true);
                        googleService.login(true);
                    } else if(stateProvider.readPlayerStateInCloud() && !isChecked) {
                        stateProvider.savePlayerStateInCloud(false);
                        googleService.logout();
                        syncOptions.setVisibility(View.GONE);
                    }
                }
            });
            syncSwitch.setChecked(stateProvider.readPlayerStateInCloud());
            checkCloudOptionsAvailable();
        }

        return view;
    }

    @Override
    public void onStart() {
        // Binding here and unbinding in onStop ties the sound service connection to the fragment's
        // started period.
        super.onStart();
        // Bind to the sound service
        soundModule.bindSoundService(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the switch from the global flag fires the music listener only if the switch
        // state changes; that listener may then save the flag and resume or pause music.
        this.displaySoundState();

        // Must stay paired with the unregister in onPause; events posted while the fragment is
        // paused are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unbind from the service
        soundModule.unbindSoundService(getActivity());
    }

    @Subscribe
    public void onDisplayProgress(DisplayProgress message) {
        // When a DisplayProgress message reports that nothing should be shown, the sync options
        // visibility is re-evaluated against the current connection and cloud flag.
        if(!message.getShouldDisplay()) {
            checkCloudOptionsAvailable();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by id the clicks from the six views registered in onCreateView; any other id
        // is ignored.
        switch (v.getId()) {
            case R.id.instructions_button:{
                instructionsButtonClick();
                break;
            }
            case R.id.cloud_saves_button: {
                googleService.showSavedGames();
                break;
            }
            case R.id.support_code_submit: {
                supportCodeSubmit();
                break;
            }
            case R.id.facebook_url: {
                socialMediaClicked("https://www.facebook.com/example-studio/");
                break;
            }
            case R.id.inmobile_url: {
                socialMediaClicked("http://studio.example/");
                break;
            }
            case R.id.instagram_url: {
                socialMediaClicked("https://www.instagram.com/example_studio/");
                break;
            }
        }
    }

    protected void displaySoundState() {
        musicSwitch.setChecked(!UniverseApp.musicMuted);
    }

    /**
     * Shared by both number-format buttons. Only the button that becomes checked saves its display
     * code. An unchecked event saves nothing but still redraws the previews and notifies the
     * universe expansion listeners, so amounts shown elsewhere follow the new format.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            boolean checked = buttonView.isChecked();
            switch (buttonView.getId()) {
                case R.id.long_numbers:
                    if (checked) {
                        stateProvider.saveDisplayType(AmountDisplaySetting.LONG_NUMBERS.getSettingCode());
                    }
                    break;
                case R.id.scientific_numbers:
                    if (checked) {
                        stateProvider.saveDisplayType(AmountDisplaySetting.SHORT_NUMBERS.getSettingCode());
                    }
                    break;
            }

            smallPreview.setAmount(smallAmount, false);
            bigPreview.setAmount(bigAmount, false);

            universeExpansionLogic.informTimeListeners();
            universeExpansionLogic.informChangeListeners();
        }
    };

    private void supportCodeSubmit() {
        // Empty input returns without touching stored state or clearing the field.
        String inputCode = supportInput.getText().toString();
        if(inputCode.isEmpty()) {
            return;
        }
        // The code is restored before the player is checked, and the input is cleared either way.
        // Success needs both a non-null model and a current player; only then is the model's
        // multiplier applied to the universe amounts.
        SupportModel model = this.stateProvider.supportRestore(inputCode);
        supportInput.setText("");
        PlayerState player = this.playerLogic.getPlayer();

        if(model != null && player != null) {
            player.getUniverse().applyAmountMultiplier(model.multiplier);
            Toasty.success(getContext(), "Success").show();
        } else {
            Toasty.error(getContext(), "Failed").show();
        }
    }

    private void instructionsButtonClick() {
        Intent intent = new Intent(getActivity(), InstructionsActivity.class);
        Bundle welcomeBundle = new Bundle();
        // InstructionsActivity receives showWelcome as false when opened from settings.
        welcomeBundle.putBoolean("showWelcome", false);
        intent.putExtras(welcomeBundle);
        startActivity(intent);
    }

    private void checkCloudOptionsAvailable() {
        // The options are shown only when the Google service is connected and cloud saving is
        // enabled; if either is missing they are hidden.
        if(googleService.isConnected() && stateProvider.readPlayerStateInCloud()) {
            syncOptions.setVisibility(View.VISIBLE);
        } else {
            syncOptions.setVisibility(View.GONE);
        }
    }

    private void setupMoreGamesPager() {
        // initIndicator runs before getIndicator is configured, and build is called only after the
        // orientation is set.
        moreGames.setAdapter(new MoreGamesAdapter());
        moreGames.initIndicator();
        moreGames.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL);
        moreGames.setMultiScreen(0.6f);
        moreGames.setItemRatio(1.0d);
        moreGames.setRatio(2.0f);
        moreGames.setMaxHeight(800);
        moreGames.setPageTransformer(false, new UltraDepthScaleTransformer());
        moreGames.getIndicator().build();
        moreGames.setInfiniteLoop(true);
    }

    private void socialMediaClicked(String url) {
        Uri uri = Uri.parse(url);
        // Opens the address with whichever app handles ACTION_VIEW; if none does, startActivity
        // throws and the analytics event below is not logged.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        Bundle extras = new Bundle();
        extras.putBoolean("new_window", true); //sets the new window feature to true
        intent.putExtras(extras);
        startActivity(intent);

        // Logs a content view event through Crashlytics Answers once the activity has been
        // started.
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("Clicked social media link")
                .putContentType("On-site marketing")
                .putContentId("settings_fragment"));
    }

    private void setupCheats() {
        cheats.setVisibility(View.VISIBLE);

        add1h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerLogic.getPlayer().applyIdleIncome(60 * 60);
            }
        });

        add8h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerLogic.getPlayer().applyIdleIncome(8 * 60 * 60);
            }
        });

        add24h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerLogic.getPlayer().applyIdleIncome(24 * 60 * 60);
            }
        });
    }
}
