/*
 * Shows an array of lines, optionally prefixed with right-aligned line numbers, and highlights
 * search-term matches on the lines listed as hits. load stores the hit lines, terms and page
 * tables and hands the lines to a started RenderThread. render builds the full text and style
 * ranges, then posts them to the UI thread with asyncExec. findNext walks a SearchCursor forward
 * through the hit lines to select the next match, and offers to wrap to the top when none is left.
 */
package ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Text view that shows lines with an optional line-number gutter. It highlights search terms on
 * the hit lines, and findNext steps through those matches.
 */
public final class SearchableTextView extends StyledText{
	
	/**
	 * Only render sets this flag, and searchFrom's offset maths reads it, so both must agree with
	 * the last rendering.
	 */
	private boolean showLineNumbers =false;
	private String[] lines;
	
	/**
	 * Hit lines are 1-based line numbers held as decimal strings.
	 */
	private String[] hitLines;
	private Color lineNumberColor;
	
	Color highlightColor;
	/**
	 * Mode 2 means a document was loaded and replaces the cursor; mode 0 leaves the cursor as it
	 * is.
	 */
	private int mode ;
	int clickedLine ;	//jump to pdf page by this number
	StringResolver messages = null;
	private StatusListener callback = null;
	private String searchTerms;
	private SearchCursor cursor;
	/**
	 * These two parallel lists of Integers are indexed together: the index chosen from
	 * pageStartLines selects the entry in pageNumbers.
	 */
	ArrayList pageNumbers = null;
	ArrayList pageStartLines = null;
	boolean hasPages = true;
	/**
	 * An empty checkSubclass override lets SWT accept this subclass of StyledText, which it
	 * otherwise rejects.
	 */
	protected void checkSubclass(){}
	public SearchableTextView(Composite parent, int style, StringResolver messages,StatusListener callback,boolean hasPages) {
		// The widget style is fixed here rather than taken from the style argument.
		super(parent, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL );
		this.addMouseListener(new ClickLineTracker(this));
		lineNumberColor = Display.getDefault().getSystemColor(SWT.COLOR_GRAY);
		highlightColor = Display.getDefault().getSystemColor(SWT.COLOR_YELLOW);
		this.messages = messages;
		this.callback = callback;
		this.hasPages = hasPages;
		this.hitLines = null;
		lines = null;
		mode = 0;
		applyMode(mode);
		final SearchableTextView viewer = this;
		
		// Item order matters, because MenuStateUpdater enables items by index.
		final Menu menu = new Menu(viewer);
		menu.addListener(SWT.Show, new MenuStateUpdater(viewer, menu));
		if (viewer.hasPages){
			final MenuItem jumpToPage = new MenuItem(menu, SWT.PUSH);
			jumpToPage.addSelectionListener(new JumpPageListener(viewer));
			jumpToPage.setText(viewer.messages.getString("JumpPage"));
			
			new MenuItem(menu, SWT.SEPARATOR);
		}


		final MenuItem selectAll = new MenuItem(menu, SWT.PUSH);
		selectAll.addSelectionListener(new SelectAllListener(viewer));
		selectAll.setText(viewer.messages.getString("SelectAll"));

		
		final MenuItem copy = new MenuItem(menu, SWT.PUSH);
		copy.addSelectionListener(new CopyListener(viewer));
		copy.setText(viewer.messages.getString("Copy"));
			
		viewer.setMenu(menu);
	}
	
	private void applyMode(int newMode) {
		
		if(newMode == 2 ){
			this.cursor = new SearchCursor(0,0,0);
		}
	}
	/**
	 * render and searchFrom read this field, and load does not assign it, so it must be set
	 * separately.
	 */
	public final void setLines(String lines[]){
		this.lines = lines;
	}

