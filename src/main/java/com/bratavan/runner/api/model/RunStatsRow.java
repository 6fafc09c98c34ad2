/*
 * Models one JSON record made of a timestamp and six integer measurements, with chainable setters,
 * bean accessors and value equality over all seven fields. The static key sets drive
 * validateJsonElement, which rejects a record that has an unknown key or lacks a required one. The
 * nested adapter factory runs that check on every read before Gson's delegate adapter builds the
 * object, and writes by delegating directly. fromJson and toJson go through JSON.getGson, so the
 * validation step applies only when that Gson instance has this factory registered.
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
import java.time.OffsetDateTime;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;

public class RunStatsRow {
  public static final String SERIALIZED_NAME_TIMESTAMP = "timestamp";
  @SerializedName(SERIALIZED_NAME_TIMESTAMP)
  @Nonnull
  private OffsetDateTime timestamp;

  public static final String SERIALIZED_NAME_MEMORY_USAGE = "memoryUsage";
  @SerializedName(SERIALIZED_NAME_MEMORY_USAGE)
  @Nonnull
  private Integer memoryUsage;

  public static final String SERIALIZED_NAME_NETWORK_RX_DELTA = "networkRxDelta";
  @SerializedName(SERIALIZED_NAME_NETWORK_RX_DELTA)
  @Nonnull
  private Integer networkRxDelta;

  public static final String SERIALIZED_NAME_NETWORK_TX_DELTA = "networkTxDelta";
  @SerializedName(SERIALIZED_NAME_NETWORK_TX_DELTA)
  @Nonnull
  private Integer networkTxDelta;

  public static final String SERIALIZED_NAME_BLOCK_IO_READ_DELTA = "blockIoReadDelta";
  @SerializedName(SERIALIZED_NAME_BLOCK_IO_READ_DELTA)
  @Nonnull
  private Integer blockIoReadDelta;

  public static final String SERIALIZED_NAME_BLOCK_IO_WRITE_DELTA = "blockIoWriteDelta";
  @SerializedName(SERIALIZED_NAME_BLOCK_IO_WRITE_DELTA)
  @Nonnull
  private Integer blockIoWriteDelta;

  public static final String SERIALIZED_NAME_CPU_PERCENT = "cpuPercent";
  @SerializedName(SERIALIZED_NAME_CPU_PERCENT)
  @Nonnull
  private Integer cpuPercent;

  public RunStatsRow() {
  }

  /**
   * Returns this so calls chain, e.g. new RunStatsRow().timestamp(t).memoryUsage(512); each of the
   * six other fluent setters works the same way.
   */
  public RunStatsRow timestamp(@Nonnull OffsetDateTime timestamp) {
    this.timestamp = timestamp;
    return this;
  }

  @Nonnull
  public OffsetDateTime getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(@Nonnull OffsetDateTime timestamp) {
    this.timestamp = timestamp;
  }


  public RunStatsRow memoryUsage(@Nonnull Integer memoryUsage) {
    this.memoryUsage = memoryUsage;
    return this;
  }

  @Nonnull
  public Integer getMemoryUsage() {
    return memoryUsage;
  }

  public void setMemoryUsage(@Nonnull Integer memoryUsage) {
    this.memoryUsage = memoryUsage;
  }


  public RunStatsRow networkRxDelta(@Nonnull Integer networkRxDelta) {
    this.networkRxDelta = networkRxDelta;
    return this;
  }

  @Nonnull
  public Integer getNetworkRxDelta() {
    return networkRxDelta;
  }

  public void setNetworkRxDelta(@Nonnull Integer networkRxDelta) {
    this.networkRxDelta = networkRxDelta;
  }


  public RunStatsRow networkTxDelta(@Nonnull Integer networkTxDelta) {
    this.networkTxDelta = networkTxDelta;
    return this;
  }

  @Nonnull
  public Integer getNetworkTxDelta() {
    return networkTxDelta;
  }

  public void setNetworkTxDelta(@Nonnull Integer networkTxDelta) {
    this.networkTxDelta = networkTxDelta;
  }


  public RunStatsRow blockIoReadDelta(@Nonnull Integer blockIoReadDelta) {
    this.blockIoReadDelta = blockIoReadDelta;
    return this;
  }

  @Nonnull
  public Integer getBlockIoReadDelta() {
    return blockIoReadDelta;
  }

  public void setBlockIoReadDelta(@Nonnull Integer blockIoReadDelta) {
    this.blockIoReadDelta = blockIoReadDelta;
  }


  public RunStatsRow blockIoWriteDelta(@Nonnull Integer blockIoWriteDelta) {
    this.blockIoWriteDelta = blockIoWriteDelta;
    return this;
  }

  @Nonnull
  public Integer getBlockIoWriteDelta() {
    return blockIoWriteDelta;
  }

  public void setBlockIoWriteDelta(@Nonnull Integer blockIoWriteDelta) {
    this.blockIoWriteDelta = blockIoWriteDelta;
  }


  public RunStatsRow cpuPercent(@Nonnull Integer cpuPercent) {
    this.cpuPercent = cpuPercent;
    return this;
  }

  @Nonnull
  public Integer getCpuPercent() {
    return cpuPercent;
  }

  public void setCpuPercent(@Nonnull Integer cpuPercent) {
    this.cpuPercent = cpuPercent;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact runtime classes means an instance of a subclass never equals a plain
    // RunStatsRow, even when all seven fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RunStatsRow runStatsRow = (RunStatsRow) o;
    // Objects.equals treats two nulls as equal, so two freshly constructed rows compare equal.
    return Objects.equals(this.timestamp, runStatsRow.timestamp) &&
        Objects.equals(this.memoryUsage, runStatsRow.memoryUsage) &&
        Objects.equals(this.networkRxDelta, runStatsRow.networkRxDelta) &&
        Objects.equals(this.networkTxDelta, runStatsRow.networkTxDelta) &&
        Objects.equals(this.blockIoReadDelta, runStatsRow.blockIoReadDelta) &&
        Objects.equals(this.blockIoWriteDelta, runStatsRow.blockIoWriteDelta) &&
        Objects.equals(this.cpuPercent, runStatsRow.cpuPercent);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields equals compares, which keeps equal rows in the same hash
    // bucket.
    return Objects.hash(timestamp, memoryUsage, networkRxDelta, networkTxDelta, blockIoReadDelta, blockIoWriteDelta, cpuPercent);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RunStatsRow {\n");
    sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
    sb.append("    memoryUsage: ").append(toIndentedString(memoryUsage)).append("\n");
    sb.append("    networkRxDelta: ").append(toIndentedString(networkRxDelta)).append("\n");
    sb.append("    networkTxDelta: ").append(toIndentedString(networkTxDelta)).append("\n");
    sb.append("    blockIoReadDelta: ").append(toIndentedString(blockIoReadDelta)).append("\n");
    sb.append("    blockIoWriteDelta: ").append(toIndentedString(blockIoWriteDelta)).append("\n");
    sb.append("    cpuPercent: ").append(toIndentedString(cpuPercent)).append("\n");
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
    // Indents continuation lines so nested values line up under the field label, e.g. "a\nb"
    // becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * validateJsonElement reads both sets; a new property must have its key added here, or incoming
   * JSON that contains it is rejected as unknown.
   */
  public static HashSet<String> openapiFields;
  public static HashSet<String> openapiRequiredFields;

  static {
    // a set of all properties/fields (JSON key names)
    openapiFields = new HashSet<String>();
    openapiFields.add("timestamp");
    openapiFields.add("memoryUsage");
    openapiFields.add("networkRxDelta");
    openapiFields.add("networkTxDelta");
    openapiFields.add("blockIoReadDelta");
    openapiFields.add("blockIoWriteDelta");
    openapiFields.add("cpuPercent");

    // a set of required properties/fields (JSON key names)
    openapiRequiredFields = new HashSet<String>();
    openapiRequiredFields.add("timestamp");
    openapiRequiredFields.add("memoryUsage");
    openapiRequiredFields.add("networkRxDelta");
    openapiRequiredFields.add("networkTxDelta");
    openapiRequiredFields.add("blockIoReadDelta");
    openapiRequiredFields.add("blockIoWriteDelta");
    openapiRequiredFields.add("cpuPercent");
  }

 /**
  * Validates the JSON Element and throws an exception if issues found
  *
  * @param jsonElement JSON Element
  * @throws IOException if the JSON Element is invalid with respect to RunStatsRow
  */
  public static void validateJsonElement(JsonElement jsonElement) throws IOException {
      if (jsonElement == null) {
        // The required set is never empty, so a null element always ends here with
        // IllegalArgumentException and never reaches the getAsJsonObject call below.
        if (!RunStatsRow.openapiRequiredFields.isEmpty()) { // has required fields but JSON element is null
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The required field(s) %s in RunStatsRow is not found in the empty JSON string", RunStatsRow.openapiRequiredFields.toString()));
        }
      }

      // getAsJsonObject throws IllegalStateException when the element is an array or a primitive,
      // so only a JSON object gets past this point.
      Set<Map.Entry<String, JsonElement>> entries = jsonElement.getAsJsonObject().entrySet();
      // check to see if the JSON string contains additional fields
      for (Map.Entry<String, JsonElement> entry : entries) {
        // Unknown keys are checked before required ones, so {"extra":1} fails on "extra" even
        // though every required key is also missing.
        if (!RunStatsRow.openapiFields.contains(entry.getKey())) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The field `%s` in the JSON string is not defined in the `RunStatsRow` properties. JSON: %s", entry.getKey(), jsonElement.toString()));
        }
      }

      // check to make sure all required properties/fields are present in the JSON string
      for (String requiredField : RunStatsRow.openapiRequiredFields) {
        // A key whose value is JSON null yields JsonNull rather than Java null from get, so
        // {"cpuPercent":null,...} passes this presence check.
        if (jsonElement.getAsJsonObject().get(requiredField) == null) {
          throw new IllegalArgumentException(String.format(Locale.ROOT, "The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString()));
        }
      }
        JsonObject jsonObj = jsonElement.getAsJsonObject();
  }

  public static class CustomTypeAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
       // Returning null tells Gson to ask the next factory, so types other than RunStatsRow and
       // its subclasses are left untouched.
       if (!RunStatsRow.class.isAssignableFrom(type.getRawType())) {
         return null; // this class only serializes 'RunStatsRow' and its subtypes
       }
       // The JsonElement adapter moves whole trees between the stream and memory, which allows
       // validation on the tree before any object is built.
       final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
       // getDelegateAdapter returns the adapter Gson would use if this factory were absent, so
       // reading and writing through it does not loop back into the adapter created here.
       final TypeAdapter<RunStatsRow> thisAdapter
                        = gson.getDelegateAdapter(this, TypeToken.get(RunStatsRow.class));

       // nullSafe makes a JSON null read back as a null row and a null row write as JSON null,
       // without calling read or write.
       return (TypeAdapter<T>) new TypeAdapter<RunStatsRow>() {
           @Override
           public void write(JsonWriter out, RunStatsRow value) throws IOException {
             // Building the tree with the delegate first and then writing it keeps the same field
             // names the delegate uses when reading.
             JsonObject obj = thisAdapter.toJsonTree(value).getAsJsonObject();
             elementAdapter.write(out, obj);
           }

           @Override
           public RunStatsRow read(JsonReader in) throws IOException {
             JsonElement jsonElement = elementAdapter.read(in);
             // Validation runs on the already parsed tree, so a bad record throws before any
             // RunStatsRow is created.
             validateJsonElement(jsonElement);
             return thisAdapter.fromJsonTree(jsonElement);
           }

       }.nullSafe();
    }
  }

 /**
  * Create an instance of RunStatsRow given an JSON string
  *
  * @param jsonString JSON string
  * @return An instance of RunStatsRow
  * @throws IOException if the JSON string is invalid with respect to RunStatsRow
  */
  public static RunStatsRow fromJson(String jsonString) throws IOException {
    // Returns null for a JSON null input; an invalid record makes the validation inside the
    // adapter throw IllegalArgumentException.
    return JSON.getGson().fromJson(jsonString, RunStatsRow.class);
  }

 /**
  * Convert an instance of RunStatsRow to an JSON string
  *
  * @return JSON string
  */
  public String toJson() {
    // Uses the same shared Gson as fromJson, so the output follows that instance's formatting of
    // OffsetDateTime.
    return JSON.getGson().toJson(this);
  }
}
