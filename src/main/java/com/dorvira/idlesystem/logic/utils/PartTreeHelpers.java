/*
 * Finds a part in the player's universe tree by its resource set name, either depth first by
 * recursion or breadth first with a queue. It can also run an action over every part. Every entry
 * point starts from PlayerState.getUniverse as the root. Matching is exact string equality, so a
 * null search name never matches anything.
 */
package com.dorvira.idlesystem.logic.utils;

import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.tree.ITreeAction;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Searches and walks the player's part tree. Every search returns null when nothing matches, and
 * a missing player or universe counts as an empty tree.
 */
public class PartTreeHelpers {

    /**
     * Depth first over the player's whole tree, the root included.
     */
    public static IUniversePart findDfs(IPlayerLogic playerLogic, String resourceSet) {
        if (playerLogic == null)
            return null;
        IUniversePart root = getRoot(playerLogic.getPlayer());
        if (root == null)
            return null;
        if (matches(root, resourceSet))
            return root;
        // The root has already failed the match, so only its subtrees are searched. The list
        // overload copes with a null list.
        return findDfs(root.getSubParts(), resourceSet);
    }

    /**
     * Depth first over the given parts and everything below them, in list order.
     */
    public static IUniversePart findDfs(ArrayList<IUniversePart> parts, String resourceSet) {
        if (parts == null)
            return null;
        for (IUniversePart part : parts) {
            // A null entry is skipped, but its siblings are still searched.
            if (part == null)
                continue;
            if (matches(part, resourceSet))
                return part;
            // A match anywhere under this part wins over the later siblings. For example, a
            // grandchild of the first part is found before the second part itself is checked.
            IUniversePart found = findDfs(part.getSubParts(), resourceSet);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * Breadth first over the player's whole tree, the root included, so the shallowest match wins.
     */
    public static IUniversePart findBfs(PlayerState player, String resourceSet) {
        IUniversePart root = getRoot(player);
        if (root == null)
            return null;
        LinkedList<IUniversePart> queue = new LinkedList<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            // Taking from the front and adding children at the back keeps FIFO order. All parts at
            // one depth are therefore checked before any deeper part.
            IUniversePart part = queue.removeFirst();
            if (matches(part, resourceSet))
                return part;
            queue.addAll(part.getSubParts());
        }
        return null;
    }

    /**
     * Runs the action on every part, the root first and then depth first in list order.
     */
    public static void traverseTree(PlayerState player, ITreeAction action) {
        IUniversePart root = getRoot(player);
        if (root != null && action != null)
            traverse(root, action);
    }

    private static IUniversePart getRoot(PlayerState player) {
        return player == null ? null : player.getUniverse();
    }

    private static boolean matches(IUniversePart part, String resourceSet) {
        // equals is called on the search name, so a part whose own resource set is null simply
        // does not match.
        return resourceSet != null && resourceSet.equals(part.getResourceSet());
    }

    private static void traverse(IUniversePart part, ITreeAction action) {
        // Pre-order: a parent always gets the action before any of its children.
        action.Do(part);
        for (IUniversePart child : part.getSubParts())
            traverse(child, action);
    }
}
