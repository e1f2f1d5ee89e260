/*
 * Navigation contract in which screens are named by class, and both arguments and back results
 * travel as string-to-string maps.
 */
package com.dorvira.idlesystem.ui.modules;

import java.util.HashMap;

public interface INavigatorModule {
    void open(Class target);

    void open(Class target, HashMap<String, String> data);

    void updateLastBackstack(HashMap<String, String> data);

    boolean goBack();

    boolean goBack(HashMap<String, String> resultData);

    void popHistory();
}
