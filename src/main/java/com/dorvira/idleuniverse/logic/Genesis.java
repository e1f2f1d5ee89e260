/*
 * Builds the starting universe by taking the blank tree from BaseGenesis and marking its first
 * branch, and that branch's first child, as already constructed, so a new player begins with those
 * parts in place.
 */
package com.dorvira.idleuniverse.logic;

import com.dorvira.idlesystem.logic.BaseGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;

import org.jetbrains.annotations.NotNull;

public class Genesis extends BaseGenesis {

    public Genesis(UniverseSchemaProvider schemaProvider, IPricesCalculator pricesCalculator, IExpansionValuesProvider expansionValuesProvider) {
        super(schemaProvider, pricesCalculator, expansionValuesProvider);
    }

    @Override
    @NotNull
    public IUniversePart createBlankUniverse() {
        IUniversePart universe =  super.createBlankUniverse();
        // Assumes the blank tree has at least one sub-part at each of these two levels.
        universe.getSubParts().get(0).setConstructed(true);
        universe.getSubParts().get(0).getSubParts().get(0).setConstructed(true);
        return universe;
    }


}
