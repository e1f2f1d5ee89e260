/*
 * Message carrying the one scientist whose details should be opened.
 */
package com.dorvira.idleuniverse.logic.messages

import com.dorvira.idleuniverse.model.ScientistModel

data class OpenScientistsDetails(val scientist: ScientistModel) {
}
