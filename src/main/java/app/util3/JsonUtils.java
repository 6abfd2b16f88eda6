/*
 * Shares one Gson instance for turning JSON into objects and back, giving null instead of a result
 * on bad or null input.
 */
package app.util3;

import views.ViewFinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public abstract class JsonUtils {
    public static final Gson gson = new Gson();

    public static Object fromJson(String string, Class cls) {
        try {
            return gson.fromJson(string, cls);
        } catch (JsonSyntaxException e) {
            e.getMessage();
            ViewFinder.logError();
            return null;
        }
    }

    public static String toJson(Object obj) {
        // Null input gives null, not the text "null" that Gson would write.
        if (obj == null) {
            return null;
        }
        try {
            return gson.toJson(obj);

        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
