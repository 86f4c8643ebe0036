/*
 * Keeps the history as one JSON array string: each save reads the list, moves the text to the
 * front, trims the tail and writes the whole array back.
 */
package com.pritania.cache.search;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sw.basiclib.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/** Search history, newest first, each text once, at most 10. */
public class SpSearch {
    private static final String SEARCH_HISTORY = "search_history";
    private static final int MAX = 10;
    private static final Gson GSON = new Gson();

    public static List<String> getSearchHistoryList() {
        List<String> list = GSON.fromJson((String) SPUtils.get(SEARCH_HISTORY, "[]"),
                new TypeToken<List<String>>() {}.getType());
        // Gson's fromJson can return null, for example for a stored "null", so an empty mutable
        // list is returned instead.
        return list == null ? new ArrayList<>() : list;
    }

    public static void saveSearchHistory(String text) {
        List<String> list = getSearchHistoryList();
        // Removing before inserting keeps each text once: saving "a" into [b, a, c] gives [a, b,
        // c].
        list.remove(text);
        list.add(0, text);
        while (list.size() > MAX) list.remove(list.size() - 1);
        SPUtils.put(SEARCH_HISTORY, GSON.toJson(list));
    }

    public static void clearSearchHistory() {
        SPUtils.remove(SEARCH_HISTORY);
    }
}
