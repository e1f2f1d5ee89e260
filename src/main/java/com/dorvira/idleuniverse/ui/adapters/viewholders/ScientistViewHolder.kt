/*
 * Binds one ScientistModel into a RecyclerView row and reacts to its two buttons. bind fills the
 * name, date and photo through the injected resource manager, then draws the bonus list. If the
 * player has already applied the scientist, the row shows a truncated description with a details
 * button; otherwise it shows the requirement list with a mark button. showRequirements runs after
 * bind's own visibility settings and may overwrite the bonus markers, so their final state comes
 * from it. The bound scientist is kept in currentScientist for onClick, which either applies it
 * and asks the adapter to refresh, or posts an event to open its details.
 */
package com.dorvira.idleuniverse.ui.adapters.viewholders

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.ui.utils.SizeConverters
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.common.IScientistsLogic
import com.dorvira.idleuniverse.logic.messages.OpenScientistsDetails
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager
import com.dorvira.idleuniverse.model.ScientistModel
import com.dorvira.idleuniverse.ui.adapters.ScientistsAdapter
import com.dorvira.idleuniverse.ui.controls.RequirementView
import com.idlewordearth.universe.R
import com.squareup.picasso.Picasso

import java.lang.ref.WeakReference

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Views are looked up once per holder and are nullable, so every use goes through a safe call, and
 * a layout lacking one of them simply skips that part.
 */
