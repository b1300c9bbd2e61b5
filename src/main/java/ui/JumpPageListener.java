/*
 * Context-menu action that maps the right-clicked line to a page number, then opens the PDFFile
 * path at that page with the program found by AppUtil.findPdfViewer.
 */
package ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class JumpPageListener extends SelectionAdapter {
	private SearchableTextView viewer;

	JumpPageListener(SearchableTextView searchableTextView) {
		this.viewer = searchableTextView;
	}

	@Override
	public final void widgetSelected(SelectionEvent e) {
		int pos = 0;
		for (int i = 0; i < viewer.pageStartLines.size(); i++) {
			if(viewer.clickedLine <= (Integer)viewer.pageStartLines.get(i)){
				pos = i;
				break;
			}
		}
		int pageNumber = (Integer)viewer.pageNumbers.get(pos);
        try {
        	String exec = AppUtil.findPdfViewer();
        	// The page number goes inside the quoted open-parameters argument, and the quoted PDF
        	// path is appended after it.
        	String cmdLine = exec + " /n /A \"zoom=100&page=";
        	cmdLine += pageNumber;
        	cmdLine +="&pagemode=none\" ";
        	cmdLine += AppUtil.resolveQuoted(viewer.messages.getString("PDFFile"));
			AppUtil.execCommand(cmdLine);
			
			
		} catch (Exception e1) {	
			// Any failure, including one from locating the viewer program, is reported through
			// AppUtil.showError with the exception message.
			AppUtil.showError("下記エラーが発生しました、Acrobat Readerをインストールしてください。" + e1.getMessage());
		}
	}
}
