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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds exactly one of KnimeSchedule or ShellSchedule, chosen on read by trying each schema in
 * turn.
 */
public class Schedule extends AbstractOpenApiSchema {
    static final Logger log = Logger.getLogger(Schedule.class.getName());

    public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
           // only handle Schedule and its subtypes
           if (!Schedule.class.isAssignableFrom(type.getRawType())) {
             return null;
           }

           final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
           // Delegate adapters skip past this factory so that reading a member type does not
           // re-enter the Schedule adapter.
           final TypeAdapter<KnimeSchedule> adapterKnimeSchedule = gson.getDelegateAdapter(this, TypeToken.get(KnimeSchedule.class));
           final TypeAdapter<ShellSchedule> adapterShellSchedule = gson.getDelegateAdapter(this, TypeToken.get(ShellSchedule.class));

           return (TypeAdapter<T>) new TypeAdapter<Schedule>() {
               @Override
               public void write(JsonWriter out, Schedule value) throws IOException {
                 // A wrapper with no instance set is written as JSON null rather than as an empty
                 // object.
                 if (value == null || value.getActualInstance() == null) {
                   elementAdapter.write(out, null);
                   return;
                 }

                 // check if the actual instance is of the type `KnimeSchedule`
                 if (value.getActualInstance() instanceof KnimeSchedule) {
                   JsonElement element = adapterKnimeSchedule.toJsonTree((KnimeSchedule)value.getActualInstance());
                   elementAdapter.write(out, element);
                   return;
                 }
                 // check if the actual instance is of the type `ShellSchedule`
                 if (value.getActualInstance() instanceof ShellSchedule) {
                   JsonElement element = adapterShellSchedule.toJsonTree((ShellSchedule)value.getActualInstance());
                   elementAdapter.write(out, element);
                   return;
                 }
                 // Reached for any instance that is neither member type.
                 throw new IOException("Failed to serialize as the type doesn't match anyOf schemas: KnimeSchedule, ShellSchedule");
               }

               @Override
               public Schedule read(JsonReader in) throws IOException {
                 JsonElement jsonElement = elementAdapter.read(in);

                 List<String> errorMessages = new ArrayList<>();
                 TypeAdapter actualAdapter = elementAdapter;

                  // validate the JSON object to see if any exception is thrown
                 try {
                   KnimeSchedule.validateJsonElement(jsonElement);
                   actualAdapter = adapterKnimeSchedule;
                   Schedule ret = new Schedule();
                   ret.setActualInstance(actualAdapter.fromJsonTree(jsonElement));
                   return ret;
                 } catch (Exception e) {
                   // deserialization failed, continue
                   errorMessages.add(String.format(Locale.ROOT, "Deserialization for KnimeSchedule failed with `%s`.", e.getMessage()));
                   // FINER keeps the expected failure of the first attempt out of normal logs.
                   log.log(Level.FINER, "Input data does not match schema 'KnimeSchedule'", e);
                 }

                  // validate the JSON object to see if any exception is thrown
                 try {
                   ShellSchedule.validateJsonElement(jsonElement);
                   actualAdapter = adapterShellSchedule;
                   Schedule ret = new Schedule();
                   ret.setActualInstance(actualAdapter.fromJsonTree(jsonElement));
                   return ret;
                 } catch (Exception e) {
                   // deserialization failed, continue
                   errorMessages.add(String.format(Locale.ROOT, "Deserialization for ShellSchedule failed with `%s`.", e.getMessage()));
                   log.log(Level.FINER, "Input data does not match schema 'ShellSchedule'", e);
                 }

                 // Reached only when both schemas fail. The message carries each failure and the
                 // full JSON input.
                 throw new IOException(String.format(Locale.ROOT, "Failed deserialization for Schedule: no class matches result, expected at least 1. Detailed failure message for anyOf schemas: %s. JSON: %s", errorMessages, jsonElement.toString()));
               }
           }.nullSafe();
        }
    }


    // schema names defined in anyOf, mapped to their classes
    public static final Map<String, Class<?>> schemas = new HashMap<>();

    static {
      schemas.put("KnimeSchedule", KnimeSchedule.class);
      schemas.put("ShellSchedule", ShellSchedule.class);
    }

    /**
     * The actual instance stays unset until setActualInstance is called. Writing such a wrapper
     * emits null.
     */
    public Schedule() {
      super("anyOf", Boolean.FALSE);
    }

    public Schedule(Object o) {
      super("anyOf", Boolean.FALSE);
      // Rejects null and any type other than the two schemas with RuntimeException.
      setActualInstance(o);
    }

    @Override
    public Map<String, Class<?>> getSchemas() {
      return Schedule.schemas;
    }

  /**
   * Set the instance that matches the anyOf child schema, check
   * the instance parameter is valid against the anyOf child schemas:
   * KnimeSchedule, ShellSchedule
   *
   * It could be an instance of the 'anyOf' schemas.
   */
    @Override
    public void setActualInstance(Object instance) {
      // instanceof is false for null, so a null instance falls through to the exception.
      if (instance instanceof KnimeSchedule) {
        super.setActualInstance(instance);
        return;
      }

      if (instance instanceof ShellSchedule) {
        super.setActualInstance(instance);
        return;
      }

      throw new RuntimeException("Invalid instance type. Must be KnimeSchedule, ShellSchedule");
    }

  /**
   * Get the actual instance, which can be the following:
   * KnimeSchedule, ShellSchedule
   *
   * @return The actual instance (KnimeSchedule, ShellSchedule)
   */
    @Override
    public Object getActualInstance() {
      return super.getActualInstance();
    }

  /**
   * Get the actual instance of `KnimeSchedule`. If the actual instance is not `KnimeSchedule`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `KnimeSchedule`
   * @throws ClassCastException if the instance is not `KnimeSchedule`
   */
    public KnimeSchedule getKnimeSchedule() throws ClassCastException {
      // Returns null when no instance is set, because casting null succeeds.
      return (KnimeSchedule)super.getActualInstance();
    }

  /**
   * Get the actual instance of `ShellSchedule`. If the actual instance is not `ShellSchedule`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `ShellSchedule`
   * @throws ClassCastException if the instance is not `ShellSchedule`
   */
    public ShellSchedule getShellSchedule() throws ClassCastException {
      return (ShellSchedule)super.getActualInstance();
    }


  /**
   * Validates the JSON Element and throws an exception if issues found
   *
   * @param jsonElement JSON Element
   * @throws IOException if the JSON Element is invalid with respect to anyOf
   */
    public static void validateJsonElement(JsonElement jsonElement) throws IOException {
        // validate the json string with KnimeSchedule
        List<String> errorMessages = new ArrayList<>();
        // Same order as read, but this only checks the JSON and never binds it. The first schema
        // that passes returns at once.
        try {
          KnimeSchedule.validateJsonElement(jsonElement);
          return; // valid against KnimeSchedule
        } catch (Exception e) {
          // continue to the next one
          errorMessages.add(String.format(Locale.ROOT, "Deserialization for KnimeSchedule failed with `%s`.", e.getMessage()));
        }
        // validate the json string with ShellSchedule
        try {
          ShellSchedule.validateJsonElement(jsonElement);
          return; // valid against ShellSchedule
        } catch (Exception e) {
          // continue to the next one
          errorMessages.add(String.format(Locale.ROOT, "Deserialization for ShellSchedule failed with `%s`.", e.getMessage()));
        }
        throw new IOException(String.format(Locale.ROOT, "The JSON string is invalid for Schedule with anyOf schemas: KnimeSchedule, ShellSchedule. no class match the result, expected at least 1. Detailed failure message for anyOf schemas: %s. JSON: %s", errorMessages, jsonElement.toString()));
    }

 /**
  * Create an instance of Schedule given an JSON string
  *
  * @param jsonString JSON string
  * @return An instance of Schedule
  * @throws IOException if the JSON string is invalid with respect to anyOf
  */
  public static Schedule fromJson(String jsonString) throws IOException {
    return JSON.getGson().fromJson(jsonString, Schedule.class);
  }

 /**
  * Convert an instance of Schedule to an JSON string
  *
  * @return JSON string
  */
  public String toJson() {
    return JSON.getGson().toJson(this);
  }
}
