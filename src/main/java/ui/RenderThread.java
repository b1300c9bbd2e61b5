package ui;

final class RenderThread extends Thread {

    private SearchableTextView parent;
    private int task;
    private boolean showLineNumbers;
    private String[] indexLines;

    public RenderThread(SearchableTextView parent, int task, boolean showLineNumbers, String[] indexLines) {
        this.parent = parent;
        this.task = task;
        this.showLineNumbers = showLineNumbers;
        this.indexLines = indexLines;
    }

    @Override
    public final void run() {
        // While the search thread runs, this only shows the busy state. Otherwise task 1 loads
        // lines and then renders, task 4 only re-renders, and other values do nothing.
        if (!AppUtil.isThreadRunning(AppUtil.threadName)) {
            if (task == 1) {
                this.parent.setLines(indexLines);
                this.parent.render(this.showLineNumbers);
                return;
            } else if (task == 4) {
                this.parent.render(this.showLineNumbers);
                return;
            }
        } else {
            this.parent.showBusy();
        }
    }
}
