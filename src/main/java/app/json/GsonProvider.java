/*
 * Builds a new default Gson on every call; the response consumers parse their data with it.
 */
package app.json;

import com.google.gson.Gson;

public final class GsonProvider {
    public static Gson createGson() {
        return new Gson();
    }
}
