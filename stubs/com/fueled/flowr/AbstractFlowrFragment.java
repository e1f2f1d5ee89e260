// Stand-in for com.fueled.flowr's AbstractFlowrFragment (not served by the registry): the support
// Fragment that screens opened through Flowr extend.
package com.fueled.flowr;

import android.support.v4.app.Fragment;
import android.view.View;

public abstract class AbstractFlowrFragment extends Fragment {

    /**
     * The fragment's view; support-fragment 28.0.0 has no requireView, and the screens call it.
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return view;
    }
}
