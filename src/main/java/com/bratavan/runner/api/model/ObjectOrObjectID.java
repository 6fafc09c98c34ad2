package com.bratavan.runner.api.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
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
 * ObjectOrObjectID
 */
public class ObjectOrObjectID extends AbstractOpenApiSchema {
  /**
   * Each anyOf branch that fails to match is logged at FINER only, so a single mismatch does not
   * show up at normal log levels.
   */
  static final Logger log = Logger.getLogger(ObjectOrObjectID.class.getName());

  public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
       if (!ObjectOrObjectID.class.isAssignableFrom(type.getRawType())) {
         return null; // this class only serializes 'ObjectOrObjectID' and its subtypes
       }
       final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
       // Delegate adapters skip this factory; otherwise reading the object branch would come back
       // to this same adapter.
       final TypeAdapter<String> adapterString = gson.getDelegateAdapter(this, TypeToken.get(String.class));
       final TypeAdapter<ObjectOrObjectIDAnyOf> adapterObjectOrObjectIDAnyOf = gson.getDelegateAdapter(this, TypeToken.get(ObjectOrObjectIDAnyOf.class));

       return (TypeAdapter<T>) new TypeAdapter<ObjectOrObjectID>() {
           @Override
           public void write(JsonWriter out, ObjectOrObjectID value) throws IOException {
             // A wrapper with no instance set writes JSON null, the same as a null wrapper.
             if (value == null || value.getActualInstance() == null) {
               elementAdapter.write(out, null);
               return;
             }

             // check if the actual instance is of the type `String`
             if (value.getActualInstance() instanceof String) {
               JsonPrimitive primitive = adapterString.toJsonTree((String)value.getActualInstance()).getAsJsonPrimitive();
               elementAdapter.write(out, primitive);
               return;
             }
             // check if the actual instance is of the type `ObjectOrObjectIDAnyOf`
             if (value.getActualInstance() instanceof ObjectOrObjectIDAnyOf) {
               JsonElement element = adapterObjectOrObjectIDAnyOf.toJsonTree((ObjectOrObjectIDAnyOf)value.getActualInstance());
               elementAdapter.write(out, element);
               return;
             }
             // Any instance type other than the two branches fails serialization and is not
             // written reflectively.
             throw new IOException("Failed to serialize as the type doesn't match anyOf schemas: ObjectOrObjectIDAnyOf, String");
           }

           @Override
           public ObjectOrObjectID read(JsonReader in) throws IOException {
             // Branches are tried in order, String first, and the first one that matches wins.
             // Nothing checks whether the input would match both.
             JsonElement jsonElement = elementAdapter.read(in);

             ArrayList<String> errorMessages = new ArrayList<>();
             // Raw type so it can hold either branch adapter; it is reassigned to the adapter of
             // the branch being tried.
             TypeAdapter actualAdapter = elementAdapter;

            // deserialize to String
            try {
              // validate the JSON object to see if any exception is thrown
              if (jsonElement.getAsJsonPrimitive().isString()) {
                actualAdapter = adapterString;
                ObjectOrObjectID ret = new ObjectOrObjectID();
                ret.setActualInstance(actualAdapter.fromJsonTree(jsonElement));
                return ret;
              } else {
                // Numbers and booleans are primitives but not strings, so they are rejected here.
                // Objects and arrays already throw from getAsJsonPrimitive. In both cases the
                // catch moves on to the object branch.
                throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected json element to be of type String in the JSON string but got `%s`", jsonElement.toString()));
              }
            } catch (Exception e) {
              // deserialization failed, continue
              errorMessages.add(String.format(Locale.ROOT, "Deserialization for String failed with `%s`.", e.getMessage()));
              // Failures are collected so the final IOException states why each branch was
              // rejected.
              log.log(Level.FINER, "Input data does not match schema 'String'", e);
            }
            // deserialize ObjectOrObjectIDAnyOf
            try {
              // validate the JSON object to see if any exception is thrown
              ObjectOrObjectIDAnyOf.validateJsonElement(jsonElement);
              // The element is validated before binding, so the object's key and required-field
              // rules apply here too.
              actualAdapter = adapterObjectOrObjectIDAnyOf;
              ObjectOrObjectID ret = new ObjectOrObjectID();
              ret.setActualInstance(actualAdapter.fromJsonTree(jsonElement));
              return ret;
            } catch (Exception e) {
              // deserialization failed, continue
              errorMessages.add(String.format(Locale.ROOT, "Deserialization for ObjectOrObjectIDAnyOf failed with `%s`.", e.getMessage()));
              log.log(Level.FINER, "Input data does not match schema 'ObjectOrObjectIDAnyOf'", e);
            }

            // Reached only when neither branch matched. The message carries both branch errors and
            // the input JSON.
            throw new IOException(String.format(Locale.ROOT, "Failed deserialization for ObjectOrObjectID: no class matches result, expected at least 1. Detailed failure message for anyOf schemas: %s. JSON: %s", errorMessages, jsonElement.toString()));
          }
       }.nullSafe();
    }
  }


  public ObjectOrObjectID() {
    super("anyOf", Boolean.FALSE);
  }

  public ObjectOrObjectID(Object o) {
    super("anyOf", Boolean.FALSE);
    setActualInstance(o);
  }

  /**
   * Public and mutable, and getSchemas returns this same map, so a change made by any caller is
   * seen by every instance.
   */
  public static final Map<String, Class<?>> schemas = new HashMap<String, Class<?>>();

  static {
    schemas.put("String", String.class);
    schemas.put("ObjectOrObjectIDAnyOf", ObjectOrObjectIDAnyOf.class);
  }

  @Override
  public Map<String, Class<?>> getSchemas() {
    return ObjectOrObjectID.schemas;
  }

  /**
   * Set the instance that matches the anyOf child schema, check
   * the instance parameter is valid against the anyOf child schemas:
   * ObjectOrObjectIDAnyOf, String
   *
   * It could be an instance of the 'anyOf' schemas.
   */
  @Override
  public void setActualInstance(Object instance) {
    // instanceof is false for null, so a null instance falls through to the RuntimeException
    // below.
    if (instance instanceof String) {
      super.setActualInstance(instance);
      return;
    }

    if (instance instanceof ObjectOrObjectIDAnyOf) {
      super.setActualInstance(instance);
      return;
    }

    throw new RuntimeException("Invalid instance type. Must be ObjectOrObjectIDAnyOf, String");
  }

  /**
   * Get the actual instance, which can be the following:
   * ObjectOrObjectIDAnyOf, String
   *
   * @return The actual instance (ObjectOrObjectIDAnyOf, String)
   */
  @Override
  public Object getActualInstance() {
    return super.getActualInstance();
  }

  /**
   * Get the actual instance of `String`. If the actual instance is not `String`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `String`
   * @throws ClassCastException if the instance is not `String`
   */
  public String getString() throws ClassCastException {
    // A null instance is returned as null, because casting null never throws.
    return (String)super.getActualInstance();
  }

  /**
   * Get the actual instance of `ObjectOrObjectIDAnyOf`. If the actual instance is not `ObjectOrObjectIDAnyOf`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `ObjectOrObjectIDAnyOf`
   * @throws ClassCastException if the instance is not `ObjectOrObjectIDAnyOf`
   */
  public ObjectOrObjectIDAnyOf getObjectOrObjectIDAnyOf() throws ClassCastException {
    return (ObjectOrObjectIDAnyOf)super.getActualInstance();
  }


  /**
   * Validates the JSON Object and throws an exception if issues found
   *
   * @param jsonElement JSON Object
   * @throws IOException if the JSON Object is invalid with respect to ObjectOrObjectID
   */
  public static void validateJsonElement(JsonElement jsonElement) throws IOException {
      // validate anyOf schemas one by one
      ArrayList<String> errorMessages = new ArrayList<>();
      // validate the JSON object to see if any exception is thrown
      try {
        // Applies the same order and rules as read but binds nothing. It returns at the first
        // branch that passes.
        if (jsonElement.getAsJsonPrimitive().isString()) {
          return;
        } else {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected json element to be of type String in the JSON string but got `%s`", jsonElement.toString()));
        }
      } catch (Exception e) {
        errorMessages.add(String.format(Locale.ROOT, "Deserialization for String failed with `%s`.", e.getMessage()));
        // continue to the next one
      }
      // validate the JSON object to see if any exception is thrown
      try {
        ObjectOrObjectIDAnyOf.validateJsonElement(jsonElement);
        return;
      } catch (Exception e) {
        errorMessages.add(String.format(Locale.ROOT, "Deserialization for ObjectOrObjectIDAnyOf failed with `%s`.", e.getMessage()));
        // continue to the next one
      }
      // Reached only after both branches failed, with each branch's reason included in the
      // message.
      throw new IOException(String.format(Locale.ROOT, "The JSON string is invalid for ObjectOrObjectID with anyOf schemas: ObjectOrObjectIDAnyOf, String. no class match the result, expected at least 1. Detailed failure message for anyOf schemas: %s. JSON: %s", errorMessages, jsonElement.toString()));
  }

  /**
   * Create an instance of ObjectOrObjectID given an JSON string
   *
   * @param jsonString JSON string
   * @return An instance of ObjectOrObjectID
   * @throws IOException if the JSON string is invalid with respect to ObjectOrObjectID
   */
  public static ObjectOrObjectID fromJson(String jsonString) throws IOException {
    return JSON.getGson().fromJson(jsonString, ObjectOrObjectID.class);
  }

  /**
   * Convert an instance of ObjectOrObjectID to an JSON string
   *
   * @return JSON string
   */
  public String toJson() {
    return JSON.getGson().toJson(this);
  }
}
