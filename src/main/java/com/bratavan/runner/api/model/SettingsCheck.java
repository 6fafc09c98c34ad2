/*
 * Holds the result of a server-side settings check as seven fields and converts it to and from
 * JSON with Gson. Each field can be set through a fluent method that returns the same instance for
 * chaining, or through a void setter, and read through a getter. On reading,
 * CustomTypeAdapterFactory parses the input into a JsonElement tree. It then runs
 * validateJsonElement against the static openapiFields and openapiRequiredFields sets, and only
 * after that lets Gson's delegate adapter bind the tree to fields. Writing skips validation and
 * emits the delegate's tree as is.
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
import java.net.URI;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Some settings checked server-side
 */
public class SettingsCheck {
  /**
   * Each key constant is repeated as a literal in openapiFields and openapiRequiredFields, so
   * renaming a key means changing all three places or validation will reject the field.
   */
  public static final String SERIALIZED_NAME_NO_USER = "noUser";
  @SerializedName(SERIALIZED_NAME_NO_USER)
  @javax.annotation.Nonnull
  private Boolean noUser;

  public static final String SERIALIZED_NAME_EMAIL_SETTINGS_VALID = "emailSettingsValid";
  @SerializedName(SERIALIZED_NAME_EMAIL_SETTINGS_VALID)
  @javax.annotation.Nonnull
  private Boolean emailSettingsValid;

  public static final String SERIALIZED_NAME_LICENSE_VALID = "licenseValid";
  @SerializedName(SERIALIZED_NAME_LICENSE_VALID)
  @javax.annotation.Nullable
  private Boolean licenseValid;

  public static final String SERIALIZED_NAME_LICENSE_EXPIRES = "licenseExpires";
  @SerializedName(SERIALIZED_NAME_LICENSE_EXPIRES)
  @javax.annotation.Nullable
  private String licenseExpires;

  public static final String SERIALIZED_NAME_CANCEL_PENDING_RUN_AFTER_MINUTES = "cancelPendingRunAfterMinutes";
  @SerializedName(SERIALIZED_NAME_CANCEL_PENDING_RUN_AFTER_MINUTES)
  @javax.annotation.Nullable
  private Integer cancelPendingRunAfterMinutes;

  public static final String SERIALIZED_NAME_CANCEL_RUNNING_RUN_AFTER_MINUTES = "cancelRunningRunAfterMinutes";
  @SerializedName(SERIALIZED_NAME_CANCEL_RUNNING_RUN_AFTER_MINUTES)
  @javax.annotation.Nullable
  private Integer cancelRunningRunAfterMinutes;

  public static final String SERIALIZED_NAME_WEB_BASE_URL = "webBaseUrl";
  @SerializedName(SERIALIZED_NAME_WEB_BASE_URL)
  @javax.annotation.Nullable
  private URI webBaseUrl;

  /**
   * Leaves every field null; the Nonnull marks on noUser and emailSettingsValid are not enforced
   * here or in any setter.
   */
  public SettingsCheck() {
  }

  /**
   * Fluent form of setNoUser that returns this, so calls chain, as in new
   * SettingsCheck().noUser(true).emailSettingsValid(false).
   */
  public SettingsCheck noUser(@javax.annotation.Nonnull Boolean noUser) {

    this.noUser = noUser;
    return this;
  }

   /**
   * Get noUser
   * @return noUser
  **/
  @javax.annotation.Nonnull
  public Boolean getNoUser() {
    return noUser;
  }


  public void setNoUser(@javax.annotation.Nonnull Boolean noUser) {
    this.noUser = noUser;
  }


  public SettingsCheck emailSettingsValid(@javax.annotation.Nonnull Boolean emailSettingsValid) {

    this.emailSettingsValid = emailSettingsValid;
    return this;
  }

   /**
   * Get emailSettingsValid
   * @return emailSettingsValid
  **/
  @javax.annotation.Nonnull
  public Boolean getEmailSettingsValid() {
    return emailSettingsValid;
  }


