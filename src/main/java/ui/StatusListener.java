package ui;

/**
 * Callback of SearchableTextView; MainUI implements it.
 */
public interface StatusListener {

    public void cancelSearch();
}
