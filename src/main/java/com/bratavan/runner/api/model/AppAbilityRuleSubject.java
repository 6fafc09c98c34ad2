package com.bratavan.runner.api.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.bratavan.runner.api.JSON;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * AppAbilityRuleSubject
 */
public class AppAbilityRuleSubject extends AbstractOpenApiSchema {
    static final Logger log = Logger.getLogger(AppAbilityRuleSubject.class.getName());

    /**
     * Gson consults this factory for every type; returning null for anything that is not an
     * AppAbilityRuleSubject hands the type on to the next factory.
     */
    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            
            if (!AppAbilityRuleSubject.class.isAssignableFrom(type.getRawType())) {
                return null;
            }

            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            // getDelegateAdapter skips this factory, so these adapters never come back into the
            // wrapper adapter being built here.
            final TypeAdapter<StringSubject> adapterStringSubject = gson.getDelegateAdapter(this, TypeToken.get(StringSubject.class));
            final Type typeInstanceListStringSubject = new TypeToken<List<StringSubject>>() {}.getType();
            final TypeAdapter<List<StringSubject>> adapterListStringSubject = (TypeAdapter<List<StringSubject>>) gson.getDelegateAdapter(this, TypeToken.get(typeInstanceListStringSubject));

            // The adapter is wrapped with nullSafe, so a JSON null reads as a null wrapper and a
            // null wrapper writes as JSON null without reaching read or write.
            return (TypeAdapter<T>) new TypeAdapter<AppAbilityRuleSubject>() {
                @Override
                public void write(JsonWriter out, AppAbilityRuleSubject value) throws IOException {
                    // A wrapper with no instance set is written as JSON null rather than failing.
                    if (value == null || value.getActualInstance() == null) {
                        elementAdapter.write(out, null);
                        return;
                    }

                    // check if the actual instance is of the type `StringSubject`
                    if (value.getActualInstance() instanceof StringSubject) {
                        JsonElement element = adapterStringSubject.toJsonTree((StringSubject)value.getActualInstance());
                        elementAdapter.write(out, element);
                        return;
                    }
                    // check if the actual instance is of the type `List<StringSubject>`
                    if (value.getActualInstance() instanceof List) {
                        // Generics are erased at runtime, so only the first element is checked. An
                        // empty list matches neither branch and ends in the IOException below.
                        if (!((List)value.getActualInstance()).isEmpty() && ((List)value.getActualInstance()).get(0) instanceof StringSubject) {
                            JsonArray array = adapterListStringSubject.toJsonTree((List<StringSubject>)value.getActualInstance()).getAsJsonArray();
                            elementAdapter.write(out, array);
                            return;
                        }
                    }
                    throw new IOException("Failed to serialize as the type doesn't match anyOf schemas: List<StringSubject>, StringSubject");
                }

                @Override
                public AppAbilityRuleSubject read(JsonReader in) throws IOException {
                    TypeAdapter actualAdapter = elementAdapter;
                    // The whole value is buffered as a tree so it can be tried against each schema
                    // in turn.
                    JsonElement jsonElement = elementAdapter.read(in);
                    List<String> errorMessages = new ArrayList<>();

                    // deserialize StringSubject
                    try {
                        // validate the JSON object to see if any exception is thrown
                        StringSubject.validateJsonElement(jsonElement);
                        // StringSubject is tried before the list form, so the first schema that
                        // validates decides the type.
                        actualAdapter = adapterStringSubject;
                        AppAbilityRuleSubject ret = new AppAbilityRuleSubject();
                        ret.setActualInstance(actualAdapter.fromJsonTree(jsonElement));
                        return ret;
                    } catch (Exception e) {
                        // deserialization failed, continue
                        errorMessages.add(String.format(Locale.ROOT, "Deserialization for StringSubject failed with `%s`.", e.getMessage()));
                        // A failed attempt is only logged at FINER; its message is kept for the
                        // final error in case no schema matches.
                        log.log(Level.FINER, "Input data does not match schema 'StringSubject'", e);
                    }
                    // deserialize List<StringSubject>
                    try {
                        // validate the JSON object to see if any exception is thrown
                        if (!jsonElement.isJsonArray()) {  // not a json array in the JSON string
                            throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected json element to be a array type in the JSON string but got `%s`", jsonElement.toString()));
                        }

                        JsonArray jsonArray = jsonElement.getAsJsonArray();
                        // Every element is validated, not just the first. A failure here moves on
                        // to the combined error.
                        for (JsonElement element : jsonArray) {
                            StringSubject.validateJsonElement(element);
                        };
                        actualAdapter = adapterListStringSubject;
                        AppAbilityRuleSubject ret = new AppAbilityRuleSubject();
                        // For an empty JSON array, validation passes but setActualInstance rejects
                        // the empty list. That exception is caught below, so `[]` ends in the
                        // IOException.
                        ret.setActualInstance(actualAdapter.fromJsonTree(jsonElement));
                        return ret;
                    } catch (Exception e) {
                        // deserialization failed, continue
                        errorMessages.add(String.format(Locale.ROOT, "Deserialization for List<StringSubject> failed with `%s`.", e.getMessage()));
                        log.log(Level.FINER, "Input data does not match schema 'List<StringSubject>'", e);
                    }

                    // Reached only when neither schema matched. The message carries each schema's
                    // failure and the raw JSON.
                    throw new IOException(String.format(Locale.ROOT, "Failed deserialization for AppAbilityRuleSubject: no class matches result, expected at least 1. Detailed failure message for anyOf schemas: %s. JSON: %s", errorMessages, jsonElement.toString()));
                  }
            }.nullSafe();
        }
    }

    // store a list of schema names defined in anyOf
    public static final Map<String, Class<?>> schemas = new HashMap<>();

    public AppAbilityRuleSubject() {
        // Instances built this way hold no value until setActualInstance is called; such a wrapper
        // serializes as JSON null.
        super("anyOf", Boolean.FALSE);
    }
    
    public AppAbilityRuleSubject(Object o) {
        super("anyOf", Boolean.FALSE);
        setActualInstance(o);
    }

    static {
        schemas.put("StringSubject", StringSubject.class);
        // The list schema is registered under the raw List class because the element type is not
        // available at runtime.
        schemas.put("List<StringSubject>", List.class);
    }

    @Override
    public Map<String, Class<?>> getSchemas() {
        return AppAbilityRuleSubject.schemas;
    }

    /**
     * Set the instance that matches the anyOf child schema, check
     * the instance parameter is valid against the anyOf child schemas:
     * StringSubject, List<StringSubject>
     *
     * It could be an instance of the 'anyOf' schemas.
     */
    @Override
    public void setActualInstance(Object instance) {
        // null matches neither check and is rejected by the exception at the end of this method.
        if (instance instanceof StringSubject) {
            super.setActualInstance(instance);
            return;
        }

        if (instance instanceof List) {
            // Only the first element is checked. An empty list, or a list whose first item is not
            // a StringSubject, is rejected.
            if (!((List)instance).isEmpty() && ((List)instance).get(0) instanceof StringSubject) {
                super.setActualInstance(instance);
                return;
            }
        }

        throw new RuntimeException("Invalid instance type. Must be List<StringSubject>, StringSubject");
    }

    /**
     * Get the actual instance, which can be the following:
     * StringSubject, List<StringSubject>
     *
     * @return The actual instance (StringSubject, List<StringSubject>)
     */
    @Override
    public Object getActualInstance() {
        return super.getActualInstance();
    }

    /**
     * Get the actual instance of `StringSubject`. If the actual instance is not `StringSubject`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `StringSubject`
     * @throws ClassCastException if the instance is not `StringSubject`
     */
    public StringSubject getStringSubject() throws ClassCastException {
        // If no instance is set, the cast returns null instead of throwing.
        return (StringSubject)super.getActualInstance();
    }

    /**
     * Get the actual instance of `List<StringSubject>`. If the actual instance is not `List<StringSubject>`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `List<StringSubject>`
     * @throws ClassCastException if the instance is not `List<StringSubject>`
     */
    @SuppressWarnings("unchecked")
    public List<StringSubject> getListStringSubject() throws ClassCastException {
        return (List<StringSubject>)super.getActualInstance();
    }



    /**
     * Validates the JSON Element and throws an exception if issues found
     *
     * @param jsonElement JSON Element
     * @throws IOException if the JSON Element is invalid with respect to AppAbilityRuleSubject
     */
    public static void validateJsonElement(JsonElement jsonElement) throws IOException {
        // validate anyOf schemas one by one
        ArrayList<String> errorMessages = new ArrayList<>();
        // validate the json string with StringSubject
        try {
            // Accepts the element if either schema validates. Unlike the adapter's read, an empty
            // array passes here.
            StringSubject.validateJsonElement(jsonElement);
            // return early here
            return;
        } catch (Exception e) {
            errorMessages.add(String.format(Locale.ROOT, "Deserialization for StringSubject failed with `%s`.", e.getMessage()));
            // continue to the next one
        }
        // validate the json string with List<StringSubject>
        try {
            if (!jsonElement.isJsonArray()) {  // not a json array in the JSON string
                            throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected json element to be a array type in the JSON string but got `%s`", jsonElement.toString()));
            }

            JsonArray jsonArray = jsonElement.getAsJsonArray();
            // An empty array has no elements to check, so it is accepted.
            for (JsonElement element : jsonArray) {
                StringSubject.validateJsonElement(element);
            };
            // return early here
            return;
        } catch (Exception e) {
            errorMessages.add(String.format(Locale.ROOT, "Deserialization for List<StringSubject> failed with `%s`.", e.getMessage()));
            // continue to the next one
        }
        // Reached only when both schemas failed; the message lists each failure.
        throw new IOException(String.format(Locale.ROOT, "The JSON string is invalid for AppAbilityRuleSubject with anyOf schemas: List<StringSubject>, StringSubject. no class match the result, expected at least 1. Detailed failure message for anyOf schemas: %s. JSON: %s", errorMessages, jsonElement.toString()));
    }

     /**
     * Create an instance of AppAbilityRuleSubject given an JSON string
     *
     * @param jsonString JSON string
     * @return An instance of AppAbilityRuleSubject
     * @throws IOException if the JSON string is invalid with respect to AppAbilityRuleSubject
     */
    public static AppAbilityRuleSubject fromJson(String jsonString) throws IOException {
        return JSON.getGson().fromJson(jsonString, AppAbilityRuleSubject.class);
    }

    /**
     * Convert an instance of AppAbilityRuleSubject to an JSON string
     *
     * @return JSON string
     */
    public String toJson() {
        return JSON.getGson().toJson(this);
    }
}
