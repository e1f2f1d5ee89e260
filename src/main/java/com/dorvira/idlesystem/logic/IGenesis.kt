/*
 * Contract for building a fresh universe tree from settable resource and construction lists.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.logic.common.IUniversePart

interface IGenesis {
    var resourcesOrder: Array<String>
    var initialConstructions: Array<String>

    fun createBlankUniverse(): IUniversePart
}
