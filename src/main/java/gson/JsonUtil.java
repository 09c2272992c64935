/*
 * Builds a Gson that uses the lenient int and long adapters for both the primitive and boxed
 * types, plus a custom String adapter, so int and Integer fields parse the same way.
 */
package gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {
    public static Gson create() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Integer.TYPE, new IntTypeAdapter());
        gsonBuilder.registerTypeAdapter(Integer.class, new IntTypeAdapter());
        gsonBuilder.registerTypeAdapter(Long.TYPE, new LongTypeAdapter());
        gsonBuilder.registerTypeAdapter(Long.class, new LongTypeAdapter());
        gsonBuilder.registerTypeAdapter(String.class, new StringTypeAdapter()); // String类型的转换器
        return gsonBuilder.create();
    }
}