  public void setEmailSettingsValid(@javax.annotation.Nonnull Boolean emailSettingsValid) {
    this.emailSettingsValid = emailSettingsValid;
  }


  public SettingsCheck licenseValid(@javax.annotation.Nullable Boolean licenseValid) {

    this.licenseValid = licenseValid;
    return this;
  }

   /**
   * Get licenseValid
   * @return licenseValid
  **/
  @javax.annotation.Nullable
  public Boolean getLicenseValid() {
    return licenseValid;
  }


  public void setLicenseValid(@javax.annotation.Nullable Boolean licenseValid) {
    this.licenseValid = licenseValid;
  }


  public SettingsCheck licenseExpires(@javax.annotation.Nullable String licenseExpires) {

    this.licenseExpires = licenseExpires;
    return this;
  }

   /**
   * Get licenseExpires
   * @return licenseExpires
  **/
  @javax.annotation.Nullable
  public String getLicenseExpires() {
    return licenseExpires;
  }


  public void setLicenseExpires(@javax.annotation.Nullable String licenseExpires) {
    this.licenseExpires = licenseExpires;
  }


  public SettingsCheck cancelPendingRunAfterMinutes(@javax.annotation.Nullable Integer cancelPendingRunAfterMinutes) {

    this.cancelPendingRunAfterMinutes = cancelPendingRunAfterMinutes;
    return this;
  }

   /**
   * Get cancelPendingRunAfterMinutes
   * @return cancelPendingRunAfterMinutes
  **/
  @javax.annotation.Nullable
  public Integer getCancelPendingRunAfterMinutes() {
    return cancelPendingRunAfterMinutes;
  }


  public void setCancelPendingRunAfterMinutes(@javax.annotation.Nullable Integer cancelPendingRunAfterMinutes) {
    this.cancelPendingRunAfterMinutes = cancelPendingRunAfterMinutes;
  }


  public SettingsCheck cancelRunningRunAfterMinutes(@javax.annotation.Nullable Integer cancelRunningRunAfterMinutes) {

    this.cancelRunningRunAfterMinutes = cancelRunningRunAfterMinutes;
    return this;
  }

   /**
   * Get cancelRunningRunAfterMinutes
   * @return cancelRunningRunAfterMinutes
  **/
  @javax.annotation.Nullable
  public Integer getCancelRunningRunAfterMinutes() {
    return cancelRunningRunAfterMinutes;
  }


  public void setCancelRunningRunAfterMinutes(@javax.annotation.Nullable Integer cancelRunningRunAfterMinutes) {
    this.cancelRunningRunAfterMinutes = cancelRunningRunAfterMinutes;
  }


  public SettingsCheck webBaseUrl(@javax.annotation.Nullable URI webBaseUrl) {

    this.webBaseUrl = webBaseUrl;
    return this;
  }

   /**
   * Get webBaseUrl
   * @return webBaseUrl
  **/
  @javax.annotation.Nullable
  public URI getWebBaseUrl() {
    return webBaseUrl;
  }


  public void setWebBaseUrl(@javax.annotation.Nullable URI webBaseUrl) {
    this.webBaseUrl = webBaseUrl;
  }


  /**
   * Compares all seven fields with Objects.equals, so two nulls match. The getClass test means a
   * subclass instance never equals a plain SettingsCheck, even with equal fields.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SettingsCheck settingsCheck = (SettingsCheck) o;
    return Objects.equals(this.noUser, settingsCheck.noUser) &&
        Objects.equals(this.emailSettingsValid, settingsCheck.emailSettingsValid) &&
        Objects.equals(this.licenseValid, settingsCheck.licenseValid) &&
        Objects.equals(this.licenseExpires, settingsCheck.licenseExpires) &&
        Objects.equals(this.cancelPendingRunAfterMinutes, settingsCheck.cancelPendingRunAfterMinutes) &&
        Objects.equals(this.cancelRunningRunAfterMinutes, settingsCheck.cancelRunningRunAfterMinutes) &&
        Objects.equals(this.webBaseUrl, settingsCheck.webBaseUrl);
  }

  /**
   * Hashes the same seven fields that equals compares, which keeps equal objects on equal hash
   * codes; change both together.
   */
  @Override
  public int hashCode() {
    return Objects.hash(noUser, emailSettingsValid, licenseValid, licenseExpires, cancelPendingRunAfterMinutes, cancelRunningRunAfterMinutes, webBaseUrl);
  }


