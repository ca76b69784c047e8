package app.common;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 进行json序列化, 反序列化
 */
public class JsonUtils {

    public static class JsonHolder {
        public static final JsonUtils INSTANCE = new JsonUtils();
        public static final Gson GSON = new Gson();
    }

    private JsonUtils() {
    }

    /**
     * 类型转换
     */
    public static <T> T fromJson(String json, Class clazz) {
        // A leading "[" selects list parsing; a null json throws before the check.
        if (json.trim().startsWith("[")) {
            return fromJsonList(json, clazz);
        } else {
            return fromJsonBean(json, clazz);
        }
    }

    /**
     * 将json转化为实体类
     *
     * @param json  json字符串
     * @param clazz bean clazz
     * @param <T>   泛型
     * @return java对象
     */
    public static <T> T fromJsonBean(String json, Class<?> clazz) {
        T objectBean = null;

        // Empty or null json gives null instead of calling Gson.
        if (!TextUtils.isEmpty(json)) {
            objectBean = (T) JsonHolder.GSON.fromJson(json, clazz);
        }

        return objectBean;
    }

    /**
     * 将json转化为实体类，Type
     *
     * @param json json字符串
     * @param type bean clazz Type
     * @param <T>  泛型
     * @return java对象
     */
    public static <T> T fromJsonType(String json, Type type) {
        T objectBean = null;

        if (!TextUtils.isEmpty(json)) {
            objectBean = JsonHolder.GSON.fromJson(json, type);
        }

        return objectBean;
    }


    /**
     * 将json 转化为集合
     *
     * @param json  json字符串
     * @param clazz bean clazz
     * @param <T>   泛型
     * @return bean list
     */
    public static <T> T fromJsonList(String json, Class<?> clazz) {
        List<Object> objects = new ArrayList<>();

        try {
            // On malformed JSON the exception is logged and the elements parsed so far are
            // returned.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                objects.add(fromJsonBean(jsonArray.getString(i), clazz));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The list is returned through an unchecked cast, so the caller's declared T must be a
        // List.
        return (T) objects;
    }

    /**
     * 序列化, 输出转换后的 字符串
     *
     * @param object java对象
     * @return 返回的json字符串
     */
    public static String toJson(Object object) {
        return JsonHolder.GSON.toJson(object);
    }
}
