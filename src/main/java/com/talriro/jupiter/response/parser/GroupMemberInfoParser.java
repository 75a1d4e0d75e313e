/*
 * Reads group member data with Gson, but only from the JSON element kind chosen at construction.
 * The class is handed to the constructor, and deserialize tests the element against it before
 * mapping it through a plain Gson. Registered for JsonObject.class, for example, a JSON array,
 * string or null reads as null instead of failing.
 */
package com.talriro.jupiter.response.parser;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.talriro.jupiter.response.GroupMemberInfo;

import java.lang.reflect.Type;

/**
 * Reads a GroupMemberInfo from a JSON element of the given kind; any other element reads as null.
 */
public class GroupMemberInfoParser implements JsonDeserializer<GroupMemberInfo> {

    /**
     * A fresh Gson has no adapters registered, so fromJson maps by reflection and never calls back
     * into this parser.
     */
    private static final Gson GSON = new Gson();
    private final Class<? extends JsonElement> mElementType;

    public GroupMemberInfoParser(Class<? extends JsonElement> elementType) {
        mElementType = elementType;
    }

    @Override
    public GroupMemberInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Any element of another kind reads as null and never throws, so a member field of the
        // wrong shape gives null.
        if (!mElementType.isInstance(json)) {
            return null;
        }
        return GSON.fromJson(json, GroupMemberInfo.class);
    }
}