  /**
   * Builds a multi-line debug view in which every value passes through toIndentedString, so a
   * nested multi-line value stays indented under its label.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SettingsCheck {\n");
    sb.append("    noUser: ").append(toIndentedString(noUser)).append("\n");
    sb.append("    emailSettingsValid: ").append(toIndentedString(emailSettingsValid)).append("\n");
    sb.append("    licenseValid: ").append(toIndentedString(licenseValid)).append("\n");
    sb.append("    licenseExpires: ").append(toIndentedString(licenseExpires)).append("\n");
    sb.append("    cancelPendingRunAfterMinutes: ").append(toIndentedString(cancelPendingRunAfterMinutes)).append("\n");
    sb.append("    cancelRunningRunAfterMinutes: ").append(toIndentedString(cancelRunningRunAfterMinutes)).append("\n");
    sb.append("    webBaseUrl: ").append(toIndentedString(webBaseUrl)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces: a value whose toString is a, newline, b
    // comes out as a, newline, four spaces, b.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Both sets are public and mutable, so code that adds to or removes from them changes what
   * validateJsonElement accepts for every caller.
   */
  public static HashSet<String> openapiFields;
  public static HashSet<String> openapiRequiredFields;

  static {
    // a set of all properties/fields (JSON key names)
    openapiFields = new HashSet<String>();
    openapiFields.add("noUser");
    openapiFields.add("emailSettingsValid");
    openapiFields.add("licenseValid");
    openapiFields.add("licenseExpires");
    openapiFields.add("cancelPendingRunAfterMinutes");
    openapiFields.add("cancelRunningRunAfterMinutes");
    openapiFields.add("webBaseUrl");

    // a set of required properties/fields (JSON key names)
    openapiRequiredFields = new HashSet<String>();
    // All seven keys are required, including those whose fields are Nullable. Here required only
    // means the key must appear, since an explicit JSON null still counts as a present member.
    openapiRequiredFields.add("noUser");
    openapiRequiredFields.add("emailSettingsValid");
    openapiRequiredFields.add("licenseValid");
    openapiRequiredFields.add("licenseExpires");
    openapiRequiredFields.add("cancelPendingRunAfterMinutes");
    openapiRequiredFields.add("cancelRunningRunAfterMinutes");
    openapiRequiredFields.add("webBaseUrl");
  }

