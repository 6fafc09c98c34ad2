package com.bratavan.runner.api.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.bratavan.runner.api.JSON;

import java.io.IOException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * CopyFileParams
 */
public class CopyFileParams {
  /**
   * These constants hold the JSON key names. They must stay equal to the keys in openapiFields and
   * openapiRequiredFields, which validation uses.
   */
  public static final String SERIALIZED_NAME_FILE = "file";
  @SerializedName(SERIALIZED_NAME_FILE)
  @javax.annotation.Nonnull
  private String _file;

  public static final String SERIALIZED_NAME_TO_PROJECT = "toProject";
  @SerializedName(SERIALIZED_NAME_TO_PROJECT)
  @javax.annotation.Nonnull
  private String toProject;

  public CopyFileParams() {
  }

  /**
   * This fluent setter returns this so calls can be chained. It does not check the Nonnull
   * annotation, so null can still be stored.
   */
  public CopyFileParams _file(@javax.annotation.Nonnull String _file) {
    
    this._file = _file;
    return this;
  }

   /**
   * Get _file
   * @return _file
  **/
  @javax.annotation.Nonnull
  public String getFile() {
    return _file;
  }


  public void setFile(@javax.annotation.Nonnull String _file) {
    this._file = _file;
  }


  public CopyFileParams toProject(@javax.annotation.Nonnull String toProject) {
    
    this.toProject = toProject;
    return this;
  }

   /**
   * Get toProject
   * @return toProject
  **/
  @javax.annotation.Nonnull
  public String getToProject() {
    return toProject;
  }


  public void setToProject(@javax.annotation.Nonnull String toProject) {
    this.toProject = toProject;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing classes rather than using instanceof means a subclass instance is never equal to a
    // CopyFileParams.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CopyFileParams copyFileParams = (CopyFileParams) o;
    return Objects.equals(this._file, copyFileParams._file) &&
        Objects.equals(this.toProject, copyFileParams.toProject);
  }

  @Override
  public int hashCode() {
    return Objects.hash(_file, toProject);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CopyFileParams {\n");
    sb.append("    _file: ").append(toIndentedString(_file)).append("\n");
    sb.append("    toProject: ").append(toIndentedString(toProject)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Continuation lines of a multi-line value are indented so they line up inside the block
    // printed by toString.
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * These are public and mutable, and validateJsonElement reads them on every call, so changing
   * them changes which JSON is accepted.
   */
  public static HashSet<String> openapiFields;
  public static HashSet<String> openapiRequiredFields;

  static {
    // a set of all properties/fields (JSON key names)
    openapiFields = new HashSet<String>();
    openapiFields.add("file");
    openapiFields.add("toProject");

    // a set of required properties/fields (JSON key names)
    openapiRequiredFields = new HashSet<String>();
    openapiRequiredFields.add("file");
    openapiRequiredFields.add("toProject");
  }

 /**
  * Validates the JSON Element and throws an exception if issues found
  *
  * @param jsonElement JSON Element
  * @throws IOException if the JSON Element is invalid with respect to CopyFileParams
  */
  public static void validateJsonElement(JsonElement jsonElement) throws IOException {
      // A null element is rejected because both fields are required.
      if (jsonElement == null) {
        if (!CopyFileParams.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The required field(s) %s in CopyFileParams is not found in the empty JSON string", CopyFileParams.openapiRequiredFields.toString()));
        }
      }

      // getAsJsonObject throws for input that is not a JSON object. Any key outside openapiFields
      // is rejected rather than ignored.
      Set<Map.Entry<String, JsonElement>> entries = jsonElement.getAsJsonObject().entrySet();
      // check to see if the JSON string contains additional fields
      for (Map.Entry<String, JsonElement> entry : entries) {
        if (!CopyFileParams.openapiFields.contains(entry.getKey())) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The field `%s` in the JSON string is not defined in the `CopyFileParams` properties. JSON: %s", entry.getKey(), jsonElement.toString()));
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (String requiredField : CopyFileParams.openapiRequiredFields) {
        // get returns Java null only for an absent key. An explicit JSON null is a JsonNull, which
        // passes this check and is rejected by the primitive checks below.
        if (jsonElement.getAsJsonObject().get(requiredField) == null) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()));
        }
      }
        JsonObject jsonObj = jsonElement.getAsJsonObject();
      // isJsonPrimitive also accepts numbers and booleans, which Gson then reads into the String
      // field as text, e.g. 5 becomes "5".
      if (!jsonObj.get("file").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected the field `file` to be a primitive type in the JSON string but got `%s`", jsonObj.get("file").toString()));
      }
      if (!jsonObj.get("toProject").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected the field `toProject` to be a primitive type in the JSON string but got `%s`", jsonObj.get("toProject").toString()));
      }
  }

  public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
       // The factory returns null for any other type, so Gson keeps looking for a suitable
       // adapter.
       if (!CopyFileParams.class.isAssignableFrom(type.getRawType())) {
         return null; // this class only serializes 'CopyFileParams' and its subtypes
       }
       final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
       // The delegate is Gson's adapter for this class with this factory skipped, so binding does
       // not recurse back into this adapter.
       final TypeAdapter<CopyFileParams> thisAdapter
                        = gson.getDelegateAdapter(this, TypeToken.get(CopyFileParams.class));

       // The adapter is wrapped with nullSafe, so JSON null reads as null without validation.
       return (TypeAdapter<T>) new TypeAdapter<CopyFileParams>() {
           @Override
           public void write(JsonWriter out, CopyFileParams value) throws IOException {
             // Writing does not validate, so an instance with null fields is written without
             // error.
             JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
             elementAdapter.write(out, obj);
           }

           @Override
           public CopyFileParams read(JsonReader in) throws IOException {
             JsonElement jsonElement = elementAdapter.read(in);
             // Validating before binding makes unknown keys and missing required keys fail.
             // Without this step they would be ignored or left null.
             validateJsonElement(jsonElement);
             return thisAdapter.fromJsonTree(jsonElement);
           }

       }.nullSafe();
    }
  }

 /**
  * Create an instance of CopyFileParams given an JSON string
  *
  * @param jsonString JSON string
  * @return An instance of CopyFileParams
  * @throws IOException if the JSON string is invalid with respect to CopyFileParams
  */
  public static CopyFileParams fromJson(String jsonString) throws IOException {
    return JSON.getGson().fromJson(jsonString, CopyFileParams.class);
  }

 /**
  * Convert an instance of CopyFileParams to an JSON string
  *
  * @return JSON string
  */
  public String toJson() {
    return JSON.getGson().toJson(this);
  }
}
