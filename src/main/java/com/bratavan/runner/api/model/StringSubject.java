/*
 * Pairs each subject kind with a fixed wire string and makes Gson read and write the enum as that
 * string instead of its constant name, through the Adapter attached by @JsonAdapter.
 */
package com.bratavan.runner.api.model;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Subject kinds, serialized as their string values.
 */
@JsonAdapter(StringSubject.Adapter.class)
public enum StringSubject {
  
  ALL("all"),
  
  ENVIRONMENT("environment"),
  
  FILE("file"),
  
  RUN("run"),
  
  EXECUTOR("executor"),
  
  SCHEDULE("schedule"),
  
  USER("user"),
  
  DASHBOARD("dashboard"),
  
  SETTINGS("settings"),
  
  PROJECT("project"),
  
  STATS("stats"),
  
  MEMBER("member"),
  
  ACCESS_TOKEN("accessToken");

  private String value;

  StringSubject(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Linear, case-sensitive scan over all constants: accessToken gives ACCESS_TOKEN, while
   * ACCESS_TOKEN, Run or null fall through to IllegalArgumentException.
   */
  public static StringSubject fromValue(String value) {
    for (StringSubject b : StringSubject.values()) {
      if (b.value.equals(value)) {
        return b;
      }
    }
    throw new IllegalArgumentException("Unexpected value '" + value + "'");
  }

  public static class Adapter extends TypeAdapter<StringSubject> {
    @Override
    public void write(final JsonWriter jsonWriter, final StringSubject enumeration) throws IOException {
      // Writes the wire string, for example accessToken, not the constant name.
      jsonWriter.value(enumeration.getValue());
    }

    @Override
    public StringSubject read(final JsonReader jsonReader) throws IOException {
      String value = jsonReader.nextString();
      return StringSubject.fromValue(value);
    }
  }

 /**
  * Validates the JSON Element and throws an exception if issues found
  *
  * @param jsonElement JSON Element
  * @throws IOException if the JSON Element is invalid with respect to StringSubject
  */
  public static void validateJsonElement(JsonElement jsonElement) throws IOException {
      // Checks membership only by letting fromValue throw, so a string outside the thirteen values
      // raises IllegalArgumentException.
      String value = jsonElement.getAsString();
      StringSubject.fromValue(value);
  }
}