 /**
  * Validates the JSON Element and throws an exception if issues found
  *
  * @param jsonElement JSON Element
  * @throws IOException if the JSON Element is invalid with respect to SettingsCheck
  */
  public static void validateJsonElement(JsonElement jsonElement) throws IOException {
      // The static block leaves the required set non-empty, so a null element always ends in
      // IllegalArgumentException here. On the adapter path, the nullSafe wrapper returns null for
      // a JSON null without calling read, so this branch is reached only by direct calls.
      if (jsonElement == null) {
        if (!SettingsCheck.openapiRequiredFields.isEmpty()) { // has required fields
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The required field(s) %s in SettingsCheck is not found in the empty JSON string", SettingsCheck.openapiRequiredFields.toString()));
        }
      }

      // getAsJsonObject throws IllegalStateException when the element is an array or a primitive,
      // so only JSON objects get past this line. Any key outside openapiFields is then rejected,
      // so an extra key in the response makes parsing fail until the set is extended.
      Set<Map.Entry<String, JsonElement>> entries = jsonElement.getAsJsonObject().entrySet();
      // check to see if the JSON string contains additional fields
      for (Map.Entry<String, JsonElement> entry : entries) {
        if (!SettingsCheck.openapiFields.contains(entry.getKey())) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The field `%s` in the JSON string is not defined in the `SettingsCheck` properties. JSON: %s", entry.getKey(), jsonElement.toString()));
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (String requiredField : SettingsCheck.openapiRequiredFields) {
        // Gson stores an explicit null as JsonNull, so get returns null only for an absent key. An
        // object with licenseValid set to null passes this check, while one without the
        // licenseValid key throws.
        if (jsonElement.getAsJsonObject().get(requiredField) == null) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()));
        }
      }
        JsonObject jsonObj = jsonElement.getAsJsonObject();
      // Only the two fields bound to String and URI get a shape check. A present, non-null value
      // must be a primitive, so an object or array is rejected, while a number or boolean still
      // passes. The Boolean and Integer fields are left to the delegate adapter to convert.
      if (jsonObj.get("licenseExpires") != null && !jsonObj.get("licenseExpires").isJsonNull()) {
        if (!jsonObj.get("licenseExpires").isJsonPrimitive()) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected the field `licenseExpires` to be a primitive type in the JSON string but got `%s`", jsonObj.get("licenseExpires").toString()));
        }
      }
      if (jsonObj.get("webBaseUrl") != null && !jsonObj.get("webBaseUrl").isJsonNull()) {
        if (!jsonObj.get("webBaseUrl").isJsonPrimitive()) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected the field `webBaseUrl` to be a primitive type in the JSON string but got `%s`", jsonObj.get("webBaseUrl").toString()));
        }
      }
  }

  /**
   * Gson calls create for each type it needs an adapter for. Returning null for anything that is
   * not SettingsCheck or a subclass lets other factories handle that type.
   */
  public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    @Nullable
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
       if (!SettingsCheck.class.isAssignableFrom(type.getRawType())) {
         return null; // this class only serializes 'SettingsCheck' and its subtypes
       }
       final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
       // getDelegateAdapter skips this factory and returns the next adapter Gson would choose, so
       // delegating to it does not recurse back into this adapter.
       final TypeAdapter<SettingsCheck> thisAdapter
                        = gson.getDelegateAdapter(this, TypeToken.get(SettingsCheck.class));

       return (TypeAdapter<T>) new TypeAdapter<SettingsCheck>() {
           @Override
           public void write(JsonWriter out, SettingsCheck value) throws IOException {
             // Serializes through a tree rather than straight to out, and no validation runs, so a
             // value with null required fields is written without any check.
             JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
             elementAdapter.write(out, obj);
           }

           @Override
           public SettingsCheck read(JsonReader in) throws IOException {
             // The whole input is read into a tree first, so validateJsonElement can inspect every
             // key before any field is bound. The same tree is then handed to the delegate.
             JsonElement jsonElement = elementAdapter.read(in);
             validateJsonElement(jsonElement);
             return thisAdapter.fromJsonTree(jsonElement);
           }

       }.nullSafe();
    }
  }

 /**
  * Create an instance of SettingsCheck given an JSON string
  *
  * @param jsonString JSON string
  * @return An instance of SettingsCheck
  * @throws IOException if the JSON string is invalid with respect to SettingsCheck
  */
  public static SettingsCheck fromJson(String jsonString) throws IOException {
    // Parses with the shared Gson from JSON.getGson(). Validation happens only if that instance
    // uses CustomTypeAdapterFactory for this type.
    return JSON.getGson().fromJson(jsonString, SettingsCheck.class);
  }

 /**
  * Convert an instance of SettingsCheck to an JSON string
  *
  * @return JSON string
  */
  public String toJson() {
    // Writes with the same shared Gson, so the output shape, such as whether null fields appear,
    // depends on that instance's settings.
    return JSON.getGson().toJson(this);
  }

}
