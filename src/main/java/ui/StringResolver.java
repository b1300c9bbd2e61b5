/*
 * Looks up a display string by key, as used for dialog titles and labels.
 */
package ui;

public interface StringResolver{
    public String getString(String key);
}
