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

import javax.annotation.Nonnull;

/**
 * The request payload for adding the given user to the given project with the given member role.
 */
public class CreateMemberParams {
  /**
   * Each JSON key constant must match the name added to openapiFields below. Changing one alone
   * makes validation reject the field.
   */
  public static final String SERIALIZED_NAME_ROLE = "role";
  @SerializedName(SERIALIZED_NAME_ROLE)
  @Nonnull
  private MemberRole role;

  public static final String SERIALIZED_NAME_PROJECT = "project";
  @SerializedName(SERIALIZED_NAME_PROJECT)
  @Nonnull
  private ObjectOrObjectID project;

  public static final String SERIALIZED_NAME_USER = "user";
  @SerializedName(SERIALIZED_NAME_USER)
  @Nonnull
  private ObjectOrObjectID user;

  public CreateMemberParams() {
  }

  public CreateMemberParams role(@Nonnull MemberRole role) {
    
    this.role = role;
    return this;
  }

   /**
   * Get role
   * @return role
  */
  @Nonnull
  public MemberRole getRole() {
    return role;
  }

  public void setRole(@Nonnull MemberRole role) {
    this.role = role;
  }


  public CreateMemberParams project(@Nonnull ObjectOrObjectID project) {
    
    this.project = project;
    return this;
  }

   /**
   * Get project
   * @return project
  */
  @Nonnull
  public ObjectOrObjectID getProject() {
    return project;
  }

  public void setProject(@Nonnull ObjectOrObjectID project) {
    this.project = project;
  }


  public CreateMemberParams user(@Nonnull ObjectOrObjectID user) {
    
    this.user = user;
    return this;
  }

   /**
   * Get user
   * @return user
  */
  @Nonnull
  public ObjectOrObjectID getUser() {
    return user;
  }

  public void setUser(@Nonnull ObjectOrObjectID user) {
    this.user = user;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass means a subclass instance never equals a CreateMemberParams, which keeps
    // equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CreateMemberParams createMemberParams = (CreateMemberParams) o;
    return Objects.equals(this.role, createMemberParams.role) &&
        Objects.equals(this.project, createMemberParams.project) &&
        Objects.equals(this.user, createMemberParams.user);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal objects hash alike.
    return Objects.hash(role, project, user);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CreateMemberParams {\n");
    sb.append("    role: ").append(toIndentedString(role)).append("\n");
    sb.append("    project: ").append(toIndentedString(project)).append("\n");
    sb.append("    user: ").append(toIndentedString(user)).append("\n");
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
    // Nested multi-line output is indented: the text a, newline, b becomes a, newline, four
    // spaces, b.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Public mutable sets read by validateJsonElement. A new property needs an entry here, or JSON
   * containing it is rejected.
   */
  public static HashSet<String> openapiFields;
  public static HashSet<String> openapiRequiredFields;

  static {
    // a set of all properties/fields (JSON key names)
    openapiFields = new HashSet<String>();
    openapiFields.add("role");
    openapiFields.add("project");
    openapiFields.add("user");

    // a set of required properties/fields (JSON key names)
    openapiRequiredFields = new HashSet<String>();
    openapiRequiredFields.add("role");
    openapiRequiredFields.add("project");
    openapiRequiredFields.add("user");
  }

  /**
   * Validates the JSON Element and throws an exception if issues found
   *
   * @param jsonElement JSON Element
   * @throws IOException if the JSON Object is invalid with respect to CreateMemberParams
   */
  public static void validateJsonElement(JsonElement jsonElement) throws IOException {
      // The required set is never empty here, so a null element always throws, and as
      // IllegalArgumentException rather than IOException.
      if (jsonElement == null) {
        if (!CreateMemberParams.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The required field(s) %s in CreateMemberParams is not found in the empty JSON string", CreateMemberParams.openapiRequiredFields.toString()));
        }
      }

      // Input that is not a JSON object fails here in getAsJsonObject.
      Set<Map.Entry<String, JsonElement>> entries = jsonElement.getAsJsonObject().entrySet();
      // check to see if the JSON string contains additional fields
      for (Map.Entry<String, JsonElement> entry : entries) {
        // Unknown keys are rejected, not ignored.
        if (!CreateMemberParams.openapiFields.contains(entry.getKey())) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The field `%s` in the JSON string is not defined in the `CreateMemberParams` properties. JSON: %s", entry.getKey(), jsonElement.toString()));
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (String requiredField : CreateMemberParams.openapiRequiredFields) {
        // Only key presence is checked. A key with an explicit JSON null yields JsonNull, not
        // null, and passes this check.
        if (jsonElement.getAsJsonObject().get(requiredField) == null) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()));
        }
      }
        JsonObject jsonObj = jsonElement.getAsJsonObject();
      // validate the required field `role`
      MemberRole.validateJsonElement(jsonObj.get("role"));
      // validate the required field `project`
      ObjectOrObjectID.validateJsonElement(jsonObj.get("project"));
      // validate the required field `user`
      ObjectOrObjectID.validateJsonElement(jsonObj.get("user"));
  }

  public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
       if (!CreateMemberParams.class.isAssignableFrom(type.getRawType())) {
         return null;
       }

       final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
       final TypeAdapter<CreateMemberParams> thisAdapter
                        = gson.getDelegateAdapter(this, TypeToken.get(CreateMemberParams.class));

       return (TypeAdapter<T>) new TypeAdapter<CreateMemberParams>() {
           @Override
           public void write(JsonWriter out, CreateMemberParams value) throws IOException {
             // nullSafe() writes a null value itself, so value is non-null here. The delegate's
             // tree is assumed to be a JSON object.
             JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
             elementAdapter.write(out, obj);
           }

           @Override
           public CreateMemberParams read(JsonReader in) throws IOException {
             JsonElement jsonElement = elementAdapter.read(in);
             // Validating before decoding makes missing or extra keys raise an error instead of
             // leaving fields null or silently dropping keys.
             CreateMemberParams.validateJsonElement(jsonElement);
             return thisAdapter.fromJsonTree(jsonElement);
           }

       }.nullSafe();
    }
  }

 /**
  * Create an instance of CreateMemberParams given an JSON string
  *
  * @param jsonString JSON string
  * @return An instance of CreateMemberParams
  * @throws IOException if the JSON string is invalid with respect to CreateMemberParams
  */
  public static CreateMemberParams fromJson(String jsonString) throws IOException {
    return JSON.getGson().fromJson(jsonString, CreateMemberParams.class);
  }

 /**
  * Convert an instance of CreateMemberParams to an JSON string
  *
  * @return JSON string
  */
  public String toJson() {
    return JSON.getGson().toJson(this);
  }
}