class ScientistViewHolder(itemView: View, adapter: ScientistsAdapter) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    val name: TextView? = itemView.findViewById(R.id.scientist_name)
    val date: TextView? = itemView.findViewById(R.id.scientist_date)
    val image: ImageView? = itemView.findViewById(R.id.scientist_image)
    val bonuses: LinearLayout? = itemView.findViewById(com.dorvira.idleuniverse.R.id.bonuses_tab)
    val requirements: LinearLayout? = itemView.findViewById(com.dorvira.idleuniverse.R.id.requirements_list)
    val markButton: ImageButton? = itemView.findViewById(com.dorvira.idleuniverse.R.id.mark_button)
    val showDetailsButton: ImageButton? = itemView.findViewById(com.dorvira.idleuniverse.R.id.show_details_button)
    val shortDescription: TextView? = itemView.findViewById(com.dorvira.idleuniverse.R.id.short_description)
    val availableFrame: View? = itemView.findViewById(com.dorvira.idleuniverse.R.id.scientists_available_frame)
    val activeBonus: View? = itemView.findViewById(com.dorvira.idleuniverse.R.id.active_bonus)
    val inactiveBonus: View? = itemView.findViewById(com.dorvira.idleuniverse.R.id.inactive_bonus)
    val activeBg: View? = itemView.findViewById(com.dorvira.idleuniverse.R.id.active_background)
    val inactiveBg: View? = itemView.findViewById(com.dorvira.idleuniverse.R.id.inactive_background)

    /**
     * Held weakly so the holder does not keep the adapter alive; onClick skips the refresh once
     * the adapter has been collected.
     */
    private var adapter: WeakReference<ScientistsAdapter>
    /**
     * Set only by bind while a player exists; onClick does nothing until a scientist has been
     * bound.
     */
    private var currentScientist: ScientistModel? = null

    @Inject lateinit var playerLogic: IPlayerLogic
    @Inject lateinit var scientistsLogic: IScientistsLogic
    @Inject lateinit var resourceManager: UniverseResourceManager

    init {
        this.adapter = WeakReference<ScientistsAdapter>(adapter)
        // Fills the three @Inject fields; it must run before bind, since reading an unset lateinit
        // field throws.
        Injector.get().inject(this)
        // Both buttons share this holder as listener, and onClick tells them apart by view id.
        markButton?.setOnClickListener(this)
        showDetailsButton?.setOnClickListener(this)
    }

    fun bind(scientist: ScientistModel) {
        val player = playerLogic.player
        // Without a player nothing is bound, so a recycled row keeps showing whatever it held
        // before.
        if (player != null) {
            currentScientist = scientist

            name?.setText(resourceManager.translate(scientist.resourceSet))
            // Name and date come from the same resource set key, with the suffix "_date" added for
            // the date.
            date?.setText(resourceManager.translate(scientist.resourceSet + "_date"))

            // A missing image view or context ends binding here, before bonuses, requirements and
            // visibilities are updated.
            val imageView = image ?: return
            val context = itemView.context ?: return
            Picasso.with(context).load(resourceManager.getDrawableResource(scientist.resourceSet,"_foto")).into(imageView);

            showBonuses(scientist)

            // An already applied scientist shows a short description instead of its requirements
            if (player.appliedBonuses.contains(scientist.resourceSet)) {
                requirements?.visibility = View.GONE
                markButton?.visibility = View.INVISIBLE
                // Only the first 50 characters of the long text are kept, and "(...)" is appended
                // even when the text is shorter, so a 30-character text still ends in "(...)".
                shortDescription?.setText(resourceManager.translate(scientist.resourceSet + "_long").take(50) + "(...)")
                shortDescription?.visibility = View.VISIBLE
                showDetailsButton?.visibility = View.VISIBLE
                availableFrame?.setBackgroundResource(com.dorvira.idleuniverse.R.drawable.border_active)

                activeBonus?.visibility = View.INVISIBLE
                inactiveBonus?.visibility = View.INVISIBLE

                activeBg?.visibility = View.VISIBLE
                inactiveBg?.visibility = View.INVISIBLE

            } else {
                showDetailsButton?.visibility = View.INVISIBLE
                shortDescription?.visibility = View.INVISIBLE

                // Starts in the locked state; showRequirements switches these markers and the
                // frame to the available state if every requirement is met.
                activeBonus?.visibility = View.INVISIBLE
                inactiveBonus?.visibility = View.VISIBLE

                activeBg?.visibility = View.INVISIBLE
                inactiveBg?.visibility = View.VISIBLE

                showRequirements(scientist)
            }
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if(id == com.dorvira.idleuniverse.R.id.mark_button) {
            currentScientist?.let {
                // The adapter refresh comes after applying, so the rows are rebound with the state
                // the logic left.
                scientistsLogic.applyScientist(it)

                adapter.get()?.updateDataset()
            }

        } else if(id == com.dorvira.idleuniverse.R.id.show_details_button) {
            currentScientist?.let {
                // Whoever subscribes to this event on the default bus opens the details; nothing
                // here waits for it.
                EventBus.getDefault().post(OpenScientistsDetails(it));
            }
        }
    }

    private fun showRequirements(scientist: ScientistModel) {
        val context = itemView.context ?: return

        // The mark button is only offered when the player meets every requirement
        var showButton: Boolean = true
        // Recycled holders still hold the previous scientist's requirement views, so they are
        // cleared before the new ones are added, also when there are none.
        requirements?.removeAllViews()
        // With no requirements the loop is skipped and showButton stays true, so the scientist is
        // offered at once; the requirements list keeps whatever visibility it had.
        if (scientist.requirements != null && scientist.requirements.size > 0) {
            requirements?.visibility = View.VISIBLE
            for (resourceSet in scientist.requirements.keys) {
                val element = RequirementView(context)
                Picasso.with(context).load(resourceManager.getDrawableResource(resourceSet))
                        .placeholder(com.dorvira.idleuniverse.R.drawable.transparent)
                        .fit()
                        .into(element.requirementImage)
                // The raw map value is shown, so a -1 requirement is displayed as "x-1".
                element.requirementCount.setText("x" + scientist.requirements[resourceSet])
                element.setImageSize(SizeConverters.convertDpToPixel(35, context))

                // Looks up the resource set in the player's part tree by depth-first search; the
                // result is used directly for the count check.
                val playerPart = PartTreeHelpers.findDfs(playerLogic, resourceSet)

                // A requirement with no count counts as 0, so it is always met; -1 is met once every
                // sub part is enabled, as in ScientistsLogic. Met requirements turn green. Unmet
                // ones keep the view's default colour and hide the mark button.
                val required = scientist.requirements[resourceSet] ?: 0
                // Example: required 3 with count 5 is met and turns green, while required 3 with
                // count 2 is unmet. One unmet requirement is enough to hide the button, but the
                // loop still adds every view.
                if (if (required == -1) playerPart.subParts.all { it.enabled } else playerPart.count >= required) {
                    element.requirementCount.setTextColor(Color.GREEN)
                } else {
                    showButton = false
                }

                requirements?.addView(element)
            }
        }

        if(showButton) {
            markButton?.visibility = View.VISIBLE

            activeBonus?.visibility = View.VISIBLE
            inactiveBonus?.visibility = View.INVISIBLE

            // An available but unapplied scientist gets the plain border. bind gives applied ones
            // border_active, and locked ones get the transparent background.
            availableFrame?.setBackgroundResource(com.dorvira.idleuniverse.R.drawable.border);
        } else {
            markButton?.visibility = View.INVISIBLE

            activeBonus?.visibility = View.INVISIBLE
            inactiveBonus?.visibility = View.VISIBLE

            availableFrame?.setBackgroundResource(com.dorvira.idleuniverse.R.drawable.transparent);
        }
    }

    private fun showBonuses(scientist: ScientistModel) {
        val context = itemView.context ?: return

        // Cleared on every bind so recycled rows do not keep the previous scientist's bonuses.
        bonuses?.removeAllViews()
        if (scientist.bonuses != null && scientist.bonuses.size > 0) {
            for (resourceSet in scientist.bonuses.keys) {
                val element = RequirementView(context)
                Picasso.with(context).load(resourceManager.getDrawableResource(resourceSet))
                        .placeholder(com.dorvira.idleuniverse.R.drawable.transparent)
                        .fit()
                        .into(element.requirementImage)
                // One decimal, formatted with the default locale: a bonus of 1.5 shows as "x1.5"
                // and 2.0 as "x2.0", and some locales use a comma instead of the point.
                element.requirementCount.text = "x" + String.format("%.1f", scientist.bonuses[resourceSet])
                // Bonuses always use this fixed light green, unlike requirements, which turn green
                // only when met.
                element.requirementCount.setTextColor(Color.parseColor("#90EE90"))
                element.setImageSize(SizeConverters.convertDpToPixel(35, context))
                bonuses?.addView(element)
            }
        }
    }
}
