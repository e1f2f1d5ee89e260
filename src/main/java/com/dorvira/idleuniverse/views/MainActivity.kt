/*
 * Hosts the game's main screen: a fragment container driven by a NavigatorModule over a Flowr,
 * plus tab buttons, a settings/back toggle, a mute button, a warp countdown and two availability
 * markers. Injected logic objects supply player, construction and bonus data. The activity
 * registers itself with universeLogic for time ticks and universe changes in onStart and
 * unregisters in onStop, and each callback redraws views on the UI thread. The navigation
 * backstack is saved to the instance-state bundle as JSON and rebuilt in onCreate before the
 * activity decides whether to open the home fragment. EventBus messages open the black-hole
 * screen, toggle a loading spinner and play the reset animation.
 */
package com.dorvira.idleuniverse.views

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.ButterKnife

import com.dorvira.idlesystem.domain.DisplayProgress
import com.dorvira.idlesystem.logic.IdleBonusLogic
import com.dorvira.idlesystem.logic.IdleConstructionLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ISharedPreferences
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.logic.common.ITimeListener
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener
import com.dorvira.idlesystem.logic.utils.ClassTypeAdapter
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.logic.utils.ResourceManager
import com.dorvira.idlesystem.service.common.IGoogleService
import com.dorvira.idlesystem.service.common.IGoogleServiceHolder
import com.dorvira.idlesystem.ui.modules.NavigatorModule
import com.dorvira.idlesystem.ui.modules.common.BackstackModel
import com.dorvira.idlesystem.ui.modules.common.INavigator
import com.dorvira.idlesystem.ui.utils.SizeConverters
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.application.UniverseApp
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic
import com.dorvira.idleuniverse.logic.messages.NavigateToResetMessage
import com.dorvira.idleuniverse.logic.messages.ResetMessage
import com.dorvira.idleuniverse.ui.controls.RequirementView
import com.dorvira.idleuniverse.views.dialogs.IdleAtomDialog
import com.dorvira.idleuniverse.views.fragments.BlackHoleFragment
import com.dorvira.idleuniverse.views.fragments.BonusesFragment
import com.dorvira.idleuniverse.views.fragments.ConstructionsFragment
import com.dorvira.idleuniverse.views.fragments.MainFragment
import com.dorvira.idleuniverse.views.fragments.ScientistsListFragment
import com.dorvira.idleuniverse.views.fragments.SettingsFragment
import com.dorvira.idleuniverse.views.fragments.SummaryFragment
import com.dorvira.idleuniverse.views.fragments.common.IBackResponsive
import com.dorvira.idleuniverse.views.fragments.common.IConfigurationProvider
import com.dorvira.idleuniverse.views.modules.SoundModule
import com.franmontiel.localechanger.LocaleChanger
import com.fueled.flowr.Flowr
import com.github.stkent.amplify.prompt.BasePromptViewConfig
import com.github.stkent.amplify.prompt.CustomLayoutPromptView
import com.github.stkent.amplify.prompt.CustomLayoutPromptViewConfig
import com.github.stkent.amplify.tracking.Amplify
import com.google.gson.GsonBuilder
import com.squareup.picasso.Picasso

import io.github.yuweiguocn.lib.squareloading.SquareLoading

import java.util.Stack

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

/**
 * Implements INavigator, IConfigurationProvider and the listener interfaces itself, so the
 * navigator, fragments and universeLogic all call back into this one instance.
 * View.OnClickListener sends every button wired up in onCreate to onClick.
 */
