// Stand-in for msrlib's GsonUtil: Gson conversions.
package com.hzbf.msrlib.utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> List<T> GsonToList2(String json, Class<T[]> cls) {
        return new ArrayList<>(Arrays.asList(GSON.fromJson(json, cls)));
    }
}
