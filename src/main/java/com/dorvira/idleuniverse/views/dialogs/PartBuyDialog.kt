/*
 * Shows one universe part offered for purchase, found by the elementalLevel and position
 * arguments, and lets the player buy a batch of it. onCreateDialog reads the arguments, injects
 * the dependencies and inflates the layout. onStart fills the views and registers for time ticks.
 * Each tick and each onResume posts updateDialog to the UI thread; updateDialog recomputes
 * offeredCount and currentOfferCosts through updateIncomes, then colours the costs and enables or
 * disables the buy button. The cached offer, offeredCount and currentOfferCosts are shared by all
 * these steps, and onStop removes the time listener.
 */
package com.dorvira.idleuniverse.views.dialogs

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.buying.Buy.BuyValues
import com.dorvira.idlesystem.domain.buying.PriceModel
import com.dorvira.idlesystem.domain.core.LockedUniversePart
import com.dorvira.idlesystem.logic.IGenesis
import com.dorvira.idlesystem.logic.IPricesCalculator
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ITimeListener
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.setup.Setup
import com.dorvira.idlesystem.ui.controls.AmountView
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager
import com.dorvira.idleuniverse.ui.controls.CostView
import com.squareup.picasso.Picasso

import javax.inject.Inject

/**
 * Dialog fragment that is its own time listener and click handler, so the same instance must be
 * registered in onStart and removed in onStop.
 */
