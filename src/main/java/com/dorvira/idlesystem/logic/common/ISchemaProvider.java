/*
 * Supplies the game's fixed definitions. IdleConstructionLogic takes its base resource from the
 * scaffold tree's first resource and its root-region schemas from the construction schemas.
 * ExpansionValuesProvider reads the expansion values.
 */
package com.dorvira.idlesystem.logic.common;

import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel;
import com.dorvira.idlesystem.domain.construction.ConstructionsModel;
import com.dorvira.idlesystem.domain.core.ExpansionValuesModel;
import com.dorvira.idlesystem.domain.scaffold.ScaffoldTreeModel;

public interface ISchemaProvider {
    ScaffoldTreeModel getScaffoldTree();

    ConstructionsModel getConstructionSchemas();

    String[] getInitialConstructions();

    BonusSchemaModel[] getBonusSchemaModels();

    ExpansionValuesModel getExpansionValues();
}
