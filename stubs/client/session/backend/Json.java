// Stand-in for the backend SDK's JSON layer (part of its in-memory server, client.session.backend):
// the one Gson set-up with which the seed is read and every answer is copied, so no caller ever
// holds the server's own objects. Dates travel as ISO-8601 instants; a plain "yyyy-MM-dd" reads as
// that day's start in UTC.
package client.session.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.Map;

final class Json {

    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                @Override
                public void write(JsonWriter out, Date value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                    } else {
                        out.value(value.toInstant().toString());
                    }
                }

                @Override
                public Date read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    if (in.peek() == JsonToken.NUMBER) {
                        return new Date(in.nextLong());
                    }
                    Instant instant = parseInstant(in.nextString());
                    if (instant == null) {
                        throw new JsonParseException("Not a date");
                    }
                    return Date.from(instant);
                }
            })
            .create();

    private Json() {
    }

    /** A deep copy of a value, made by writing it out and reading it back. */
    static <T> T copy(T value, Class<T> type) {
        return value == null ? null : GSON.fromJson(GSON.toJsonTree(value), type);
    }

    static <T> T copy(T value, Type type) {
        return value == null ? null : GSON.<T>fromJson(GSON.toJsonTree(value), type);
    }

    static <T> T read(JsonElement json, Class<T> type) {
        return json == null || json.isJsonNull() ? null : GSON.fromJson(json, type);
    }

    /** A copy of base with every member of override laid over it, objects merged member by member. */
    static JsonObject merge(JsonObject base, JsonObject override) {
        JsonObject merged = base == null ? new JsonObject() : base.deepCopy();
        if (override == null) {
            return merged;
        }
        for (Map.Entry<String, JsonElement> entry : override.entrySet()) {
            JsonElement current = merged.get(entry.getKey());
            if (current != null && current.isJsonObject() && entry.getValue().isJsonObject()) {
                merged.add(entry.getKey(), merge(current.getAsJsonObject(), entry.getValue().getAsJsonObject()));
            } else {
                merged.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return merged;
    }

    /** An ISO-8601 instant ("2024-03-12T18:30:00.000Z") or date ("2024-03-12"), or null. */
    static Instant parseInstant(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String value = text.trim();
        try {
            return Instant.parse(value);
        } catch (DateTimeParseException e) {
            try {
                return LocalDate.parse(value).atStartOfDay(ZoneOffset.UTC).toInstant();
            } catch (DateTimeParseException again) {
                return null;
            }
        }
    }
}
