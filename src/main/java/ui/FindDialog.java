/*
 * A modal dialog that lists search hits in a SearchableTextView, with a button that steps to the
 * next match. The public constructor takes the hit indexes, their texts and the keyword, and
 * setResources must be called before open because open reads every label from it. open builds the
 * shell, centres it on the parent, loads the hits and then runs its own event loop, so it returns
 * only after the dialog is closed. FindNextListener reaches into resultPanel, which is why that
 * field is package-visible.
 */
package ui;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public final class FindDialog extends Dialog {

    private Shell result;
    private StringResolver resources;
    /**
     * Holds Integer entries, turned into decimal strings and passed to load in the same order as
     * the String entries of texts.
     */
    private ArrayList indexes;
    private ArrayList texts;
    private String keyword;
    SearchableTextView resultPanel;

    /**
     * @wbp.parser.entryPoint
     */
    private FindDialog(Shell parent, int style) {
        super(parent, SWT.NONE);
    }

    public FindDialog(Shell parent, ArrayList indexes, ArrayList texts, String keyword) {
        this(parent, SWT.NONE);
        this.indexes = indexes;
        this.texts = texts;
        this.keyword = keyword;
    }

    public final void setResources(StringResolver resources) {
        this.resources = resources;
    }

    public final void open() {
        String title;
        if (AppUtil.enabled) {
            title = resources.getString("Title");
        } else {
            title = resources.getString("Title2");
        }

        Shell parent = this.getParent();
        result = new Shell(parent, SWT.CLOSE | SWT.TITLE | SWT.RESIZE | SWT.APPLICATION_MODAL);
        result.setText(title);
        result.setSize(567, 505);
        final Point parentSize = parent.getSize();
        final Point parentLocate = parent.getLocation();
        final Point mySize = result.getSize();
        // E.g. a parent at (100,100) sized 800x600 and a 567x505 dialog give (100+400-283,
        // 100+300-252) = (217, 148).
        result.setLocation(parentLocate.x + parentSize.x / 2 - mySize.x / 2, parentLocate.y + parentSize.y / 2 - mySize.y / 2);
        result.setLayout(new GridLayout(1, false));

        Button searchButton = new Button(result, SWT.NONE);
        searchButton.addSelectionListener(new FindNextListener(this));
        searchButton.setText(resources.getString("FindNext"));

        resultPanel = new SearchableTextView(result, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER, resources, null, false);
        resultPanel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

        String[] temp = new String[indexes.size()];
        int i = 0;
        for (Iterator iterator = indexes.iterator(); iterator.hasNext();) {
            // An element that is not an Integer fails this cast with ClassCastException.
            final Integer index = (Integer) iterator.next();
            temp[i] = String.valueOf(index);
            i++;
        }

        //レンダリング
        String[] texts2 = (String[]) texts.toArray(new String[texts.size()]);
        resultPanel.load(temp, texts2, keyword, null, null);

        result.open();
        Display display = parent.getDisplay();
        // A nested event loop that keeps dispatching until the user closes the shell, which is
        // what makes open block.
        while (!result.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
    }


}
