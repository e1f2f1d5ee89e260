/*
 * Holds the key string, salt string and IV bytes, all set at construction; IdleStateProvider reads
 * them through Setup to derive the AES key and decrypt support codes.
 */
package com.dorvira.idlesystem.logic.providers;

/**
 * The key, salt and initialisation vector that support codes are read with.
 */
public class EncryptionKeysProvider {
    private final String key;
    private final String salt;
    private final byte[] iv;

    public EncryptionKeysProvider(String key, String salt, byte[] iv) {
        this.key = key;
        this.salt = salt;
        this.iv = iv;
    }

    public String getKey() {
        return key;
    }

    public String getSalt() {
        return salt;
    }

    public byte[] getIv() {
        return iv;
    }
}
