/*
 * IdleConstructionLogic calls informChangeListeners here after every successful construction.
 */
package com.dorvira.idlesystem.logic.common;

public interface IExpansionLogic {
    void timeWarp(int time, boolean addWarp);

    void informTimeListeners();

    void informChangeListeners();
}
