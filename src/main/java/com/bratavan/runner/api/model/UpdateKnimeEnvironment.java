/*
 * Holds the payload for updating an environment, with `description` and `knimeVersion` required
 * and ten optional properties, and maps it to and from JSON through Gson. Callers build it with
 * chained fluent methods or plain setters, and each list also has an add method that creates the
 * list on demand. When `CustomTypeAdapterFactory` is registered with the Gson instance, reading
 * first parses the input into a JSON tree and checks it with `validateJsonElement`. Only after
 * that check does the default reflective adapter fill the fields. `validateJsonElement` rejects
 * unknown keys, missing required keys and wrongly shaped values, and hands array items and
 * `epfFile` to the validators of their own types.
 */
package com.bratavan.runner.api.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.openapitools.jackson.nullable.JsonNullable;

public class UpdateKnimeEnvironment {
  /**
   * The key for `description` is one of the two listed in `openapiRequiredFields`, so input
   * without it fails validation before any field is set.
   */
  public static final String SERIALIZED_NAME_DESCRIPTION = "description";
  @SerializedName(SERIALIZED_NAME_DESCRIPTION)
  @Nonnull
  private String description;

  public static final String SERIALIZED_NAME_NOTES = "notes";
  @SerializedName(SERIALIZED_NAME_NOTES)
  @Nullable
  private String notes;

  public static final String SERIALIZED_NAME_ADDITIONAL_DOCKER_INSTRUCTIONS = "additionalDockerInstructions";
  @SerializedName(SERIALIZED_NAME_ADDITIONAL_DOCKER_INSTRUCTIONS)
  @Nullable
  private String additionalDockerInstructions;

  /**
   * Every list property starts as an empty `ArrayList`, so a freshly built object reports empty
   * lists rather than null until a setter stores null.
   */
  public static final String SERIALIZED_NAME_ADDITIONAL_FILES = "additionalFiles";
  @SerializedName(SERIALIZED_NAME_ADDITIONAL_FILES)
  @Nullable
  private List<ObjectOrObjectID> additionalFiles = new ArrayList<>();

  public static final String SERIALIZED_NAME_TAGS = "tags";
  @SerializedName(SERIALIZED_NAME_TAGS)
  @Nullable
  private List<String> tags = new ArrayList<>();

  public static final String SERIALIZED_NAME_KNIME_VERSION = "knimeVersion";
  @SerializedName(SERIALIZED_NAME_KNIME_VERSION)
  @Nonnull
  private String knimeVersion;

  public static final String SERIALIZED_NAME_REPOSITORIES = "repositories";
  @SerializedName(SERIALIZED_NAME_REPOSITORIES)
  @Nullable
  private List<RepositoryUrl> repositories = new ArrayList<>();

  public static final String SERIALIZED_NAME_IUS = "ius";
  @SerializedName(SERIALIZED_NAME_IUS)
  @Nullable
  private List<IuIdentifier> ius = new ArrayList<>();

  /**
   * Unlike the list properties, `epfFile` starts as null, so it stays absent until a value is set.
   */
  public static final String SERIALIZED_NAME_EPF_FILE = "epfFile";
  @SerializedName(SERIALIZED_NAME_EPF_FILE)
  @Nullable
  private ObjectOrObjectID epfFile = null;

  public static final String SERIALIZED_NAME_EPF_ROWS = "epfRows";
  @SerializedName(SERIALIZED_NAME_EPF_ROWS)
  @Nullable
  private List<EpfRow> epfRows = new ArrayList<>();

  public static final String SERIALIZED_NAME_VMARGS = "vmargs";
  @SerializedName(SERIALIZED_NAME_VMARGS)
  @Nullable
  private String vmargs;

  /**
   * Starts as `false` rather than null; a caller can still store null through the setter or the
   * fluent method.
   */
  public static final String SERIALIZED_NAME_VMARGS_ENABLED = "vmargsEnabled";
  @SerializedName(SERIALIZED_NAME_VMARGS_ENABLED)
  @Nullable
  private Boolean vmargsEnabled = false;


  /**
   * The fluent variant stores the value and returns this same instance, so calls can be chained,
   * for example `new UpdateKnimeEnvironment().description("d").knimeVersion("v")`.
   */
  public UpdateKnimeEnvironment description(@Nonnull String description) {
    
    
    

    this.description = description;
    return this;
  }

   /**
   * Get description
   * @return description
  **/
  @javax.annotation.Nonnull
  public String getDescription() {
    return description;
  }


