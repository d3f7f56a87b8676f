/*
 * Gson factory that supplies custom adapters for two kinds of type: enums implementing
 * SerializableEnum, which are read and written as the integer from getSerializedOrdinal, and Date
 * and its subclasses, which are written as UTC ISO-8601 strings and read through
 * DateHelper.parseDate. For any other type create returns null, so Gson moves on to its other
 * factories. Both adapters turn JSON null into Java null and back.
 */
package com.oblato.vadroid.json;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.oblato.vadroid.util.DateHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class VautoTypeAdapterFactory implements TypeAdapterFactory {
    private static final String TAG = "VautoTypeAdapterFactory";

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // An enum that does not implement SerializableEnum fails this check and the Date check, so
        // it gets null and keeps Gson's default enum handling.
        if (rawType.isEnum() && SerializableEnum.class.isAssignableFrom(rawType)) {
            return new EnumTypeAdapter<>((Class<T>) rawType);
        }
        if (Date.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new DateTypeAdapter();
        }
        return null;
    }

    /**
     * The enum must implement {@link com.oblato.vadroid.json.SerializableEnum}.
     * Its serialized value will be the integer returned by
     * {@link com.oblato.vadroid.json.SerializableEnum#getSerializedOrdinal getSerializedOrdinal()}.
     */
    private class EnumTypeAdapter<T> extends TypeAdapter<T> {

        /**
         * Maps each serialized ordinal to its constant and is filled once in the constructor. If
         * two constants report the same ordinal, the one declared later wins.
         */
        private Map<Integer, T> constants = new HashMap<>();

        public EnumTypeAdapter(Class<T> classObj) {
            for (T constant : classObj.getEnumConstants()) {
                try {
                    // A constant whose getSerializedOrdinal call fails is logged and left out of
                    // the map, so reading its number later yields null.
                    constants.put(getOrdinal(constant), constant);
                } catch (Exception ex) {
                    Log.w(TAG, "Unable to retrieve enum constants for: " + constant, ex);
                }
            }
        }

        @Override
        public T read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            // An integer with no mapped constant, such as 7 when only 0 to 2 are mapped, returns
            // null instead of throwing.
            return constants.get(reader.nextInt());
        }

        @Override
        public void write(JsonWriter writer, T value) throws IOException {
            if (value == null) {
                writer.nullValue();
            } else {
                try {
                    writer.value(getOrdinal(value));
                } catch (Exception ex) {
                    Log.w(TAG, "Unable to write enum value: " + value, ex);
                    // On failure a JSON null is written in place of the value, so the output stays
                    // well-formed.
                    writer.nullValue();
                }
            }
        }

        private int getOrdinal(T constant) throws NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
            // Finds the method by reflection on the constant's runtime class, so it must be
            // public. Any failure, including a non-Integer result, reaches the callers' catch
            // blocks.
            return (Integer) constant.getClass().getMethod("getSerializedOrdinal").invoke(constant);
        }

    }

    /**
     * Writes dates as ISO-8601 UTC strings; parsing is delegated to DateHelper.
     */
    private class DateTypeAdapter extends TypeAdapter<Date> {
        /**
         * Millisecond precision with a literal Z suffix. The instance is shared by every write on
         * this adapter.
         */
        private DateFormat utcFormat = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'");

        private DateTypeAdapter() {
            utcFormat.setLenient(false);
            // The literal Z in the pattern is only accurate because the zone is forced to UTC
            // here.
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public Date read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            String dateStr = reader.nextString();
            Date parsedDate = DateHelper.parseDate(dateStr);
            // An empty string that parses to null is returned silently. Only a non-empty string
            // that fails to parse is logged, and null is returned in both cases.
            if (parsedDate == null && !TextUtils.isEmpty(dateStr)) {
                Log.w(TAG, "Error deserializing date field");
            }
            return parsedDate;
        }

        @Override
        public void write(JsonWriter writer, Date value) throws IOException {
            if (value == null) {
                writer.nullValue();
            } else {
                String formatted;
                // SimpleDateFormat keeps mutable state, so concurrent format calls on the shared
                // instance must not overlap.
                synchronized (utcFormat) {
                    formatted = utcFormat.format(value);
                }
                writer.value(formatted);
            }
        }
    }
}
