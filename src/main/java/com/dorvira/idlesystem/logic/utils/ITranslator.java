/*
 * Lookup that TextUtils.namify uses to turn a resource set name into display text.
 */
package com.dorvira.idlesystem.logic.utils;

public interface ITranslator {
    String translate(String resourceSet);
}
