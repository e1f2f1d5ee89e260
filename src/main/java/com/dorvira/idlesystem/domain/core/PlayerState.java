/*
 * Holds one player's live game state and the per-tick arithmetic on it. calculateIncome walks the
 * part tree down to its leaves, asks PricesCalculator for each leaf's income and swaps in a fresh
 * income set. The tick (incrementPlayerAmount) and applyIdleIncome then add that set into the
 * stored amounts in place. getAmount and collect keep playerAmounts and collectedResources in
 * step, creating zero entries the first time a resource is seen. IdleBonusLogic and the end of a
 * warp both call calculateIncome, so changed multipliers reach the income set.
 */
package com.dorvira.idlesystem.domain.core;

import com.dorvira.idlesystem.domain.Constants;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel;
import com.dorvira.idlesystem.domain.core.parts.WarpModel;
import com.dorvira.idlesystem.logic.PricesCalculator;
import com.dorvira.idlesystem.logic.common.IUniversePart;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * The player: the universe tree, amounts and income per resource, collected resources, applied
 * bonuses and the score. The tick runs on a timer thread, so the income set is replaced whole
 * rather than changed.
 */
public class PlayerState {
    /**
     * Also reachable through getUniverse(); Java callers read the field.
     */
    public IUniversePart universe;

    private String username;
    private AmountSet playerAmounts = new AmountSet();
    /**
     * Replaced whole in calculateIncome and never edited by this class after assignment; readers
     * here take a local reference first.
     */
    private AmountSet playerIncome = new AmountSet();
    private ArrayList<String> collectedResources = new ArrayList<>();
    private ArrayList<String> appliedBonuses = new ArrayList<>();
    private long saveDate;
    /**
     * Returned by both getScore and getSavedScore.
     */
    private int savedScore;

    public PlayerState() {
    }

    public PlayerState(IUniversePart universe) {
        this.universe = universe;
    }

    public IUniversePart getUniverse() {
        return universe;
    }

