/*
 * A no-op INavigatorModule: opening screens and editing history do nothing, and both goBack
 * variants return false, reporting that no back navigation happened.
 */
package com.dorvira.idlesystem.ui.modules;

import java.util.HashMap;

public class EmptyNavigator implements INavigatorModule {

    @Override
    public void open(Class target) {

    }

    @Override
    public void open(Class target, HashMap<String, String> data) {

    }

    @Override
    public void updateLastBackstack(HashMap<String, String> data) {

    }

    @Override
    public boolean goBack() {
        return false;
    }

    @Override
    public boolean goBack(HashMap<String, String> resultData) {
        return false;
    }

    @Override
    public void popHistory() {

    }
}
