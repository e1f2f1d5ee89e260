package com.dorvira.idleuniverse.logic.messages

/**
 * Posted once the universe has collapsed; MainActivity plays the reset animation and goes home.
 */
class ResetMessage
