/*
 * The anonymous TypeToken subclass keeps the generic type ArrayList<Category>, so Gson builds
 * Category elements for the featured row.
 */
package app.ui;

import app.json.model.Category;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class CategoryListType {
    public final Type type = new TypeToken<ArrayList<Category>>() {}.getType();
}
