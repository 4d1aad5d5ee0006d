/*
 * Stand-in for the Baidu search SDK's POI search (not the real SDK): a small working replacement
 * that searches the POI list shipped in stubs/search/poi-list.json (read once, relative to the
 * working directory, as the stand-in server reads its data) by keyword (in the name or address)
 * and city, one page at a time, and hands the result to the listener on the main thread.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    static final String POI_FILE = "stubs/search/poi-list.json";

    private static List<PoiInfo> pois;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Searches and answers the listener later on the main thread; false once destroyed. */
    public boolean searchInCity(PoiCitySearchOption option) {
        // The real search sends a network request; here matching runs on the calling thread and
        // only the answer is posted. A missing or unreadable list file therefore gives
        // RESULT_NOT_FOUND, never a network error.
        if (destroyed) return false;
        String keyword = option.keyword.trim().toLowerCase(Locale.ROOT);
        List<PoiInfo> inCity = new ArrayList<>();
        List<PoiInfo> others = new ArrayList<>();
        for (PoiInfo poi : allPois()) {
            boolean matches = !keyword.isEmpty()
                    && (contains(poi.name, keyword) || contains(poi.address, keyword));
            if (!matches) continue;
            if (option.city.isEmpty() || option.city.equals(poi.city)) {
                inCity.add(poi);
            } else if (!option.cityLimit) {
                others.add(poi);
            }
        }
        inCity.addAll(others);
        int from = Math.min(option.pageNum * option.pageCapacity, inCity.size());
        int to = Math.min(from + option.pageCapacity, inCity.size());
        PoiResult result = new PoiResult(new ArrayList<>(inCity.subList(from, to)));
        mainHandler.post(() -> {
            if (!destroyed && listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static synchronized List<PoiInfo> allPois() {
        if (pois == null) {
            List<PoiInfo> list = new ArrayList<>();
            try {
                String text = new String(Files.readAllBytes(new File(POI_FILE).toPath()), StandardCharsets.UTF_8);
                for (JsonElement element : JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("pois")) {
                    JsonObject o = element.getAsJsonObject();
                    PoiInfo poi = new PoiInfo();
                    poi.name = o.get("name").getAsString();
                    poi.address = o.has("address") ? o.get("address").getAsString() : null;
                    poi.city = o.get("city").getAsString();
                    if (o.has("lat") && o.has("lng")) {
                        poi.location = new LatLng(o.get("lat").getAsDouble(), o.get("lng").getAsDouble());
                    }
                    list.add(poi);
                }
            } catch (Exception e) {
                // no list: every search finds nothing
            }
            pois = Collections.unmodifiableList(list);
        }
        return pois;
    }
}