  /**
   * Plain setter with the same effect as the fluent method but no return value, for code that
   * expects bean-style accessors.
   */
  public void setDescription(@Nonnull String description) {
    this.description = description;
  }


  public UpdateKnimeEnvironment notes(@Nullable String notes) {
    
    
    

    this.notes = notes;
    return this;
  }

   /**
   * Get notes
   * @return notes
  **/
  @javax.annotation.Nullable
  public String getNotes() {
    return notes;
  }


  public void setNotes(@Nullable String notes) {
    this.notes = notes;
  }


  public UpdateKnimeEnvironment additionalDockerInstructions(@Nullable String additionalDockerInstructions) {
    
    
    

    this.additionalDockerInstructions = additionalDockerInstructions;
    return this;
  }

   /**
   * Get additionalDockerInstructions
   * @return additionalDockerInstructions
  **/
  @javax.annotation.Nullable
  public String getAdditionalDockerInstructions() {
    return additionalDockerInstructions;
  }


  public void setAdditionalDockerInstructions(@Nullable String additionalDockerInstructions) {
    this.additionalDockerInstructions = additionalDockerInstructions;
  }


  public UpdateKnimeEnvironment additionalFiles(@Nullable List<ObjectOrObjectID> additionalFiles) {
    
    
    

    // Stores the caller's list reference itself, so later changes the caller makes to that list
    // are visible in this object and in its JSON.
    this.additionalFiles = additionalFiles;
    return this;
  }

  /**
   * Creates the list if it is null, for example after `additionalFiles(null)`, so adding an item
   * never fails on a missing list; the item itself is appended as given, even when null.
   */
  public UpdateKnimeEnvironment addAdditionalFilesItem(ObjectOrObjectID additionalFilesItem) {
    if (this.additionalFiles == null) {
      this.additionalFiles = new ArrayList<>();
    }
    this.additionalFiles.add(additionalFilesItem);
    return this;
  }

   /**
   * Get additionalFiles
   * @return additionalFiles
  **/
  @javax.annotation.Nullable
  public List<ObjectOrObjectID> getAdditionalFiles() {
    return additionalFiles;
  }


  public void setAdditionalFiles(@Nullable List<ObjectOrObjectID> additionalFiles) {
    this.additionalFiles = additionalFiles;
  }


  public UpdateKnimeEnvironment tags(@Nullable List<String> tags) {
    
    
    

    this.tags = tags;
    return this;
  }

  /**
   * Same lazy creation as the other add methods: after `tags(null)`, calling `addTagsItem("x")`
   * leaves the list holding exactly `["x"]`.
   */
  public UpdateKnimeEnvironment addTagsItem(String tagsItem) {
    if (this.tags == null) {
      this.tags = new ArrayList<>();
    }
    this.tags.add(tagsItem);
    return this;
  }

   /**
   * Get tags
   * @return tags
  **/
  @javax.annotation.Nullable
  public List<String> getTags() {
    return tags;
  }


  public void setTags(@Nullable List<String> tags) {
    this.tags = tags;
  }


  public UpdateKnimeEnvironment knimeVersion(@Nonnull String knimeVersion) {
    
    
    

    this.knimeVersion = knimeVersion;
    return this;
  }

   /**
   * Get knimeVersion
   * @return knimeVersion
  **/
  @javax.annotation.Nonnull
  public String getKnimeVersion() {
    return knimeVersion;
  }


  public void setKnimeVersion(@Nonnull String knimeVersion) {
    this.knimeVersion = knimeVersion;
  }


  public UpdateKnimeEnvironment repositories(@Nullable List<RepositoryUrl> repositories) {
    
    
    

    this.repositories = repositories;
    return this;
  }

  /**
   * Appends to the repositories list, creating it first when it is null.
   */
  public UpdateKnimeEnvironment addRepositoriesItem(RepositoryUrl repositoriesItem) {
    if (this.repositories == null) {
      this.repositories = new ArrayList<>();
    }
    this.repositories.add(repositoriesItem);
    return this;
  }

   /**
   * Get repositories
   * @return repositories
  **/
  @javax.annotation.Nullable
  public List<RepositoryUrl> getRepositories() {
    return repositories;
  }


  public void setRepositories(@Nullable List<RepositoryUrl> repositories) {
    this.repositories = repositories;
  }


  public UpdateKnimeEnvironment ius(@Nullable List<IuIdentifier> ius) {
    
    
    

    this.ius = ius;
    return this;
  }