class PartBuyDialog : SafeShowDialog(),
    ITimeListener,
    View.OnClickListener {
    /**
     * Filled by Injector in onCreateDialog. Reading any of these lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var genesis: IGenesis
    @Inject lateinit var universeLogic: UniverseExpansionLogic
    @Inject lateinit var resourceManager: UniverseResourceManager
    @Inject lateinit var pricesCalculator: IPricesCalculator
    @Inject lateinit var playerLogic: IPlayerLogic

    /**
     * Lookup keys for getBuyOffer, taken from the fragment arguments before the first
     * findOfferPart call.
     */
    private var elementalLevel: String = ""
    private var position: Int = 0
    /**
     * Resolved once in onCreateDialog and stays 0 when no activity is attached.
     */
    private var colorGreen = 0
    /**
     * Filled lazily by findOfferPart and then kept for the dialog's lifetime. Every method but
     * onClick reads it through "offer ?: findOfferPart()"; onClick passes the field as it is.
     */
    private var offer: IUniversePart? = null
    /**
     * Total cost of offeredCount units. It is rewritten by every counts update and passed
     * unchanged to buyUniversePart.
     */
    private var currentOfferCosts: AmountSet? = null
    /**
     * Overwritten by the first counts update. A value of 0 makes the buy button return early.
     */
    private var offeredCount: Int = 1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        colorGreen = activity?.resources?.getColor(R.color.green) ?: 0
        arguments?.let {
            elementalLevel = it.getString("elementalLevel", "")
            position = it.getInt("position", 0)
        }

        // Must run before onStart, which reads every injected field.
        Injector.get().inject(this)
        val builder = AlertDialog.Builder(context!!, R.style.AlertDialogCustom)
        val inflater = activity?.layoutInflater
        // The layout is inflated without a parent, so its views are looked up through
        // dialog.findViewById only from onStart on.
        builder.setView(inflater?.inflate(R.layout.part_buy_dialog, null))
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // Runs before the offer is read below, so findOfferPart fills the cache and the cost views
        // exist before the first tick arrives.
        initializeOffer()
        val offer = offer ?: findOfferPart()

        dialog?.apply {
            findViewById<Button>(R.id.button_buy).setOnClickListener(this@PartBuyDialog)
            findViewById<Button>(R.id.button_cancel).setOnClickListener(this@PartBuyDialog)
            findViewById<ImageButton>(R.id.description_button).setOnClickListener(this@PartBuyDialog)
            findViewById<ImageButton>(R.id.description_hide_button).setOnClickListener(this@PartBuyDialog)

            // The same income-resource drawable goes into both the total-income image and the
            // increase image.
            val resourceId = resourceManager.getDrawableResource(offer.incomeResourceSet)
            Picasso.with(this@PartBuyDialog.context).load(resourceId).placeholder(R.drawable.transparent).fit()
                .into(findViewById<ImageView>(R.id.income_resource))
            Picasso.with(this@PartBuyDialog.context).load(resourceId).placeholder(R.drawable.transparent).fit()
                .into(findViewById<ImageView>(R.id.increase_resource))

            // Added again on every onStart and removed in onStop, so ticks only arrive while the
            // dialog is visible.
            universeLogic.addTimeListener(this@PartBuyDialog)
            setupDescription()
        }

    }

    override fun onResume() {
        super.onResume()
        checkCostsState()
    }

    override fun onStop() {
        super.onStop()
        universeLogic.removeTimeListener(this)
    }

    /**
     * checkCostsState goes through runOnUiThread, so a tick from another thread still updates
     * views on the UI thread.
     */
    override fun timeElapsed() {
        checkCostsState()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_buy -> {
                if (offeredCount == 0) return
                dialog?.apply {
                    // Buys at the count and costs from the latest counts update. On success,
                    // initializeOffer refreshes the owned count, the costs and the colours.
                    if (universeLogic.buyUniversePart(
                            offer,
                            offeredCount,
                            currentOfferCosts
                        )
                    ) {
                        initializeOffer()
                        findViewById<TextView>(R.id.buy_result).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_result).setText(R.string.bought)
                        // The text stays fully visible for 1000 ms, then fades over 750 ms, about
                        // 1750 ms in all. The listener then sets it to GONE.
                        val fadeAnimation = AlphaAnimation(1.0f, 0.0f)
                        fadeAnimation.interpolator = AccelerateInterpolator()
                        fadeAnimation.startOffset = 1000
                        fadeAnimation.duration = 750
                        findViewById<TextView>(R.id.buy_result).setAnimation(fadeAnimation)
                        fadeAnimation.setAnimationListener(resultAnimationListener)
                    }
                }
            }
            R.id.button_cancel -> dialog?.cancel()
            R.id.description_button -> dialog?.findViewById<RelativeLayout>(R.id.description_layout)?.visibility =
                View.VISIBLE
            R.id.description_hide_button -> dialog?.findViewById<RelativeLayout>(R.id.description_layout)?.visibility =
                View.GONE
        }
    }

    /**
     * Hides the result text once the fade ends, so it no longer takes space in the layout.
     */
    private val resultAnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            dialog.findViewById<TextView>(R.id.buy_result).visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    private fun checkCostsState() {
        dialog?.apply {
            // Updates only when the dialog's content view is present.
            if (findViewById<Button>(R.id.button_buy) != null) {
                activity?.runOnUiThread(dialogUpdate)
            }
        }
    }

    /**
     * A single Runnable, reused for every post instead of a new one per tick.
     */
    private val dialogUpdate = Runnable { updateDialog() }

    /**
     * A cost turns green only when the player's amount isBiggerOrEqual the offer's cost for that
     * resource. A player amount of size 0 is never green. The buy button is enabled only if every
     * cost is green and offeredCount > 0. With no cost views at all, any positive count enables
     * it.
     */
    private fun updateDialog() {
        var allGreen = true
        val offer = offer ?: findOfferPart()
        dialog?.apply {
            updateIncomes(offer)
            val layout = findViewById<LinearLayout>(R.id.cost_holder)
            // Every child of cost_holder is a CostView added by setupCounts, and each one is
            // checked against currentOfferCosts.
            for (i in 0 until layout.childCount) {
                val costView = findViewById<LinearLayout>(R.id.cost_holder).getChildAt(i) as CostView
                val playerAmount = playerLogic.player?.getAmount(costView.resourceSet)
                    ?: Amount(0)
                if (playerAmount.size == 0) {
                    allGreen = false
                    costView.totalAmount.color = Color.WHITE
                } else {
                    // For example, a player holding 50 of a resource against a cost of 40 gets
                    // green. A resource missing from currentOfferCosts is compared against
                    // Amount(0).
                    if (currentOfferCosts != null && playerAmount.isBiggerOrEqual(
                            currentOfferCosts?.get(costView.resourceSet)
                                ?: Amount(0)
                        )
                    ) {
                        costView.totalAmount.color = colorGreen
                    } else {
                        allGreen = false
                        costView.totalAmount.color = Color.WHITE
                    }
                }
            }

            allGreen = allGreen && (offeredCount > 0)
            findViewById<Button>(R.id.button_buy).setTextColor(if (allGreen) colorGreen else Color.WHITE)
            findViewById<Button>(R.id.button_buy).isEnabled = allGreen
        }
    }

    private fun initializeOffer() {
        val offer = offer ?: findOfferPart()
        dialog?.apply {
            findViewById<TextView>(R.id.element_name).text = offer.name
            // A disabled offer shows the inactive drawable for its resource set.
            Picasso.with(this@PartBuyDialog.context).load(if (offer.enabled) resourceManager.getDrawableResource(offer.resourceSet) else resourceManager.getInactiveDrawableResource(offer.resourceSet)).placeholder(R.drawable.transparent).fit()
                .into(findViewById<ImageView>(R.id.element_image))

            // setupCounts already calls updateIncomes, and updateDialog calls it again before
            // colouring.
            setupCounts()
            updateDialog()
        }
    }

    private fun setupCounts() {
        val offer = offer ?: findOfferPart()
        // Nothing below runs when the offer has no amount model or no base prices.
        offer.amountModel?.basePrices?.keySet()?.let { costResources ->
            val resources = genesis.resourcesOrder
            dialog?.apply {
                findViewById<TextView>(R.id.element_count).text =
                    offer.count.toString()

                val layout = findViewById<LinearLayout>(R.id.cost_holder)
                // Cost views are built only once. Later calls, such as after a buy, reuse them
                // instead of adding duplicates.
                if (layout.childCount == 0) {
                    // Views follow genesis.resourcesOrder, but only for resources that have a base
                    // price. With order [a, b, c] and prices for c and a, the views are a then c.
                    for (resource in resources)
                        if (costResources.contains(resource)) {
                            this@PartBuyDialog.context?.let {
                                val newView = CostView(it)
                                newView.layoutParams =
                                    ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                newView.setResource(resource)
                                findViewById<LinearLayout>(R.id.cost_holder).addView(newView)
                            }
                        }
                }
                // Costs are reset here and then filled again by the counts update inside
                // updateIncomes.
                currentOfferCosts = AmountSet()
                updateIncomes(offer)
            }
        }
    }

    private fun setupDescription() {
        val offer = offer ?: findOfferPart()
        dialog?.apply {
            findViewById<TextView>(R.id.element_description_title).text = offer.name
            findViewById<TextView>(R.id.description_text).text =
                resourceManager.getDescription(offer.resourceSet)
        }
    }

    /**
     * The income model uses the offeredCount that the counts update below has just computed.
     */
    private fun updateIncomes(offer: IUniversePart) {
        // The global setting is read on each call, so a change to the buy selector takes effect on
        // the next tick.
        val configuration = Setup.buyGlobalCheckedConfiguration
        // 943 selects buying as many as the player can afford
        if (configuration == 943) {
            maxCountsUpdate()
        } else {
            countsUpdate(configuration)
        }

        dialog?.apply {
            // The income figures are computed for offeredCount. The increase view also receives
            // the universe's warped flag, which is false when there is no player.
            val incomesModel = pricesCalculator.calculateIncomeModel(offer, offeredCount)
            findViewById<AmountView>(R.id.total_income).setAmount(incomesModel.totalIncome, false)
            findViewById<AmountView>(R.id.income_increase).setAmount(
                incomesModel.incomeIncrease,
                playerLogic.player?.universe?.warped ?: false
            )
        }

    }

    private fun maxCountsUpdate() {
        val offer = offer ?: findOfferPart()
        // Built from the offer and the player's current amounts, or from an empty AmountSet when
        // there is no player. The model supplies both the count and its total costs.
        val priceModel = PriceModel(
            offer,
            playerLogic.player?.getPlayerAmounts() ?: AmountSet(),
            true
        )
        offeredCount = priceModel.count
        currentOfferCosts = priceModel.costs
        dialog?.apply {
            findViewById<TextView>(R.id.buy_count).text = offeredCount.toString()

            val layout = findViewById<LinearLayout>(R.id.cost_holder)
            // When there are no cost views the range is empty, and only buy_count changes.
            for (i in 0..layout.childCount - 1) {
                val costView = findViewById<LinearLayout>(R.id.cost_holder).getChildAt(i) as CostView
                costView.totalAmount.setAmount(
                    priceModel.costs.get(costView.resourceSet)
                        ?: Amount(0),
                    false
                )
            }
        }
    }

    private fun countsUpdate(configuration: Int) {
        val offer = offer ?: findOfferPart()
        // Configuration codes of the global buy selector
        offeredCount = when (configuration) {
            865 -> BuyValues.TEN.value
            753 -> BuyValues.HUNDRED.value
            456 -> BuyValues.ONE.value
            else -> BuyValues.ZERO.value
        }

        // Costs for a fixed count, ignoring what the player holds. Whether the player can afford
        // them is decided in updateDialog.
        val priceModel = PriceModel(offer, offeredCount)
        currentOfferCosts = priceModel.costs

        dialog?.apply {
            val layout = findViewById<LinearLayout>(R.id.cost_holder)
            for (i in 0..layout.childCount - 1) {
                val costView = findViewById<LinearLayout>(R.id.cost_holder).getChildAt(i) as CostView
                costView.totalAmount.setAmount(
                    priceModel.costs.get(costView.resourceSet)
                        ?: Amount(0),
                    false
                )
            }

            findViewById<TextView>(R.id.buy_count).text = offeredCount.toString()
        }
    }

    /**
     * Falls back to a LockedUniversePart when getBuyOffer returns null. The result is cached in
     * offer, so later reads skip the lookup.
     */
    private fun findOfferPart(): IUniversePart {
        val foundOffer =
            universeLogic.getBuyOffer(elementalLevel, position)
                ?: LockedUniversePart()
        offer = foundOffer
        return foundOffer
    }

}
