/*
 * Contract for paying idle income after time away and handing the result out once for display.
 */
package com.dorvira.idlesystem.service.common;

import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.saving.RestorationModel;

public interface IRestorationService {
    void timeElapsed();

    /**
     * Works out the time away since the player's save date and applies the income earned in it.
     */
    void calculateRestoration(PlayerState player);

    boolean getIdleIncomeAvailable();

    RestorationModel getRestoration();
}
