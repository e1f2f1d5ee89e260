/*
 * Loads the game's schema data from raw JSON resources on demand and keeps each result for reuse.
 * On its first call, each getter checks its own field, builds a JSONResourceReader over the
 * resource manager's resources, parses the matching raw file with Gson into the model type, then
 * stores and returns it. Later calls return the stored object without reading the resources again,
 * so the resource manager must be able to supply resources whenever a getter is first used.
 */
package com.dorvira.idleuniverse.logic.providers;

import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel;
import com.dorvira.idlesystem.domain.construction.ConstructionsModel;
import com.dorvira.idlesystem.domain.core.ExpansionValuesModel;
import com.dorvira.idlesystem.domain.scaffold.ScaffoldTreeModel;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idlesystem.logic.utils.JSONResourceReader;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;
import com.dorvira.idleuniverse.model.ScientistModel;

public class UniverseSchemaProvider implements ISchemaProvider {

    /**
     * Used only to reach resources at load time; the provider holds it for its whole life.
     */
    private UniverseResourceManager resourceManager;

    /**
     * Cache fields; each stays null until its getter has loaded it once.
     */
    private ScaffoldTreeModel scaffoldTreeModel;
    private ConstructionsModel constructionSchemas;
    private ScientistModel[] scientistsSchemas;
    private String[] initialConstructions;
    private BonusSchemaModel[] bonusSchemaModels;
    private ExpansionValuesModel expansionValues;

    public UniverseSchemaProvider(UniverseResourceManager resourceManager){
        this.resourceManager = resourceManager;
    }

    @Override
    public ScaffoldTreeModel getScaffoldTree() {
        // A null field means not yet loaded; if parsing ever yields null, the next call reads the
        // file again rather than caching the miss.
        if (scaffoldTreeModel != null){
            return scaffoldTreeModel;
        } else {
            JSONResourceReader reader = new JSONResourceReader(resourceManager.getResources(), com.dorvira.idleuniverse.R.raw.universescaffold);
            scaffoldTreeModel = reader.constructUsingGson(ScaffoldTreeModel.class);
            return scaffoldTreeModel;
        }
    }

    @Override
    public ConstructionsModel getConstructionSchemas() {
        if (constructionSchemas != null) {
            return constructionSchemas;
        } else {
            JSONResourceReader reader = new JSONResourceReader(resourceManager.getResources(), com.dorvira.idleuniverse.R.raw.constructions);
            constructionSchemas = reader.constructUsingGson(ConstructionsModel.class);
            return constructionSchemas;
        }
    }

    @Override
    public String[] getInitialConstructions() {
        if (initialConstructions != null) {
            return initialConstructions;
        } else {
            JSONResourceReader reader = new JSONResourceReader(resourceManager.getResources(), com.dorvira.idleuniverse.R.raw.initialconstructions);
            // The cached array itself is returned on every call, so a caller that changes an
            // element changes what later callers see.
            initialConstructions = reader.constructUsingGson(String[].class);
            return initialConstructions;
        }
    }

    @Override
    public BonusSchemaModel[] getBonusSchemaModels() {
        if (bonusSchemaModels != null) {
            return bonusSchemaModels;
        } else {
            JSONResourceReader reader = new JSONResourceReader(resourceManager.getResources(), com.dorvira.idleuniverse.R.raw.bonuses);
            bonusSchemaModels = reader.constructUsingGson(BonusSchemaModel[].class);
            return bonusSchemaModels;
        }
    }

    /**
     * Uses the same load-once pattern for the scientists file, returning the ScientistModel array
     * parsed from it.
     */
    public ScientistModel[] getScientistsSchemas() {
        if (scientistsSchemas != null) {
            return scientistsSchemas;
        } else {
            JSONResourceReader reader = new JSONResourceReader(resourceManager.getResources(), com.dorvira.idleuniverse.R.raw.scientists);
            scientistsSchemas = reader.constructUsingGson(ScientistModel[].class);
            return scientistsSchemas;
        }
    }

    @Override
    public ExpansionValuesModel getExpansionValues() {
        if (expansionValues != null){
            return expansionValues;
        } else {
            JSONResourceReader reader = new JSONResourceReader(resourceManager.getResources(),
                    com.dorvira.idleuniverse.R.raw.expansionvalues);
            expansionValues = reader.constructUsingGson(ExpansionValuesModel.class);
            return expansionValues;
        }
    }
}
