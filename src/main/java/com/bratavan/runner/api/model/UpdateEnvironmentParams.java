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

/**
 * Holds exactly one of UpdateKnimeEnvironment or UpdateShellEnvironment. The JSON has no field
 * naming the type, so reading tries each schema in a fixed order.
 */
public class UpdateEnvironmentParams extends AbstractOpenApiSchema {
    static final Logger log = Logger.getLogger(UpdateEnvironmentParams.class.getName());

    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (!UpdateEnvironmentParams.class.isAssignableFrom(type.getRawType())) {
                return null;
            }

            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            // Delegate adapters skip this factory, so the two variants are bound by their own
            // adapters without recursing back here.
            final TypeAdapter<UpdateKnimeEnvironment> adapterUpdateKnimeEnvironment = gson.getDelegateAdapter(this, TypeToken.get(UpdateKnimeEnvironment.class));
            final TypeAdapter<UpdateShellEnvironment> adapterUpdateShellEnvironment = gson.getDelegateAdapter(this, TypeToken.get(UpdateShellEnvironment.class));

            return (TypeAdapter<T>) new TypeAdapter<UpdateEnvironmentParams>() {
                @Override
                public void write(JsonWriter out, UpdateEnvironmentParams value) throws IOException {
                    // A null wrapper, or one whose instance was never set, writes JSON null.
                    if (value == null || value.getActualInstance() == null) {
                        elementAdapter.write(out, null);
                        return;
                    }

                    // check if the actual instance is of the type `UpdateKnimeEnvironment`
                    if (value.getActualInstance() instanceof UpdateKnimeEnvironment) {
                        // The held instance is written on its own, with no wrapper object around
                        // it.
                        JsonElement element = adapterUpdateKnimeEnvironment.toJsonTree((UpdateKnimeEnvironment)value.getActualInstance());
                        elementAdapter.write(out, element);
                        return;
                    }
                    // check if the actual instance is of the type `UpdateShellEnvironment`
                    if (value.getActualInstance() instanceof UpdateShellEnvironment) {
                        JsonElement element = adapterUpdateShellEnvironment.toJsonTree((UpdateShellEnvironment)value.getActualInstance());
                        elementAdapter.write(out, element);
                        return;
                    }
                    // Reached only when the held instance is neither of the two types.
                    throw new IOException("Failed to serialize as the type doesn't match anyOf schemas: UpdateKnimeEnvironment, UpdateShellEnvironment");
                }

                @Override
                public UpdateEnvironmentParams read(JsonReader in) throws IOException {
                    JsonElement jsonElement = elementAdapter.read(in);
                    ArrayList<String> errorMessages = new ArrayList<>();
                    // This starting value is only a placeholder; each branch reassigns it before
                    // use. The raw type lets one variable hold both adapters.
                    TypeAdapter actualAdapter = elementAdapter;

                    // deserialize UpdateKnimeEnvironment
                    try {
                        // validate the JSON object to see if any exception is thrown
                        UpdateKnimeEnvironment.validateJsonElement(jsonElement);
                        // The first schema that validates wins, so JSON that satisfies both always
                        // becomes UpdateKnimeEnvironment. Swapping the two blocks changes the
                        // result for such input.
                        actualAdapter = adapterUpdateKnimeEnvironment;
                        UpdateEnvironmentParams ret = new UpdateEnvironmentParams();
                        ret.setActualInstance(actualAdapter.fromJsonTree(jsonElement));
                        return ret;
                    } catch (Exception e) {
                        // deserialization failed, continue
                        errorMessages.add(String.format(Locale.ROOT, "Deserialization for UpdateKnimeEnvironment failed with `%s`.", e.getMessage()));
                        // Catching Exception also catches the IllegalArgumentException that
                        // validators throw and any failure in fromJsonTree, so either one moves on
                        // to the next schema. A miss is expected here, so it is logged only at
                        // FINER.
                        log.log(Level.FINER, "Input data does not match schema 'UpdateKnimeEnvironment'", e);
                    }

                    // deserialize UpdateShellEnvironment
                    try {
                        // validate the JSON object to see if any exception is thrown
                        UpdateShellEnvironment.validateJsonElement(jsonElement);
                        actualAdapter = adapterUpdateShellEnvironment;
                        UpdateEnvironmentParams ret = new UpdateEnvironmentParams();
                        ret.setActualInstance(actualAdapter.fromJsonTree(jsonElement));
                        return ret;
                    } catch (Exception e) {
                        // deserialization failed, continue
                        errorMessages.add(String.format(Locale.ROOT, "Deserialization for UpdateShellEnvironment failed with `%s`.", e.getMessage()));
                        log.log(Level.FINER, "Input data does not match schema 'UpdateShellEnvironment'", e);
                    }

                    // The message lists each schema's failure in the order tried, plus the full
                    // JSON.
                    throw new IOException(String.format(Locale.ROOT, "Failed deserialization for UpdateEnvironmentParams: no class matches result, expected at least 1. Detailed failure message for anyOf schemas: %s. JSON: %s", errorMessages, jsonElement.toString()));
                }
            }.nullSafe();
        }
    }

    // schema names defined in anyOf, mapped to their classes
    public static final Map<String, Class<?>> schemas = new HashMap<>();

    public UpdateEnvironmentParams() {
        // The actual instance stays unset until setActualInstance is called; writing such an
        // object emits JSON null.
        super("anyOf", Boolean.FALSE);
    }
    
    public UpdateEnvironmentParams(Object o) {
        super("anyOf", Boolean.FALSE);
        setActualInstance(o);
    }

    @Override
    public Map<String, Class<?>> getSchemas() {
        return UpdateEnvironmentParams.schemas;
    }

    static {
        // The keys are the simple class names of the two variants, and getSchemas returns this
        // shared map.
        schemas.put("UpdateKnimeEnvironment", UpdateKnimeEnvironment.class);
        schemas.put("UpdateShellEnvironment", UpdateShellEnvironment.class);
    }

    @Override
    public void setActualInstance(Object instance) {
        // A null or any other type falls through to the RuntimeException, so this setter can never
        // clear or widen the held value.
        if (instance instanceof UpdateKnimeEnvironment) {
            super.setActualInstance(instance);
            return;
        }
        if (instance instanceof UpdateShellEnvironment) {
            super.setActualInstance(instance);
            return;
        }
        throw new RuntimeException("Invalid instance type. Must be UpdateKnimeEnvironment, UpdateShellEnvironment");
    }

    /**
     * Get the actual instance, which can be the following:
     * UpdateKnimeEnvironment, UpdateShellEnvironment
     *
     * @return The actual instance (UpdateKnimeEnvironment, UpdateShellEnvironment)
     */
    @Override
    public Object getActualInstance() {
        return super.getActualInstance();
    }

    /**
     * Get the actual instance of `UpdateKnimeEnvironment`. If the actual instance is not `UpdateKnimeEnvironment`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `UpdateKnimeEnvironment`
     * @throws ClassCastException if the instance is not `UpdateKnimeEnvironment`
     */
    public UpdateKnimeEnvironment getUpdateKnimeEnvironment() throws ClassCastException {
        // The cast is unchecked until runtime. Test getActualInstance() with instanceof to choose
        // which getter to call.
        return (UpdateKnimeEnvironment)super.getActualInstance();
    }

    /**
     * Get the actual instance of `UpdateShellEnvironment`. If the actual instance is not `UpdateShellEnvironment`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `UpdateShellEnvironment`
     * @throws ClassCastException if the instance is not `UpdateShellEnvironment`
     */
    public UpdateShellEnvironment getUpdateShellEnvironment() throws ClassCastException {
        return (UpdateShellEnvironment)super.getActualInstance();
    }


     /**
     * Validates the JSON Element and throws an exception if issues found
     *
     * @param jsonElement JSON Element
     * @throws IOException if the JSON Element is invalid with respect to UpdateEnvironmentParams
     */
      public static void validateJsonElement(JsonElement jsonElement) throws IOException {
        // Uses the same order and first-pass-wins rule as read, but only validates; nothing is
        // bound.
        ArrayList<String> errorMessages = new ArrayList<>();
        // validate the json string with UpdateKnimeEnvironment
        try {
            UpdateKnimeEnvironment.validateJsonElement(jsonElement);
            return;
        } catch (Exception e) {
            errorMessages.add(String.format(Locale.ROOT, "Deserialization for UpdateKnimeEnvironment failed with `%s`.", e.getMessage()));
        }
        // validate the json string with UpdateShellEnvironment
        try {
            UpdateShellEnvironment.validateJsonElement(jsonElement);
            return;
        } catch (Exception e) {
            errorMessages.add(String.format(Locale.ROOT, "Deserialization for UpdateShellEnvironment failed with `%s`.", e.getMessage()));
        }

        throw new IOException(String.format(Locale.ROOT, "The JSON string is invalid for UpdateEnvironmentParams with anyOf schemas: UpdateKnimeEnvironment, UpdateShellEnvironment. no class match the result, expected at least 1. Detailed failure message for anyOf schemas: %s. JSON: %s", errorMessages, jsonElement.toString()));
      }


     /**
     * Create an instance of UpdateEnvironmentParams given an JSON string
     *
     * @param jsonString JSON string
     * @return An instance of UpdateEnvironmentParams
     * @throws IOException if the JSON string is invalid with respect to UpdateEnvironmentParams
     */
      public static UpdateEnvironmentParams fromJson(String jsonString) throws IOException {
          return JSON.getGson().fromJson(jsonString, UpdateEnvironmentParams.class);
      }

     /**
     * Convert an instance of UpdateEnvironmentParams to an JSON string
     *
     * @return JSON string
     */
      public String toJson() {
          return JSON.getGson().toJson(this);
      }
}
