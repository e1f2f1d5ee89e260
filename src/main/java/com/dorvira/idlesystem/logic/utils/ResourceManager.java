/*
 * Looks up drawable resource IDs by name at run time. A resource-set name plus an optional suffix
 * is resolved with Resources.getIdentifier in the app's own package, and any name that fails to
 * resolve falls back to a drawable named "transparent".
 */
package com.dorvira.idlesystem.logic.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;

import com.orhanobut.logger.Logger;

public class ResourceManager {
    protected Resources resources;
    protected String packageName;

    public ResourceManager(Context context) {
        resources = context.getResources();
        packageName = context.getPackageName();
    }

    public Resources getResources() {
        return resources;
    }

    public Drawable getDrawable(int drawableId) {
        return ResourcesCompat.getDrawable(resources, drawableId, null);
    }

    public int getDrawableResource(String resourceSet) {
        return getDrawableResource(resourceSet, "");
    }
    /**
     * For example, "mine" resolves the drawable "mine_inactive".
     */
    public int getInactiveDrawableResource(String resourceSet) {
        return getDrawableResource(resourceSet, "_inactive");
    }

    public int getSaveDrawableResource() {
        return getDrawableResource( "save_icon", "");
    }

    public int getDrawableResource(String resourceSet, String suffix) {
        int id = 0;
        try {
            id = resources.getIdentifier(resourceSet + suffix, "drawable", packageName);
        } catch (Exception e) {
            Log.d("ResourceManager " + resourceSet, e.getMessage());
        }
        // getIdentifier returns 0 for an unknown name, and if the "transparent" fallback is also
        // missing, this method returns 0.
        if (id == 0) {
            Logger.d("Not found drawable : " + resourceSet + suffix);
            id = resources.getIdentifier("transparent", "drawable", packageName);
        }
        return id;
    }

}
