// Stand-in for com.fueled.flowr's Flowr (not served): opens fragments in one container of an
// AbstractFlowrActivity through its support FragmentManager.
package com.fueled.flowr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class Flowr {
    private final int containerId;
    private final AbstractFlowrActivity<?> screen;

    /** No caller passes a result publisher; it is not used. */
    public Flowr(int containerId, AbstractFlowrActivity<?> screen, Object resultPublisher) {
        this.containerId = containerId;
        this.screen = screen;
    }

    public Builder open(Class<? extends Fragment> fragmentClass) { return new Builder(fragmentClass); }

    /** The fragment in the container, or null. */
    public Fragment getCurrentFragment() {
        return screen.getSupportFragmentManager().findFragmentById(containerId);
    }

    public class Builder {
        private final Class<? extends Fragment> fragmentClass;
        private int[] animations;
        private boolean replace, skipBackStack;
        private Bundle data;

        Builder(Class<? extends Fragment> fragmentClass) { this.fragmentClass = fragmentClass; }

        public Builder setCustomTransactionAnimation(int enter, int exit, int popEnter, int popExit) {
            animations = new int[] {enter, exit, popEnter, popExit};
            return this;
        }

        /** true: replaces the container's fragment; false: adds the new one over it. */
        public Builder replaceCurrentFragment(boolean replace) { this.replace = replace; return this; }
        public Builder skipBackStack(boolean skip) { skipBackStack = skip; return this; }
        public Builder setData(Bundle data) { this.data = data; return this; }

        /** Commits at once, so getCurrentFragment sees the new fragment right after. */
        public void displayFragment() {
            Fragment fragment;
            try {
                fragment = fragmentClass.getConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot create " + fragmentClass.getName(), e);
            }
            fragment.setArguments(data);
            FragmentManager manager = screen.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            if (animations != null) {
                transaction.setCustomAnimations(animations[0], animations[1], animations[2], animations[3]);
            }
            if (replace) {
                transaction.replace(containerId, fragment);
            } else {
                transaction.add(containerId, fragment);
            }
            if (!skipBackStack) {
                transaction.addToBackStack(fragmentClass.getName());
            }
            transaction.commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
    }
}
