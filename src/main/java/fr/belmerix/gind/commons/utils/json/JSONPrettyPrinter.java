/*
 * Re-indents a JSON object string with four spaces per level; input that is not a JSON object
 * throws a JSONException.
 */
package fr.belmerix.gind.commons.utils.json;

import org.json.JSONObject;

public class JSONPrettyPrinter {

    public static String createPrettyJSON(String json) {
        return new JSONObject(json).toString(4);
    }

    public static String print(String json) {
        return createPrettyJSON(json);
    }
}
