package com.dorvira.idlesystem.domain

/**
 * EventBus message posted once a Google Play Games sign in succeeds.
 */
class GoogleConnectedMessage
