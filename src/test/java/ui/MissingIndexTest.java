/*
 * Starts the program after prepare(false) has removed IndexData and built none, then checks in
 * name order that the error boxes are shown but the window still opens, that a search ends after
 * its error, and that closing the window ends the UI thread.
 */
package ui;

import static org.junit.Assert.*;
import static ui.TestProgram.*;

import org.eclipse.swt.SWT;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The program started in a working folder without IndexData. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MissingIndexTest {

	@BeforeClass
	public static void startProgram() throws Exception {
		prepare(false);
		start();
	}

	@Test
	public void job16MissingIndexDataShowsErrorsAndTheWindowStillOpens() throws Exception {
		// The trial notice and, over it, the errors of both index folder checks.
		assertTrue(notices.toString(), notices.size() > 2);
		// The contents table still gets its four rows.
		assertEquals(4, (int) ui(() -> MainUI.resultTree.getItems().length));
	}

	@Test
	public void job16SearchWithoutIndexDataShowsTheErrorAndEnds() throws Exception {
		run(() -> {
			MainUI.searchField.setText("a");
			key(MainUI.searchField, SWT.KeyUp, SWT.CR);
		});
		// The search's error box must be answered before the search reports its end.
		answerNextNotice("no error");
		waitFor(() -> MainUI.idle && MainUI.searchButton.getText().equals(MainUI.text("Search")), "the search to end");
	}

	@Test
	public void lastJob14ClosingTheWindowEndsTheProgram() throws Exception {
		// Closing the shell, without the 終了 button, must also end the UI thread.
		run(() -> MainUI.shell.close());
		uiThread.join(10000);
		assertFalse(uiThread.isAlive());
	}
}
