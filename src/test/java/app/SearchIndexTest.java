/*
 * Indexes the sample book with BookIndexer, points SearchIndex at that index, and acts as its
 * listener so that each search's hit pages and highlight pattern can be captured and compared,
 * along with the file lines and numbered hit lines SearchIndex returns.
 */
package app;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import indexer.BookIndexer;
import ui.ResultListener;

/** SearchIndex on the sample book's index (東京 on pages 2, 4, 5; 電車 on pages 3, 5; 京都 on 2, 6). */
public class SearchIndexTest implements ResultListener {
	/**
	 * Hit page names from the last showResults call; search wraps them in a TreeSet, so their
	 * order is not checked.
	 */
	private ArrayList hits;
	private String terms;

	@BeforeClass
	public static void index() throws Exception {
		BookIndexer.main(new String[] { "../../stubs/sample/book.txt" });
		DataDirectory data = new DataDirectory();
		// Uses the newest version folder, which is the one BookIndexer has just written.
		SearchIndex.configure(data, data.latestVersion(), 0);
	}

	public void showResults(ArrayList indexes, String keyword) {
		hits = indexes;
		terms = keyword;
	}

	public boolean isIdle() {
		return false;
	}

	public void searchFinished() {
	}

	public void setStatus(String status) {
	}

	private Object search(String query) throws Exception {
		// Registered before each search, since the results reach the test only through
		// showResults.
		SearchIndex.setListener(this);
		SearchIndex.search(query);
		return Arrays.asList(new TreeSet(hits), terms);
	}

	@Test
	public void searchHandsOnTheHitPagesAndTheHighlightPattern() throws Exception {
		// Besides the hit pages 2, 4 and 5, each list carries "0", whose lines, checked below, are
		// those of the whole book.
		assertEquals(Arrays.asList(new TreeSet(Arrays.asList("0", "2", "4", "5")), "東京"), search("\"東京\""));
		assertEquals(Arrays.asList(new TreeSet(Arrays.asList("0", "5")), "東京|電車"), search("\"東京\" AND \"電車\""));
		// Excluded words, alone or in parentheses, are left out of the pattern.
		assertEquals(Arrays.asList(new TreeSet(Arrays.asList("2", "4")), "東京|"), search("\"東京\" NOT \"電車\""));
		// 東京 on 2, 4, 5 minus 電車 (3, 5) and 京都 (2, 6) leaves only 4.
		assertEquals(Arrays.asList(new TreeSet(Arrays.asList("4")), "東京|"), search("\"東京\" -(\"電車\" \"京都\")"));
		// A phrase keeps its words together; the analyzer's gap for the particle stays a "?".
		assertEquals(Arrays.asList(new TreeSet(Arrays.asList("0", "4", "5", "6")), "東京 *? *電車|寺"), search("\"東京の電車\" OR 寺"));
	}

	@Test
	public void linesComeInPageOrderAndHitLinesAreNumberedWithinTheFile() throws Exception {
		// A page name gives just that page's lines.
		assertEquals(Arrays.asList("東京の電車はとても便利です。", "地下鉄で多くの場所へ行けます。"), SearchIndex.getFileLines("5"));
		ArrayList whole = SearchIndex.getFileLines("0");
		assertEquals(Arrays.asList(20, "サンプル書籍", "京都の旅行では着物を着る人もいます。"), Arrays.asList(whole.size(), whole.get(0), whole.get(19)));
		assertEquals(Arrays.asList(1, 2, 4), SearchIndex.searchLines("6", "\"京都\""));
		assertEquals(Arrays.asList(7, 17, 18, 20), SearchIndex.searchLines("0", "\"京都\""));
		assertEquals(Arrays.asList(), SearchIndex.searchLines("5", "\"京都\""));
	}
}
