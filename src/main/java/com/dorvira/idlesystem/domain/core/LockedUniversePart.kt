package com.dorvira.idlesystem.domain.core

import com.dorvira.idlesystem.domain.core.parts.UniversePart

/**
 * Stands in where no part is offered: resource set "locked", no parent, no prices.
 */
class LockedUniversePart : UniversePart(UniversePart.Locked, null)
