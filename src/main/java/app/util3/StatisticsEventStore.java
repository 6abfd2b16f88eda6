/*
 * Reads stored statistics events from MMKV and records per-id upload marks; neither does anything
 * until the static mmkv field is set.
 */
package app.util3;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedList;

public abstract class StatisticsEventStore {
    public static MMKV mmkv;
    public static String defaultPrefix = "";

    /**
     * Without MMKV an empty list comes back; otherwise the JSON array under "event_datas" is
     * turned element by element into EventData, and a failure stops there, keeping the events
     * already read.
     */
    public static AbstractList loadEvents() {
        if (mmkv == null) {
            return new ArrayList();
        }
        String json = mmkv.decodeString("event_datas", "");
        Gson gson = JsonUtils.gson;
        LinkedList arrayList = new LinkedList();
        if (!TextUtils.isEmpty(json)) {
            try {
                for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                    arrayList.add(JsonUtils.gson.fromJson(element, EnjoyStaInternal.EventData.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    public static void markGpUploaded(String id) {
        if (mmkv == null) {
            return;
        }
        // Stores true under the prefix plus the id, overwriting any earlier mark for that id.
        mmkv.encode("gp_history_upload_" + id, true);
    }
}
