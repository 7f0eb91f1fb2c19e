/*
 * Turns a JSON object string into a HashMap of its top-level keys; nested objects and arrays stay
 * as org.json values.
 */
package com.dorratia.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description Json解码
 */
public class JSONUtil {
    public static Map<String, Object> JSONToMap(final String jsonStr) {
        Map<String, Object> mapData = null;
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(jsonStr);
            final Iterator<String> keys = jsonObj.keys();
            String key = null;
            while (keys.hasNext()) {
                key = keys.next();
                if ((key == null) || !jsonObj.has(key)) {
                    continue;
                }
                // The map is created only when the first key is found, so {} yields null. Invalid
                // text such as "abc" fails in the constructor, is printed, and also yields null.
                if (mapData == null) {
                    mapData = new HashMap<String, Object>();
                }
                mapData.put(key, jsonObj.opt(key));
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return mapData;
    }
}
