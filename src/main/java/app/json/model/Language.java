/*
 * One entry of the language row, filled by Gson from the languages call.
 */
package app.json.model;

public final class Language {
    public int id;
    public String name;
}