  /**
   * Appends to the `ius` list, creating it first when it is null.
   */
  public UpdateKnimeEnvironment addIusItem(IuIdentifier iusItem) {
    if (this.ius == null) {
      this.ius = new ArrayList<>();
    }
    this.ius.add(iusItem);
    return this;
  }

   /**
   * Get ius
   * @return ius
  **/
  @javax.annotation.Nullable
  public List<IuIdentifier> getIus() {
    return ius;
  }


  public void setIus(@Nullable List<IuIdentifier> ius) {
    this.ius = ius;
  }


  /**
   * Accepts null, which clears the property.
   */
  public UpdateKnimeEnvironment epfFile(@Nullable ObjectOrObjectID epfFile) {
    
    
    

    this.epfFile = epfFile;
    return this;
  }

   /**
   * Get epfFile
   * @return epfFile
  **/
  @javax.annotation.Nullable
  public ObjectOrObjectID getEpfFile() {
    return epfFile;
  }


  public void setEpfFile(@Nullable ObjectOrObjectID epfFile) {
    this.epfFile = epfFile;
  }


  public UpdateKnimeEnvironment epfRows(@Nullable List<EpfRow> epfRows) {
    
    
    

    this.epfRows = epfRows;
    return this;
  }

  /**
   * Appends to the `epfRows` list, creating it first when it is null.
   */
  public UpdateKnimeEnvironment addEpfRowsItem(EpfRow epfRowsItem) {
    if (this.epfRows == null) {
      this.epfRows = new ArrayList<>();
    }
    this.epfRows.add(epfRowsItem);
    return this;
  }

   /**
   * Get epfRows
   * @return epfRows
  **/
  @javax.annotation.Nullable
  public List<EpfRow> getEpfRows() {
    return epfRows;
  }


  public void setEpfRows(@Nullable List<EpfRow> epfRows) {
    this.epfRows = epfRows;
  }


  public UpdateKnimeEnvironment vmargs(@Nullable String vmargs) {
    
    
    

    this.vmargs = vmargs;
    return this;
  }

   /**
   * Get vmargs
   * @return vmargs
  **/
  @javax.annotation.Nullable
  public String getVmargs() {
    return vmargs;
  }


  public void setVmargs(@Nullable String vmargs) {
    this.vmargs = vmargs;
  }


  /**
   * A null here differs from `false` in both `equals` and the JSON produced, so clearing the flag
   * and disabling it are not the same state.
   */
  public UpdateKnimeEnvironment vmargsEnabled(@Nullable Boolean vmargsEnabled) {
    
    
    

    this.vmargsEnabled = vmargsEnabled;
    return this;
  }

   /**
   * Get vmargsEnabled
   * @return vmargsEnabled
  **/
  @javax.annotation.Nullable
  public Boolean getVmargsEnabled() {
    return vmargsEnabled;
  }


  public void setVmargsEnabled(@Nullable Boolean vmargsEnabled) {
    this.vmargsEnabled = vmargsEnabled;
  }


  /**
   * Two instances are equal only if they are of the exact same class and all twelve properties
   * match.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UpdateKnimeEnvironment updateKnimeEnvironment = (UpdateKnimeEnvironment) o;
    // Lists compare element by element in order, so `["a","b"]` and `["b","a"]` differ, and an
    // empty list is not equal to a null list.
    return Objects.equals(this.description, updateKnimeEnvironment.description) &&
        Objects.equals(this.notes, updateKnimeEnvironment.notes) &&
        Objects.equals(this.additionalDockerInstructions, updateKnimeEnvironment.additionalDockerInstructions) &&
        Objects.equals(this.additionalFiles, updateKnimeEnvironment.additionalFiles) &&
        Objects.equals(this.tags, updateKnimeEnvironment.tags) &&
        Objects.equals(this.knimeVersion, updateKnimeEnvironment.knimeVersion) &&
        Objects.equals(this.repositories, updateKnimeEnvironment.repositories) &&
        Objects.equals(this.ius, updateKnimeEnvironment.ius) &&
        Objects.equals(this.epfFile, updateKnimeEnvironment.epfFile) &&
        Objects.equals(this.epfRows, updateKnimeEnvironment.epfRows) &&
        Objects.equals(this.vmargs, updateKnimeEnvironment.vmargs) &&
        Objects.equals(this.vmargsEnabled, updateKnimeEnvironment.vmargsEnabled);
  }

  private static <T> boolean equalsNullable(JsonNullable<T> a, JsonNullable<T> b) {
    return a == b || (a != null && b != null && a.isPresent() && b.isPresent() && Objects.deepEquals(a.get(), b.get()));
  }
  /**
   * Hashes the same twelve fields that `equals` compares, which keeps equal objects at equal hash
   * codes for use in sets and map keys.
   */
  @Override
  public int hashCode() {
    return Objects.hash(description, notes, additionalDockerInstructions, additionalFiles, tags, knimeVersion, repositories, ius, epfFile, epfRows, vmargs, vmargsEnabled);
  }

