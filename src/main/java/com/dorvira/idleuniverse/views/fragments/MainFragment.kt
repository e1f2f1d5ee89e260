/*
 * Shows a grid of universe parts for the current category and handles buying them. Tapping a tile
 * does one of three things. It opens the tile's sub-category, or buys at once when quick buy is on
 * (using the global buy amount and launching confetti from the tile), or opens PartBuyDialog for a
 * constructed part. The buy amount and quick-buy flag live in Setup, and setupBuyConfiguration
 * mirrors them into the controls; the open category lives in a companion field. Time and
 * universe-change listeners are added in onResume and removed in onPause. Ticks go to each tile,
 * and universe changes refresh the adapter on the UI thread.
 */
package com.dorvira.idleuniverse.views.fragments

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import butterknife.ButterKnife

import co.ceryle.fitgridview.FitGridView

import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.buying.Buy.BuyValues
import com.dorvira.idlesystem.domain.buying.PriceModel
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ITimeListener
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener
import com.dorvira.idlesystem.logic.utils.ResourceManager
import com.dorvira.idlesystem.setup.Setup
import com.dorvira.idlesystem.ui.utils.SizeConverters
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic
import com.dorvira.idleuniverse.ui.adapters.ElementalAdapter
import com.dorvira.idleuniverse.ui.controls.ElementTile
import com.dorvira.idleuniverse.views.dialogs.PartBuyDialog
import com.dorvira.idleuniverse.views.fragments.common.IBackResponsive
import com.dorvira.idleuniverse.views.fragments.common.IConfigurationProvider
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.Utils
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.github.jinatonic.confetti.confetto.Confetto

import java.lang.ref.WeakReference
import java.util.Random

import javax.inject.Inject

/**
 * As a ConfettoGenerator, this fragment is asked by the ConfettiManager started after a quick buy
 * to create each particle.
 */
class MainFragment: BaseFragment(), ITimeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        IUniverseChangeListener, IBackResponsive, ConfettoGenerator {

    /**
     * Unconstructed parts without sub-parts are ignored, because both buy branches below require
     * constructed.
     */
    private val adapterItemClickListener = AdapterView.OnItemClickListener { parent, v, position, id ->
        elementalAdapter?.let { adapter ->
            val part = adapter.dataSet[position]
            // Any part with sub-parts is treated as a category, and its constructed flag is not
            // checked.
            if(part.subParts.size > 0) {
                openCategory(part.resourceSet)
            }
            else {
                // When quick buy is off, or the part is not constructed, control falls to the
                // dialog branch below.
                if(Setup.quickBuy && adapter.getItem(position).constructed) {
                    // 456 = one, 865 = ten, 753 = hundred, 943 = max affordable
                    val buyModel = when(Setup.buyGlobalCheckedConfiguration) {
                        456 -> {
                            PriceModel(part, BuyValues.ONE.value)
                        }
                        865 -> {
                            PriceModel(part, BuyValues.TEN.value)
                        }
                        753 -> {
                            PriceModel(part, BuyValues.HUNDRED.value)
                        }
                        943 -> {
                            // Max affordable prices against the player's current amounts, falling
                            // back to an empty AmountSet when there is no player.
                            val amounts = playerLogic.player?.playerAmounts ?: AmountSet()
                            PriceModel(part, amounts, false)
                        }
                        else -> {
                            // An unrecognised configuration value buys one, the same as 456.
                            PriceModel(part, BuyValues.ONE.value)
                        }
                    }

                    // The count and costs both come from the same PriceModel, so the price charged
                    // matches the amount bought; only a successful buy leads to the animation.
                    val success = universeExpansionLogic.buyUniversePart(part, buyModel.count, buyModel.costs)
                    if(success) {
                        // generateConfetto reads these cost keys. They are set before animate(),
                        // so even the first particles show the spent resources.
                        lastBuySuccessKeySet = buyModel.costs.keys
                        // The tile's left/top are relative to its parent. For example, a tile at
                        // left 200 with width 100 gives centerX 250.
                        val centerX = v.left + (v.width / 2)
                        val centerY = v.top + (v.height / 2)

                        // The confetti form a single burst: 4 initial particles, no further
                        // emission because the duration is 0, and each particle lives 850 ms while
                        // fading out.
                        ConfettiManager(context, this, ConfettiSource(centerX, centerY),
                                requireView().findViewById<FrameLayout>(R.id.animation_holder))
                                .setTTL(850)
                                .setVelocityX(0f, velocityNormal.toFloat())
                                .setVelocityY(velocitySlow.toFloat(), velocityNormal.toFloat())
                                .enableFadeOut(Utils.getDefaultAlphaInterpolator())
                                .setInitialRotation(180, 180)
                                .setRotationalAcceleration(360f, 180f)
                                .setTargetRotationalVelocity(360f)
                                .setNumInitialCount(4)
                                .setEmissionDuration(0)
                                .animate()
                    }
                }
                else if(adapter.getItem(position).constructed) {
                    // The dialog gets the adapter's current level and the tapped position, not the
                    // part object.
                    val bundle = Bundle().apply {
                        putString("elementalLevel", adapter.elementalLevel)
                        putInt("position", position)
                    }
                    // Any earlier reference is cleared before a new dialog replaces it; only a
                    // weak reference is kept, and onPause dismisses the dialog if it is still
                    // reachable.
                    buyDialog?.clear()
                    buyDialog = null
                    buyDialog = WeakReference(PartBuyDialog())
                    buyDialog?.get()?.arguments = bundle
                    buyDialog?.get()?.show(activity?.supportFragmentManager, "NoticeDialogFragment")
                }
            }
        }
    }

