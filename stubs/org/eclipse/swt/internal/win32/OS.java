/*
 * Stand-in for the OS class of SWT's Windows build, which exists only there and whose natives
 * can't load here. It holds the members that ui.AppUtil.findPdfViewer calls and answers them as
 * the Windows calls do. The file association is a setting on this machine: the command associated
 * with an extension is the Java system property "assoc" + extension (assoc.pdf for ".pdf").
 */
package org.eclipse.swt.internal.win32;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OS {
	public static final boolean IsWinCE = false;
	public static final int ASSOCF_INIT_IGNOREUNKNOWN = 0x400;
	public static final int ASSOCF_NOTRUNCATE = 0x20;
	public static final int ASSOCSTR_COMMAND = 1;
	static final int E_POINTER = 0x80004003;
	static final int HRESULT_NO_ASSOCIATION = 0x80070483;

	/**
	 * Writes the command associated with pszAssoc into pszOut and its length with the terminating
	 * null into pcchOut. Returns 0, E_POINTER with the size needed when pszOut is too short, or an
	 * error when no command is set.
	 */
	public static int AssocQueryString(int flags, int str, TCHAR pszAssoc, TCHAR pszExtra, TCHAR pszOut, int[] pcchOut) {
		String command = System.getProperty("assoc" + pszAssoc.text());
		if (command == null) {
			return HRESULT_NO_ASSOCIATION;
		}
		int needed = command.length() + 1;
		if (pszOut == null || pcchOut[0] < needed) {
			pcchOut[0] = needed;
			return E_POINTER;
		}
		pszOut.set(command);
		pcchOut[0] = needed;
		return 0;
	}

	/**
	 * Expands each %NAME% in lpSrc from the environment, leaving unknown names as they are. Writes
	 * the result into lpDst when nSize holds it, and returns its length with the terminating null.
	 */
	public static int ExpandEnvironmentStrings(TCHAR lpSrc, TCHAR lpDst, int nSize) {
		Matcher m = Pattern.compile("%([^%]+)%").matcher(lpSrc.text());
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			String value = System.getenv(m.group(1));
			m.appendReplacement(out, Matcher.quoteReplacement(value != null ? value : m.group()));
		}
		m.appendTail(out);
		if (lpDst != null && nSize > out.length()) {
			lpDst.set(out.toString());
		}
		return out.length() + 1;
	}
}
