package com.dorvira.idlesystem.domain.bonus;

import java.util.HashMap;

/**
 * Amount multipliers by part resource set.
 */
public class BonusSet extends HashMap<String, Double> {
}
