/*
 * Looks up a group's pricing values by its resource set. Each call asks the schema provider for
 * all the expansion values and picks the group from their map, so a change there shows on the next
 * call. Missing values give null, and so does a resource set with no group.
 */
package com.dorvira.idlesystem.logic.providers;

import com.dorvira.idlesystem.domain.core.ExpansionValuesModel;
import com.dorvira.idlesystem.logic.common.IExpansionModel;
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;

/**
 * Gives each group its values from the schema provider's expansion values, read on first use.
 */
public class ExpansionValuesProvider implements IExpansionValuesProvider {
    private ISchemaProvider schemaProvider;

    public ExpansionValuesProvider(ISchemaProvider schemaProvider) {
        this.schemaProvider = schemaProvider;
    }

    @Override
    public IExpansionModel getExpansionValues(String resourceSet) {
        // Fetched on every call; nothing is kept in this class.
        ExpansionValuesModel values = schemaProvider.getExpansionValues();
        if (values == null)
            return null;

        return values.getGroups().get(resourceSet);
    }
}
