/*
 * Lists the root region's open constructions and buys them. softGetConstructionSchemas keeps a
 * list of the schemas whose result part exists and is not yet built, and rebuilds it through
 * findOpenConstructions. buyConstruction checks a schema's part, its requirements and its price in
 * the base resource, then pays, marks the part constructed and recalculates income. It then drops
 * the list and only after that informs the change listeners. The list and the player it was built
 * for are shared between the two methods under the object's lock.
 */
package com.dorvira.idlesystem.logic;

import com.dorvira.idlesystem.domain.Constants;
import com.dorvira.idlesystem.domain.RequirementModel;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.construction.ConstructionSchema;
import com.dorvira.idlesystem.domain.construction.ConstructionsModel;
import com.dorvira.idlesystem.domain.construction.IConstructableModel;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;

import java.util.ArrayList;
import java.util.Map;

/**
 * Constructions of the root region. A construction marks its result part constructed and is paid
 * in the base resource, the first of the scaffold's resources.
 */
public class IdleConstructionLogic {
    // Results of buyConstruction.
    public static final int bought = 694;
    public static final int missingRequirements = 106;
    public static final int notEnoughEnergy = 790;
    /**
     * Private, so outside this class 0 is only a plain number that matches none of the public
     * results.
     */
    private static final int nothingToBuy = 0;

    protected IPlayerLogic playerLogic;
    protected IExpansionLogic expansionLogic;
    protected ISchemaProvider schemaProvider;

    /**
     * The cached open schemas, replaced as a whole and never edited once built; null after a
     * purchase until the next read.
     */
    private ArrayList<ConstructionSchema> constructionSchemas;
    /**
     * The player the cache was built for, compared by identity, so a new player object forces a
     * rebuild even when its parts look the same.
     */
    private PlayerState schemasPlayer;

    public IdleConstructionLogic(IPlayerLogic playerLogic, IExpansionLogic expansionLogic, ISchemaProvider schemaProvider) {
        this.playerLogic = playerLogic;
        this.expansionLogic = expansionLogic;
        this.schemaProvider = schemaProvider;
    }

    /**
     * The root-region schemas whose part exists and is not constructed yet, in schema order. The
     * list is kept, and made again when it is empty, after a construction, or when the player
     * object has changed (a collapsed universe). Null when there is no player.
     */
    public synchronized ArrayList<ConstructionSchema> softGetConstructionSchemas() {
        PlayerState player = playerLogic.getPlayer();
        if (player == null)
            return null;
        // An empty list is rebuilt on every call, so once every construction is bought each call
        // scans the schemas again.
        if (constructionSchemas == null || constructionSchemas.isEmpty() || schemasPlayer != player) {
            constructionSchemas = findOpenConstructions();
            schemasPlayer = player;
        }
        // The shared list itself is returned, so all callers hold the same object until the next
        // rebuild replaces it.
        return constructionSchemas;
    }

    /**
     * 694 when bought, 106 when a requirement's part count is below its amount (a missing part
     * counts 0), 790 when the base resource does not cover the price, and 0 when there is nothing
     * to buy: no model, no player, no such part, or a part already constructed.
     */
    public int buyConstruction(IConstructableModel model) {
        if (model == null)
            return nothingToBuy;
        PlayerState player = playerLogic.getPlayer();
        if (player == null)
            return nothingToBuy;
        // The part is looked up in the player's tree by the schema's result resource set, so a
        // schema whose part is not in the tree yet cannot be bought.
        IUniversePart part = PartTreeHelpers.findDfs(playerLogic, model.getResultResourceSet());
        if (part == null || part.getConstructed())
            return nothingToBuy;

        // Requirements are checked in array order and the first unmet one ends the purchase; a
        // null or empty array means there are none.
        RequirementModel[] requirements = model.getRequirements();
        if (requirements != null) {
            for (RequirementModel requirement : requirements) {
                if (!requirement.isMet(playerLogic))
                    return missingRequirements;
            }
        }

        // The base resource is the scaffold tree's first resource. Example: holding 50 against a
        // price of 80 returns notEnoughEnergy and changes nothing.
        Amount owned = player.getAmount(schemaProvider.getScaffoldTree().getResources()[0]);
        Amount price = new Amount(model.getPrice());
        if (!owned.isBiggerOrEqual(price))
            return notEnoughEnergy;

        owned.minus(price);
        // Income is recalculated after the part is marked constructed, so the new part is counted
        // in it.
        part.setConstructed(true);
        player.calculateIncome();

        // Dropped before listeners hear of the change, so they read the schemas still open.
        synchronized (this) {
            constructionSchemas = null;
        }
        expansionLogic.informChangeListeners();
        return bought;
    }

    private ArrayList<ConstructionSchema> findOpenConstructions() {
        // A new list on each build, so a list already handed out is never changed afterwards.
        ArrayList<ConstructionSchema> open = new ArrayList<>();
        ConstructionsModel model = schemaProvider.getConstructionSchemas();
        Map<String, ConstructionSchema[]> regions = model == null ? null : model.getConstructions();
        ConstructionSchema[] schemas = regions == null ? null : regions.get(Constants.INSTANCE.getRootResourceSet());
        // A missing constructions model, a missing region map or no entry for the root resource
        // set all give an empty list.
        if (schemas == null)
            return open;

        for (ConstructionSchema schema : schemas) {
            IUniversePart part = PartTreeHelpers.findDfs(playerLogic, schema.getResultResourceSet());
            // Parts not yet in the tree are left out and are looked at again only when the cache
            // is next rebuilt.
            if (part != null && !part.getConstructed())
                open.add(schema);
        }
        return open;
    }
}
