/*
 * Reads a JSON asset into nested maps. loadFromAssets opens "<name>.json" from the app's assets,
 * decodes the bytes as UTF-8 and parses a JSONObject, which toMap copies into a LinkedHashMap,
 * recursing into nested objects. I/O and parse failures are rethrown as unchecked
 * RuntimeExceptions, so a caller gets either a map or an exception, never null.
 */
package app.json;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonReader {

    public static Map<String, Object> loadFromAssets(final Context context, final String jsonFileName) {

        String json;
        try {
            // The ".json" suffix is added here, so callers pass the bare name: "heroes" opens
            // "heroes.json".
            final InputStream is = context.getAssets().open(jsonFileName + ".json");
            final int size = is.available();
            final byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (final IOException ex) {
            ex.printStackTrace();
            String msg = "JsonReaderHelper: " + "IOException at loadJSONFromAsset(...)";
            throw new RuntimeException(msg);
        }

        try {
            return JsonReader.toMap(new JSONObject(json));
        } catch (final JSONException ex) {
            ex.printStackTrace();
            String msg = "JsonReaderHelper: " + "JSONException at getJsonData(...)";
            throw new RuntimeException(msg);
        }
    }

    /**
     * Only nested JSONObjects become maps. Arrays, strings, numbers and JSONObject.NULL are stored
     * exactly as get returns them, and keys keep the order that keys() yields.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();

        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }
}
