package com.dorvira.idleuniverse.logic.messages

/**
 * Asks MainActivity to open the black hole screen, where the universe can be collapsed.
 */
class NavigateToResetMessage
