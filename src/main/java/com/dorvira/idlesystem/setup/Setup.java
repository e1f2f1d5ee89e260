/*
 * Static, mutable settings shared by the whole engine. dependencyComponent stays null until it is
 * set, and readers such as AmountView check for that.
 */
package com.dorvira.idlesystem.setup;

import com.dorvira.idlesystem.logic.providers.EncryptionKeysProvider;

/**
 * Engine-wide settings. The buy configuration codes are 456 one, 865 ten, 753 a hundred and 943
 * as many as can be afforded.
 */
public class Setup {
    public static IDependencyComponent dependencyComponent;
    public static EncryptionKeysProvider encryptionKeysProvider;
    public static int buyGlobalCheckedConfiguration = 456;
    public static boolean quickBuy = false;
}
