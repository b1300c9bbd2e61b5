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
		// The callback runs once the search has returned; an exception is shown and ends the
		// search as well.
		try {
			SearchIndex.search(this.filePath);
			if(this.callback == null) return;
			this.callback.findNext();
		}catch (Exception e) {
			AppUtil.showError("下記例外が発生しました。" + e.getMessage());
			if(this.callback == null) return;
			this.callback.findNext();
		}
	}
}