    public void setUniverse(IUniversePart universe) {
        this.universe = universe;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public AmountSet getPlayerAmounts() {
        return playerAmounts;
    }

    /**
     * A null set (an old save) becomes an empty one.
     */
    public void setPlayerAmounts(AmountSet playerAmounts) {
        this.playerAmounts = playerAmounts != null ? playerAmounts : new AmountSet();
    }

    public AmountSet getPlayerIncome() {
        return playerIncome;
    }

    /**
     * Resource sets of the applied scientists and names of the applied bonuses.
     */
    public ArrayList<String> getAppliedBonuses() {
        return appliedBonuses;
    }

    public void setAppliedBonuses(ArrayList<String> appliedBonuses) {
        // A null list becomes empty, so IdleBonusLogic.applyBonus can always add a name to it.
        this.appliedBonuses = appliedBonuses != null ? appliedBonuses : new ArrayList<String>();
    }

    public long getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(long saveDate) {
        this.saveDate = saveDate;
    }

    /**
     * The number of universe collapses.
     */
    public int getScore() {
        return savedScore;
    }

    public int getSavedScore() {
        return savedScore;
    }

    public void setSavedScore(int savedScore) {
        this.savedScore = savedScore;
    }

    /**
     * Resources the player has, in the order they were first collected.
     */
    public ArrayList<String> getCollectedResources() {
        return collectedResources;
    }

    /**
     * Registers a resource and gives it an amount. The very first resource collected starts at
     * Constants.startingAmount, so a new player can buy the first part.
     */
    public void addNewResource(String resource) {
        // Read before collect, because collect adds the resource to the list.
        boolean first = collectedResources.isEmpty();
        // An empty or already collected resource gets nothing, not even the starting amount.
        if (!collect(resource))
            return;

        Amount startingAmount = new Amount(Constants.INSTANCE.getStartingAmount());
        // Example: a new player collecting ore gets a zero ore entry from collect, and since 0 is
        // below 20, ore is replaced by 20. An ore amount of 35 already held stays 35.
        if (first && !getAmount(resource).isBiggerOrEqual(startingAmount))
            playerAmounts.put(resource, startingAmount);
    }

    /**
     * Never null: an unknown resource gets a zero amount entry.
     */
    public Amount getAmount(String resource) {
        if (resource == null)
            return new Amount();

        Amount amount = playerAmounts.get(resource);
        if (amount == null) {
            amount = new Amount();
            // Stored so that an in-place add on the returned object updates the player's amount;
            // resources also enter playerAmounts in the order they are first asked for.
            playerAmounts.put(resource, amount);
        }
        return amount;
    }

    /**
     * Income a second, or null when nothing produces the resource.
     */
    public Amount getIncome(String resource) {
        return playerIncome.get(resource);
    }

    /**
     * Sums, per resource, base income x count x multiplier over the leaf parts producing it. Each
     * resource produced is also collected (without a starting amount), which rebuilds the
     * collected list after a restore.
     */
    public void calculateIncome() {
        // Built locally and assigned in one step, so the tick thread sees either the old set or
        // the complete new one.
        AmountSet income = new AmountSet();
        if (universe != null)
            addIncome(universe, income);
        playerIncome = income;

        // Runs after the assignment. New resources get a zero amount here, never the starting
        // amount.
        for (String resource : income.keySet())
            collect(resource);
    }

    /**
     * One tick: adds each income to its amount and counts the universe's warp down a second. When
     * the warp runs out it is removed and the income recalculated, and this returns true.
     */
    public boolean incrementPlayerAmount() {
        // A local reference, so a calculateIncome on another thread during the loop cannot mix two
        // income sets in one tick.
        AmountSet income = playerIncome;
        for (String resource : income.keySet())
            getAmount(resource).add(income.get(resource));

        WarpModel warp = universe != null ? universe.getWarpModel() : null;
        if (warp != null) {
            // Example: 1800 becomes 1799 on one tick. The floor at 0 makes a warp that is already
            // at 0 end on the next tick.
            warp.setRemainingWarpSeconds(Math.max(warp.getRemainingWarpSeconds() - 1, 0));
            if (warp.getRemainingWarpSeconds() == 0) {
                // Removed before recalculating, so calculateIncome sees the universe without a
                // warp model. Amounts already got this tick's income from the set computed while
                // the warp was on.
                universe.setWarpModel(null);
                calculateIncome();
                // True only on the tick the warp ends.
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the income of the given seconds at once.
     */
    public void applyIdleIncome(int seconds) {
        AmountSet income = playerIncome;
        for (String resource : income.keySet())
            getAmount(resource).add(income.get(resource).multiply(seconds));
    }

    public void addBonus(String resource, Amount amount) {
        // A null amount leaves the value unchanged, since Amount.add ignores null, but still
        // creates a zero entry.
        getAmount(resource).add(amount);
    }

    /**
     * The universe root's amount multiplier, 1.0 without a model.
     */
    public double getGlobalUniverseMultiplier() {
        PartAmountModel amountModel = universe != null ? universe.getAmountModel() : null;
        return amountModel != null ? amountModel.getMultiplier() : 1.0;
    }

    /**
     * What is built: the sum over leaf parts of count x the sum of its base prices, in whole units.
     */
    public long getPlayerUniverseMass() {
        BigInteger mass = universe != null ? massOf(universe) : BigInteger.ZERO;
        // Mass is never negative, so a bit length below 64 fits in a long; anything larger is
        // reported as Long.MAX_VALUE.
        return mass.bitLength() < 64 ? mass.longValue() : Long.MAX_VALUE;
    }

    // False when the resource is empty or already collected.
    private boolean collect(String resource) {
        if (resource == null || resource.isEmpty() || collectedResources.contains(resource))
            return false;

        collectedResources.add(resource);
        // Makes sure the resource has an amount entry, starting at 0.
        getAmount(resource);
        return true;
    }

    private void addIncome(IUniversePart part, AmountSet income) {
        // Only leaves produce income; a group's share is the sum of its leaves.
        if (part.getSubParts().isEmpty()) {
            String resource = part.getIncomeResourceSet();
            Amount partIncome = PricesCalculator.calculatePartIncome(part, part.getCount());
            // Zero incomes are skipped, so a resource with no producing leaf has no entry and
            // getIncome returns null rather than zero.
            if (resource != null && !resource.isEmpty() && !partIncome.isZero()) {
                Amount total = income.get(resource);
                // The first leaf's Amount object goes in as is, and later leaves of the same
                // resource are added into it in place.
                income.put(resource, total != null ? total.add(partIncome) : partIncome);
            }
        } else {
            for (IUniversePart subPart : part.getSubParts())
                addIncome(subPart, income);
        }
    }

    private BigInteger massOf(IUniversePart part) {
        BigInteger mass = BigInteger.ZERO;
        if (part.getSubParts().isEmpty()) {
            PartAmountModel amountModel = part.getAmountModel();
            // Leaves with count 0 or less, or without base prices, add nothing. Example: count 3
            // with base prices {ore: 10, gas: 5} adds 45.
            if (amountModel != null && amountModel.getBasePrices() != null && part.getCount() > 0) {
                AmountSet basePrices = amountModel.getBasePrices();
                for (String resource : basePrices.keySet()) {
                    Amount price = basePrices.get(resource);
                    if (price != null)
                        mass = mass.add(price.toBigInteger());
                }
                mass = mass.multiply(BigInteger.valueOf(part.getCount()));
            }
        } else {
            for (IUniversePart subPart : part.getSubParts())
                mass = mass.add(massOf(subPart));
        }
        return mass;
    }
}
