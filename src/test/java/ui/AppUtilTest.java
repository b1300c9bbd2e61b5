/*
 * Checks AppUtil's path joining, its check for thirteen-digit version folder names, and how it
 * takes the PDF viewer program from the command set in the assoc.pdf property.
 */
package ui;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class AppUtilTest {

	@Test
	public void joinPathAddsOneSeparator() {
		// A separator already ending the first part is not doubled.
		assertEquals(Arrays.asList("a" + File.separator + "b", "a" + File.separator + "b"),
				Arrays.asList(AppUtil.joinPath("a", "b"), AppUtil.joinPath("a" + File.separator, "b")));
	}

	@Test
	public void versionFolderNamesAreThirteenDigits() {
		assertTrue(AppUtil.isThirteenDigits("1797486935863"));
		// Full-width digits count as digits; 12 or 14 digits, or a trailing letter, fail.
		assertTrue(AppUtil.isThirteenDigits("１７９７４８６９３５８６３"));
		for (String name : new String[] { "179748693586", "17974869358630", "179748693586x" }) {
			assertFalse(name, AppUtil.isThirteenDigits(name));
		}
	}

	/**
	 * Sets assoc.pdf to the given command, or clears it for null, then asks AppUtil for the
	 * viewer.
	 */
	private static String viewer(String association) {
		if (association == null) {
			System.clearProperty("assoc.pdf");
		} else {
			System.setProperty("assoc.pdf", association);
		}
		return AppUtil.findPdfViewer();
	}

	@Test
	public void pdfViewerIsTheQuotedProgramOfTheAssociation() {
		// Only the program part is kept and returned quoted, whether it was quoted, unquoted and
		// followed by a switch, or given alone.
		assertEquals("\"C:\\Program Files\\Reader\\AcroRd32.exe\"", viewer("\"C:\\Program Files\\Reader\\AcroRd32.exe\" \"%1\""));
		assertEquals("\"C:\\Reader\\ACRORD32.EXE\"", viewer("C:\\Reader\\ACRORD32.EXE /p \"%1\""));
		assertEquals("\"/usr/bin/viewer\"", viewer("/usr/bin/viewer"));
		// Environment strings are expanded, and a command longer than the first buffer is read again.
		assertEquals("\"" + System.getenv("HOME") + "\\viewer.exe\"", viewer("%HOME%\\viewer.exe \"%1\""));
		// A path of over 1100 characters, to make the command longer than the first buffer.
		String longPath = "C:\\" + String.join("", java.util.Collections.nCopies(1100, "x")) + ".exe";
		assertEquals("\"" + longPath + "\"", viewer("\"" + longPath + "\" \"%1\""));
		// With no association there is no viewer.
		assertNull(viewer(null));
	}
}
