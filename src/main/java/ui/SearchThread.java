package ui;

import app.DataDirectory;
import app.SearchIndex;

public final class SearchThread extends Thread {

	private String query;
	private ResultListener callback;

	/**
	 * Only the callback and query are kept, and the thread gets the given name. The other arguments
	 * are ignored.
	 */
	public final void configure(ResultListener callback, DataDirectory rootDirectory,
			OpenOptions options, String query, int pageWidth ,String threadName) {
		this.query = query;
		this.callback = callback;
		this.setName(threadName);
	}

	public final void run() {
		// The callback runs once the search has returned; an exception is shown and ends the
		// search as well.
		try {
			SearchIndex.search(this.query);
			if(this.callback == null) return;
			this.callback.searchFinished();
		}catch (Exception e) {
			AppUtil.showError("下記例外が発生しました。" + e.getMessage());
			if(this.callback == null) return;
			this.callback.searchFinished();
		}
	}
}