  private static <T> int hashCodeNullable(JsonNullable<T> a) {
    if (a == null) {
      return 1;
    }
    return a.isPresent() ? Arrays.deepHashCode(new Object[]{a.get()}) : 31;
  }


  /**
   * Builds a multi-line debug text with one property per line; nested values go through
   * `toIndentedString` so their own line breaks stay indented under this object.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UpdateKnimeEnvironment {\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    notes: ").append(toIndentedString(notes)).append("\n");
    sb.append("    additionalDockerInstructions: ").append(toIndentedString(additionalDockerInstructions)).append("\n");
    sb.append("    additionalFiles: ").append(toIndentedString(additionalFiles)).append("\n");
    sb.append("    tags: ").append(toIndentedString(tags)).append("\n");
    sb.append("    knimeVersion: ").append(toIndentedString(knimeVersion)).append("\n");
    sb.append("    repositories: ").append(toIndentedString(repositories)).append("\n");
    sb.append("    ius: ").append(toIndentedString(ius)).append("\n");
    sb.append("    epfFile: ").append(toIndentedString(epfFile)).append("\n");
    sb.append("    epfRows: ").append(toIndentedString(epfRows)).append("\n");
    sb.append("    vmargs: ").append(toIndentedString(vmargs)).append("\n");
    sb.append("    vmargsEnabled: ").append(toIndentedString(vmargsEnabled)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null property prints as the word `null` instead of causing a failure on `toString`.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces, for example turning "a\nb" into "a\n
    // b".
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * Holds the JSON keys the validator accepts; any other key in the input is rejected.
   */
  public static HashSet<String> openapiFields;
  public static HashSet<String> openapiRequiredFields;

  static {
    // a set of all properties/fields (JSON key names)
    openapiFields = new HashSet<String>();
    // These twelve keys match the `SERIALIZED_NAME` constants above.
    openapiFields.add("description");
    openapiFields.add("notes");
    openapiFields.add("additionalDockerInstructions");
    openapiFields.add("additionalFiles");
    openapiFields.add("tags");
    openapiFields.add("knimeVersion");
    openapiFields.add("repositories");
    openapiFields.add("ius");
    openapiFields.add("epfFile");
    openapiFields.add("epfRows");
    openapiFields.add("vmargs");
    openapiFields.add("vmargsEnabled");

    // a set of required properties/fields (JSON key names)
    openapiRequiredFields = new HashSet<String>();
    // Only these two keys must be present; the validator checks for them after it has checked for
    // unknown keys.
    openapiRequiredFields.add("description");
    openapiRequiredFields.add("knimeVersion");
  }

