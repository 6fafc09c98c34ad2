/*
 * Holds a summary of run events as four integer counts (passed, failed, canceled, total) and eight
 * optional timing statistics in seconds, mapped to JSON keys through Gson's SerializedName.
 * Callers fill it with chainable setters or plain setters, and equals, hashCode and toString all
 * cover the same twelve fields. On reading, CustomTypeAdapterFactory parses the input into a JSON
 * tree. validateJsonElement then checks that tree against the static openapiFields and
 * openapiRequiredFields sets, and the delegate Gson adapter builds the object from it. fromJson
 * and toJson use the shared Gson from JSON.getGson(), so this validation runs only if that
 * instance has the factory registered.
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
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class RunEventSummary {
  /**
   * The key string here drives Gson's field naming, but openapiFields repeats it as a separate
   * literal, so renaming one without the other makes validation reject the key that Gson writes.
   */
  public static final String SERIALIZED_NAME_PASSED = "passed";
  @SerializedName(SERIALIZED_NAME_PASSED)
  @javax.annotation.Nonnull
  private Integer passed;

  public static final String SERIALIZED_NAME_FAILED = "failed";
  @SerializedName(SERIALIZED_NAME_FAILED)
  @javax.annotation.Nonnull
  private Integer failed;

  public static final String SERIALIZED_NAME_CANCELED = "canceled";
  @SerializedName(SERIALIZED_NAME_CANCELED)
  @javax.annotation.Nonnull
  private Integer canceled;

  public static final String SERIALIZED_NAME_TOTAL = "total";
  @SerializedName(SERIALIZED_NAME_TOTAL)
  @javax.annotation.Nonnull
  private Integer total;

  public static final String SERIALIZED_NAME_AVG_PENDING_SECONDS = "avgPendingSeconds";
  @SerializedName(SERIALIZED_NAME_AVG_PENDING_SECONDS)
  @javax.annotation.Nullable
  private Double avgPendingSeconds;

  public static final String SERIALIZED_NAME_AVG_RUNNING_SECONDS = "avgRunningSeconds";
  @SerializedName(SERIALIZED_NAME_AVG_RUNNING_SECONDS)
  @javax.annotation.Nullable
  private Double avgRunningSeconds;

  public static final String SERIALIZED_NAME_MIN_PENDING_SECONDS = "minPendingSeconds";
  @SerializedName(SERIALIZED_NAME_MIN_PENDING_SECONDS)
  @javax.annotation.Nullable
  private Double minPendingSeconds;

  public static final String SERIALIZED_NAME_MIN_RUNNING_SECONDS = "minRunningSeconds";
  @SerializedName(SERIALIZED_NAME_MIN_RUNNING_SECONDS)
  @javax.annotation.Nullable
  private Double minRunningSeconds;

  public static final String SERIALIZED_NAME_MAX_PENDING_SECONDS = "maxPendingSeconds";
  @SerializedName(SERIALIZED_NAME_MAX_PENDING_SECONDS)
  @javax.annotation.Nullable
  private Double maxPendingSeconds;

  public static final String SERIALIZED_NAME_MAX_RUNNING_SECONDS = "maxRunningSeconds";
  @SerializedName(SERIALIZED_NAME_MAX_RUNNING_SECONDS)
  @javax.annotation.Nullable
  private Double maxRunningSeconds;

  public static final String SERIALIZED_NAME_MEDIAN_PENDING_SECONDS = "medianPendingSeconds";
  @SerializedName(SERIALIZED_NAME_MEDIAN_PENDING_SECONDS)
  @javax.annotation.Nullable
  private Double medianPendingSeconds;

  public static final String SERIALIZED_NAME_MEDIAN_RUNNING_SECONDS = "medianRunningSeconds";
  @SerializedName(SERIALIZED_NAME_MEDIAN_RUNNING_SECONDS)
  @javax.annotation.Nullable
  private Double medianRunningSeconds;

  public RunEventSummary() { 
  }

  /**
   * Stores the value and returns this, so calls chain, e.g. new
   * RunEventSummary().passed(3).failed(1).canceled(0).total(4); null is stored as given.
   */
  public RunEventSummary passed(@javax.annotation.Nonnull Integer passed) {
    
    this.passed = passed;
    return this;
  }

   /**
   * Get passed
   * @return passed
  **/
  @javax.annotation.Nonnull
  public Integer getPassed() {
    return passed;
  }


  /**
   * Same effect as the chainable passed(...) but returns nothing, for bean-style callers.
   */
  public void setPassed(@javax.annotation.Nonnull Integer passed) {
    
    this.passed = passed;
  }


  public RunEventSummary failed(@javax.annotation.Nonnull Integer failed) {
    
    this.failed = failed;
    return this;
  }

   /**
   * Get failed
   * @return failed
  **/
  @javax.annotation.Nonnull
  public Integer getFailed() {
    return failed;
  }


  public void setFailed(@javax.annotation.Nonnull Integer failed) {
    
    this.failed = failed;
  }


  public RunEventSummary canceled(@javax.annotation.Nonnull Integer canceled) {
    
    this.canceled = canceled;
    return this;
  }

   /**
   * Get canceled
   * @return canceled
  **/
  @javax.annotation.Nonnull
  public Integer getCanceled() {
    return canceled;
  }


  public void setCanceled(@javax.annotation.Nonnull Integer canceled) {
    
    this.canceled = canceled;
  }


  /**
   * Nothing ties total to the other counts: passed 3, failed 1, canceled 0 with total 5 is stored
   * and serialized unchanged.
   */
  public RunEventSummary total(@javax.annotation.Nonnull Integer total) {
    
    this.total = total;
    return this;
  }

   /**
   * Get total
   * @return total
  **/
  @javax.annotation.Nonnull
  public Integer getTotal() {
    return total;
  }


  public void setTotal(@javax.annotation.Nonnull Integer total) {
    
    this.total = total;
  }


  /**
   * A null argument clears the statistic rather than being rejected.
   */
  public RunEventSummary avgPendingSeconds(@javax.annotation.Nullable Double avgPendingSeconds) {
    
    this.avgPendingSeconds = avgPendingSeconds;
    return this;
  }

   /**
   * Get avgPendingSeconds
   * @return avgPendingSeconds
  **/
  @javax.annotation.Nullable
  public Double getAvgPendingSeconds() {
    return avgPendingSeconds;
  }


  public void setAvgPendingSeconds(@javax.annotation.Nullable Double avgPendingSeconds) {
    
    this.avgPendingSeconds = avgPendingSeconds;
  }


  public RunEventSummary avgRunningSeconds(@javax.annotation.Nullable Double avgRunningSeconds) {
    
    this.avgRunningSeconds = avgRunningSeconds;
    return this;
  }

   /**
   * Get avgRunningSeconds
   * @return avgRunningSeconds
  **/
  @javax.annotation.Nullable
  public Double getAvgRunningSeconds() {
    return avgRunningSeconds;
  }


  public void setAvgRunningSeconds(@javax.annotation.Nullable Double avgRunningSeconds) {
    
    this.avgRunningSeconds = avgRunningSeconds;
  }


  public RunEventSummary minPendingSeconds(@javax.annotation.Nullable Double minPendingSeconds) {
    
    this.minPendingSeconds = minPendingSeconds;
    return this;
  }

   /**
   * Get minPendingSeconds
   * @return minPendingSeconds
  **/
  @javax.annotation.Nullable
  public Double getMinPendingSeconds() {
    return minPendingSeconds;
  }


  public void setMinPendingSeconds(@javax.annotation.Nullable Double minPendingSeconds) {
    
    this.minPendingSeconds = minPendingSeconds;
  }


  public RunEventSummary minRunningSeconds(@javax.annotation.Nullable Double minRunningSeconds) {
    
    this.minRunningSeconds = minRunningSeconds;
    return this;
  }

   /**
   * Get minRunningSeconds
   * @return minRunningSeconds
  **/
  @javax.annotation.Nullable
  public Double getMinRunningSeconds() {
    return minRunningSeconds;
  }


  public void setMinRunningSeconds(@javax.annotation.Nullable Double minRunningSeconds) {
    
    this.minRunningSeconds = minRunningSeconds;
  }


  public RunEventSummary maxPendingSeconds(@javax.annotation.Nullable Double maxPendingSeconds) {
    
    this.maxPendingSeconds = maxPendingSeconds;
    return this;
  }

   /**
   * Get maxPendingSeconds
   * @return maxPendingSeconds
  **/
  @javax.annotation.Nullable
  public Double getMaxPendingSeconds() {
    return maxPendingSeconds;
  }


  public void setMaxPendingSeconds(@javax.annotation.Nullable Double maxPendingSeconds) {
    
    this.maxPendingSeconds = maxPendingSeconds;
  }


  public RunEventSummary maxRunningSeconds(@javax.annotation.Nullable Double maxRunningSeconds) {
    
    this.maxRunningSeconds = maxRunningSeconds;
    return this;
  }

   /**
   * Get maxRunningSeconds
   * @return maxRunningSeconds
  **/
  @javax.annotation.Nullable
  public Double getMaxRunningSeconds() {
    return maxRunningSeconds;
  }


  public void setMaxRunningSeconds(@javax.annotation.Nullable Double maxRunningSeconds) {
    
    this.maxRunningSeconds = maxRunningSeconds;
  }


  public RunEventSummary medianPendingSeconds(@javax.annotation.Nullable Double medianPendingSeconds) {
    
    this.medianPendingSeconds = medianPendingSeconds;
    return this;
  }

   /**
   * Get medianPendingSeconds
   * @return medianPendingSeconds
  **/
  @javax.annotation.Nullable
  public Double getMedianPendingSeconds() {
    return medianPendingSeconds;
  }


  public void setMedianPendingSeconds(@javax.annotation.Nullable Double medianPendingSeconds) {
    
    this.medianPendingSeconds = medianPendingSeconds;
  }


  public RunEventSummary medianRunningSeconds(@javax.annotation.Nullable Double medianRunningSeconds) {
    
    this.medianRunningSeconds = medianRunningSeconds;
    return this;
  }

   /**
   * Get medianRunningSeconds
   * @return medianRunningSeconds
  **/
  @javax.annotation.Nullable
  public Double getMedianRunningSeconds() {
    return medianRunningSeconds;
  }


  public void setMedianRunningSeconds(@javax.annotation.Nullable Double medianRunningSeconds) {
    
    this.medianRunningSeconds = medianRunningSeconds;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact classes means a subclass instance is never equal to a plain RunEventSummary,
    // even with identical field values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RunEventSummary runEventSummary = (RunEventSummary) o;
    // Objects.equals treats two nulls as equal, and the Double fields compare through
    // Double.equals, so NaN matches NaN while 0.0 and -0.0 differ.
    return Objects.equals(this.passed, runEventSummary.passed) &&
        Objects.equals(this.failed, runEventSummary.failed) &&
        Objects.equals(this.canceled, runEventSummary.canceled) &&
        Objects.equals(this.total, runEventSummary.total) &&
        Objects.equals(this.avgPendingSeconds, runEventSummary.avgPendingSeconds) &&
        Objects.equals(this.avgRunningSeconds, runEventSummary.avgRunningSeconds) &&
        Objects.equals(this.minPendingSeconds, runEventSummary.minPendingSeconds) &&
        Objects.equals(this.minRunningSeconds, runEventSummary.minRunningSeconds) &&
        Objects.equals(this.maxPendingSeconds, runEventSummary.maxPendingSeconds) &&
        Objects.equals(this.maxRunningSeconds, runEventSummary.maxRunningSeconds) &&
        Objects.equals(this.medianPendingSeconds, runEventSummary.medianPendingSeconds) &&
        Objects.equals(this.medianRunningSeconds, runEventSummary.medianRunningSeconds);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects get equal hashes; a new field
    // must be added to both methods.
    return Objects.hash(passed, failed, canceled, total, avgPendingSeconds, avgRunningSeconds, minPendingSeconds, minRunningSeconds, maxPendingSeconds, maxRunningSeconds, medianPendingSeconds, medianRunningSeconds);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Output spans several lines, one field per line, with nested values indented by
    // toIndentedString.
    sb.append("class RunEventSummary {\n");
    sb.append("    passed: ").append(toIndentedString(passed)).append("\n");
    sb.append("    failed: ").append(toIndentedString(failed)).append("\n");
    sb.append("    canceled: ").append(toIndentedString(canceled)).append("\n");
    sb.append("    total: ").append(toIndentedString(total)).append("\n");
    sb.append("    avgPendingSeconds: ").append(toIndentedString(avgPendingSeconds)).append("\n");
    sb.append("    avgRunningSeconds: ").append(toIndentedString(avgRunningSeconds)).append("\n");
    sb.append("    minPendingSeconds: ").append(toIndentedString(minPendingSeconds)).append("\n");
    sb.append("    minRunningSeconds: ").append(toIndentedString(minRunningSeconds)).append("\n");
    sb.append("    maxPendingSeconds: ").append(toIndentedString(maxPendingSeconds)).append("\n");
    sb.append("    maxRunningSeconds: ").append(toIndentedString(maxRunningSeconds)).append("\n");
    sb.append("    medianPendingSeconds: ").append(toIndentedString(medianPendingSeconds)).append("\n");
    sb.append("    medianRunningSeconds: ").append(toIndentedString(medianRunningSeconds)).append("\n");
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
    // Each newline inside a nested value gains four spaces, so a multi-line value stays under its
    // field label.
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * Public, mutable and shared by every validation call, so adding or removing a key here changes
   * what all later reads accept.
   */
  public static HashSet<String> openapiFields;
  public static HashSet<String> openapiRequiredFields;

  static {
    // a set of all properties/fields (JSON key names)
    openapiFields = new HashSet<String>();
    // Every key Gson may write for this class must appear here, or reading that key back fails the
    // unknown-field check.
    openapiFields.add("passed");
    openapiFields.add("failed");
    openapiFields.add("canceled");
    openapiFields.add("total");
    openapiFields.add("avgPendingSeconds");
    openapiFields.add("avgRunningSeconds");
    openapiFields.add("minPendingSeconds");
    openapiFields.add("minRunningSeconds");
    openapiFields.add("maxPendingSeconds");
    openapiFields.add("maxRunningSeconds");
    openapiFields.add("medianPendingSeconds");
    openapiFields.add("medianRunningSeconds");

    // a set of required properties/fields (JSON key names)
    openapiRequiredFields = new HashSet<String>();
    // Only the four counts are mandatory; the eight timing keys may be absent.
    openapiRequiredFields.add("passed");
    openapiRequiredFields.add("failed");
    openapiRequiredFields.add("canceled");
    openapiRequiredFields.add("total");
  }

 /**
  * Validates the JSON Element and throws an exception if issues found
  *
  * @param jsonElement JSON Element
  * @throws IOException if the JSON Element is invalid with respect to RunEventSummary
  */
  public static void validateJsonElement(JsonElement jsonElement) throws IOException {
      // With a null element and a non-empty required set, the method throws
      // IllegalArgumentException listing all four required keys instead of reading any further.
      if (jsonElement == null) {
        if (!RunEventSummary.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The required field(s) %s in RunEventSummary is not found in the empty JSON string", RunEventSummary.openapiRequiredFields.toString()));
        }
      }

      // getAsJsonObject throws Gson's IllegalStateException when the element is not an object,
      // e.g. a JSON array or number, before any key is checked.
      Set<Map.Entry<String, JsonElement>> entries = jsonElement.getAsJsonObject().entrySet();
      // check to see if the JSON string contains additional fields
      for (Map.Entry<String, JsonElement> entry : entries) {
        // Any key outside openapiFields aborts the read, e.g. a payload with an extra "retries"
        // key throws even when all required keys are present.
        if (!RunEventSummary.openapiFields.contains(entry.getKey())) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The field `%s` in the JSON string is not defined in the `RunEventSummary` properties. JSON: %s", entry.getKey(), jsonElement.toString()));
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (String requiredField : RunEventSummary.openapiRequiredFields) {
        // JsonObject.get returns null only for an absent key; an explicit "passed": null gives a
        // JsonNull and so passes this check.
        if (jsonElement.getAsJsonObject().get(requiredField) == null) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()));
        }
      }
        JsonObject jsonObj = jsonElement.getAsJsonObject();
  }

  /**
   * Gson consults this factory for each requested type, and it adds validation on read without
   * changing how fields map to keys.
   */
  public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
       // Returning null tells Gson to ask its other factories, so this adapter handles only
       // RunEventSummary and its subclasses.
       if (!RunEventSummary.class.isAssignableFrom(type.getRawType())) {
         return null; // this class only serializes 'RunEventSummary' and its subtypes
       }
       // The element adapter moves raw JSON trees between the stream and memory, which lets the
       // whole object be inspected before any field is bound.
       final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
       // getDelegateAdapter skips this factory and returns the next matching adapter, so
       // converting through it cannot loop back into this code.
       final TypeAdapter<RunEventSummary> thisAdapter
                        = gson.getDelegateAdapter(this, TypeToken.get(RunEventSummary.class));

       // The anonymous adapter is wrapped by nullSafe, so a JSON null reads as a null reference
       // and a null value writes JSON null, neither passing through validation.
       return (TypeAdapter<T>) new TypeAdapter<RunEventSummary>() {
           @Override
           public void write(JsonWriter out, RunEventSummary value) throws IOException {
             // Serializes through a tree built by the delegate adapter, then streams that tree; no
             // validation runs on write.
             JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
             elementAdapter.write(out, obj);
           }

           @Override
           public RunEventSummary read(JsonReader in) throws IOException {
             // The full object must be read into a tree first, because the unknown-key and
             // required-key checks need every key at once.
             JsonElement jsonElement = elementAdapter.read(in);
             // Validation runs before conversion, so an invalid payload throws and no partially
             // filled instance is returned.
             validateJsonElement(jsonElement);
             // The delegate maps the already-checked tree onto fields through the SerializedName
             // keys.
             return thisAdapter.fromJsonTree(jsonElement);
           }

       }.nullSafe();
    }
  }

  /**
   * Create an instance of RunEventSummary given an JSON string
   *
   * @param jsonString JSON string
   * @return An instance of RunEventSummary
   * @throws IOException if the JSON string is invalid with respect to RunEventSummary
   */
  public static RunEventSummary fromJson(String jsonString) throws IOException {
    // Parses with the shared Gson instance, so whether the adapter above and its validation run
    // depends on how that instance was configured.
    return JSON.getGson().fromJson(jsonString, RunEventSummary.class);
  }

  /**
   * Convert an instance of RunEventSummary to an JSON string
   *
   * @return JSON string
   */
  public String toJson() {
    // Serializes this instance with the same shared Gson instance that fromJson uses.
    return JSON.getGson().toJson(this);
  }
}
