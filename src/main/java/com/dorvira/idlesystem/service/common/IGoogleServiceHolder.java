/*
 * Lets a holder start the Google connection, optionally loading the cloud save.
 */
package com.dorvira.idlesystem.service.common;

public interface IGoogleServiceHolder {
    void googleModuleConnect(boolean loadSave);
}
