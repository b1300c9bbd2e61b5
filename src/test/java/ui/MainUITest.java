/*
 * Tests run in name order on one running program, so each starts from the search, tab, row and
 * status the one before left; lastJob14 sorts after every job name and so closes the program last.
 * Each reads or drives widgets on the UI thread through TestProgram and checks texts, highlights,
 * status lines and what the recorder receives.
 */
package ui;

import static org.junit.Assert.*;
import static ui.TestProgram.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One test a job of ../shared/JOBS.md, through the program as MainUI.main joins it, on the sample
 * book (pages 1-6; 東京 on pages 2, 4, 5; 電車 on pages 3, 5). The program ends with the last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainUITest {
	/**
	 * Canonical path of the sample PDF one folder up; the PDF jobs expect the recorder to receive
	 * exactly this string.
	 */
	static String pdf;

	@BeforeClass
	public static void startProgram() throws Exception {
		// prepare(true) builds the sample index before start launches the program.
		prepare(true);
		pdf = new File("../sample.pdf").getCanonicalPath();
		start();
	}

	/**
	 * First-column text of each row of resultTree; call it on the UI thread.
	 */
	static List<String> rows() {
		List<String> rows = new ArrayList<String>();
		for (TableItem item : MainUI.resultTree.getItems()) {
			rows.add(item.getText(0));
		}
		return rows;
	}

	static String status() {
		return MainUI.statusLine.getText();
	}

	/**
	 * The status text for a page count, the number set between the two message pieces; found(1) is
	 * StatusTip0 + "1" + StatusTip1.
	 */
	static String found(int pages) {
		return MainUI.text("StatusTip0") + pages + MainUI.text("StatusTip1");
	}

	/** The lines of the view that carry a highlight, and the highlighted texts. */
	static List<Object> highlights(SearchableTextView view) {
		// TreeSets sort and drop duplicates, so each line and word is listed once, in order.
		TreeSet<Integer> lines = new TreeSet<Integer>();
		TreeSet<String> words = new TreeSet<String>();
		for (StyleRange r : view.getStyleRanges()) {
			// Only style ranges with a background are taken as highlights.
			if (r.background != null) {
				lines.add(view.getLineAtOffset(r.start));
				// getText takes an inclusive end offset, hence the - 1.
				words.add(view.getText(r.start, r.start + r.length - 1));
			}
		}
		return Arrays.asList(new ArrayList<Integer>(lines), new ArrayList<String>(words));
	}

	static Button button(String text) {
		// Looks only among the search field's siblings and returns null when no button has the
		// text.
		for (Control c : MainUI.searchField.getParent().getChildren()) {
			if (c instanceof Button && text.equals(((Button) c).getText())) {
				return (Button) c;
			}
		}
		return null;
	}

	@Test
	public void job01StartShowsTheTrialNoticeThenTheWindow() throws Exception {
		// The program was still waiting before its window a second after starting, and exactly one
		// message box was answered.
		assertTrue(blockedBeforeWindow);
		assertEquals(1, notices.size());
		// At start the only tab is 目次 with four contents rows, the search button is disabled, the
		// view holds a single space and the status line is empty.
		assertEquals(Arrays.asList(MainUI.text("Title"), MainUI.text("Bookname"), MainUI.text("TextInit"),
				MainUI.text("Search"), false, "目次", 1, 4, " ", ""),
				ui(() -> Arrays.asList(MainUI.shell.getText(), MainUI.bookNameLabel.getText(), MainUI.searchField.getText(),
						MainUI.searchButton.getText(), MainUI.searchButton.getEnabled(), MainUI.navTabs.getItem(0).getText(),
						MainUI.navTabs.getItemCount(), rows().size(), MainUI.resultView.getText(), status())));
		// The view's first character carries a style range with metrics set.
		assertNotNull(ui(() -> MainUI.resultView.getStyleRangeAtOffset(0).metrics));
		assertNotNull(ui(() -> button("ヘルプ")));
		assertNotNull(ui(() -> button("終了")));
	}

	@Test
	public void job02ContentsRowShowsEachPageWithItsLabel() throws Exception {
		run(() -> {
			// Row 1 covers book pages 2 and 3; the view labels them ページ 1 and ページ 2, each label
			// after its page's lines, two one-space lines and a dashed rule, with another space
			// line after.
			select(MainUI.resultTree.getTable(), 1);
		});
		// The view fills after the selection returns, so the test polls for the second label.
		waitFor(() -> MainUI.resultView.getText().contains("ページ　2"), "the pages");
		assertEquals("第一章　はじめに\n日本には多くの美しい町があります。\n旅行の前に地図を用意しましょう。\n"
				+ "東京から京都までは新幹線で約二時間です。\n \n \n------------------- ページ　1-------------------\n \n"
				+ "電車の旅は快適です。\n駅の弁当を楽しむ人も多いです。\n旅行の計画は早めに立てましょう。\n \n \n"
				+ "------------------- ページ　2-------------------\n \n", ui(() -> MainUI.resultView.getText()));
	}

	@Test
	public void job03SearchListsTheChaptersWithHitPages() throws Exception {
		List<Object> typing = ui(() -> {
			// With the placeholder text in the field a key down clears it, and the key up on the
			// empty field leaves the button disabled.
			MainUI.searchField.setText(MainUI.text("TextInit"));
			key(MainUI.searchField, SWT.KeyDown, 'a');
			String cleared = MainUI.searchField.getText();
			key(MainUI.searchField, SWT.KeyUp, 'a');
			return Arrays.asList(cleared, MainUI.searchButton.getEnabled());
		});
		assertEquals(Arrays.asList("", false), typing);
		// Inside held the search thread cannot pass its first status update, so the running state
		// is read before the search ends.
		List<Object> running = held(() -> {
			// A full-width space and a lower-case operator, as a user may type them.
			MainUI.searchField.setText("東京　and 電車");
			key(MainUI.searchField, SWT.KeyUp, SWT.CR);
			return Arrays.asList(MainUI.searchButton.getEnabled(), MainUI.searchField.getText(), MainUI.searchQuery,
					MainUI.navTabs.getItem(MainUI.navTabs.getSelectionIndex()).getText(), MainUI.searchButton.getText(),
					AppUtil.isThreadRunning(AppUtil.threadName));
		});
		// The field shows the normalised text while searchQuery quotes each word; the 検索結果 tab is
		// selected and the button reads Pause while the thread named AppUtil.threadName runs.
		assertEquals(Arrays.asList(true, "東京 AND 電車", "\"東京\" AND \"電車\"", "検索結果", MainUI.text("Pause"), true), running);
		waitFor(() -> status().startsWith(MainUI.text("StatusTip0")), "the status");
		// Only page 5 has both words, so one page is found and the single row is chapter two with
		// page 5.
		assertEquals(Arrays.asList(found(1), MainUI.text("Search"), Arrays.asList("第二章　東京;EBOOK_PAGE;5")),
				ui(() -> Arrays.asList(status(), MainUI.searchButton.getText(), rows())));
	}

	@Test
	public void job04PauseStopsCollectingHits() throws Exception {
		run(() -> {
			// Cleared so that the wait below sees this search's status and not the one job03 left.
			MainUI.statusLine.setText("");
		});
		held(() -> {
			MainUI.searchField.setText("東京");
			key(MainUI.searchField, SWT.KeyUp, SWT.CR);
			// Pressed while it reads Pause, since held keeps the search from going on.
			select(MainUI.searchButton);
			return null;
		});
		waitFor(() -> status().startsWith(MainUI.text("StatusTip0")), "the status");
		// 東京 is on three pages, yet one is reported because the pause ended the collection.
		assertEquals(Arrays.asList(found(1), MainUI.text("Search")), ui(() -> Arrays.asList(status(), MainUI.searchButton.getText())));
	}

	@Test
	public void job05ResultRowShowsHitPagesHighlightedAndBusyWhileSearching() throws Exception {
		// search returns once the button reads Search again and MainUI is idle.
		search("東京　and 電車");
		run(() -> {
			select(MainUI.resultTree.getTable(), 0);
		});
		waitFor(() -> MainUI.resultView.getStyleRanges().length > 0, "the highlights");
		assertEquals(Arrays.asList(Arrays.asList(0), Arrays.asList("東京", "電車")), ui(() -> highlights(MainUI.resultView)));
		assertNotEquals(ui(() -> MainUI.resultView.getStyleRanges()[0].background),
				ui(() -> MainUI.resultView.getStyleRanges()[1].background));

		held(() -> {
			// Enter starts the same search again; while it is held, the tab switch and row
			// selection start the view's render on a search that is still running.
			key(MainUI.searchField, SWT.KeyUp, SWT.CR);
			selectTab(0);
			select(MainUI.resultTree.getTable(), 2);
			// The view's worker has decided between busy and text once it waits for the display.
			long end = System.currentTimeMillis() + 10000;
			// Keeps the display held for up to 10 seconds, until a RenderThread is blocked;
			// letting go sooner could let the search finish first, and the view would show text
			// instead of the busy message.
			while (Thread.getAllStackTraces().keySet().stream()
					.noneMatch(t -> t instanceof RenderThread && t.getState() == Thread.State.BLOCKED)) {
				assertTrue(System.currentTimeMillis() < end);
				Thread.sleep(10);
			}
			return null;
		});
		// RenderThread shows the busy state while the search thread runs, which here puts BusyMsg
		// in the view.
		waitFor(() -> MainUI.resultView.getText().equals(MainUI.text("BusyMsg")), "the busy message");
		// Waits for the repeated search to end so the next job starts idle.
		waitFor(() -> MainUI.idle && MainUI.searchButton.getText().equals(MainUI.text("Search")), "the search");
	}

	@Test
	public void job05ResultHitLinesCountTheLinesOfThePagesBefore() throws Exception {
		// 旅行 is on pages 2, 3 and 6; row 0 of the found tab is chapter one with pages 2 and 3.
		search("旅行");
		ui(() -> {
			selectTab(1);
			select(MainUI.resultTree.getTable(), 0);
			return null;
		});
		waitFor(() -> MainUI.resultView.getText().contains("ページ　2"), "the pages");
		assertEquals(Arrays.asList(Arrays.asList(2, 10), Arrays.asList("旅行")), ui(() -> highlights(MainUI.resultView)));
	}

	@Test
	public void job06TabsShowAllContentsOrTheFoundChapters() throws Exception {
		// After searching 東京 the contents tab still lists all four chapters, while the found tab
		// lists only chapters with hits and only their hit pages; switching tabs leaves the view
		// empty.
		search("東京");
		List<Object> tabs = ui(() -> {
			selectTab(0);
			List<String> all = rows();
			selectTab(1);
			return Arrays.asList(all, rows(), MainUI.resultView.getText());
		});
		assertEquals(Arrays.asList(Arrays.asList("表紙;EBOOK_PAGE;1", "第一章　はじめに;EBOOK_PAGE;2;EBOOK_PAGE;3",
				"第二章　東京;EBOOK_PAGE;4;EBOOK_PAGE;5", "第三章　京都;EBOOK_PAGE;6"),
				Arrays.asList("第一章　はじめに;EBOOK_PAGE;2", "第二章　東京;EBOOK_PAGE;4;EBOOK_PAGE;5"), ""), tabs);
	}

	@Test
	public void job07WholeTextHighlightsHitLinesAndFindNextWrapsAround() throws Exception {
		search("東京　and 電車");
		List<Boolean> enabled = ui(() -> {
			selectTab(0);
			boolean onContents = item(MainUI.resultTree.getTable().getMenu(), 0).getEnabled();
			selectTab(1);
			return Arrays.asList(onContents, item(MainUI.resultTree.getTable().getMenu(), 0).getEnabled());
		});
		// The row menu's first item is enabled only on the found tab.
		assertEquals(Arrays.asList(false, true), enabled);
		// Sent with asyncExec so this thread can go on polling while the selection opens the
		// whole-text dialog.
		display.asyncExec(() -> select(MainUI.resultTree.getTable().getMenu().getItem(0)));
		// Child 1 of the dialog is its text view, complete once the book's last line, with 着物, has
		// arrived.
		waitFor(() -> dialog() != null && ((SearchableTextView) dialog().getChildren()[1]).getText().contains("着物"), "the whole text");
		Shell shell = ui(() -> dialog());
		SearchableTextView view = ui(() -> (SearchableTextView) shell.getChildren()[1]);
		// Hit lines of the whole text for either word, each highlighted.
		assertEquals(Arrays.asList(Arrays.asList(6, 7, 10, 11, 14), Arrays.asList("東京", "電車")), ui(() -> highlights(view)));

		List<String> words = new ArrayList<String>();
		List<Integer> lines = new ArrayList<Integer>();
		// Child 0 finds the next match; six presses visit the five hit lines, 14 twice since it
		// holds both words.
		for (int i = 0; i < 6; i++) {
			ui(() -> {
				select(shell.getChildren()[0]);
				words.add(view.getSelectionText());
				lines.add(view.getLineAtOffset(view.getSelection().x));
				return null;
			});
		}
		assertEquals(Arrays.asList("東京", "電車", "東京", "東京", "東京", "電車"), words);
		assertEquals(Arrays.asList(6, 7, 10, 11, 14, 14), lines);
		Point first = ui(() -> view.getSelection());
		// Sent with asyncExec, since this press passes the last match and the EndofFile question
		// it raises must be answered from here.
		display.asyncExec(() -> select(shell.getChildren()[0]));
		// At the end EndofFile asks whether to start again from the top; Enter answers OK.
		answerNextNotice("no EndofFile question");
		waitFor(() -> first.equals(view.getSelection()), "the first match again");
		// Closed so that later dialog calls find no leftover shell.
		run(() -> shell.close());
	}

	@Test
	public void job08OpenPdfFromTheRowMenuOrTheBookName() throws Exception {
		// Item 2 opens the PDF through the assoc.pdf command, which prepare points at the
		// recorder.
		run(() -> select(item(MainUI.resultTree.getTable().getMenu(), 2)));
		recorded(pdf);
		// A mouse down on the book name opens the same PDF.
		run(() -> MainUI.bookNameLabel.notifyListeners(SWT.MouseDown, new Event()));
		recorded(pdf);
	}

	@Test
	public void job09OpenFolderOpensTheFolderAboveTheWorkingFolder() throws Exception {
		// Item 3 opens the folder above the working folder, which the directory association
		// prepare writes sends to the recorder.
		run(() -> select(item(MainUI.resultTree.getTable().getMenu(), 3)));
		recorded(new File("..").getCanonicalPath());
	}

	@Test
	public void job10JumpPageRunsThePdfProgramAtThePageOfTheClickedLine() throws Exception {
		run(() -> {
			selectTab(0);
			select(MainUI.resultTree.getTable(), 1);
		});
		waitFor(() -> MainUI.resultView.getText().contains("ページ　2"), "the pages");
		run(() -> {
			// A right click on line 10, the first line of page 3.
			Event click = new Event();
			// Button 3 is the right button; getLinePixel takes a zero-based index, and the extra
			// pixel keeps the point inside that line.
			click.button = 3;
			click.y = MainUI.resultView.getLinePixel(9) + 1;
			MainUI.resultView.notifyListeners(SWT.MouseDown, click);
			select(item(MainUI.resultView.getMenu(), 0));
		});
		// The viewer gets book page 3, not the ページ 2 label the view shows for it, after the /n and
		// /A switches.
		recorded("/n", "/A", "zoom=100&page=3&pagemode=none", pdf);
	}

	@Test
	public void job11SelectAllThenCopy() throws Exception {
		run(() -> select(MainUI.resultTree.getTable(), 1));
		waitFor(() -> MainUI.resultView.getText().contains("ページ　2"), "the pages");
		List<Object> copied = ui(() -> {
			MainUI.resultView.setSelection(0);
			// Copy, item 3, is disabled with nothing selected; item 2 selects all, which enables
			// it, and copy then puts the whole text on the clipboard.
			boolean copyBefore = item(MainUI.resultView.getMenu(), 3).getEnabled();
			select(item(MainUI.resultView.getMenu(), 2));
			boolean copyAfter = item(MainUI.resultView.getMenu(), 3).getEnabled();
			select(MainUI.resultView.getMenu().getItem(3));
			return Arrays.asList(copyBefore, copyAfter, MainUI.resultView.getSelectionText(),
					new Clipboard(display).getContents(TextTransfer.getInstance()));
		});
		String text = ui(() -> MainUI.resultView.getText());
		assertEquals(Arrays.asList(false, true, text, text), copied);
	}

	@Test
	public void job12AboutShowsTheProductAndOpensTheHomepage() throws Exception {
		// Sent with asyncExec so the test can poll while the about dialog opens.
		display.asyncExec(() -> select(button("ヘルプ")));
		waitFor(() -> dialog() != null, "the about dialog");
		List<String> texts = ui(() -> {
			List<String> t = new ArrayList<String>(Arrays.asList(dialog().getText()));
			for (Control c : dialog().getChildren()) {
				t.add(c instanceof Label ? ((Label) c).getText() : c instanceof Link ? ((Link) c).getText() : ((Button) c).getText());
			}
			return t;
		});
		// The dialog title, then its children in order: OK button, product name, title with build
		// time, homepage link and notice.
		assertEquals(Arrays.asList(MainUI.text("Title"), "OK", MainUI.text("Productname"),
				MainUI.text("Title") + "," + MainUI.text("BuildTime"), MainUI.text("Homepage"), MainUI.text("AboutMeDlgNotice")), texts);
		run(() -> {
			// A point 10, 8 inside child 3, the homepage link, where move, press and release are
			// posted to the display as real input.
			Point at = dialog().getChildren()[3].toDisplay(10, 8);
			for (int type : new int[] { SWT.MouseMove, SWT.MouseDown, SWT.MouseUp }) {
				Event e = new Event();
				e.type = type;
				e.x = at.x;
				e.y = at.y;
				e.button = 1;
				display.post(e);
			}
		});
		recorded("http://www.product-site.example");
		// Child 0 is the OK button; once selected the wait expects no dialog left.
		run(() -> select(dialog().getChildren()[0]));
		waitFor(() -> dialog() == null, "the dialog to close");
	}

	@Test
	public void job13LogoOpensTheProductSite() throws Exception {
		// A mouse down on the logo link is enough to open the site.
		run(() -> MainUI.logoLink.notifyListeners(SWT.MouseDown, new Event()));
		recorded("http://www.product-site.example");
	}

	static List<Integer> heights() {
		// Heights of the search bar, the area holding the tabs, and the status line.
		return Arrays.asList(MainUI.searchField.getParent().getSize().y, MainUI.navTabs.getParent().getParent().getSize().y,
				MainUI.statusLine.getSize().y);
	}

	@Test
	public void job15ResizingKeepsTheSearchBarAndStatusLineHeights() throws Exception {
		// Each sleep lets the layout settle; the bar and status line may differ by one pixel,
		// while the middle area must take more than 250 of the 300 extra pixels.
		run(() -> MainUI.shell.setSize(900, 600));
		Thread.sleep(500);
		List<Integer> small = ui(() -> heights());
		run(() -> MainUI.shell.setSize(1100, 900));
		Thread.sleep(500);
		List<Integer> large = ui(() -> heights());
		assertEquals(small.get(0), large.get(0), 1);
		assertEquals(small.get(2), large.get(2), 1);
		assertTrue(small + " " + large, large.get(1) - small.get(1) > 250);
	}

	@Test
	public void lastJob14ExitEndsTheProgram() throws Exception {
		// Selecting 終了 must end the UI thread within 10 seconds.
		run(() -> select(button("終了")));
		uiThread.join(10000);
		assertFalse(uiThread.isAlive());
	}
}
