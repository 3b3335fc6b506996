/*
 * Restores StatEntry subclasses from JSON by reading the object's "type" string and parsing the
 * same JSON as the matching subclass, or as the base StatEntry when the type is not recognised.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatEntry;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatEntryCurrency;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatEntryDouble;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatEntryInt;
import com.galvitor.footballsuperstar2.Other.domain.People.User.Stats.StatEntryPercent;

import java.lang.reflect.Type;

public class GenericGroupDeserializer implements JsonDeserializer<StatEntry>

{
    @Override
    public StatEntry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        JsonObject jsonObject = json.getAsJsonObject();
        // If the object has no "type" member, get returns null and the getAsString call below
        // throws.
        JsonElement jsonElement = jsonObject.get("type");

        //use the type field to determine which class to deserialize to
        switch (jsonElement.getAsString()) {
            case "StatEntryPercent":
                // A new Gson without this deserializer registered does the parsing, so these
                // calls, including the StatEntry default, do not come back into this method.
                return new Gson().fromJson(json.toString(), StatEntryPercent.class);
            case "StatEntryCurrency":
                return new Gson().fromJson(json.toString(), StatEntryCurrency.class);
            case "StatEntryInt":
                return new Gson().fromJson(json.toString(), StatEntryInt.class);
            case "StatEntryDouble":
                return new Gson().fromJson(json.toString(), StatEntryDouble.class);
            default:
                return new Gson().fromJson(json.toString(), StatEntry.class);
        }
    }
}
