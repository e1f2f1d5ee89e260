/*
 * Looks up Android string resources by name, falling back to the name itself when no resource
 * matches or the lookup fails. translate reads the string whose name is the key, and
 * getDescription reads the one named key plus "_hint". Both use the resources and packageName
 * fields inherited from ResourceManager.
 */
package com.dorvira.idleuniverse.logic.utils;

import android.content.Context;

import com.dorvira.idlesystem.logic.utils.ITranslator;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.orhanobut.logger.Logger;

public class UniverseResourceManager extends ResourceManager implements ITranslator
{
    public UniverseResourceManager(Context context)
    {
        super(context);
    }

    @Override
    public String translate(String resourceSet)
    {
        String result = resourceSet;
        try
        {
            // getIdentifier returns 0 when no string with that name exists, so the original key is
            // kept as the displayed text.
            int id = resources.getIdentifier(resourceSet, "string", packageName);
            if(id != 0)
                result = resources.getString(id);
        }
        catch(Exception e)
        {
            // Failures are only logged, so callers still receive the key instead of an exception.
            Logger.d("ResourceManager " + resourceSet, e.getMessage());
        }
        return result;
    }

    public String getDescription(String resourceSet)
    {
        String result = resourceSet;
        try
        {
            // For a key "star" this looks up "star_hint"; if that is missing, the plain key "star"
            // is returned, not the "_hint" name.
            int id = resources.getIdentifier(resourceSet + "_hint", "string", packageName);
            if(id != 0)
                result = resources.getString(id);
        }
        catch(Exception e)
        {
            Logger.d("ResourceManager " + resourceSet, e.getMessage());
        }
        return result;
    }
}
