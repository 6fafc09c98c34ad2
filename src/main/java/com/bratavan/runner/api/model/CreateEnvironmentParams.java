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
public class CreateEnvironmentParams extends AbstractOpenApiSchema {
    static final Logger log = Logger.getLogger(CreateEnvironmentParams.class.getName());

    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
           // Returning null lets Gson try other factories for unrelated types. Subclasses of
           // CreateEnvironmentParams are handled here too, because of isAssignableFrom.
           if (!CreateEnvironmentParams.class.isAssignableFrom(type.getRawType())) {
                return null;
            }

            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            // getDelegateAdapter skips this factory when it looks up the adapters for the two
            // child types.
            final TypeAdapter<CreateKnimeEnvironment> adapterCreateKnimeEnvironment = gson.getDelegateAdapter(this, TypeToken.get(CreateKnimeEnvironment.class));
            final TypeAdapter<CreateShellEnvironment> adapterCreateShellEnvironment = gson.getDelegateAdapter(this, TypeToken.get(CreateShellEnvironment.class));

            // On write, the held child object is emitted as if it were the top-level value. On
            // read, the first child schema that accepts the JSON is chosen.
            return (TypeAdapter<T>) new TypeAdapter<CreateEnvironmentParams>() {
                @Override
                public void write(JsonWriter out, CreateEnvironmentParams value) throws IOException {
                    // A wrapper holding no instance is written as JSON null, the same as a null
                    // wrapper.
                    if (value == null || value.getActualInstance() == null) {
                        elementAdapter.write(out, null);
                        return;
                    }

                    // check if the actual instance is of the type `CreateKnimeEnvironment`
                    if (value.getActualInstance() instanceof CreateKnimeEnvironment) {
                        JsonElement element = adapterCreateKnimeEnvironment.toJsonTree((CreateKnimeEnvironment)value.getActualInstance());
                        elementAdapter.write(out, element);
                        return;
                    }
                    // check if the actual instance is of the type `CreateShellEnvironment`
                    if (value.getActualInstance() instanceof CreateShellEnvironment) {
                        JsonElement element = adapterCreateShellEnvironment.toJsonTree((CreateShellEnvironment)value.getActualInstance());
                        elementAdapter.write(out, element);
                        return;
                    }

                    // Reached only when the held object is neither of the two child types.
                    throw new IOException("Failed to serialize as the type doesn't match anyOf schemas: CreateKnimeEnvironment, CreateShellEnvironment");
                }

                @Override
                public CreateEnvironmentParams read(JsonReader in) throws IOException {
                    // nullSafe() below handles a top-level JSON null first, so read runs only for
                    // non-null input and jsonElement is never Java null.
                    JsonElement jsonElement = elementAdapter.read(in);

                    // Order matters here. Knime is tried before Shell, and the first candidate
                    // that both validates and decodes wins, so JSON valid for both becomes a
                    // CreateKnimeEnvironment. Each failure is recorded and logged at FINER rather
                    // than rethrown.
                    ArrayList<String> errorMessages = new ArrayList<String>();
                    // Raw type so either child adapter can be assigned. The initial elementAdapter
                    // value is never used to decode.
                    TypeAdapter actualAdapter = elementAdapter;

                    // deserialize CreateKnimeEnvironment
                    try {
                          // validate the JSON object to see if any exception is thrown
                        CreateKnimeEnvironment.validateJsonElement(jsonElement);
                        actualAdapter = adapterCreateKnimeEnvironment;
                        
                        CreateEnvironmentParams ret = new CreateEnvironmentParams();
                        // Any exception thrown while decoding, not only one from validation, sends
                        // control to the next candidate.
                        ret.setActualInstance(actualAdapter.fromJsonTree(jsonElement));
                        return ret;
                    } catch (Exception e) {
                        // deserialization failed, continue
                        errorMessages.add(String.format(Locale.ROOT, "Deserialization for CreateKnimeEnvironment failed with `%s`.", e.getMessage()));
                        log.log(Level.FINER, "Input data does not match schema 'CreateKnimeEnvironment'", e);
                    }
                    // deserialize CreateShellEnvironment
                    try {
                          // validate the JSON object to see if any exception is thrown
                        CreateShellEnvironment.validateJsonElement(jsonElement);
                        actualAdapter = adapterCreateShellEnvironment;
                        
                        CreateEnvironmentParams ret = new CreateEnvironmentParams();
                        ret.setActualInstance(actualAdapter.fromJsonTree(jsonElement));
                        return ret;
                    } catch (Exception e) {
                        // deserialization failed, continue
                        errorMessages.add(String.format(Locale.ROOT, "Deserialization for CreateShellEnvironment failed with `%s`.", e.getMessage()));
                        log.log(Level.FINER, "Input data does not match schema 'CreateShellEnvironment'", e);
                    }

                    // Reached only when every candidate failed. The message lists each candidate's
                    // error together with the full input JSON.
                    throw new IOException(String.format(Locale.ROOT, "Failed deserialization for CreateEnvironmentParams: no class matches result, expected at least 1. Detailed failure message for anyOf schemas: %s. JSON: %s", errorMessages, jsonElement.toString()));

                }
            }.nullSafe();
        }
    }

    // schema names defined in anyOf, mapped to their classes
    public static final Map<String, Class<?>> schemas = new HashMap<>();

    public CreateEnvironmentParams() {
        super("anyOf", Boolean.FALSE);
    }

    // Passing null or an unsupported type throws RuntimeException from setActualInstance, so
    // construction fails.
    public CreateEnvironmentParams(Object o) {
        super("anyOf", Boolean.FALSE);
        setActualInstance(o);
    }

    static {
        // Filled once at class load. The map is public and shared, and getSchemas returns this
        // same map, so any change is seen by every instance.
        schemas.put("CreateKnimeEnvironment", CreateKnimeEnvironment.class);
        schemas.put("CreateShellEnvironment", CreateShellEnvironment.class);
    }

    @Override
    public Map<String, Class<?>> getSchemas() {
        return CreateEnvironmentParams.schemas;
    }

    /**
     * Set the instance that matches the anyOf child schema, check
     * the instance parameter is valid against the anyOf child schemas:
     * CreateKnimeEnvironment, CreateShellEnvironment
     *
     * It could be an instance of the 'anyOf' schemas.
     */
    @Override
    public void setActualInstance(Object instance) {
        // instanceof is false for null, so null is rejected as well; this method cannot clear the
        // held instance.
        if (instance instanceof CreateKnimeEnvironment) {
            super.setActualInstance(instance);
            return;
        }
        if (instance instanceof CreateShellEnvironment) {
            super.setActualInstance(instance);
            return;
        }

        throw new RuntimeException("Invalid instance type. Must be CreateKnimeEnvironment, CreateShellEnvironment");
    }

    /**
     * Get the actual instance, which can be the following:
     * CreateKnimeEnvironment, CreateShellEnvironment
     *
     * @return The actual instance (CreateKnimeEnvironment, CreateShellEnvironment)
     */
    @Override
    public Object getActualInstance() {
        return super.getActualInstance();
    }

    /**
     * Get the actual instance of `CreateKnimeEnvironment`. If the actual instance is not `CreateKnimeEnvironment`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `CreateKnimeEnvironment`
     * @throws ClassCastException if the instance is not `CreateKnimeEnvironment`
     */
    public CreateKnimeEnvironment getCreateKnimeEnvironment() throws ClassCastException {
        // A null instance casts without error, so this returns null when nothing is held.
        return (CreateKnimeEnvironment)super.getActualInstance();
    }
    /**
     * Get the actual instance of `CreateShellEnvironment`. If the actual instance is not `CreateShellEnvironment`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `CreateShellEnvironment`
     * @throws ClassCastException if the instance is not `CreateShellEnvironment`
     */
    public CreateShellEnvironment getCreateShellEnvironment() throws ClassCastException {
        return (CreateShellEnvironment)super.getActualInstance();
    }


    /**
     * Validates the JSON Element and throws an exception if issues found
     *
     * @param jsonElement JSON Element
     * @throws IOException if the JSON Element is invalid with respect to CreateEnvironmentParams
     */
    public static void validateJsonElement(JsonElement jsonElement) throws IOException {
        //  validate anyOf schemas one by one
        ArrayList<String> errorMessages = new ArrayList<>();
        // validate the json string with CreateKnimeEnvironment
        try {
            // Validation stops at the first child schema that accepts the input, in the same order
            // the adapter's read uses.
            CreateKnimeEnvironment.validateJsonElement(jsonElement);
            return;
        } catch (Exception e) {
            errorMessages.add(String.format(Locale.ROOT, "Deserialization for CreateKnimeEnvironment failed with `%s`.", e.getMessage()));
            // continue to the next one
        }
        // validate the json string with CreateShellEnvironment
        try {
            CreateShellEnvironment.validateJsonElement(jsonElement);
            return;
        } catch (Exception e) {
            errorMessages.add(String.format(Locale.ROOT, "Deserialization for CreateShellEnvironment failed with `%s`.", e.getMessage()));
            // continue to the next one
        }
        // Any exception from the child validators, IllegalArgumentException included, reaches
        // callers only as this IOException.
        throw new IOException(String.format(Locale.ROOT, "The JSON string is invalid for CreateEnvironmentParams with anyOf schemas: CreateKnimeEnvironment, CreateShellEnvironment. no class match the result, expected at least 1. Detailed failure message for anyOf schemas: %s. JSON: %s", errorMessages, jsonElement.toString()));
    }

    /**
     * Create an instance of CreateEnvironmentParams given an JSON string
     *
     * @param jsonString JSON string
     * @return An instance of CreateEnvironmentParams
     * @throws IOException if the JSON string is invalid with respect to CreateEnvironmentParams
     */
    public static CreateEnvironmentParams fromJson(String jsonString) throws IOException {
        // The anyOf rules above apply only if the Gson from JSON.getGson() registers
        // CustomTypeAdapterFactory.
        return JSON.getGson().fromJson(jsonString, CreateEnvironmentParams.class);
    }

    /**
     * Convert an instance of CreateEnvironmentParams to an JSON string
     *
     * @return JSON string
     */
    public String toJson() {
        return JSON.getGson().toJson(this);
    }
}
