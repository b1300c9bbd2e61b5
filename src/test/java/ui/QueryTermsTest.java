package ui;

import static org.junit.Assert.*;

import org.junit.Test;

/** How MainUI turns the search field's text into the query. */
public class QueryTermsTest {

	@Test
	public void operatorsAndFullWidthSpacesAreNormalised() {
		assertEquals("a AND b OR c NOT d", MainUI.replaceOperators("a and b or c not d"));
		assertEquals("NOT a b", MainUI.replaceOperators("not a\u3000b"));
		// Only operators between words count.
		assertEquals("a and", MainUI.replaceOperators("a and"));
		assertEquals("", MainUI.replaceOperators(""));
	}

	@Test
	public void wordsAreQuotedAndPhrasesAndOperatorsKept() {
		assertEquals("\"a\" \"b\"", MainUI.quoteTerms("a b"));
		assertEquals("\"a\" AND \"b\" OR \"c\" NOT \"d\"", MainUI.quoteTerms("a AND b OR c NOT d"));
		assertEquals("\"a\" \"b c\" \"d\"", MainUI.quoteTerms("a \"b c\" d"));
		// Spaces alone between phrases or words add no quote mark.
		assertEquals("\"a b\"   \"c d\"", MainUI.quoteTerms("\"a b\" \"c d\""));
		assertEquals("\"a\" \"b\"", MainUI.quoteTerms("a  b"));
	}
}
