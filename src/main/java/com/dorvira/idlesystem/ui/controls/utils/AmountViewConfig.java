package com.dorvira.idlesystem.ui.controls.utils;

/**
 * Fixes how an AmountView formats its amount. Without a configuration it follows the display type
 * chosen in the settings.
 */
public enum AmountViewConfig {
    /**
     * Always long numbers, whatever the settings say.
     */
    LONG
}
