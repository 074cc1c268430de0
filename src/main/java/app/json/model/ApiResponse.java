/*
 * Gson fills these plain fields; data stays an unparsed JsonElement until a consumer picks its
 * element type.
 */
package app.json.model;

import com.google.gson.JsonElement;

/**
 * Every call of the content API answers with this envelope; data holds the call's list.
 */
public final class ApiResponse {
    public boolean success;
    public JsonElement data;
}
