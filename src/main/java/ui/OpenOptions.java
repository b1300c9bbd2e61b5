/*
 * Empty options type; SearchThread.configure accepts it without keeping it.
 */
package ui;

public final class OpenOptions {
}
