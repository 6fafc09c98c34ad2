/*
 * Holds five integer counts that travel as one JSON object, and checks incoming JSON against a
 * fixed set of key names before binding it. Reading through the nested factory's adapter takes
 * three steps: read the raw JsonElement, run validateJsonElement to reject unknown or absent keys,
 * then let Gson's delegate adapter fill the fields. Writing skips validation and goes from
 * delegate tree to output. fromJson and toJson get this behaviour only when the Gson from
 * JSON.getGson has the factory registered.
 */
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
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * MemberListCount
 */
public class MemberListCount {
  public static final String SERIALIZED_NAME_COUNT = "count";
  @SerializedName(SERIALIZED_NAME_COUNT)
  @javax.annotation.Nonnull
  private Integer count;

  public static final String SERIALIZED_NAME_OWNER_COUNT = "ownerCount";
  @SerializedName(SERIALIZED_NAME_OWNER_COUNT)
  @javax.annotation.Nonnull
  private Integer ownerCount;

  public static final String SERIALIZED_NAME_MAINTAINER_COUNT = "maintainerCount";
  @SerializedName(SERIALIZED_NAME_MAINTAINER_COUNT)
  @javax.annotation.Nonnull
  private Integer maintainerCount;

  public static final String SERIALIZED_NAME_OPERATOR_COUNT = "operatorCount";
  @SerializedName(SERIALIZED_NAME_OPERATOR_COUNT)
  @javax.annotation.Nonnull
  private Integer operatorCount;

  public static final String SERIALIZED_NAME_READER_COUNT = "readerCount";
  @SerializedName(SERIALIZED_NAME_READER_COUNT)
  @javax.annotation.Nonnull
  private Integer readerCount;

  public MemberListCount() {
  }

  /**
   * The fluent setters return this so calls chain, e.g. new
   * MemberListCount().count(5).ownerCount(1).readerCount(4).
   */
  public MemberListCount count(@javax.annotation.Nonnull Integer count) {
    this.count = count;
    return this;
  }

  /**
   * Get count
   * @return count
   */
  @javax.annotation.Nonnull
  public Integer getCount() {
    return count;
  }

  public void setCount(@javax.annotation.Nonnull Integer count) {
    this.count = count;
  }

  public MemberListCount ownerCount(@javax.annotation.Nonnull Integer ownerCount) {
    this.ownerCount = ownerCount;
    return this;
  }

  /**
   * Get ownerCount
   * @return ownerCount
   */
  @javax.annotation.Nonnull
  public Integer getOwnerCount() {
    return ownerCount;
  }

  public void setOwnerCount(@javax.annotation.Nonnull Integer ownerCount) {
    this.ownerCount = ownerCount;
  }

  public MemberListCount maintainerCount(@javax.annotation.Nonnull Integer maintainerCount) {
    this.maintainerCount = maintainerCount;
    return this;
  }

  /**
   * Get maintainerCount
   * @return maintainerCount
   */
  @javax.annotation.Nonnull
  public Integer getMaintainerCount() {
    return maintainerCount;
  }

  public void setMaintainerCount(@javax.annotation.Nonnull Integer maintainerCount) {
    this.maintainerCount = maintainerCount;
  }

  public MemberListCount operatorCount(@javax.annotation.Nonnull Integer operatorCount) {
    this.operatorCount = operatorCount;
    return this;
  }

  /**
   * Get operatorCount
   * @return operatorCount
   */
  @javax.annotation.Nonnull
  public Integer getOperatorCount() {
    return operatorCount;
  }

  public void setOperatorCount(@javax.annotation.Nonnull Integer operatorCount) {
    this.operatorCount = operatorCount;
  }

  public MemberListCount readerCount(@javax.annotation.Nonnull Integer readerCount) {
    this.readerCount = readerCount;
    return this;
  }

  /**
   * Get readerCount
   * @return readerCount
   */
  @javax.annotation.Nonnull
  public Integer getReaderCount() {
    return readerCount;
  }

