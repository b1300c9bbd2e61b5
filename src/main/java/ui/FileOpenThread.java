package ui;

import app.DataDirectory;
import app.SearchIndex;

public final class FileOpenThread extends Thread {

	private String filePath;
	private ResultListener callback;

	/**
	 * Only the callback and path are kept, and the thread is named after the search terms. The
	 * other arguments are ignored.
	 */
	public final void configure(ResultListener callback, DataDirectory rootDirectory,
			OpenOptions options, String selectedFullPath, int pageWidth ,String inputTerms) {
		this.filePath = selectedFullPath;
		this.callback = callback;
		this.setName(inputTerms);
	}

	public final void run() {
		// Any exception ends the thread silently; the callback runs only if the search returns
		// normally.
		try {
			SearchIndex.search(this.filePath);
			if(this.callback == null) return;
			this.callback.findNext();
		}catch (Exception e) {
			return;
		}
	}
}
