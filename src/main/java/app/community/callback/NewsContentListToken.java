/*
 * A concrete TypeToken subclass fixes the generic argument, so getType yields
 * ArrayList<NewsContent> for Gson parsing.
 */
package app.community.callback;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.community.bean.NewsContent;

import java.util.ArrayList;

public class NewsContentListToken extends TypeToken<ArrayList<NewsContent>> {
    public NewsContentListToken(NewsDetailsCallback callback) {
    }
}