class MainActivity : WorldActivity(), INavigator, IGoogleServiceHolder, IConfigurationProvider, ITimeListener, IUniverseChangeListener,
    View.OnClickListener {
    /**
     * Read in onCreate for the idleAtomNotify flag.
     */
    @Inject
    public lateinit var sharedPreferences: ISharedPreferences

    @Inject
    public lateinit var playerLogic: IPlayerLogic

    @Inject
    public lateinit var constructionLogic: IdleConstructionLogic

    @Inject
    public lateinit var googleService: IGoogleService

    /**
     * Source of the timeElapsed and universeChanged callbacks; this activity stays registered with
     * it only between onStart and onStop.
     */
    @Inject public lateinit var universeLogic:UniverseExpansionLogic

    @Inject
    public lateinit var bonusesLogic: IdleBonusLogic

    @Inject
    public lateinit var stateProvider: IStateProvider
    @Inject
    public lateinit var soundModule: SoundModule

    @Inject
    public lateinit var resourceManager: ResourceManager

    /**
     * Orientation reported to fragments through getOrientation; the 0 default is replaced in
     * onCreate and kept current by onConfigurationChanged.
     */
    private var currentScreenOrientation: Int = 0


    /**
     * Created lazily by getFlowr and handed to the navigator, so both work on the same fragment
     * container.
     */
    private var flowr: Flowr? = null
    /**
     * Created lazily by getNavigator; onNavigateToResetMessage reads this field directly and does
     * nothing while it is still null.
     */
    private var navigatorModule: NavigatorModule? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Views are bound and dependencies injected before any later step reads sharedPreferences
        // or the logic objects.
        ButterKnife.bind(this)
        Injector.get().inject(this)

        currentScreenOrientation = resources.configuration.orientation
        // Attaching happens before the backstack is restored or any fragment is opened, so every
        // later navigator call in this method already has the activity attached.
        getNavigator().attach(this)

        if (savedInstanceState != null) {
            val gsonBuilder = GsonBuilder()
            // Registers ClassTypeAdapter for Class values, matching the Gson setup in
            // onSaveInstanceState; the JSON has to be read with the same adapter it was written
            // with.
            gsonBuilder.registerTypeAdapter(Class::class.java, ClassTypeAdapter())
            val gson = gsonBuilder.create()
            val backstackJson = savedInstanceState.getString("backstack")
            // A bundle without the backstack key yields null, and the restore is skipped.
            backstackJson?.let {
                val backModels = gson.fromJson(backstackJson, Array<BackstackModel>::class.java)
                // Stack iterates from bottom to top and add pushes onto the top, so the list saved
                // from the same iteration comes back in its original order. For example, a saved
                // [Main, Bonuses] restores with Bonuses on top.
                val backstack = Stack<BackstackModel>()
                for (model in backModels) {
                    backstack.add(model)
                }
                getNavigator().restoreBackstack(backstack)
            }
        }

        // Opens the home fragment only when the container is empty, so a fragment already present
        // after recreation is not opened a second time.
        if (getFlowr().currentFragment == null) {
            getNavigator().open(MainFragment::class.java)
        }

        findViewById<ImageButton>(R.id.settings_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.mute_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.back_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.grid_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.constructions_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.bonuses_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.summary_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.scientist_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.black_hole_button).setOnClickListener(this)

        // Runs after setContentView so that the prompt view lookup can find the view.
        handleFeedback(savedInstanceState)

        // Shown on fresh starts until it has been seen once: the dialog clears the flag itself.
        if (savedInstanceState == null && sharedPreferences.getBoolean("idleAtomNotify", true)) {
            IdleAtomDialog().show(supportFragmentManager, "IdleAtomDialog")
        }
    }

    /**
     * Wraps the base context so the locale chosen through LocaleChanger applies to the resources
     * this activity loads.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleChanger.configureBaseContext(newBase))
    }

    override fun getOrientation(): Int {
        return currentScreenOrientation
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Both !! assertions throw if the framework passes null or no fragment is showing. The
        // cached orientation is updated before the fragment is told, so a fragment that calls
        // getOrientation while handling the change sees the new value.
        currentScreenOrientation = newConfig!!.orientation
        getFlowr().currentFragment!!.onConfigurationChanged(newConfig)
    }

    /**
     * Lazily builds a single Flowr bound to R.id.fragment_container and returns that same instance
     * on every later call.
     */
    override fun getFlowr(): Flowr {
        if (this.flowr == null) {
            this.flowr = Flowr(R.id.fragment_container, this, null)
        }
        return flowr!!;
    }

    /**
     * Lazily builds the navigator over getFlowr, passing MainFragment as its home fragment class.
     */
    override fun getNavigator(): NavigatorModule {
        if (this.navigatorModule == null) {
            this.navigatorModule = NavigatorModule(getFlowr(), MainFragment::class.java)
        }
        return navigatorModule!!
    }

    /**
     * At the root, the settings panel shows and the back button is set to GONE. Once there is
     * history, the panel is hidden with INVISIBLE, which keeps its space, and the back button
     * appears.
     */
    override fun onNavigated(backAvailable: Boolean) {
        if (backAvailable) {
            findViewById<LinearLayout>(R.id.settings_panel).visibility = View.INVISIBLE
            findViewById<ImageButton>(R.id.back_button).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.settings_panel).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.back_button).visibility = View.GONE
        }

        // The mute icon follows the global UniverseApp.musicMuted flag: the mute drawable when
        // muted, the sound drawable otherwise.
        findViewById<ImageButton>(R.id.mute_button).setImageDrawable(
            resources.getDrawable(if (UniverseApp.musicMuted) R.drawable.mute else R.drawable.sound)
        )
    }

    override fun onBackPressed() {
        // A fragment implementing IBackResponsive handles the press first; if it returns true, the
        // press is consumed before any navigation happens.
        val currentFragment = getFlowr().currentFragment
        if (currentFragment is IBackResponsive) {
            if (currentFragment.backPressed()) {
                return
            }
        }

        // With nothing left to go back to, the first press only arms the exit and the second one leaves
        if (!getNavigator().goBack()) {
            if (shouldExit) {
                super.onBackPressed()
                shouldExit = false
            } else {
                shouldExit = true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The time-warp rewarded object set up here is later resumed, paused and destroyed through
        // safe calls, so those steps are skipped while it is null.
        adService.requestAllAds()
        adService.setupTimeWarpRewarded(this)
        // The sound binding and both listener registrations are undone in onStop, so time and
        // universe callbacks only arrive between onStart and onStop.
        soundModule.bindSoundService(this)
        universeLogic.addTimeListener(this)
        universeLogic.addUniverseChangeListener(this)
    }

    override fun onResume() {
        super.onResume()

        // The warp layout is hidden on every resume, and the warp runnable shows it again on the
        // next tick if a warp model exists. The null check covers layouts that lack this view.
        if(findViewById<LinearLayout>(R.id.ad_warp_layout)!= null) {
            findViewById<LinearLayout>(R.id.ad_warp_layout).visibility = View.GONE
        }
        // Re-syncs the settings/back toggle and the mute icon with the navigator state, which can
        // change while the activity is paused.
        onNavigated(getNavigator().backAvailable())
        findViewById<ImageButton>(R.id.mute_button).setImageDrawable(
            resources.getDrawable(if (UniverseApp.musicMuted) R.drawable.mute else R.drawable.sound)
        )
        // Runs after onStart has registered this activity as a change listener, so any
        // notification it triggers also reaches universeChanged here.
        universeLogic.informChangeListeners()
        adService.timeWarpRewarded?.resume(this)
    }

    override fun onPause() {
        super.onPause()
        adService.timeWarpRewarded?.pause(this)
    }

    override fun onStop() {
        super.onStop()
        soundModule.unbindSoundService(this)
        universeLogic.removeTimeListener(this)
        universeLogic.removeUniverseChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        adService.timeWarpRewarded?.destroy(this)
    }

    /**
     * Armed by onBackPressed on the first press at the root; the next such press runs the default
     * back handling and clears the flag.
     */
    private var shouldExit = false

    /**
     * View changes go through runOnUiThread, which runs the runnable at once when already on the
     * main thread and posts it otherwise. This keeps the redraw correct whichever thread delivers
     * the tick.
     */
    override fun timeElapsed() {
        googleService.timeElapsed()
        this.runOnUiThread(timeWarpRunnable)
    }

    /**
     * One reusable runnable redraws the warp countdown on each tick. An unwarped universe first
     * clears the texts and hides the layout. Then, whenever warpModel is non-null, the layout is
     * shown again and filled, so the presence of the model decides the final state.
     */
    private var timeWarpRunnable: Runnable = object : Runnable {
        override fun run() {
            val player = playerLogic.player
            if (player != null) {
                if (!player.universe.warped) {
                    findViewById<TextView>(R.id.remaining_global_warp)?.text = ""
                    findViewById<TextView>(R.id.warp_multiplier)?.text = ""
                    findViewById<LinearLayout>(R.id.ad_warp_layout)?.visibility = View.GONE
                }
                val warp = player.universe.warpModel ?: return
                findViewById<LinearLayout>(R.id.ad_warp_layout)?.visibility = View.VISIBLE
                val warpRemaining = warp.remainingWarpSeconds
                // Splits the remaining seconds into h:mm:ss, with minutes and seconds zero-padded
                // and hours unpadded. For example, 3725 seconds gives 1, 2 and 5, shown as
                // 1:02:05.
                val remainingHours = warpRemaining / 3600;
                val remainingMinutes = warpRemaining / 60 % 60;
                val remainingSeconds = warpRemaining % 60;

                findViewById<TextView>(R.id.remaining_global_warp)?.text =
                    "" + remainingHours + ":" + String.format("%02d", remainingMinutes) + ":" + String.format("%02d", remainingSeconds)
                // The multiplier is printed with no decimals, so 2.0 shows as x2.
                findViewById<TextView>(R.id.warp_multiplier)?.text = "x" + String.format("%.0f", warp.multiplier)
            }
        }
    }

    /**
     * Refreshes both availability markers on the main thread whenever universeLogic reports a
     * change.
     */
    override fun universeChanged() {
        runOnUiThread {
            displayNextRequired()
            displayAvailableBonus()
        }
    }

    override fun googleModuleConnect(loadSave: Boolean) {
        googleService.login(loadSave)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Every activity result is passed to googleService along with its request and result
        // codes, whichever request produced it.
        googleService.onActivityResult(intent, requestCode, resultCode)
    }

    /**
     * Copies the navigator's backstack into a list and stores it as JSON under the backstack key
     * that onCreate reads. Gson uses the same ClassTypeAdapter, so Class values are written in a
     * form onCreate can read back. A null outState skips the write.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(Class::class.java, ClassTypeAdapter())
        val gson = gsonBuilder.create()
        var backModels = ArrayList<BackstackModel>()
        for (model in getNavigator().backstack) {
            backModels.add(model)
        }
        outState?.putString("backstack", gson.toJson(backModels))
        super.onSaveInstanceState(outState)
    }

    /**
     * EventBus handler, called only while this object is registered with EventBus. It opens the
     * black-hole screen through the navigator field.
     */
    @Subscribe
    fun onNavigateToResetMessage(message: NavigateToResetMessage) {
        navigatorModule?.open(BlackHoleFragment::class.java)
    }

    /**
     * Swaps the game view for the loading spinner while shouldDisplay is true. game_view uses
     * INVISIBLE so its layout space is kept, while the spinner uses GONE when hidden.
     */
    @Subscribe
    fun onDisplayProgress(message: DisplayProgress) {
        if (message.shouldDisplay) {
            findViewById<ConstraintLayout>(R.id.game_view).visibility = View.INVISIBLE
            findViewById<SquareLoading>(R.id.sync_progress).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.game_view).visibility = View.VISIBLE
            findViewById<SquareLoading>(R.id.sync_progress).visibility = View.GONE
        }
    }

    /**
     * Plays the black-hole reset effect on black_hole_reset_image. It combines a 500 ms fade-in
     * with a 5.5 s shrink from 4.3 times size down to nothing and a half turn, all pivoting on the
     * image centre.
     */
    @Subscribe
    fun onResetMessage(message: ResetMessage) {
        val animSet = AnimationSet(true)
        val alphaAnim = AlphaAnimation(0f, 1f).apply {
            duration = 500
            fillAfter = true
        }

        val scaleAnimation = ScaleAnimation(
            4.3f,
            0f,
            4.3f,
            0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scaleAnimation.duration = 5500L

        // The listener on the scale animation shows the image and sends the navigator home at its
        // start, then hides the image at its end.
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                findViewById<ImageView>(R.id.black_hole_reset_image)?.visibility = View.INVISIBLE
            }

            override fun onAnimationStart(animation: Animation?) {
                findViewById<ImageView>(R.id.black_hole_reset_image)?.visibility = View.VISIBLE
                getNavigator().goHome()
            }

        })

        val rotateAnimation = RotateAnimation(
            0f,
            180f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 5500L
            interpolator = LinearInterpolator()
        }

        animSet.addAnimation(alphaAnim)
        animSet.addAnimation(scaleAnimation)
        animSet.addAnimation(rotateAnimation)

        // Unlike the listener's safe calls, this lookup is not null-safe, so the current layout
        // must contain black_hole_reset_image.
        findViewById<ImageView>(R.id.black_hole_reset_image).startAnimation(animSet)
    }

    override fun onClick(v: View?) {
        // A null view, or an id not listed here, falls through the when and does nothing.
        when (v?.id) {
            R.id.settings_button -> {
                getNavigator().open(SettingsFragment::class.java)
            }

            R.id.mute_button -> {
                soundModule.toggleMusic(this, findViewById<ImageButton>(R.id.mute_button))
            }

            R.id.back_button -> {
                getNavigator().goBack()
            }

            R.id.grid_button -> {
                // Each tab follows the same order: clear all highlights, navigate, then show the
                // pressed tab's highlight, which leaves exactly one tab highlighted. The section
                // tabs call popHistory before open, while the grid tab goes home instead.
                hideHighlights()
                getNavigator().goHome()
                findViewById<ImageView>(R.id.grid_highlight).visibility = View.VISIBLE
            }

            R.id.constructions_button -> {
                hideHighlights()
                getNavigator().popHistory()
                getNavigator().open(ConstructionsFragment::class.java)
                findViewById<ImageView>(R.id.constructions_highltight).visibility = View.VISIBLE

            }

            R.id.bonuses_button -> {
                hideHighlights()
                getNavigator().popHistory()
                getNavigator().open(BonusesFragment::class.java)
                findViewById<ImageView>(R.id.bonuses_highlight).visibility = View.VISIBLE

            }

            R.id.summary_button -> {
                hideHighlights()
                getNavigator().popHistory()
                getNavigator().open(SummaryFragment::class.java)
                findViewById<ImageView>(R.id.summary_highlight).visibility = View.VISIBLE
            }

            R.id.black_hole_button -> {
                hideHighlights()
                getNavigator().popHistory()
                getNavigator().open(BlackHoleFragment::class.java)
                findViewById<ImageView>(R.id.black_hole_highlight).visibility = View.VISIBLE
            }

            R.id.scientist_button -> {
                hideHighlights()
                getNavigator().popHistory()
                getNavigator().open(ScientistsListFragment::class.java)
                findViewById<ImageView>(R.id.scientist_highlight).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides all six tab highlights with INVISIBLE so the row keeps its layout; onClick then shows
     * the one for the pressed tab.
     */
    private fun hideHighlights() {
        findViewById<ImageView>(R.id.grid_highlight).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.constructions_highltight).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.bonuses_highlight).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.summary_highlight).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.scientist_highlight).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.black_hole_highlight).visibility = View.INVISIBLE
    }

    /**
     * Finds the first unmet requirement of the first construction schema. A requirement is unmet
     * when the player part found for its resource set has a count below the amount, and a missing
     * part counts as 0. A null or empty schema list, or a schema whose requirements are all met,
     * shows the construction-available marker instead.
     */
    private fun displayNextRequired() {
        val constructionSchemas = constructionLogic.softGetConstructionSchemas()
        val nextConstruction = constructionSchemas?.firstOrNull()
        val nextUnfinishedReq = nextConstruction?.requirements?.firstOrNull { req ->
            val playerPart = PartTreeHelpers.findDfs(playerLogic, req.resourceSet)
            return@firstOrNull (playerPart?.count ?: 0) < req.amount
        }

        if (nextUnfinishedReq == null) {
            findViewById<ImageView>(R.id.construction_available).visibility = View.VISIBLE
            findViewById<RequirementView>(R.id.nextRequiredInfo).visibility = View.INVISIBLE

        } else {
            findViewById<ImageView>(R.id.construction_available).visibility = View.INVISIBLE
            // A missing player gives 0.0. Only a multiplier above 2 (say 2.5, but not 2.0) fills
            // and shows the requirement view; otherwise its visibility is left as it was.
            val globalMultiplier = playerLogic.player?.globalUniverseMultiplier ?: 0.0

            if (globalMultiplier > 2) {
                findViewById<RequirementView>(R.id.nextRequiredInfo).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.construction_available).visibility = View.INVISIBLE

                val density = resources.displayMetrics.density

                // Screens with density up to 2 get a 20 dp icon and denser ones 35 dp; at density
                // 3.0 the 35 branch is taken.
                val imageSize = SizeConverters.convertDpToPixel(
                    if (density <= 2) 20 else 35, this
                )
                findViewById<RequirementView>(R.id.nextRequiredInfo).setImageSize(imageSize)
                // Loads the resource set's drawable into the requirement image, showing a
                // transparent placeholder meanwhile and fitting the image to the view's size.
                Picasso.with(this)
                    .load(resourceManager.getDrawableResource(nextUnfinishedReq.resourceSet))
                    .placeholder(R.drawable.transparent)
                    .fit()
                    .into(findViewById<RequirementView>(R.id.nextRequiredInfo).requirementImage)
                // Shows the amount needed; an amount of 50 reads x50.
                findViewById<RequirementView>(R.id.nextRequiredInfo).requirementCount.text =
                    "x" + nextUnfinishedReq.amount
            }
        }
    }

    /**
     * Uses the same unmet-requirement search as displayNextRequired, applied to the first bonus
     * model. The marker is visible when that bonus has no unmet requirement or when there is no
     * bonus at all.
     */
    private fun displayAvailableBonus() {
        val bonuses = bonusesLogic.softGetBonusModels()
        val nextBonus = bonuses.firstOrNull()
        val nextUnfinishedReq = nextBonus?.requirements?.firstOrNull { req ->
            val playerPart = PartTreeHelpers.findDfs(playerLogic, req.resourceSet)
            return@firstOrNull (playerPart?.count ?: 0) < req.amount
        }
        findViewById<ImageView>(R.id.bonus_available).visibility =
            if (nextUnfinishedReq != null) View.INVISIBLE else View.VISIBLE

    }

    private fun handleFeedback(savedInstanceState: Bundle?) {
        // Runs only on fresh starts and only when the current layout contains the prompt view, so
        // recreating the activity does not prompt again.
        if (savedInstanceState == null && findViewById<CustomLayoutPromptView>(R.id.feedback_prompt_view) != null) {
            // Sets the question, follow-up and thank-you texts for the prompt; the thank-you view
            // stays up for 2000 ms.
            val baseConfig = BasePromptViewConfig.Builder()
                .setUserOpinionQuestionTitle("Enjoying Idle World?")
                .setUserOpinionQuestionSubtitle("Your feedback is really important. Your voice can make this game better!")
                .setUserOpinionQuestionPositiveButtonLabel("Yes!")
                .setUserOpinionQuestionNegativeButtonLabel("No, thanks")
                .setPositiveFeedbackQuestionTitle("Awesome!")
                .setPositiveFeedbackQuestionSubtitle("Would you mind rating me on Google Play?")
                .setPositiveFeedbackQuestionPositiveButtonLabel("Yes")
                .setPositiveFeedbackQuestionNegativeButtonLabel("No, thanks")
                .setCriticalFeedbackQuestionTitle("Could you please help me make it better?")
                .setCriticalFeedbackQuestionSubtitle("I would really like to hear your feedback")
                .setCriticalFeedbackQuestionPositiveButtonLabel("Yes")
                .setCriticalFeedbackQuestionNegativeButtonLabel("No")
                .setThanksTitle("Thank you!")
                .setThanksSubtitle("Example Studio")
                .setThanksDisplayTimeMs(2000)
                .build()

            // Custom layouts for the question screen and the thanks screen.
            val customLayoutPromptViewConfig = CustomLayoutPromptViewConfig(
                R.layout.feedback_question_view,
                R.layout.feedback_thanks_view
            )

            findViewById<CustomLayoutPromptView>(R.id.feedback_prompt_view).applyBaseConfig(baseConfig)
            findViewById<CustomLayoutPromptView>(R.id.feedback_prompt_view).applyConfig(customLayoutPromptViewConfig)
            // Both configs are applied first so the prompt uses these texts and layouts; Amplify
            // then decides whether to show it now.
            Amplify.getSharedInstance().promptIfReady(findViewById<CustomLayoutPromptView>(R.id.feedback_prompt_view))
        }
    }
}
