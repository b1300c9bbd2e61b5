/*
 * Checks how a PageRange numbers pages from its first page and how PageRangeList turns spans into
 * contents rows, appending an EBOOK_PAGE tag and number for each listed page.
 */
package app;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The page labels and the contents rows that PageRangeList makes from "file,first,last" spans. */
public class PageRangeTest {

	@Test
	public void pagesInsideTheRangeAreNumberedFromTheStartNumber() {
		// Page 10 is numbered 1, so page 12 is 1 + (12 - 10) = 3 and page 20 is 11; pages 9 and 21
		// lie outside 10..20 and get 改ページ instead.
		PageRange range = new PageRange(10, 1, 20);
		assertEquals(Arrays.asList("改ページ", "ページ　1", "ページ　3", "ページ　11", "改ページ"),
				Arrays.asList(range.pageLabel(9), range.pageLabel(10), range.pageLabel(12), range.pageLabel(20), range.pageLabel(21)));
	}

	@Test
	public void getAllListsEverySpanWithItsPages() {
		// "b,7,6" ends before it starts, so it lists no pages and the row is the bare name.
		PageRangeList list = new PageRangeList(new ArrayList<String>(Arrays.asList("a,3,5", "b,7,6")));
		assertEquals(Arrays.asList("a;EBOOK_PAGE;3;EBOOK_PAGE;4;EBOOK_PAGE;5", "b"), list.getAll());
	}

	@Test
	public void filterKeepsTheSpansWithFoundPagesInPageOrder() {
		PageRangeList list = new PageRangeList(new ArrayList<String>(Arrays.asList("a,3,5", "b,6,8", "c,9,9")));
		// Found pages 9, 5, 3, 0, 3: "a" keeps 3 twice, sorted; "b" has none and is dropped; 0
		// fits no span.
		assertEquals(Arrays.asList("a;EBOOK_PAGE;3;EBOOK_PAGE;3;EBOOK_PAGE;5", "c;EBOOK_PAGE;9"),
				list.filter(new ArrayList<String>(Arrays.asList("9", "5", "3", "0", "3"))));
	}

	@Test
	public void spansNeedThreeFieldsWithNumericPages() {
		// Two fields, or a page that is not a number, must throw.
		for (String bad : new String[] { "a,3", "a,x,5" }) {
			try {
				new PageSpan(bad);
				fail(bad);
			} catch (RuntimeException expected) {
			}
		}
	}
}
