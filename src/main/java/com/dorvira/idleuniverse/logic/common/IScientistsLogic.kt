/*
 * Contract for scientist logic: exposes a nullable scientist list, applies a scientist, and
 * refreshes the list.
 */
package com.dorvira.idleuniverse.logic.common

import com.dorvira.idleuniverse.model.ScientistModel

import java.util.ArrayList

interface IScientistsLogic {
    val scientists: ArrayList<ScientistModel>?

    fun applyScientist(scientist: ScientistModel)
    fun refreshScientists()
}
