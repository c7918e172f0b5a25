/*
 * Extracts the integer "cost" field from each object of a JSON array, returning null rather than
 * an empty or partial list.
 */
package com.obvaria.NeoInstagram.lib;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CostParser {

    static ArrayList parseCosts(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {
            ArrayList<Integer> mList = new ArrayList<>();
            // Any malformed entry makes the whole list invalid
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Entries without "cost" are skipped, so [{"cost":"10"},{"x":1},{"cost":"25"}]
                    // yields [10, 25].
                    if (jsonObject.has("cost")) {
                        mList.add(Integer.parseInt(jsonObject.getString("cost")));
                    }
                }
            } catch (Exception ignore) {
                // For example, a "cost" of "12.5" fails parseInt and discards every value parsed
                // so far.
                return null;
            }
            if (mList.size() > 0) {
                return mList;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

}
