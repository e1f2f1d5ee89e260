/*
 * Turns any JSON element it is registered for into a UniversePart by handing it back to Gson's
 * context, so callers get Gson's normal field mapping for that class.
 */
package com.dorvira.idleuniverse.logic.utils;

import com.dorvira.idlesystem.domain.core.parts.UniversePart;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UniversePartDeserializer implements JsonDeserializer
{
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The requested typeOfT is ignored; the element is always read as UniversePart, and the
        // result is returned as a plain Object.
        return context.deserialize(json, UniversePart.class);
    }
}
