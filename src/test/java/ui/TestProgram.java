package ui;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Widget;

import indexer.BookIndexer;

/**
 * Starts the program as MainUI.main does, in the test working folder (target/testwork), and drives
 * its widgets on the UI thread. What the desktop or the .pdf association starts is a recorder that
 * writes its arguments to RECORD.
 */
final class TestProgram {
	static final Path RECORD = Paths.get("home", "record.txt").toAbsolutePath();
	static Display display;
	static Thread uiThread;
	/** Whether the program still waited before its window, one second after it began. */
	static boolean blockedBeforeWindow;
	/** The message boxes answered before the window opened. */
	static Set<String> notices = new HashSet<String>();

	/** Writes japanese.properties, the sample book's index (or none), the PDF and the recorder. */
	static void prepare(boolean withIndex) throws Exception {
		Files.copy(Paths.get("../../japanese.properties"), Paths.get("japanese.properties"), REPLACE_EXISTING);
		delete(new File("IndexData"));
		if (withIndex) {
			BookIndexer.main(new String[] { "../../stubs/sample/book.txt" });
		}
		Files.write(Paths.get("../sample.pdf"), "%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
		Path recorder = write("home/recorder.exe", "#!/bin/sh\nfor a in \"$@\"; do echo \"$a\" >> '" + RECORD + "'; done\n");
		recorder.toFile().setExecutable(true);
		write("home/.local/share/applications/recorder.desktop", "[Desktop Entry]\nType=Application\nName=Recorder\n"
				+ "Exec=" + recorder + " %u\nMimeType=application/pdf;inode/directory;x-scheme-handler/http;\n");
		write("home/.config/mimeapps.list", "[Default Applications]\napplication/pdf=recorder.desktop\n"
				+ "inode/directory=recorder.desktop\nx-scheme-handler/http=recorder.desktop\n");
		System.setProperty("assoc.pdf", "\"" + recorder + "\" \"%1\"");
		Files.deleteIfExists(RECORD);
	}

	private static Path write(String name, String text) throws Exception {
		Path path = Paths.get(name).toAbsolutePath();
		Files.createDirectories(path.getParent());
		return Files.write(path, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	/**
	 * Runs MainUI.main on its own thread and answers the message boxes it shows. While one is open
	 * its nested loop takes no syncExec, so the fields are read directly.
	 */
	static void start() throws Exception {
		uiThread = new Thread(() -> MainUI.main(new String[0]), "main");
		uiThread.start();
		Thread.sleep(1000);
		blockedBeforeWindow = MainUI.mainSash == null;
		// Until the window is built and no message box has shown for a second.
		long end = System.currentTimeMillis() + 30000;
		for (int quiet = 0; MainUI.mainSash == null || quiet < 4; quiet = answerNotice() ? 0 : quiet + 1) {
			assertTrue("the main window did not open", System.currentTimeMillis() < end);
			Thread.sleep(300);
		}
		display = Display.findDisplay(uiThread);
		waitFor(() -> MainUI.shell.isVisible(), "the main window");
	}

	/** Presses Enter in each open message box, a shell window without a name; false when none is. */
	static boolean answerNotice() throws Exception {
		boolean found = false;
		for (String id : xdotool("search", "--onlyvisible", "--classname", "SWT")) {
			if (xdotool("getwindowname", id).equals(Arrays.asList(""))) {
				xdotool("windowfocus", "--sync", id, "key", "Return");
				notices.add(id);
				found = true;
			}
		}
		return found;
	}

	/** Waits at most 20 seconds for a message box and answers it. */
	static void answerNextNotice(String none) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!answerNotice()) {
			assertTrue(none, System.currentTimeMillis() < end);
			Thread.sleep(200);
		}
	}

	private static List<String> xdotool(String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(args));
		command.add(0, "xdotool");
		Process p = new ProcessBuilder(command).start();
		List<String> lines = new BufferedReader(new InputStreamReader(p.getInputStream())).lines().collect(Collectors.toList());
		p.waitFor();
		return lines;
	}

	/**
	 * Runs c on the UI thread while holding the lock of Display.getDefault, so that a search thread
	 * started in c waits at its first status update until c has returned.
	 */
	static <T> T held(Callable<T> c) throws Exception {
		return ui(() -> {
			synchronized (Device.class) {
				return c.call();
			}
		});
	}

	/** Sends a selection event to the widget, as a click on it does. */
	static void select(Widget w) {
		w.notifyListeners(SWT.Selection, new Event());
	}

	/** Selects a row or tab and sends the selection event. */
	static void select(Table table, int row) {
		table.setSelection(row);
		select(table);
	}

	static void selectTab(int index) {
		MainUI.navTabs.setSelection(index);
		select(MainUI.navTabs);
	}

	/** Opens the menu as a right click does and returns the item, enabled or not. */
	static MenuItem item(Menu menu, int index) {
		menu.notifyListeners(SWT.Show, new Event());
		return menu.getItem(index);
	}

	/** Sends a key event with the key code to the widget. */
	static void key(Widget w, int type, int keyCode) {
		Event e = new Event();
		e.keyCode = keyCode;
		w.notifyListeners(type, e);
	}

	/** Types the words into the search field, presses Enter and waits for the search to end. */
	static void search(String words) throws Exception {
		run(() -> {
			MainUI.searchField.setText(words);
			key(MainUI.searchField, SWT.KeyUp, SWT.CR);
		});
		waitFor(() -> MainUI.searchButton.getText().equals(MainUI.text("Search")) && MainUI.idle, "the search");
	}

	/** Waits until the recorder has received all the arguments, and clears its record. */
	static void recorded(String... arguments) throws Exception {
		waitFor(() -> Files.exists(RECORD)
				&& Files.readAllLines(RECORD).containsAll(Arrays.asList(arguments)), "the recorder: " + Arrays.toString(arguments));
		Files.delete(RECORD);
	}

	/** The shell that the program opened over its window, other than the window itself. */
	static Shell dialog() {
		for (Shell s : display.getShells()) {
			if (s != MainUI.shell && s.isVisible()) {
				return s;
			}
		}
		return null;
	}

	/** Runs r on the UI thread. */
	static void run(Runnable r) {
		display.syncExec(r);
	}

	/** Runs c on the UI thread and returns its value. */
	static <T> T ui(Callable<T> c) throws Exception {
		AtomicReference<T> value = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		display.syncExec(() -> {
			try {
				value.set(c.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null) {
			throw error.get();
		}
		return value.get();
	}

	/** Waits at most 20 seconds until the condition, checked on the UI thread, holds. */
	static void waitFor(Callable<Boolean> condition, String what) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!ui(condition)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}
}
