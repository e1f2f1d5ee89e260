/*
 * Keeps the app's own screen history as a stack of BackstackModel entries, each a target class
 * plus string data, and shows the top entry through Flowr. Flowr's back stack is skipped, so this
 * stack is the only history. open moves a target to the top and drops any older entries for the
 * same class. goBack pops the top and shows the new one, optionally merging result data into it,
 * and goHome clears the stack and opens the home target. After each navigation the attached
 * listener learns whether going back is possible.
 */
package com.dorvira.idlesystem.ui.modules;

import android.os.Bundle;

import com.dorvira.idlesystem.ui.modules.common.BackstackModel;
import com.dorvira.idlesystem.ui.modules.common.INavigator;
import com.fueled.flowr.Flowr;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class NavigatorModule implements INavigatorModule {

    private Flowr flowr;
    private Stack<BackstackModel> backstack;
    private Class homeTarget;
    private INavigator listener;

    public NavigatorModule(Flowr flowr, Class homeTarget) {
        this.flowr = flowr;
        this.homeTarget = homeTarget;
        this.backstack = new Stack<>();
    }

    /**
     * Only one listener is held: attach replaces the earlier one and detach stops notifications.
     */
    public void attach(INavigator listener) {
        this.listener = listener;
    }

    public void detach() {
        this.listener = null;
    }

    public Stack<BackstackModel> getBackstack() {
        return backstack;
    }

    public void restoreBackstack(Stack<BackstackModel> backstack) {
        // Replaces the stack object itself and does not navigate, so nothing is shown again until
        // the next navigation.
        this.backstack = backstack;
    }

    /**
     * The top entry is the current screen, so going back needs at least two entries.
     */
    public boolean backAvailable() {
        return backstack.size() > 1;
    }

    @Override
    public void open(Class target) {
        open(new BackstackModel(target, null));
    }

    @Override
    public void open(Class target, HashMap<String, String> data) {
        open(new BackstackModel(target, data));
    }

    @Override
    public void updateLastBackstack(HashMap<String, String> data) {
        // Replaces the current entry's data, so a later return to this screen shows it with that
        // data. An empty stack is left unchanged.
        if (backstack.size() != 0) {
            backstack.peek().data = data;
        }
    }

    @Override
    public boolean goBack() {
        // With one entry the current screen is the only one, so nothing is popped and false is
        // returned.
        if (backstack.size() > 1) {
            backstack.pop();
            navigate(backstack.peek());
            return true;
        }
        return false;
    }

    @Override
    public boolean goBack(HashMap<String, String> resultData) {
        boolean backPerformed = false;
        if (backstack.size() > 1) {
            backstack.pop();
            BackstackModel previous = backstack.peek();
            // Result entries are merged into the existing data and overwrite matching keys. For
            // example, {page=2} merged with {page=3, id=7} becomes {page=3, id=7}.
            if (previous.data != null) {
                previous.data.putAll(resultData);
            } else {
                previous.data = resultData;
            }
            navigate(previous);
            backPerformed = true;
        }
        return backPerformed;
    }

    public void goHome() {
        // Clearing first means open sees an empty stack and always navigates, which leaves home as
        // the only entry.
        backstack.clear();
        open(homeTarget);
    }

    @Override
    public void popHistory() {
        // Removes the current entry without navigating. Stack.pop throws EmptyStackException on an
        // empty stack.
        backstack.pop();
    }

    // Moves the target to the top of the backstack, dropping any earlier entries for it
    private void open(BackstackModel model) {
        // Opening the screen that is already on top is ignored, with no data update and no
        // navigation.
        if (backstack.size() <= 0 || !backstack.peek().target.equals(model.target)) {
            Stack<BackstackModel> copiedStack = new Stack<>();
            BackstackModel current;
            // Example: stack A,B,C and opening B. The copy receives C then A, with B skipped.
            // Popping the copy back restores A,C, and B is then pushed, giving A,C,B.
            while (!backstack.empty()) {
                current = backstack.pop();
                if (!current.target.equals(model.target)) {
                    copiedStack.push(current);
                }
            }
            backstack.removeAllElements();
            while (!copiedStack.empty()) {
                backstack.push(copiedStack.pop());
            }
            backstack.push(model);
            navigate(model);
        }
    }

    private void navigate(BackstackModel backstackModel) {

        Logger.d("Navigating to : " + backstackModel.target.getName());

        Flowr.Builder navigationBuilder = buildNavigation(backstackModel.target);

        // Data is copied into a Bundle as string extras. Without data, no Bundle is set.
        if (backstackModel.data != null) {
            Bundle data = new Bundle();
            for (Map.Entry<String, String> dataEntry : backstackModel.data.entrySet()) {
                data.putString(dataEntry.getKey(), dataEntry.getValue());
            }
            navigationBuilder.setData(data);
        }
        navigationBuilder.displayFragment();
        // Back availability is measured after the push or pop, using the same more-than-one rule
        // as backAvailable.
        notifyListener(backstack.size() > 1);
    }

    private Flowr.Builder buildNavigation(Class target) {
        // The new fragment replaces the current one and stays off the fragment back stack, so back
        // history lives only in this class.
        return flowr.open(target)
                .setCustomTransactionAnimation(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .replaceCurrentFragment(true)
                .skipBackStack(true);
    }

    private void notifyListener(boolean backAvailable) {
        if (listener != null) {
            listener.onNavigated(backAvailable);
        }
    }

}
