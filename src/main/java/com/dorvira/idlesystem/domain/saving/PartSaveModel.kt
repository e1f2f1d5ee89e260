/*
 * Per-part saved fields, defaulting to 0, false and no warp or multiplier.
 */
package com.dorvira.idlesystem.domain.saving

/**
 * The saved state of one part. A null multiplier means the part had no amount model.
 */
class PartSaveModel {
    var count: Int = 0
    var constructed: Boolean = false
    var warp: WarpSaveModel? = null
    var multiplier: Double? = null
}