 /**
  * Validates the JSON Element and throws an IllegalArgumentException if issues found
  *
  * @param jsonElement JSON Element
  * @throws IOException declared for callers; validation failures are reported as IllegalArgumentException
  */
  public static void validateJsonElement(JsonElement jsonElement) throws IOException {
      // A null element is rejected at once, because this type has required fields and so an empty
      // input can never be valid.
      if (jsonElement == null) {
        if (!UpdateKnimeEnvironment.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The required field(s) %s in UpdateKnimeEnvironment is not found in the empty JSON string", UpdateKnimeEnvironment.openapiRequiredFields.toString()));
        }
      }

      // `getAsJsonObject` throws Gson's own exception if the element is not a JSON object, for
      // example an array or a bare string.
      Set<Map.Entry<String, JsonElement>> entries = jsonElement.getAsJsonObject().entrySet();
      // check to see if the JSON string contains additional fields
      for (Map.Entry<String, JsonElement> entry : entries) {
        // Any key outside `openapiFields` fails the whole input, for example
        // `{"description":"d","knimeVersion":"v","extra":1}` is rejected because of `extra`.
        if (!UpdateKnimeEnvironment.openapiFields.contains(entry.getKey())) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The field `%s` in the JSON string is not defined in the `UpdateKnimeEnvironment` properties. JSON: %s", entry.getKey(), jsonElement.toString()));
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (String requiredField : UpdateKnimeEnvironment.openapiRequiredFields) {
        // Presence is tested only as a missing key; an explicit JSON null passes here because
        // `get` returns a JsonNull rather than null, and it is caught by the primitive checks
        // below.
        if (jsonElement.getAsJsonObject().get(requiredField) == null) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()));
        }
      }
        JsonObject jsonObj = jsonElement.getAsJsonObject();
      // Safe to dereference because the loop above guarantees the key exists; a JSON null or an
      // object fails here, while numbers and booleans count as primitives and pass.
      if (!jsonObj.get("description").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected the field `description` to be a primitive type in the JSON string but got `%s`", jsonObj.get("description").toString()));
      }
      // Optional scalar: absent or JSON null is accepted, and only a present non-null value must
      // be a primitive.
      if ((jsonObj.get("notes") != null && !jsonObj.get("notes").isJsonNull()) && !jsonObj.get("notes").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected the field `notes` to be a primitive type in the JSON string but got `%s`", jsonObj.get("notes").toString()));
      }
      if ((jsonObj.get("additionalDockerInstructions") != null && !jsonObj.get("additionalDockerInstructions").isJsonNull()) && !jsonObj.get("additionalDockerInstructions").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected the field `additionalDockerInstructions` to be a primitive type in the JSON string but got `%s`", jsonObj.get("additionalDockerInstructions").toString()));
      }
      // ensure the optional json data is an array if present
      if (jsonObj.get("additionalFiles") != null && !jsonObj.get("additionalFiles").isJsonNull()) {
        JsonArray jsonArrayadditionalFiles = jsonObj.getAsJsonArray("additionalFiles");
        if (jsonArrayadditionalFiles != null) {
          // ensure the json data is an array
          if (!jsonObj.get("additionalFiles").isJsonArray()) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected the field `additionalFiles` to be an array in the JSON string but got `%s`", jsonObj.get("additionalFiles").toString()));
          }

          // validate the optional field `additionalFiles` (array)
          for (int i = 0; i < jsonArrayadditionalFiles.size(); i++) {
            // Each array item is checked by the item type's own validator, whose exceptions
            // propagate unchanged and stop the read.
            ObjectOrObjectID.validateJsonElement(jsonArrayadditionalFiles.get(i));
          };
        }
      }
      // ensure the optional json data is an array if present
      if (jsonObj.get("tags") != null && !jsonObj.get("tags").isJsonNull() && !jsonObj.get("tags").isJsonArray()) {
        // Only the array shape of `tags` is checked; its individual elements are not validated
        // here.
        throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected the field `tags` to be an array in the JSON string but got `%s`", jsonObj.get("tags").toString()));
      }
      // Same rule as `description`: the key is known to exist, and the value must be a primitive
      // rather than null, an array or an object.
      if (!jsonObj.get("knimeVersion").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected the field `knimeVersion` to be a primitive type in the JSON string but got `%s`", jsonObj.get("knimeVersion").toString()));
      }
      // ensure the optional json data is an array if present
      if (jsonObj.get("repositories") != null && !jsonObj.get("repositories").isJsonNull()) {
        JsonArray jsonArrayrepositories = jsonObj.getAsJsonArray("repositories");
        if (jsonArrayrepositories != null) {
          // ensure the json data is an array
          if (!jsonObj.get("repositories").isJsonArray()) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected the field `repositories` to be an array in the JSON string but got `%s`", jsonObj.get("repositories").toString()));
          }

          // validate the optional field `repositories` (array)
          for (int i = 0; i < jsonArrayrepositories.size(); i++) {
            // Each repository entry is checked by `RepositoryUrl`'s own validator.
            RepositoryUrl.validateJsonElement(jsonArrayrepositories.get(i));
          };
        }
      }
      // ensure the optional json data is an array if present
      if (jsonObj.get("ius") != null && !jsonObj.get("ius").isJsonNull()) {
        JsonArray jsonArrayius = jsonObj.getAsJsonArray("ius");
        if (jsonArrayius != null) {
          // ensure the json data is an array
          if (!jsonObj.get("ius").isJsonArray()) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected the field `ius` to be an array in the JSON string but got `%s`", jsonObj.get("ius").toString()));
          }

          // validate the optional field `ius` (array)
          for (int i = 0; i < jsonArrayius.size(); i++) {
            // Each entry is checked by `IuIdentifier`'s own validator.
            IuIdentifier.validateJsonElement(jsonArrayius.get(i));
          };
        }
      }
      // validate the optional field `epfFile`
      if (jsonObj.get("epfFile") != null && !jsonObj.get("epfFile").isJsonNull()) {
        // A single value rather than an array, so it goes straight to `ObjectOrObjectID`'s
        // validator whenever it is present and not JSON null.
        ObjectOrObjectID.validateJsonElement(jsonObj.get("epfFile"));
      }
      // ensure the optional json data is an array if present
      if (jsonObj.get("epfRows") != null && !jsonObj.get("epfRows").isJsonNull()) {
        JsonArray jsonArrayepfRows = jsonObj.getAsJsonArray("epfRows");
        if (jsonArrayepfRows != null) {
          // ensure the json data is an array
          if (!jsonObj.get("epfRows").isJsonArray()) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected the field `epfRows` to be an array in the JSON string but got `%s`", jsonObj.get("epfRows").toString()));
          }

          // validate the optional field `epfRows` (array)
          for (int i = 0; i < jsonArrayepfRows.size(); i++) {
            // Each row is checked by `EpfRow`'s own validator.
            EpfRow.validateJsonElement(jsonArrayepfRows.get(i));
          };
        }
      }
      // No shape check follows for `vmargsEnabled`, so its value is left to Gson's reflective
      // reading to convert.
      if ((jsonObj.get("vmargs") != null && !jsonObj.get("vmargs").isJsonNull()) && !jsonObj.get("vmargs").isJsonPrimitive()) {
        throw new IllegalArgumentException(String.format(Locale.ROOT, "Expected the field `vmargs` to be a primitive type in the JSON string but got `%s`", jsonObj.get("vmargs").toString()));
      }
  }

  /**
   * Registered with a Gson instance, this factory puts validation into every read of this type and
   * of its subclasses while writing stays on Gson's default reflective path.
   */
  public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
       // Returning null tells Gson that this factory does not handle the requested type, so Gson
       // asks the next factory.
       if (!UpdateKnimeEnvironment.class.isAssignableFrom(type.getRawType())) {
         return null;
       }
       // `getDelegateAdapter` skips this factory and returns the adapter Gson would otherwise use;
       // calling `getAdapter` here would return this same adapter again and recurse without end.
       final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
       final TypeAdapter<UpdateKnimeEnvironment> thisAdapter
                        = gson.getDelegateAdapter(this, TypeToken.get(UpdateKnimeEnvironment.class));

       return (TypeAdapter<T>) new TypeAdapter<UpdateKnimeEnvironment>() {
           @Override
           public void write(JsonWriter out, UpdateKnimeEnvironment value) throws IOException {
             // Writes through a JSON tree built by the delegate, so the output has the same keys
             // and values as plain reflective serialization.
             JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
             elementAdapter.write(out, obj);
           }

           @Override
           public UpdateKnimeEnvironment read(JsonReader in) throws IOException {
             // The whole value is read into a tree first so that it can be validated before any
             // field is set; the order must stay read, validate, then convert.
             JsonElement jsonElement = elementAdapter.read(in);
             validateJsonElement(jsonElement);
             // Conversion runs only after validation has passed, so an invalid input never
             // produces a partly filled object.
             return thisAdapter.fromJsonTree(jsonElement);
           }

       }.nullSafe();
    }
  }

 /**
  * Create an instance of UpdateKnimeEnvironment given an JSON string
  *
  * @param jsonString JSON string
  * @return An instance of UpdateKnimeEnvironment
  * @throws IOException declared for callers; invalid input is reported by Gson and the validation as runtime exceptions
  */
  public static UpdateKnimeEnvironment fromJson(String jsonString) throws IOException {
    // Goes through the shared Gson from `JSON`, so validation happens here only if that instance
    // has `CustomTypeAdapterFactory` registered.
    return JSON.getGson().fromJson(jsonString, UpdateKnimeEnvironment.class);
  }

 /**
  * Convert an instance of UpdateKnimeEnvironment to an JSON string
  *
  * @return JSON string
  */
  public String toJson() {
    // Uses the same shared Gson instance as `fromJson`, so the JSON keys follow the
    // `@SerializedName` annotations.
    return JSON.getGson().toJson(this);
  }
}
