/*
 * Serializes objects to JSON through Android's JsonWriter. writeValue picks how to write a value
 * from its runtime type, and writeField writes a name and its value while honoring
 * ignoreNullValues. Registered object encoders and the fallback encoder are wrapped in a JSON
 * object and call back into this writer's field-adding methods. Registered value encoders write
 * one bare value through add(String) or add(boolean).
 */
package json.writer;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import encoders.DataEncoder;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;
import encoders.ValueEncoderContextApi;
import encoders.EncodingError;

public final class JsonObjectWriter
    implements DataEncoder, ValueEncoderContextApi {
  public final Map objectEncoders;
  public final Map valueEncoders;
  public final ObjectEncoder fallbackEncoder;
  public final boolean ignoreNullValues;
  public final JsonWriter writer;
  /**
   * Final and set true by the constructor; ensureActive checks it before writes.
   */
  public final boolean active;

  public JsonObjectWriter(BufferedWriter os, HashMap objectEncoders, HashMap valueEncoders,
      MapEntryEncoder fallbackEncoder, boolean ignoreNullValues) {
    this.active = true;
    this.writer = new JsonWriter(os);
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
    this.ignoreNullValues = ignoreNullValues;
  }

  @Override
  public final DataEncoder add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
    return writeField(fieldDescriptor.name, obj);
  }

  /**
   * Writes the name and then the number directly, so a long field never goes through null
   * handling.
   */
  @Override
  public final DataEncoder add(FieldDescriptor fieldDescriptor, long value) throws IOException {
    String name = fieldDescriptor.name;
    ensureActive();
    JsonWriter jsonWriter = this.writer;
    jsonWriter.name(name);
    ensureActive();
    jsonWriter.value(value);
    return this;
  }

  /**
   * The checks run in this order: null, Number, array, Collection, Map, object encoder, value
   * encoder, Enum, fallback. Encoder lookup uses the exact runtime class, so a subclass doesn't
   * match its parent's entry. A String matches none of the built-in cases, so it needs a
   * registered encoder or it falls through to the fallback.
   */
  public final JsonObjectWriter writeValue(Object number) throws IOException {
    JsonWriter jsonWriter = this.writer;
    if (number == null) {
      jsonWriter.nullValue();
      return this;
    }
    if (number instanceof Number) {
      jsonWriter.value((Number) number);
      return this;
    }
    boolean isArray = number.getClass().isArray();
    int i = 0;
    if (isArray) {
      if (number instanceof byte[]) {
        byte[] bytes = (byte[]) number;
        ensureActive();
        // Flag 2 is Base64.NO_WRAP, so a byte array becomes one unbroken string; for example {1,
        // 2, 3} is written as "AQID".
        jsonWriter.value(Base64.encodeToString(bytes, 2));
      } else {
        jsonWriter.beginArray();
        // Int elements are widened to long. Number[] and Object[] elements go back through
        // writeValue, so nested arrays and maps are written recursively.
        if (number instanceof int[]) {
          int[] ints = (int[]) number;
          for (int value : ints) {
            jsonWriter.value((long) value);
          }
        } else if (number instanceof long[]) {
          long[] longs = (long[]) number;
          int length = longs.length;
          while (i < length) {
            long value = longs[i];
            ensureActive();
            jsonWriter.value(value);
            i++;
          }
        } else if (number instanceof double[]) {
          double[] doubles = (double[]) number;
          int length = doubles.length;
          while (i < length) {
            jsonWriter.value(doubles[i]);
            i++;
          }
        } else if (number instanceof boolean[]) {
          boolean[] booleans = (boolean[]) number;
          int length = booleans.length;
          while (i < length) {
            jsonWriter.value(booleans[i]);
            i++;
          }
        } else if (number instanceof Number[]) {
          Number[] numberArr = (Number[]) number;
          int length = numberArr.length;
          while (i < length) {
            writeValue(numberArr[i]);
            i++;
          }
        } else {
          Object[] objects = (Object[]) number;
          int length = objects.length;
          while (i < length) {
            writeValue(objects[i]);
            i++;
          }
        }
        jsonWriter.endArray();
      }
      return this;
    }
    if (number instanceof Collection) {
      Collection collection = (Collection) number;
      jsonWriter.beginArray();
      for (Object element : collection) {
        writeValue(element);
      }
      jsonWriter.endArray();
      return this;
    }
    // A Map becomes a JSON object, and a non-String key turns the ClassCastException into an
    // EncodingError that names the key and its class.
    if (number instanceof Map) {
      Map map = (Map) number;
      jsonWriter.beginObject();
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
        Object key = entry.getKey();
        try {
          writeField((String) key, entry.getValue());
        } catch (ClassCastException e) {
          throw new EncodingError(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
        }
      }
      jsonWriter.endObject();
      return this;
    }
    // The object encoder supplies the fields inside the braces written here.
    ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(number.getClass());
    if (objectEncoder != null) {
      jsonWriter.beginObject();
      objectEncoder.encode(number, this);
      jsonWriter.endObject();
      return this;
    }
    // A value encoder writes a single bare value, with no surrounding object.
    ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(number.getClass());
    if (valueEncoder != null) {
      valueEncoder.encode(number, this);
      return this;
    }
    if (number instanceof Enum) {
      String name = ((Enum) number).name();
      ensureActive();
      jsonWriter.value(name);
      return this;
    }
    // Anything left over goes to the fallback inside an object; with MapEntryEncoder kind 1, a
    // Map.Entry becomes its key and value fields.
    jsonWriter.beginObject();
    this.fallbackEncoder.encode(number, this);
    jsonWriter.endObject();
    return this;
  }

  /**
   * With ignoreNullValues, a null drops the whole field, name included. Without it, ("a", null) is
   * written as "a": null.
   */
  public final JsonObjectWriter writeField(String name, Object obj) throws IOException {
    boolean skipNulls = this.ignoreNullValues;
    JsonWriter jsonWriter = this.writer;
    if (skipNulls) {
      if (obj == null) {
        return this;
      }
      ensureActive();
      jsonWriter.name(name);
      writeValue(obj);
      return this;
    }
    ensureActive();
    jsonWriter.name(name);
    if (obj == null) {
      jsonWriter.nullValue();
    } else {
      writeValue(obj);
    }
    return this;
  }

  public final void ensureActive() {
    if (!this.active) {
      throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }
  }

  /**
   * Writes a bare string without a name; value encoders use it.
   */
  @Override
  public final ValueEncoderContextApi add(String str) throws IOException {
    ensureActive();
    this.writer.value(str);
    return this;
  }

  @Override
  public final ValueEncoderContextApi add(boolean value) throws IOException {
    ensureActive();
    this.writer.value(value);
    return this;
  }
}
