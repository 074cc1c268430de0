/*
 * Gson fills the private fields directly. The class is Serializable so a whole instance can travel
 * as the category Intent extra.
 */
package app.json.model;

import java.io.Serializable;

public final class Category implements Serializable {
    public int id;
    private String title;
    private String colorCode;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getUrl() {
        return url;
    }
}
