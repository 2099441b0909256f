package com.lorvivan.mall.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Same string-or-object handling as DynamicTypeAdapter, except that objects map to
 * WalletPayEntity.
 */
public class DynamicTypeAdapterData implements JsonDeserializer<Object> {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A string stays a String and an object becomes a WalletPayEntity, so callers must test
        // the type. Any other JSON kind, numbers included, reaches the exception.
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            // If the JSON is a string, return it as a String
            return json.getAsString();
        } else if (json.isJsonObject()) {
            // Define the specific class to which the JSON should be converted
            Type targetType = new TypeToken<WalletPayEntity>() {}.getType();
            return context.deserialize(json, targetType);
        } else {
            throw new JsonParseException("Unexpected JSON type for dynamic field");
        }
    }
}
