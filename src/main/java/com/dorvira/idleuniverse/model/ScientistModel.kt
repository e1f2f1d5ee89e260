package com.dorvira.idleuniverse.model

/**
 * One entry of R.raw.scientists. Map keys are part resource sets.
 */
data class ScientistModel(
        val resourceSet: String,
        /**
         * Amount multipliers applied to the parts once the scientist is applied.
         */
        val bonuses: Map<String, Double>?,
        /**
         * Minimum part counts; -1 means every sub part of that part is enabled. Null means always
         * available.
         */
        val requirements: Map<String, Int>?)
