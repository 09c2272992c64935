/*
 * Gson adapter that reads integers leniently: JSON null gives null, an empty string gives 0, and
 * text that is not a valid int is printed and read as 0 instead of failing the whole parse.
 */
package gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntTypeAdapter extends TypeAdapter<Number> {
    public Number read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        try {
            // nextString accepts both quoted strings and bare numbers, so "12" and 12 both read as
            // 12; "1.5" or "abc" go to the catch and give 0.
            String nextString = jsonReader.nextString();
            return "".equals(nextString) ? 0 : Integer.parseInt(nextString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void write(JsonWriter jsonWriter, Number number) throws IOException {
        if (number == null) {
            jsonWriter.nullValue();
        }else jsonWriter.value(number);
    }
}
