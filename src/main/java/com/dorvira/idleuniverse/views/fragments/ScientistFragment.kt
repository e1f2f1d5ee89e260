/*
 * Shows the profile page of one scientist, named by the "target" fragment argument. The key is
 * translated for the name, and with "_date" and "_long" appended it is translated for the date and
 * the description. With "_foto", "_icons" and "_invention" appended, it picks three drawables that
 * Picasso loads into image views.
 */
package com.dorvira.idleuniverse.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager
import com.squareup.picasso.Picasso

import javax.inject.Inject

class ScientistFragment : BaseFragment() {

    /**
     * Read from the "target" argument; it stays null when the fragment has no arguments.
     */
    private var scientistResource: String? = null
    @Inject
    lateinit var resourceManager: UniverseResourceManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_scientist, container, false)
        Injector.get().inject(this)

        arguments?.let {
            scientistResource = it.getString("target")
        }
        return view
    }

    /**
     * onViewCreated runs after onCreateView, so the key and the injected resource manager are
     * already set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Scientist names and data
        this.view!!.findViewById<TextView>(R.id.scientist_name)?.let {
            it.text = resourceManager.translate(scientistResource)
        }
        this.view!!.findViewById<TextView>(R.id.scientist_date)?.let {
            // The date text uses the key plus a suffix, so a key of "x" is looked up as "x_date".
            it.text = resourceManager.translate("${scientistResource}_date")
        }
        this.view!!.findViewById<ImageView>(R.id.scientist_image)?.let {
            // The icons, invention image and description are only filled when a context exists and
            // each image view before them was found. A missing scientist_image leaves all four
            // empty.
            context?.let { context ->
                Picasso.with(context).load(resourceManager.getDrawableResource(scientistResource, "_foto")).into(it)
                this.view!!.findViewById<ImageView>(R.id.scientist_icons)?.let { iconsView ->
                    Picasso.with(context).load(resourceManager.getDrawableResource(scientistResource, "_icons")).into(iconsView)
                    this.view!!.findViewById<ImageView>(R.id.scientist_invention)?.let { inventionView ->
                        Picasso.with(context).load(resourceManager.getDrawableResource(scientistResource, "_invention")).into(inventionView)
                        this.view!!.findViewById<TextView>(R.id.description_text)?.let { descView ->
                            descView.text = resourceManager.translate("${scientistResource}_long")
                        }
                    }
                }
            }
        }
    }

}
