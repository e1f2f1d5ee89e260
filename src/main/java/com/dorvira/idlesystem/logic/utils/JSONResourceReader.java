/*
 * Loads a raw Android resource fully into a string at construction time, copying it in 4 KB
 * chunks. Later calls hand that same text to Gson for whatever type the caller asks for.
 */
package com.dorvira.idlesystem.logic.utils;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a raw JSON resource as UTF-8 text when created, and parses it with Gson on request.
 */
public class JSONResourceReader {
    private String jsonString;

    public JSONResourceReader(Resources resources, int rawResId) {
        try (InputStream stream = resources.openRawResource(rawResId)) {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 only at the end of the stream. Each pass writes just the bytes it
            // read, so a short final chunk adds no stale bytes from the buffer.
            while ((read = stream.read(buffer)) != -1) {
                content.write(buffer, 0, read);
            }
            jsonString = content.toString("UTF-8");
        } catch (IOException ex) {
            // The text stays null, so constructUsingGson gives null and the caller may read again.
            Logger.e("Unable to read raw resource " + rawResId, ex);
        }
    }

    /**
     * Null when the resource could not be read or holds no JSON value. Malformed JSON throws.
     */
    public <T> T constructUsingGson(Class<T> type) {
        if (jsonString == null)
            return null;
        // A new Gson is made per call, and the stored text is never consumed, so the same resource
        // can be parsed into several types.
        return new Gson().fromJson(jsonString, type);
    }
}