    /**
     * These are filled by Injector in onCreateView and must not be read before that.
     */
    @Inject
    lateinit var playerLogic: IPlayerLogic
    @Inject
    lateinit var universeExpansionLogic: UniverseExpansionLogic
    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * These are pixel offsets read from dimens in onViewCreated and used as the confetti velocity
     * bounds.
     */
    private var velocityNormal = 0
    private var velocitySlow = 0
    private var elementalAdapter: ElementalAdapter? = null
    private var buyDialog: WeakReference<PartBuyDialog>? = null

    /**
     * These icons are scaled squares, picked per resource key in generateConfetto.
     */
    private var energyBitmap: Bitmap? = null
    private var lifeBitmap: Bitmap? = null
    private var techBitmap: Bitmap? = null
    private var cosmicBitmap: Bitmap? = null

    /**
     * This stays null until the first successful quick buy; generateConfetto then uses the energy
     * icon.
     */
    private var lastBuySuccessKeySet: Set<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        // Injection happens here so the lateinit fields are set before onViewCreated reads
        // resourceManager.
        ButterKnife.bind(this, view)
        Injector.get().inject(this)

        // A "backFrom" argument overrides the remembered category, which onResume then loads.
        arguments?.getString("backFrom", null)?.let {
            lastOpenedCategory = it
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        elementalAdapter = ElementalAdapter(context)
        requireView().findViewById<FitGridView>(R.id.elementalGrid).adapter = elementalAdapter
        requireView().findViewById<FitGridView>(R.id.elementalGrid).onItemClickListener = adapterItemClickListener

        changeGridColumns()
        wireClickListeners()

        // This is the icon edge length in pixels for 15 dp, used for both width and height.
        val iconSize = SizeConverters.convertDpToPixel(15, context)
        velocityNormal = resourceManager.resources.getDimensionPixelOffset(R.dimen.default_velocity_normal)
        velocitySlow = resourceManager.resources.getDimensionPixelOffset(R.dimen.default_velocity_slow)
        energyBitmap = getBitmap("energy", iconSize)
        lifeBitmap = getBitmap("life", iconSize)
        techBitmap = getBitmap("tech", iconSize)
        cosmicBitmap = getBitmap("cosmic", iconSize)

        // This syncs the radio buttons and quick-buy state with Setup.
        setupBuyConfiguration()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // The column count depends on the orientation, so it is recomputed on each configuration
        // change.
        changeGridColumns()
    }

