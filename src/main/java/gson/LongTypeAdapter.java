/*
 * Long counterpart of the integer adapter: null stays null, an empty string reads as 0L, and
 * unparseable text is printed and read as 0L.
 */
package gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LongTypeAdapter extends TypeAdapter<Number> {
    public Number read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        try {
            String nextString = jsonReader.nextString();
            if ("".equals(nextString)) {
                return 0L;
            }
            // Values beyond the long range, such as "9223372036854775808", throw
            // NumberFormatException here and so also become 0L.
            return Long.parseLong(nextString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public void write(JsonWriter jsonWriter, Number number) throws IOException {
        if (number == null) {
            jsonWriter.nullValue();
        }else jsonWriter.value(number);
    }
}
