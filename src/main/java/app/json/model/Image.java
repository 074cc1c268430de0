/*
 * Serializable so a whole instance can travel as the image Intent extra.
 */
package app.json.model;

import java.io.Serializable;

public final class Image implements Serializable {
    public String url;
    // The title of the image's category.
    public String category;
}