    override fun onResume() {
        super.onResume()

        // The category is reloaded from the companion field, which openCategory or a "backFrom"
        // argument may have changed.
        elementalAdapter?.setData(lastOpenedCategory)

        // The up button shows only below the top level.
        if(lastOpenedCategory != ElementalAdapter.INITIAL) {
            requireView().findViewById<ImageButton>(R.id.navigation_up_button).visibility = View.VISIBLE
        }
        else {
            requireView().findViewById<ImageButton>(R.id.navigation_up_button).visibility = View.INVISIBLE
        }

        // Listeners are registered only between onResume and onPause, which is when timeElapsed's
        // requireView() has a view.
        universeExpansionLogic.addTimeListener(this)
        universeExpansionLogic.addUniverseChangeListener(this)
        elementalAdapter?.notifyDataSetChanged()
        // Setup values are read again so the controls match them after resuming.
        setupBuyConfiguration()
    }

    override fun onPause() {
        super.onPause()

        // The dialog is dismissed before the reference is dropped, so no buy dialog outlives the
        // pause.
        buyDialog?.get()?.dismiss()
        buyDialog?.clear()
        buyDialog = null
        universeExpansionLogic.removeTimeListener(this)
        universeExpansionLogic.removeUniverseChangeListener(this)
    }

