/*
 * Lets Gson store a Class value as a JSON string holding its fully qualified name and rebuild it
 * by loading that name. A null Class is written as JSON null, and JSON null reads back as null.
 */
package com.dorvira.idlesystem.logic.utils;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes a Class as its name and reads it back with Class.forName. Gson has no Class support of
 * its own.
 */
public class ClassTypeAdapter extends TypeAdapter<Class<?>> {

    @Override
    public void write(JsonWriter out, Class<?> value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.getName());
        }
    }

    @Override
    public Class<?> read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String name = in.nextString();
        try {
            // Class.forName also initialises the class it loads. A name the class loader cannot
            // find becomes a JsonParseException, so Gson callers see a parse failure instead of a
            // checked exception.
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new JsonParseException("Unknown class " + name, ex);
        }
    }
}
