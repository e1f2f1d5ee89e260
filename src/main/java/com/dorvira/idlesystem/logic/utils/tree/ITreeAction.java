/*
 * Callback that PartTreeHelpers.traverseTree runs on each part it visits.
 */
package com.dorvira.idlesystem.logic.utils.tree;

import com.dorvira.idlesystem.logic.common.IUniversePart;

public interface ITreeAction {
    void Do(IUniversePart element);
}
