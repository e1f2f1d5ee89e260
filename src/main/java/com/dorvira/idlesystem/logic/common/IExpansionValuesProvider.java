/*
 * Maps a group's resource set to its values; ExpansionValuesProvider reads them from the schema
 * provider.
 */
package com.dorvira.idlesystem.logic.common;

public interface IExpansionValuesProvider {
    /**
     * The values of the group with this resource set, or null when it has none.
     */
    IExpansionModel getExpansionValues(String resourceSet);
}
