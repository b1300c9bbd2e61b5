/*
 * Declares two operations over raw, untyped ArrayLists, one of them taking a list of indexes.
 */
package ui;

import java.util.ArrayList;

public interface ItemProvider{

    public ArrayList filter(ArrayList indexes);

    public ArrayList getAll();
}