	/**
	 * Scans every hit string on each call, parsing it and comparing it with the 1-based
	 * lineNumber.
	 */
	private boolean isHitLine(int lineNumber) {
		if(this.hitLines != null && this.hitLines.length != 0){
			for (String p : hitLines) {
				// Every hit line must parse as an integer, since Integer.valueOf throws otherwise.
				if(Integer.valueOf(p).intValue() == lineNumber){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * pageNumbers, pageStartLines and the cursor keep their previous values here.
	 */
	public final void clear(){
		this.setText("");
		this.mode = 0;
		applyMode(this.mode);
		this.hitLines = null;
		this.lines = null;
		this.searchTerms = null;
	}
	
	/**
	 * Null or empty lines show EmptyFileText instead. Otherwise the work goes to a started
	 * RenderThread, so this returns before any text appears.
	 */
	public final void load(String hitLines[],String[] lines,String searchTerms ,ArrayList pageNumbers,ArrayList pageStartLines){
		// Setting mode 2 replaces the cursor, so each load restarts findNext from the top.
		this.mode = 2;
		applyMode(this.mode);
		this.pageNumbers = pageNumbers;
		this.pageStartLines = pageStartLines;
		this.searchTerms = searchTerms;
		this.hitLines = hitLines;
		if (lines == null || lines.length == 0) {
			this.setText(this.messages.getString("EmptyFileText"));
		}else{
			RenderThread workerThread = new RenderThread(this,1,showLineNumbers, lines);
			workerThread.start();
		}
	}

	/**
	 * Inserts newOne before the first range from lastIndex on that starts at or after it, and
	 * returns that index. Because one term's matches come in ascending order, the next insert can
	 * resume scanning from there.
	 */
	private static int insertSorted(ArrayList ranges, int lastIndex , StyleRange newOne){

		int i = lastIndex ;
		for (; i < ranges.size(); i++) {
			StyleRange range = (StyleRange) ranges.get(i);
			if(newOne.start <= range.start){
				break;
			}
		}
		ranges.add(i, newOne);
		return i;
	}


	public final void findNext(){
		searchFrom(cursor,this.showLineNumbers);
	}
	/**
	 * Offsets are rebuilt the same way render builds them: line lengths plus the separator, plus a
	 * gutter of digits + 3 when line numbers are shown. For example, 120 lines gives a 6-character
	 * gutter.
	 */
	private boolean searchFrom(SearchCursor pos, boolean useLineNumber) {
		if (lines == null) {
			return false;
		}
		String totalNumbers = String.valueOf( lines.length);

		// currentIndex is the text offset of the start of the cursor's line.
		int currentIndex = pos.getOffset();
		String[] terms =searchTerms.split("\\|");
		ArrayList termsList = new ArrayList(Arrays.asList(terms));
		Set<String> uniqueSet = new HashSet<String>();
		uniqueSet.addAll(termsList);
		for (int i = pos.getLineIndex(); i < lines.length; i++) {
			String line = lines[i];
			if(i >pos.getLineIndex()){
				// Each further line advances currentIndex past the previous line, its separator
				// and, when shown, its gutter.
				currentIndex = currentIndex + lines[i -1].length() + System.getProperty("line.separator").length();
				if(useLineNumber){
					currentIndex =  currentIndex + totalNumbers.length() + 3;
				}
			}
			if(isHitLine(i+1)){
				// matchIndex starts beyond the last column so any real match is smaller, and the
				// earliest match among all terms wins.
				int matchIndex = line.length();
				if(useLineNumber){
					matchIndex = matchIndex + totalNumbers.length() + 3;
				}
				int matchLeng = 0;
				Matcher m = null;
				for (String term : uniqueSet) {
					Pattern pattern = Pattern.compile(term, Pattern.CASE_INSENSITIVE|Pattern.UNICODE_CASE);
					if(i == pos.getLineIndex()){
						int startPos = pos.getColumn();
						// On the cursor's line only text after the stored column is searched, and
						// that column is added back to tmp below.
						line = lines[i].substring(startPos) ;
					}
				    m = pattern.matcher(line);
					if (m.find()) {
						
						int tmp = m.start();
						if(useLineNumber){
							tmp = tmp + totalNumbers.length() + 3;
						}
						if(i == pos.getLineIndex()){
							
							tmp = tmp + pos.getColumn();
						}
						if(tmp < matchIndex){
							matchIndex = tmp ;
							matchLeng = m.end() - m.start();
						}
					}
				}
				if(matchLeng != 0){
					if(useLineNumber){
						// The stored column points just past the match and excludes the gutter, so
						// the next call resumes after this hit.
						pos.moveTo(i, matchIndex + matchLeng  - totalNumbers.length() - 3, currentIndex);
					}else{
						pos.moveTo(i, matchIndex + matchLeng , currentIndex);
					}
					// The selection offset is the line's start offset plus the in-line position,
					// gutter included.
					this.setSelection(currentIndex + matchIndex, currentIndex + matchIndex + matchLeng );
					return true;
				}

			}
		}
		//no result...
		Shell shell = new Shell(Display.getDefault());
		// When no match remains, OK resets the cursor to 0,0,0 and searches again; if there is
		// still no match, the prompt returns.
		MessageBox box = new MessageBox(shell,SWT.ICON_INFORMATION |  SWT.OK | SWT.CANCEL);
		box.setText(messages.getString("Info"));
		box.setMessage(messages.getString("EndofFile"));
		int result = box.open();
		shell.dispose();
		if(SWT.OK == result){
			pos.moveTo(0, 0, 0);
			searchFrom(pos,this.showLineNumbers);
		}
		return false;
	}
	/**
	 * Each distinct term gets the next of six colors in turn. The set comes from a HashSet, so
	 * which term gets which color follows the set's iteration order.
	 */
	private void highlightMatches(ArrayList ranges, int currentIndex,int baseDigital, String line) {
		String[] terms =searchTerms.split("\\|");
		ArrayList resultRanges = new ArrayList();
		
		ArrayList termsList = new ArrayList(Arrays.asList(terms));
		//unify
		Set<String> singletSet = new HashSet<String>();
		singletSet.addAll(termsList);
		int lastIndex = 0;
		int colorLoop = 0;
		for (String term : singletSet) {
			Pattern pattern = Pattern.compile(term, Pattern.CASE_INSENSITIVE|Pattern.UNICODE_CASE);
			Matcher m = pattern.matcher(line);
			
			final int toHighlightColor[] = new int[]{SWT.COLOR_YELLOW, SWT.COLOR_CYAN, SWT.COLOR_GREEN, SWT.COLOR_GRAY, SWT.COLOR_MAGENTA,SWT.COLOR_RED};
			Display.getDefault().syncExec(new ColorUpdater(this, toHighlightColor[colorLoop % toHighlightColor.length]));
			++colorLoop;
		
			lastIndex = 0;
			while (m.find()) {
				StyleRange styleRange = new StyleRange();
				if (this.showLineNumbers){
					styleRange.start = currentIndex + baseDigital + 3 + m.start();
				}else{
					styleRange.start = currentIndex + m.start();
				}
				
				styleRange.length = m.end()-m.start();
				styleRange.background = highlightColor;
				// lastIndex restarts at 0 for each term, so one term's ranges are sorted among
				// those already placed.
				lastIndex = insertSorted(resultRanges,lastIndex,styleRange);
			}

		}
		ranges.addAll(resultRanges);
		
	}

    final void render(boolean useLineNumber) {
    	this.showLineNumbers  = useLineNumber;
    	if (lines == null) {
			return;
		}

    	String totalNumbers = String.valueOf(lines.length);
    	final SearchableTextView viewer = this;
		final StringBuffer buffer = new StringBuffer();
		int lineNo = 0;
		int currentIndex = 0;
		ArrayList ranges = new ArrayList();
		for (int s = 0; s < lines.length; s++) {
			lineNo++;
			int baseDigital = totalNumbers.length();
			String line = lines[lineNo - 1];
			if (this.showLineNumbers) {
				buffer.append(String.format(  "%" + baseDigital + "s:  ", lineNo));

				StyleRange lineNumberStyle = new StyleRange();
				lineNumberStyle.start = currentIndex ;
				lineNumberStyle.length = baseDigital + 3;
				lineNumberStyle.foreground = lineNumberColor;
				ranges.add(lineNumberStyle);
			}
			if(isHitLine(lineNo)){
				highlightMatches(ranges, currentIndex, baseDigital, line);
			}
			if(this.showLineNumbers){
				// The separator length is counted here because the same separator is appended to
				// the buffer below.
				currentIndex = currentIndex + line.length() + baseDigital + 3 + System.getProperty("line.separator").length();
			}else{
				currentIndex = currentIndex + line.length() + System.getProperty("line.separator").length();
			}
			buffer.append(line);
			buffer.append(System.getProperty("line.separator"));
			int step = 500;
			if(lineNo  % step == 0){
				final float percent = ( (float) lineNo / lines.length ) * 100;
				Display.getDefault().asyncExec(new ProgressMessageUpdater(viewer, percent, viewer));
			}
		}
		// The text and styles reach the widget only inside the posted runnables, which run later
		// on the UI thread.
		if(ranges.size() != 0){
			StyleRange[] allRanges = new StyleRange[ranges.size()];
			ranges.toArray(allRanges);
			Display.getDefault().asyncExec(new StyledTextUpdater(viewer, viewer, buffer, allRanges));
		}else{
			Display.getDefault().asyncExec(new TextUpdater(viewer, viewer, buffer));
		}

	}
	
	/**
	 * Queues the busy message asynchronously, so this may be called from a non-UI thread.
	 */
	final void showBusy() {	
		Display.getDefault().asyncExec(new BusyMessageUpdater(this, this));
	}
	
	
}
