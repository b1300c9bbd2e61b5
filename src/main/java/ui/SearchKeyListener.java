/*
 * Keeps the search button in step with the search field's contents and clears the placeholder text
 * when typing starts.
 */
package ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Display;

final class SearchKeyListener extends KeyAdapter {

    @Override
    public final void keyReleased(KeyEvent arg0) {
		// Runs on key release, so the field already holds the typed text; an empty field disables
		// the button and Enter then does nothing.
		if (MainUI.searchField.getText().isEmpty()) {
            MainUI.searchButton.setEnabled(false);
        } else {
            MainUI.searchButton.setEnabled(true);
            int keyCode = arg0.keyCode;
            // Return or the keypad's Enter runs the search directly with a null event.
            if (keyCode == SWT.CR || keyCode == SWT.KEYPAD_CR) {
                MainUI.searchListener.widgetSelected(null);
            }
        }
    }

    @Override
    public final void keyPressed(KeyEvent arg0) {
        // If the field still shows the TextInit placeholder it is cleared, and the colour is set
        // to black for real input.
        if (MainUI.text("TextInit").equals(MainUI.searchField.getText())) {
            MainUI.searchField.setText("");
        }

        MainUI.searchField.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));
    }

}
