package com.bratavan.runner.api.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.bratavan.runner.api.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CreateScheduleParams extends AbstractOpenApiSchema {
    static final Logger log = Logger.getLogger(CreateScheduleParams.class.getName());

    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
           // Returning null hands unrelated types back to Gson's other factories. Subclasses of
           // CreateScheduleParams also match, because of isAssignableFrom.
           if (!CreateScheduleParams.class.isAssignableFrom(type.getRawType())) {
                return null;
            }

            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            // getDelegateAdapter skips this factory, so the child types get the adapters Gson
            // would otherwise pick for them.
            final TypeAdapter<CreateKnimeScheduleParams> adapterCreateKnimeScheduleParams = gson.getDelegateAdapter(this, TypeToken.get(CreateKnimeScheduleParams.class));
            final TypeAdapter<CreateShellScheduleParams> adapterCreateShellScheduleParams = gson.getDelegateAdapter(this, TypeToken.get(CreateShellScheduleParams.class));

            // Writing emits the held child directly, with no wrapper object. Reading picks the
            // first child schema that accepts the JSON.
            return (TypeAdapter<T>) new TypeAdapter<CreateScheduleParams>() {
                @Override
                public void write(JsonWriter out, CreateScheduleParams value) throws IOException {
                    // An empty wrapper is written as JSON null, just like a null wrapper.
                    if (value == null || value.getActualInstance() == null) {
                        elementAdapter.write(out, null);
                        return;
                    }

                    // check if the actual instance is of the type `CreateKnimeScheduleParams`
                    if (value.getActualInstance() instanceof CreateKnimeScheduleParams) {
                        JsonElement element = adapterCreateKnimeScheduleParams.toJsonTree((CreateKnimeScheduleParams)value.getActualInstance());
                        elementAdapter.write(out, element);
                        return;
                    }
                    // check if the actual instance is of the type `CreateShellScheduleParams`
                    if (value.getActualInstance() instanceof CreateShellScheduleParams) {
                        JsonElement element = adapterCreateShellScheduleParams.toJsonTree((CreateShellScheduleParams)value.getActualInstance());
                        elementAdapter.write(out, element);
                        return;
                    }

                    // Reached only when the held object is neither CreateKnimeScheduleParams nor
                    // CreateShellScheduleParams.
                    throw new IOException("Failed to serialize as the type doesn't match anyOf schemas: CreateKnimeScheduleParams, CreateShellScheduleParams");
                }

                @Override
                public CreateScheduleParams read(JsonReader in) throws IOException {
                    // A top-level JSON null is consumed by nullSafe() before this runs, so
                    // jsonElement is never Java null here.
                    JsonElement jsonElement = elementAdapter.read(in);

                    // Candidates are tried in a fixed order, Knime first and Shell second, and the
                    // first that validates and decodes is returned. Input valid for both therefore
                    // always becomes CreateKnimeScheduleParams. Failures are collected and logged
                    // at FINER, not rethrown.
                    ArrayList<String> errorMessages = new ArrayList<String>();
                    // Raw type so either child adapter fits. The elementAdapter default is always
                    // replaced before any decode.
                    TypeAdapter actualAdapter = elementAdapter;

                    // deserialize CreateKnimeScheduleParams
                    try {
                          // validate the JSON object to see if any exception is thrown
                        CreateKnimeScheduleParams.validateJsonElement(jsonElement);
                        actualAdapter = adapterCreateKnimeScheduleParams;
                        
                        CreateScheduleParams ret = new CreateScheduleParams();
                        // Exceptions from fromJsonTree are caught as well, so a decode failure
                        // moves on to the next candidate just like a validation failure.
                        ret.setActualInstance(actualAdapter.fromJsonTree(jsonElement));
                        return ret;
                    } catch (Exception e) {
                        // deserialization failed, continue
                        errorMessages.add(String.format(Locale.ROOT, "Deserialization for CreateKnimeScheduleParams failed with `%s`.", e.getMessage()));
                        log.log(Level.FINER, "Input data does not match schema 'CreateKnimeScheduleParams'", e);
                    }
                    // deserialize CreateShellScheduleParams
                    try {
                          // validate the JSON object to see if any exception is thrown
                        CreateShellScheduleParams.validateJsonElement(jsonElement);
                        actualAdapter = adapterCreateShellScheduleParams;
                        
                        CreateScheduleParams ret = new CreateScheduleParams();
                        ret.setActualInstance(actualAdapter.fromJsonTree(jsonElement));
                        return ret;
                    } catch (Exception e) {
                        // deserialization failed, continue
                        errorMessages.add(String.format(Locale.ROOT, "Deserialization for CreateShellScheduleParams failed with `%s`.", e.getMessage()));
                        log.log(Level.FINER, "Input data does not match schema 'CreateShellScheduleParams'", e);
                    }

                    // Thrown only after all candidates failed. It includes every collected message
                    // and the input JSON.
                    throw new IOException(String.format(Locale.ROOT, "Failed deserialization for CreateScheduleParams: no class matches result, expected at least 1. Detailed failure message for anyOf schemas: %s. JSON: %s", errorMessages, jsonElement.toString()));

                }
            }.nullSafe();
        }
    }

    // schema names defined in anyOf, mapped to their classes
    public static final Map<String, Class<?>> schemas = new HashMap<>();

    public CreateScheduleParams() {
        super("anyOf", Boolean.FALSE);
    }

    // A null or unsupported argument makes setActualInstance throw RuntimeException, so
    // construction fails.
    public CreateScheduleParams(Object o) {
        super("anyOf", Boolean.FALSE);
        setActualInstance(o);
    }

    static {
        // Registered once at class load into a public shared map. getSchemas hands out this same
        // map, so edits affect every instance.
        schemas.put("CreateKnimeScheduleParams", CreateKnimeScheduleParams.class);
        schemas.put("CreateShellScheduleParams", CreateShellScheduleParams.class);
    }

    @Override
    public Map<String, Class<?>> getSchemas() {
        return CreateScheduleParams.schemas;
    }

    /**
     * Set the instance that matches the anyOf child schema, check
     * the instance parameter is valid against the anyOf child schemas:
     * CreateKnimeScheduleParams, CreateShellScheduleParams
     *
     * It could be an instance of the 'anyOf' schemas.
     */
    @Override
    public void setActualInstance(Object instance) {
        // Because instanceof is false for null, null is refused too, and this method cannot reset
        // the held instance.
        if (instance instanceof CreateKnimeScheduleParams) {
            super.setActualInstance(instance);
            return;
        }
        if (instance instanceof CreateShellScheduleParams) {
            super.setActualInstance(instance);
            return;
        }

        throw new RuntimeException("Invalid instance type. Must be CreateKnimeScheduleParams, CreateShellScheduleParams");
    }

    /**
     * Get the actual instance, which can be the following:
     * CreateKnimeScheduleParams, CreateShellScheduleParams
     *
     * @return The actual instance (CreateKnimeScheduleParams, CreateShellScheduleParams)
     */
    @Override
    public Object getActualInstance() {
        return super.getActualInstance();
    }

    /**
     * Get the actual instance of `CreateKnimeScheduleParams`. If the actual instance is not `CreateKnimeScheduleParams`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `CreateKnimeScheduleParams`
     * @throws ClassCastException if the instance is not `CreateKnimeScheduleParams`
     */
    public CreateKnimeScheduleParams getCreateKnimeScheduleParams() throws ClassCastException {
        // Casting null succeeds, so this returns null when no instance is held.
        return (CreateKnimeScheduleParams)super.getActualInstance();
    }
    /**
     * Get the actual instance of `CreateShellScheduleParams`. If the actual instance is not `CreateShellScheduleParams`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `CreateShellScheduleParams`
     * @throws ClassCastException if the instance is not `CreateShellScheduleParams`
     */
    public CreateShellScheduleParams getCreateShellScheduleParams() throws ClassCastException {
        return (CreateShellScheduleParams)super.getActualInstance();
    }


    /**
     * Validates the JSON Element and throws an exception if issues found
     *
     * @param jsonElement JSON Element
     * @throws IOException if the JSON Element is invalid with respect to CreateScheduleParams
     */
    public static void validateJsonElement(JsonElement jsonElement) throws IOException {
        //  validate anyOf schemas one by one
        ArrayList<String> errorMessages = new ArrayList<>();
        // validate the json string with CreateKnimeScheduleParams
        try {
            // Returns at the first child schema that accepts the input, following the same order
            // as the adapter's read.
            CreateKnimeScheduleParams.validateJsonElement(jsonElement);
            return;
        } catch (Exception e) {
            errorMessages.add(String.format(Locale.ROOT, "Deserialization for CreateKnimeScheduleParams failed with `%s`.", e.getMessage()));
            // continue to the next one
        }
        // validate the json string with CreateShellScheduleParams
        try {
            CreateShellScheduleParams.validateJsonElement(jsonElement);
            return;
        } catch (Exception e) {
            errorMessages.add(String.format(Locale.ROOT, "Deserialization for CreateShellScheduleParams failed with `%s`.", e.getMessage()));
            // continue to the next one
        }
        // Whatever the child validators throw, IllegalArgumentException included, callers see only
        // this IOException.
        throw new IOException(String.format(Locale.ROOT, "The JSON string is invalid for CreateScheduleParams with anyOf schemas: CreateKnimeScheduleParams, CreateShellScheduleParams. no class match the result, expected at least 1. Detailed failure message for anyOf schemas: %s. JSON: %s", errorMessages, jsonElement.toString()));
    }

    /**
     * Create an instance of CreateScheduleParams given an JSON string
     *
     * @param jsonString JSON string
     * @return An instance of CreateScheduleParams
     * @throws IOException if the JSON string is invalid with respect to CreateScheduleParams
     */
    public static CreateScheduleParams fromJson(String jsonString) throws IOException {
        // Decoding follows the anyOf rules above only if the Gson from JSON.getGson() registers
        // CustomTypeAdapterFactory.
        return JSON.getGson().fromJson(jsonString, CreateScheduleParams.class);
    }

    /**
     * Convert an instance of CreateScheduleParams to an JSON string
     *
     * @return JSON string
     */
    public String toJson() {
        return JSON.getGson().toJson(this);
    }
}
