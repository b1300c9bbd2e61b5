/*
 * Stand-in for the TCHAR of SWT's Windows build, which exists only there: a buffer of UTF-16
 * chars, holding the members that ui.AppUtil.findPdfViewer calls.
 */
package org.eclipse.swt.internal.win32;

public class TCHAR {
	char[] chars;

	public TCHAR(int codePage, String string, boolean terminate) {
		chars = (terminate ? string + '\0' : string).toCharArray();
	}

	public TCHAR(int codePage, int length) {
		chars = new char[length];
	}

	public int length() {
		return chars.length;
	}

	public String toString(int start, int length) {
		return new String(chars, start, length);
	}

	/** The text up to the terminating null, as the Windows calls read it. */
	String text() {
		String s = new String(chars);
		int end = s.indexOf('\0');
		return end < 0 ? s : s.substring(0, end);
	}

	/** Writes the text and its terminating null; the caller has checked the size. */
	void set(String text) {
		(text + '\0').getChars(0, text.length() + 1, chars, 0);
	}
}
