/*
 * Keeps a short list of recent searches as JSON under the key "data" in the private "search"
 * preferences. get parses that JSON into a list. save and delete read the list, change it and
 * write the whole list back, and SortSearch keeps it newest first. save calls init first, so the
 * default terms are added once before the first stored search.
 */
package com.sylaren.emoji.make.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylaren.emoji.make.app.App;
import com.sylaren.emoji.make.bean.SearchHistory;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.sylaren.lib.baseui.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchHelper {
    /**
     * Sorts by time in descending order, so the newest entry comes first and the oldest last;
     * equal times compare as 0.
     */
    static class SortSearch implements Comparator<SearchHistory> {
        @Override
        public int compare(SearchHistory lhs, SearchHistory rhs) {
            final long lv = lhs.getTime();
            final long rv = rhs.getTime();
            if (lv == rv) {
                return 0;
            } else if (lv > rv) {
                return -1;
            } else {
                return 1;
            }
        }

        @Override
        public boolean equals(Object object) {
            return false;
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }
    }

    public static void init() {
        // The flag is cleared after the first run even if the list already had entries, so the
        // default terms are never added later.
        boolean isFirst = getSpf().getBoolean("isFirst", true);
        if (isFirst) {
            //首次使用时写入默认搜索词
            List<SearchHistory> list = get();
            if (EmptyUtils.isEmpty(list)) {
                list.add(new SearchHistory(System.currentTimeMillis(), "装逼"));
                list.add(new SearchHistory(System.currentTimeMillis(), "sb"));
                list.add(new SearchHistory(System.currentTimeMillis(), "搞笑"));
                list.add(new SearchHistory(System.currentTimeMillis(), "猪仔"));
                Gson gson = new Gson();
                String json = gson.toJson(list);
                getSpf().edit().putString("data", json).apply();
            }
            getSpf().edit().putBoolean("isFirst", false).apply();
        }
    }

    /**
     * 保存搜索历史
     */
    public static void save(String keyWords) {
        init();
        if (!StringUtils.isEmpty(keyWords)) {
            List<SearchHistory> list = get();
            if (list.isEmpty()) {
                list.add(new SearchHistory(System.currentTimeMillis(), keyWords));
                Gson gson = new Gson();
                String json = gson.toJson(list);
                getSpf().edit().putString("data", json).apply();
            } else {
                int size = list.size();
                // size is read once, so the add below does not lengthen the loop. The last-index
                // branch runs only when no earlier entry matched.
                for (int i=0;i<size;i++) {
                    SearchHistory searchHistory = list.get(i);
                    if (keyWords.equals(searchHistory.getKeyWords())) {
                        // A repeated search keeps the list length and only gets a new timestamp;
                        // the sort then moves it to the front.
                        list.set(i,new SearchHistory(System.currentTimeMillis(), keyWords));
                        Comparator comparator = new SortSearch();
                        Collections.sort(list, comparator);
                        Gson gson = new Gson();
                        String json = gson.toJson(list);
                        getSpf().edit().putString("data", json).apply();
                        return;
                    } else if (i == size - 1) {
                        // Caps the list at nine. With nine stored, index 8 (the oldest after the
                        // last sorted write) is dropped before the add, so the size stays 9; with
                        // fewer entries the list grows by one.
                        if (size == 9) {
                            if (list != null) {
                                list.remove(8);
                            }
                        }
                        list.add(new SearchHistory(System.currentTimeMillis(), keyWords));

                        Comparator comparator = new SortSearch();
                        Collections.sort(list, comparator);
                        Gson gson = new Gson();
                        String json = gson.toJson(list);
                        getSpf().edit().putString("data", json).apply();
                    }
                }

            }
        }
    }

    public static List<SearchHistory> get() {
        String data = getSpf().getString("data", "");
        List<SearchHistory> arrayList = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<SearchHistory>>() {
            }.getType();
            // An empty string, as written by deleteAll or present before anything was saved, makes
            // Gson return null. Malformed JSON throws and the exception is ignored. Both cases end
            // with a new empty list below.
            arrayList = gson.fromJson(data, type);
        } catch (Exception e) {

        }
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        return arrayList;
    }

    //删除对于的搜索历史
    public static void delete(SearchHistory keyWords) {
        if (keyWords != null) {
            List<SearchHistory> list = get();
            if (!list.isEmpty()) {
                // Removes the first element equal to the argument by SearchHistory.equals. If
                // nothing matches, the list is unchanged but is still written back.
                list.remove(keyWords);
                Gson gson = new Gson();
                String json = gson.toJson(list);
                getSpf().edit().putString("data", json).apply();
            }
        }
    }

    //全部删除
    public static void deleteAll() {
        getSpf().edit().putString("data", "").apply();
    }

    public static SharedPreferences getSpf() {
        return App.getContext().getSharedPreferences("search", Context.MODE_PRIVATE);
    }
}
