package com.dorvira.idlesystem.domain

/**
 * EventBus message posted once a saved player has been restored.
 */
class RestoredMessage
