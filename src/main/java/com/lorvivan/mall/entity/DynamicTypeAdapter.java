package com.lorvivan.mall.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Gson deserializer for a field that arrives either as a plain string or as an object.
 */
public class DynamicTypeAdapter implements JsonDeserializer<Object> {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSON string is returned as a String and an object becomes a KessWechatEntity, so
        // callers must check the result with instanceof. Numbers, booleans, arrays and null take
        // neither branch and are rejected below.
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            // If the JSON is a string, return it as a String
            return json.getAsString();
        } else if (json.isJsonObject()) {
            // Define the specific class to which the JSON should be converted
            Type targetType = new TypeToken<KessWechatEntity>() {}.getType();
            return context.deserialize(json, targetType);
        } else {
            throw new JsonParseException("Unexpected JSON type for dynamic field");
        }
    }
}
