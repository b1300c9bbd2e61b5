package ui;

import java.util.ArrayList;

/**
 * Contract for showing search hits, reporting whether a search is running, and setting status
 * text.
 */
public interface ResultListener {

    public void showResults(final ArrayList indexes, final String keyword);

    public boolean isSearching();

    public void findNext();
    
    public void setStatus(String status);
}
