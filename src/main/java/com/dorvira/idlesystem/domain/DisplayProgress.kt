package com.dorvira.idlesystem.domain

/**
 * EventBus message: true shows the sync progress instead of the game, false hides it again.
 */
class DisplayProgress(val shouldDisplay: Boolean)
