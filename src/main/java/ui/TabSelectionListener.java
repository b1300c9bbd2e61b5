/*
 * Refreshes the content view when the user switches tabs: the tab titled 目次 shows all contents,
 * the one titled 検索結果 shows the found pages, and any other tab does nothing. Tabs are matched by
 * their visible text.
 */
package ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TabItem;

final class TabSelectionListener extends SelectionAdapter {

    @Override
    public final void widgetSelected(SelectionEvent arg0) {
        TabItem selected = MainUI.navTabs.getItem(MainUI.navTabs.getSelectionIndex());
        if ("目次".equals(selected.getText())) {
            MainUI.showAllContents();
            } else {
            if ("検索結果".equals(selected.getText())) {
                MainUI.showFoundPages();
            }
        }
    }
}