  public void setReaderCount(@javax.annotation.Nonnull Integer readerCount) {
    this.readerCount = readerCount;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof makes a subclass instance unequal to a plain
    // MemberListCount even when all five counts match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MemberListCount memberListCount = (MemberListCount) o;
    // Objects.equals treats two null counts as equal, so freshly constructed instances with no
    // fields set compare equal.
    return Objects.equals(this.count, memberListCount.count) &&
        Objects.equals(this.ownerCount, memberListCount.ownerCount) &&
        Objects.equals(this.maintainerCount, memberListCount.maintainerCount) &&
        Objects.equals(this.operatorCount, memberListCount.operatorCount) &&
        Objects.equals(this.readerCount, memberListCount.readerCount);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the five fields compared in equals, keeping equal objects at equal hash
    // codes.
    return Objects.hash(count, ownerCount, maintainerCount, operatorCount, readerCount);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MemberListCount {\n");
    sb.append("    count: ").append(toIndentedString(count)).append("\n");
    sb.append("    ownerCount: ").append(toIndentedString(ownerCount)).append("\n");
    sb.append("    maintainerCount: ").append(toIndentedString(maintainerCount)).append("\n");
    sb.append("    operatorCount: ").append(toIndentedString(operatorCount)).append("\n");
    sb.append("    readerCount: ").append(toIndentedString(readerCount)).append("\n");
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
    // Indents continuation lines of a nested value, e.g. "a\nb" becomes "a\n    b"; an Integer has
    // no newline, so each count prints as its plain value or "null".
    return o.toString().replace("\n", "\n    ");
  }



  /**
   * Create an instance of MemberListCount given an JSON string
   *
   * @param jsonString JSON string
   * @return An instance of MemberListCount
   * @throws IOException if the JSON string is invalid with respect to MemberListCount
   */
  public static MemberListCount fromJson(String jsonString) throws IOException {
    return JSON.getGson().fromJson(jsonString, MemberListCount.class);
  }

  /**
   * Convert an instance of MemberListCount to an JSON string
   *
   * @return JSON string
   */
  public String toJson() {
    return JSON.getGson().toJson(this);
  }

  /**
   * Both sets are read on every validateJsonElement call, so changing their contents changes what
   * input is accepted or rejected.
   */
  public static HashSet<String> openapiFields;
  public static HashSet<String> openapiRequiredFields;

  static {
    // a set of all properties/fields (JSON key names)
    openapiFields = new HashSet<String>(Arrays.asList("count", "ownerCount", "maintainerCount", "operatorCount", "readerCount"));

    // a set of required properties/fields (JSON key names)
    openapiRequiredFields = new HashSet<String>(Arrays.asList("count", "ownerCount", "maintainerCount", "operatorCount", "readerCount"));
  }

 /**
  * Validates the JSON Object and throws an exception if issues found
  *
  * @param jsonElement JSON Object
  * @throws IOException if the JSON Object is invalid with respect to MemberListCount
  */
  public static void validateJsonElement(JsonElement jsonElement) throws IOException {
      if (jsonElement == null) {
        if (!MemberListCount.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The required field(s) %s in MemberListCount is not found in the empty JSON string", MemberListCount.openapiRequiredFields.toString()));
        }
      }

      // getAsJsonObject throws IllegalStateException when the element is not a JSON object, such
      // as an array or a bare number.
      Set<Map.Entry<String, JsonElement>> entries = jsonElement.getAsJsonObject().entrySet();
      // check to see if the JSON string contains additional fields
      for (Map.Entry<String, JsonElement> entry : entries) {
        // The unknown-key pass runs before the required-key pass, so input like
        // {"count":1,"extra":2} is reported for "extra" rather than for the four missing counts.
        if (!MemberListCount.openapiFields.contains(entry.getKey())) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The field `%s` in the JSON string is not defined in the `MemberListCount` properties. JSON: %s", entry.getKey(), jsonElement.toString()));
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (String requiredField : MemberListCount.openapiRequiredFields) {
        // Only presence is checked: a key given as JSON null yields a JsonNull here, not null, and
        // passes; value types are not checked at all.
        if (jsonElement.getAsJsonObject().get(requiredField) == null) {
          // openapiRequiredFields is a HashSet, so when several keys are missing, which one the
          // message names follows that set's iteration order.
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()));
        }
      }
        JsonObject jsonObj = jsonElement.getAsJsonObject();
  }

  public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
       // Returning null tells Gson this factory does not handle the type, so it moves on to other
       // factories.
       if (!MemberListCount.class.isAssignableFrom(type.getRawType())) {
         return null; // this class only serializes 'MemberListCount' and its subtypes
       }
       final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
       // getDelegateAdapter returns the adapter Gson would pick if this factory were skipped, so
       // reading and writing through it do not recurse back into this factory.
       final TypeAdapter<MemberListCount> thisAdapter
                        = gson.getDelegateAdapter(this, TypeToken.get(MemberListCount.class));

       // nullSafe writes JSON null for a null value and returns null on reading JSON null without
       // calling the inner read, so validation never sees a JSON null.
       return (TypeAdapter<T>) new TypeAdapter<MemberListCount>() {
           @Override
           public void write(JsonWriter out, MemberListCount value) throws IOException {
             // The delegate produces a tree first and elementAdapter then streams it, giving the
             // same output the delegate would write directly.
             JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
             elementAdapter.write(out, obj);
           }

           @Override
           public MemberListCount read(JsonReader in) throws IOException {
             // Reading the whole element into memory first lets it be validated and then bound
             // from the same tree.
             JsonElement jsonElement = elementAdapter.read(in);
             validateJsonElement(jsonElement);
             // A value of the wrong type, e.g. "count":"x", passes the key-only validation and is
             // rejected here by the delegate when it binds the Integer field.
             return thisAdapter.fromJsonTree(jsonElement);
           }

       }.nullSafe();
    }
  }

}
