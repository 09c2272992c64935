package gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * JSON null reads as ""; a null String writes JSON null, so unset fields stay absent.
 */
public class StringTypeAdapter extends TypeAdapter<String> {
    public String read(JsonReader jsonReader) throws IOException {
        // Peeked first because nextString throws on a JSON null. Consuming the null keeps the
        // reader in step.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return "";
        }
        // Numbers come back as their text too.
        return jsonReader.nextString();
    }

    public void write(JsonWriter jsonWriter, String value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        }else jsonWriter.value(value);
    }
}
