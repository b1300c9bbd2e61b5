/*
 * Resets a menu's enabled state each time the event fires: every item is enabled, then item 0 is
 * disabled unless there are exactly two tabs, the result table has rows and the selected tab is
 * the one titled 検索結果.
 */
package ui;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;

final class MenuEnableListener implements Listener {

    private final Menu menu;

    MenuEnableListener(final MainUI parent, final Menu menu) {
        this.menu = menu;
    }

    public final void handleEvent(Event arg0) {
        for (int i = 0; i < this.menu.getItemCount(); i++) {
            this.menu.getItem(i).setEnabled(true);
        }
        this.menu.getItem(0).setEnabled(false);
        // With no tab selected this is -1, and getItem below then throws.
        int index = MainUI.navTabs.getSelectionIndex();
        String str = MainUI.navTabs.getItem(index).getText();
        if (MainUI.navTabs.getItemCount() == 2 && MainUI.resultTree.getItems().length != 0 && "検索結果".equals(str)) {
            this.menu.getItem(0).setEnabled(true);
        }
    }
}