    override fun universeChanged() {
        // The refresh is posted to the UI thread; when the fragment has no activity, nothing
        // happens.
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                elementalAdapter?.notifyDataSetChanged()
            }
        })
    }

    override fun timeElapsed() {
        // Every grid child is cast to ElementTile, and only the tile views present in the grid are
        // ticked.
        val tileCount = requireView().findViewById<FitGridView>(R.id.elementalGrid).childCount
        for (i in 0 until tileCount) {
            (requireView().findViewById<FitGridView>(R.id.elementalGrid).getChildAt(i) as ElementTile).timeElapsed()
        }
    }

    /**
     * Returning true consumes the back press only when the grid moved up to the top level.
     */
    override fun backPressed(): Boolean {
        return navigateUp()
    }

    /**
     * A key is picked uniformly from the last buy's cost keys. For example, with keys {energy,
     * tech} and nextInt(2) returning 1, the tech bitmap is used; unknown keys get the energy icon.
     */
    override fun generateConfetto(random: Random): Confetto {
        lastBuySuccessKeySet?.let { keySet ->
            val selectedIndex = random.nextInt(keySet.size)
            keySet.forEachIndexed { index, item ->
                if(index == selectedIndex) {
                    return BitmapConfetto(when(item) {
                        "energy" -> energyBitmap
                        "life" -> lifeBitmap
                        "tech" -> techBitmap
                        "cosmic" -> cosmicBitmap
                        else -> energyBitmap
                    })
                }
            }
        }
        return BitmapConfetto(energyBitmap)
    }

    /**
     * Both handled ids share this one listener and are told apart by view id.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.quick_buy_button -> {
                Setup.quickBuy = !Setup.quickBuy
                // The background's visibility is used as the current state, and both it and the
                // button's check are flipped in step with Setup.quickBuy.
                if(requireView().findViewById<ImageView>(R.id.buy_configuration_background)?.visibility == View.VISIBLE) {
                    requireView().findViewById<ImageView>(R.id.buy_configuration_background).visibility = View.INVISIBLE
                    requireView().findViewById<RadioButton>(R.id.quick_buy_button).isChecked = false
                }
                else {
                    requireView().findViewById<ImageView>(R.id.buy_configuration_background).visibility = View.VISIBLE
                    requireView().findViewById<RadioButton>(R.id.quick_buy_button).isChecked = true
                }
            }
            R.id.navigation_up_button -> navigateUp()
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(group?.id) {
            R.id.buy_configuration_group -> {
                // The checked button is stored as its configuration code; the max button, or any
                // other id, maps to 943.
                Setup.buyGlobalCheckedConfiguration = when(checkedId) {
                    R.id.button_one -> 456
                    R.id.button_ten -> 865
                    R.id.button_hundred -> 753
                    else -> 943
                }
                // informTimeListeners is called straight after the change instead of waiting for
                // the next tick.
                universeExpansionLogic.informTimeListeners()
            }
        }
    }

    /**
     * The drawable for the resource set is decoded and scaled to size×size without filtering; size
     * 45 gives 45×45.
     */
    private fun getBitmap(resourceSet: String, size: Int): Bitmap {
        val sourceBitmap = BitmapFactory.decodeResource(resourceManager.resources, resourceManager.getDrawableResource(resourceSet))
        return Bitmap.createScaledBitmap(sourceBitmap, size, size, false)
    }

    /**
     * Up always returns straight to INITIAL, whatever level is open; it returns false only at the
     * top level.
     */
    private fun navigateUp(): Boolean {
        elementalAdapter?.let { adapter ->
            val currentCategory = adapter.elementalLevel
            if(currentCategory != ElementalAdapter.INITIAL) {
                openCategory(ElementalAdapter.INITIAL)
                return true
            }
        }
        return false
    }

    /**
     * The grid uses 3 columns in portrait and 4 in landscape. The activity must implement
     * IConfigurationProvider, or the cast throws.
     */
    private fun changeGridColumns() {
        activity?.let { act ->
            val provider = act as IConfigurationProvider
            var columns = 3
            if(provider.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                columns = 4
            }
            requireView().findViewById<FitGridView>(R.id.elementalGrid).numColumns = columns
            requireView().findViewById<FitGridView>(R.id.elementalGrid).update()
        }
    }

    /**
     * All three controls report to this fragment, so onClick and onCheckedChanged must know their
     * ids.
     */
    private fun wireClickListeners() {
        requireView().findViewById<ImageButton>(R.id.navigation_up_button).setOnClickListener(this)
        requireView().findViewById<RadioGroup>(R.id.buy_configuration_group).setOnCheckedChangeListener(this)
        requireView().findViewById<RadioButton>(R.id.quick_buy_button).setOnClickListener(this)
    }

    /**
     * An unknown configuration value leaves the radio group as it is.
     */
    private fun setupBuyConfiguration() {
        when(Setup.buyGlobalCheckedConfiguration) {
            456 -> requireView().findViewById<RadioButton>(R.id.button_one).isChecked = true
            865 -> requireView().findViewById<RadioButton>(R.id.button_ten).isChecked = true
            753 -> requireView().findViewById<RadioButton>(R.id.button_hundred).isChecked = true
            943 -> requireView().findViewById<RadioButton>(R.id.button_max).isChecked = true
        }

        if(Setup.quickBuy) {
            requireView().findViewById<RadioButton>(R.id.quick_buy_button)?.isChecked = true
            requireView().findViewById<ImageView>(R.id.buy_configuration_background)?.visibility = View.VISIBLE
        }
        else {
            requireView().findViewById<RadioButton>(R.id.quick_buy_button)?.isChecked = false
            requireView().findViewById<ImageView>(R.id.buy_configuration_background)?.visibility = View.INVISIBLE
        }

    }

    /**
     * The category is also stored in the companion field, so onResume and new instances reopen it.
     */
    private fun openCategory(resourceSet: String) {
        elementalAdapter?.setData(resourceSet)
        elementalAdapter?.notifyDataSetChanged()
        requireView().findViewById<ImageButton>(R.id.navigation_up_button)?.visibility = if(resourceSet == ElementalAdapter.INITIAL) View.INVISIBLE else View.VISIBLE
        lastOpenedCategory = resourceSet
    }

    /**
     * This value is shared by every instance, so the open category outlives a single fragment.
     */
    companion object {
        var lastOpenedCategory = ElementalAdapter.INITIAL
    }
}
