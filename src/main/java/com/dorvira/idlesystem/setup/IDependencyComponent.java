/*
 * Gives engine views the player logic, resources and stored state through the static
 * Setup.dependencyComponent, which AmountView reads for the display setting.
 */
package com.dorvira.idlesystem.setup;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;

/**
 * What the engine's views take from the game's dependency component.
 */
public interface IDependencyComponent {
    IPlayerLogic getPlayerLogic();

    ResourceManager getResourceManager();

    IStateProvider getStateProvider();
}
