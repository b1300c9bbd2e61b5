package ui;

import java.util.ArrayList;

/**
 * Contract for showing search hits, reporting whether the search is idle (stopped), and setting
 * status text.
 */
public interface ResultListener {

    public void showResults(final ArrayList indexes, final String keyword);

    public boolean isIdle();

    public void searchFinished();
    
    public void setStatus(String status);
}
