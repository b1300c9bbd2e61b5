/*
 * Builds and runs a single-window SWT search tool for one book. main loads screen text and book
 * settings from a properties file, configures SearchIndex against the data directory, lays out a
 * search bar, a tabbed contents/results table, a text view and a status line, then runs the event
 * loop until the shell is disposed. startSearch normalizes and quotes the typed words, switches to
 * a results tab and starts a SearchThread, and the index reports back through this class's
 * listener methods. Those methods set the shared idle flag and queue UI work onto the display
 * thread with asyncExec. All state is static, shared by the static methods and the single
 * instance.
 */
package ui;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

import app.DataDirectory;
import app.PageRange;
import app.PageRangeList;
import app.SearchIndex;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.GlyphMetrics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * Although every field is static, one instance is created in main and handed to SearchIndex, the
 * text view and several listeners so they can reach the three callback interfaces.
 */
public class MainUI implements ResultListener, StatusListener, StringResolver 
{
	static int		searchBarHeight	= 75;
	static int		statusLineHeight	= 24;
	static SashForm	mainSash;						//メインサッシュ
	static SearchResultPanel resultTree;		//目次ツリー
	static Link		logoLink;					//ロゴ画像
	static SearchableTextView	resultView;	//検索結果
	static Text		searchField;					//検索ワード入力フィールド
	/**
	 * True while no search runs; false while one does.
	 */
	static boolean	idle		= true;			//falseの間は検索実行中
	
	/**
	 * When false, quoteTerms returns the input unchanged.
	 */
	private static boolean	quoteEnabled	= true;			//入力ワードを「"」で囲う
	static StyledText statusLine;
	/**
	 * Set by startSearch from the quoted field text; displayResult and showResultDialog strip "
	 * AND" and " OR" from it before highlighting. Null until the first search starts.
	 */
	static String	searchQuery;					//現在の検索ワード
	static Button	searchButton;					//検索ボタン
	private static Composite searchBar;				//上部：検索窓の行パネル
	private static Composite resultPanel;			//検索結果画面パネル
	private static Composite navPanel;
	private static Composite mainPanel;		//全体パネル
	static TabFolder navTabs;
	private static SashForm	navSash;				//目次／検索結果を左右に分割
	static Shell	shell;							//ウィンドウの「シェル」
    /**
     * Used only to center the shell on the display in main.
     */
    private static int		windowWidth		= 1024;	//初期ウィンドウ幅
    private static int		windowHeight		= 768;	//初期ウィンドウ高
    static DataDirectory	dataDirectory;
    /**
     * Filled by loadSettings; text and readContents read from it, so it must be loaded before any
     * screen text is built.
     */
    private static Properties	settings		= null;			//japanese.properties
    static MainUI	instance 		= null;			//自分自身
    private static PageRangeList	contents 		= null;	//目次データ
    /**
     * Built from the BookStartPage, BookPageStartNo and BookEndPage settings; displayResult uses
     * it to label each page separator row.
     */
    private static PageRange pageRange = null;			//テキスト⇔ページ範囲
    static SelectionAdapter	searchListener;			//検索ボタンイベント
    static OpenOptions	resultLoader;	//しおり
    /**
     * The hit list most recently passed to showResults; showFoundPages hands it to the table, so
     * it is null before any results arrive.
     */
    static ArrayList	foundPages;			//検索結果のテキストページ番号
    static int		resultOffset;
    static Label	bookNameLabel;
    /**
     * Terms from the last showResults call; passed to the text view only when the results tab is
     * selected, and always to FindDialog.
     */
    private static String	highlightTerm	= "";			//ハイライト単語
	private static Button exitButton;
	private static Button helpButton;
    
	/**
     * Run the application.
     * 
     * @param args Command line parameters are ignored.
     */
    public static void main(String[] args) {
        //Display ＞ Shell（トップレベルウィンドウ） ＞ 各種ウィジェット の階層アーキテクチャ
    	Display display = new Display();		//SWTライブラリの初期化
    	shell = new Shell(display);				//トップのウィンドウを生成
    	shell.setLayout(new FillLayout());
    	try 
    	{
    		// If any constructor here throws, the exception is dropped and the remaining fields
    		// stay null, so the next use of dataDirectory would throw.
    		dataDirectory = new DataDirectory();
			instance = new MainUI();
			resultLoader = new OpenOptions();
		} catch (Exception e ) {
		}
    	// Must run before the first text() call, because text reads settings.
    	loadSettings();

    	//検索インデックスの初期化
		long version = dataDirectory.latestVersion();
		// The index is configured once, with the newest version the data directory reports, before
		// any search can start.
		SearchIndex.configure(dataDirectory, version, 0);
		
		// AppUtil.enabled selects both the trial notice and which title key is shown.
		if (AppUtil.enabled) {
			MessageBox mb = new MessageBox(shell, SWT.ICON_INFORMATION|SWT.OK);
			mb.setText(text("Info"));
			mb.setMessage(text("trial"));
			mb.open();
		}
		// GUI
		shell.setSize(1066, 764);
		Rectangle displayBounds = shell.getDisplay().getBounds();
		// Centers a 1024x768 frame: on a 1920x1080 display the shell is placed at (448, 156).
		int locX = (displayBounds.width - windowWidth)/2;
		int locY = (displayBounds.height - windowHeight)/2;
		shell.setLocation(new Point(locX, locY));
		if (AppUtil.enabled){
			shell.setText(text("Title"));
		}
		else {
			shell.setText(text("Title2"));
		}
		// Closing the window runs SetIdleListener, which is given the instance.
		shell.addListener(SWT.Close, new SetIdleListener(instance));	//ウィンドウを閉じる時の処理
		mainPanel= new Composite(shell, SWT.NONE);
		mainPanel.setLayout(new FillLayout());
		
		// Its three children, in creation order, are searchBar, navPanel and statusLine; the
		// weights 67, 612 and 41 set later follow that order.
		mainSash = new SashForm(mainPanel, SWT.VERTICAL);		//上下に分割
		mainSash.addControlListener(new SashWeightListener());
		
		searchBar = new Composite(mainSash, SWT.BORDER);
		searchBar.addControlListener(new SashWeightAdapter());
		GridLayout sl = new GridLayout();
		sl.horizontalSpacing = 0;
		// Nine columns fit two rows: the logo takes column 0 across both rows, the book label
		// columns 1 to 5 of row one, and in row two the field takes columns 1 to 5, then the
		// search, help and exit buttons one column each.
		sl.numColumns = 9;
		searchBar.setLayout(sl);
		searchListener = new ActionSelectListener();
		// One hand cursor is shared by the logo and book label mouse-move listeners.
		Cursor c = new Cursor(Display.getCurrent(), SWT.CURSOR_HAND);
		
		//ロゴ
		logoLink = new Link(searchBar, SWT.NONE);
		logoLink.addMouseMoveListener( new CursorMoveListener(c));
		logoLink.addMouseListener(new WebsiteLaunchListener());
		logoLink.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		GridData plusData = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 2);
		plusData.heightHint = 60;
		plusData.widthHint = 81;
		logoLink.setLayoutData(plusData);
		// The image is loaded relative to this class's package; if it is missing or unreadable the
		// exception is dropped and the link shows no image.
		try (InputStream logo = instance.getClass().getResource("searchplusleft.png").openStream()) {
			Image ig =  new Image(Display.getCurrent(), logo);
			logoLink.setBackgroundImage(ig);	
		} catch (Exception e) {
		}
		
		//書名ラベル
		bookNameLabel = new Label(searchBar, SWT.NONE);
		bookNameLabel.addMouseMoveListener(new AltCursorMoveListener(c));
		bookNameLabel.addMouseListener(new PdfOpenMouseListener());
		GridData labelData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 5, 1);
		labelData.horizontalIndent = 5;
		bookNameLabel.setLayoutData(labelData);
		bookNameLabel.setText(text("Bookname"));
		//（入力フィールド）
		searchField = new Text(searchBar, SWT.BORDER);
		searchField.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
		searchField.setText(text("TextInit"));
		searchField.setToolTipText(text("TextInit"));
		searchField.redraw();
		searchField.setEditable(true);
		GridData fieldData = new GridData(SWT.FILL, SWT.CENTER, true, false, 5, 1);
		fieldData.horizontalIndent = 5;
		fieldData.widthHint = 300;
		searchField.setLayoutData(fieldData);
		searchField.addKeyListener(new SearchKeyListener());
		//（検索ボタン）
		searchButton = new Button(searchBar, SWT.NONE);
		GridData buttonData = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		buttonData.heightHint = 21;
		buttonData.widthHint = 69;
		searchButton.setLayoutData(buttonData);
		searchButton.setText(text("Search"));
		searchButton.setEnabled(false);
		//[ヘルプ]
		helpButton = new Button(searchBar, SWT.NONE);
		helpButton.addSelectionListener(new OpenAboutDialogListener());
		GridData helpData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		helpData.widthHint = 60;
		helpButton.setLayoutData(helpData);
		helpButton.setText("ヘルプ");
		//[終了]
		exitButton = new Button(searchBar, SWT.NONE);
		exitButton.addSelectionListener(new ExitListener());
		GridData exitData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		exitData.widthHint = 60;
		exitButton.setLayoutData(exitData);
		exitButton.setText("終了");
		
		searchButton.addSelectionListener(searchListener);					//検索ボタンのイベント
		GridData rowData = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
		rowData.widthHint = 130;
		navPanel = new Composite(mainSash, SWT.NONE);
		navPanel.addControlListener(new SplitResizeListener());
		navPanel.setLayout(new FillLayout());
		navSash = new SashForm(navPanel, SWT.HORIZONTAL);					//目次／検索結果
		Composite tabPanel = new Composite(navSash, SWT.NONE);				//「目次」／タブフォルダ
		GridLayout arrayLayout = new GridLayout();
		arrayLayout.marginTop = 1;
		arrayLayout.marginWidth = 2;
		arrayLayout.horizontalSpacing = 0;
		arrayLayout.verticalSpacing = 2;
		arrayLayout.marginHeight = 1;
		arrayLayout.numColumns = 5;
		tabPanel.setLayout(arrayLayout);
		// Starts with only the contents tab; startSearch adds the results tab when the folder
		// holds exactly one item.
		navTabs = new TabFolder(tabPanel, SWT.NONE);						//タブ切り替えコントロール
		navTabs.addSelectionListener(new TabSelectionListener());
		GridData tabData = new GridData(SWT.FILL, SWT.FILL, true, false, 5, 2);
		tabData.verticalIndent = 2;
		// A height hint of 1 keeps the folder down to its tab strip; the table below, which grabs
		// vertical space, shows the entries.
		tabData.heightHint = 1;
		navTabs.setLayoutData(tabData);
		TabItem tocTab = new TabItem(navTabs, SWT.NONE);
		tocTab.setText("目次");
		
		resultTree = new SearchResultPanel(tabPanel, SWT.FULL_SELECTION | SWT.BORDER);		//「目次」データ表示テーブル
		GridData tableData = new GridData(SWT.FILL, SWT.FILL, true, true, 5, 1);
		tableData.heightHint = 590;
		tableData.widthHint = 310;
		resultTree.setLayoutData(tableData);
		resultTree.initListeners();
		ResultSelectionListener targetListener = new ResultSelectionListener();
		resultTree.getTable().addSelectionListener(targetListener);	//選択項目のイベント処理
		SearchIndex.setListener(instance);									//検索進捗・検索完了時のユーザ処理Listener
		//ツリーメニュー
		Menu treeMenu = new Menu(resultTree.getTable());
		treeMenu.addListener(SWT.Show, new MenuEnableListener(instance, treeMenu));
		resultTree.setMenu(treeMenu);
		MenuItem menuItem = new MenuItem(treeMenu, SWT.NONE);
		menuItem.addSelectionListener(new OpenTextListener(instance));
		menuItem.setText(text("Opentext"));
		new MenuItem(treeMenu, SWT.SEPARATOR);
		menuItem = new MenuItem(treeMenu, SWT.NONE);
		menuItem.addSelectionListener(new OpenPdfListener(instance));
		menuItem.setText(text("FileOpenExternal"));
		menuItem = new MenuItem(treeMenu, SWT.NONE);
		menuItem.addSelectionListener(new OpenFolderListener(instance));
		menuItem.setText(text("OpenFolder"));
		resultPanel = new Composite(navSash, SWT.NONE);
		GridLayout tableLayout = new GridLayout();
		tableLayout.marginHeight = 3;
		tableLayout.verticalSpacing = 2;
		tableLayout.numColumns = 2;
		tableLayout.marginWidth = 1;
		resultPanel.setLayout(tableLayout);
		resultView = new SearchableTextView(	resultPanel,					//「結果」データ表示
									SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI | SWT.BORDER, 
									instance, instance, true);
		resultView.setEditable(false);	//編集不可
		GridData targetData = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		targetData.heightHint = 177;
		resultView.setLayoutData(targetData);
		// Splits the width 2:3 between contents and results, e.g. 400 and 600 pixels of a
		// 1000-pixel sash.
		navSash.setWeights(new int[] {2, 3});								//目次／結果の初期比率
		//閲覧画面
		statusLine = new StyledText(mainSash, SWT.NONE);
		statusLine.setEditable(false);
		mainSash.setWeights(new int[] {67, 612, 41});
		statusLine.setMargins(8, 0, 0, 0);
		//目次情報の取得・読み込み
		contents = readContents();
		resultTree.setProvider(contents);
		//ページ範囲の設定
		String bookStartPage = settings.getProperty("BookStartPage");
		String bookEndPage = settings.getProperty("BookEndPage");
		String bookStartSeries = settings.getProperty("BookPageStartNo");
		// A missing or non-numeric page setting makes Integer.valueOf throw NumberFormatException,
		// which main does not catch, so startup stops here.
		int startPage = Integer.valueOf(bookStartPage);
		int startNumber = Integer.valueOf(bookStartSeries);
		int endpage = Integer.valueOf(bookEndPage);
		pageRange = new PageRange(startPage, startNumber, endpage);
		resultTree.showAllPages();
		resultView.clear();
		// Queued behind the tab folder's first selection event, which GTK sends once the loop
		// runs and which clears the view.
		display.asyncExec(MainUI::showCoverPage);
		//SWT 起動実行
		shell.open();
		// UI
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        // Marks the app idle after the loop, as exitApplication also does before disposing.
        setIdle(true);
        display.dispose();
    }
	
	/**
	 * Puts a single space into the text view and gives it glyph metrics the size of the cover
	 * image, so that one character reserves the image's area; ImagePaintListener then draws the
	 * image there. Any failure is reported through AppUtil.showError.
	 */
	private static void showCoverPage(){
		try (InputStream coverImage = instance.getClass().getResource("cover.png").openStream()) {
			resultView.setText(" ");
			StyleRange styleRange = new StyleRange();
			styleRange.start = 0;
			styleRange.length = 1;
			Image cover = new Image(Display.getCurrent(), coverImage);
			Rectangle bounds = cover.getBounds();
			// Ascent is the image height and descent 0, so the whole image sits above the baseline
			// with its full width reserved.
			GlyphMetrics metrics = new GlyphMetrics(bounds.height, 0, bounds.width);
			styleRange.metrics = metrics;
			resultView.setStyleRange(styleRange);
			resultView.addPaintObjectListener(new ImagePaintListener(cover));
		} 
		catch (Exception e) {
			AppUtil.showError("表紙ファイルを開くには失敗しました" + e.getMessage());
		}
	}

	/**
	 * プロパティファイルから目次情報を読み込む
	 */
	private static PageRangeList readContents(){
		// With Content.size=3, entries Content.1 to Content.3 are read in order; a missing
		// numbered entry adds null, and a missing size throws NumberFormatException.
		String val = settings.getProperty("Content.size");
		Integer size = Integer.valueOf(val);
			ArrayList lines = new ArrayList();
			for (int i=1; i<=size; i++){
				val = settings.getProperty("Content." + i);
				lines.add(val);
			}
			PageRangeList contents = new PageRangeList(lines);
			return contents;
	}
	
	/**
	 * searchQuery(入力フィールド)の各ワードを「"」で囲う
	 * ex. word1 word2 word3 ⇒ "word1" "word2" "word3"
	 * ただし AND/OR/NOT ⇒ 大文字はそのまま（quoteで消されないように考慮）
	 * @param terms
	 * @return
	 */
	static String quoteTerms(String terms) {
		if (!quoteEnabled){
			return terms;
		}
		// Splitting on quotes puts text outside quotes at even indexes and quoted phrases at odd
		// ones. Trace: x AND y "p q" splits into [x AND y , p q]; index 0 becomes "x" "AND" "y",
		// then "x" AND "y"; index 1 becomes "p q"; the join gives "x" AND "y" "p q".
		String[] words = terms.split("\"");

		for (int i=0; i<words.length; i++){
			if (!words[i].trim().isEmpty()){
				if ((i % 2)==0) {
					String w = words[i].trim();
					// Each run of spaces becomes a quote boundary, so a  b becomes "a" "b". Odd-index
					// phrases are wrapped whole and keep their spaces.
					w = w.replaceAll(" +", "\" \"");	//半角スペース
					w = "\"" + w + "\"";
					//quoteからの保護
					w = w.replace("\"AND\"", "AND");
					w = w.replace("\"OR\"", "OR");
					w = w.replace("\"NOT\"", "NOT");
					words[i] = w.replace("\"\"", "\"");
				}
				else {
					words[i] = "\"" + words[i] + "\"";
				}
			}
		}
		// Segments are joined with single spaces; a leading empty segment, produced when the input
		// starts with a quote, is dropped because s stays empty.
		String s = "";
		for (String w : words){
			if (s.isEmpty()){
				s = w;
			}
			else {
				s = s + " " + w;
			}
		}
		return s;
	}

	
	/**
	 * searchQuery(入力フィールド)内に and/or/not/全角space
	 * があれば大文字の AND/OR/NOT と半角スペースに置換
	 * 
	 */
	static String replaceOperators(String terms) {
		if (!terms.isEmpty()){
			char space = 0x3000;			//or 12288
			String replaced = terms.replaceAll(String.valueOf(space), " ");	//全角スペース
			if (replaced.startsWith("not ")){
				replaced = "NOT " +  replaced.substring(4);
			}
			String[] srcs ={" and "," or "," not "};
			String[] dsts ={" AND "," OR "," NOT "};
			for (int i=0; i<srcs.length; i++){
				replaced = replaced.replace(srcs[i], dsts[i]);
			}
			return replaced;
		}
		else {
			return "";
		}
	}
	
	/**
	 * 検索中フラグを設定し、UIスレッドで非同期に表示を更新する。
	 * @param f
	 */
	public static void setIdle(boolean f) {
		// The flag changes at once on the calling thread, while the display refresh is queued on
		// the default display, so it can be called from the search thread.
		idle = f;
		Display.getDefault().asyncExec(new DisposedCheckTask());
	}
	
	/*
	 * "japanese.properties" から画面テキストを読み込む
	 */
	private static void loadSettings() {
		settings = new Properties();
		try (FileInputStream is = new FileInputStream("japanese.properties")) {
			settings.load(is);
		} catch (Exception e) {	}
	}

	/* 
	 * GUI要素のテキスト取得
	 *
	 * @param key キー
	 * @return 値
	 */
	@Override
	public final String getString(String key) {
		return text(key);
	}

	/* 
	 * GUI要素のテキスト取得
	 */
	static String text(String key) {
   		// Properties.get returns null for a missing key, so toString throws NullPointerException.
   		return settings.get(key).toString();
	}
	
	/*
	 * 「;EBOOK_PAGE;」区切りのページ番号列から各ページの本文を集め、結果ビューに表示する
	 */
	public final void displayResult(String index) {
		try {
			String foundPageLabel = "------------------- %s-------------------";
			// Elements are page keys separated by ;EBOOK_PAGE;; the loop starts at index 1, so
			// text before the first separator is ignored, and "0" entries are skipped.
			String[] foundPages = index.split(";EBOOK_PAGE;");
			//検索結果リスト・ページ数リスト用領域作成
			ArrayList searchResult = new ArrayList();
			ArrayList iNos = new ArrayList();
			int count = 0;
			boolean onResultsTab = false;
			String query = searchQuery;
			//「検索結果」パネルが選択されているか
			TabItem selectedTab = navTabs.getItem(navTabs.getSelectionIndex());
			// The results tab is recognized by its label text, the same one startSearch gives it.
			if ("検索結果".equals(selectedTab.getText())){
				onResultsTab = true;
			}
			// Only " AND" and " OR" are removed for highlighting; NOT is left in.
			if (searchQuery!=null && !searchQuery.isEmpty()){ //ハイライト用に演算子を除く
				query = searchQuery.replace(" AND", "");
				query = query.replace(" OR", "");
			}
			ArrayList pageList = new ArrayList();
			ArrayList breaksList = new ArrayList();
			for (int i = 1; i < foundPages.length; i++) {
				if ("0".equals(foundPages[i])){
					continue;
				}
				if (onResultsTab){		//検索結果タブ選択時はヒット行番号を集める
						ArrayList lines = SearchIndex.searchLines(foundPages[i], query);
						ArrayList ia = new ArrayList();
						for (int k=0; k<lines.size(); k++){
							int intVal = ((Integer)lines.get(k)).intValue();
							lines.set(k, intVal + count);
							ia.add(String.valueOf(lines.get(k)));
						}
						iNos.addAll(ia);
					}
					searchResult.addAll(SearchIndex.getFileLines(foundPages[i]));
					searchResult.add(" ");
					searchResult.add(" ");
					int pageNumber = Integer.valueOf(foundPages[i]);
					searchResult.add(String.format(foundPageLabel,
							pageRange.pageLabel(pageNumber)));
					searchResult.add(" ");
					// Each page adds its lines, two blanks, the label row and a blank; for a
					// 10-line first page count becomes 14 and 13 is recorded as its break.
					count = searchResult.size();
					pageList.add(Integer.valueOf(foundPages[i]));
					breaksList.add(Integer.valueOf(count-1));		//ページ区切り行の位置
				}
				String[] showResults = null;
				//テキスト配列
				String[] splitResult = (String[])searchResult.toArray(new String[searchResult.size()]);
				//「検索結果」が対象の場合
				if (onResultsTab){
					showResults = (String[])iNos.toArray(new String[iNos.size()]);
					resultView.load(showResults, splitResult, highlightTerm, pageList, breaksList);
					return;
				}
				resultView.load(null, splitResult, null, pageList, breaksList);
			} 
			catch (Exception e) {
				System.out.println(e.getMessage());
				AppUtil.showError("下記例外が発生しました。" + e.getMessage());
			}
		}

	/**
	 * Runs the line search and text fetch for page key "0" with the operator-stripped query and
	 * opens FindDialog on them; an empty query returns without showing anything.
	 */
	public static void showResultDialog() {
		try {
			// A null query throws here; the catch shows it, as it shows a failed index lookup.
			if (searchQuery.isEmpty()){
				return;
			}
			String query = searchQuery.replace(" AND", "");
			query = query.replace(" OR", "");
			//retrieve lines from searchIndex  arraylist
			ArrayList searchResult = SearchIndex.searchLines("0", query);
			//and text lines for ResultDialog
			ArrayList wholeText = SearchIndex.getFileLines("0");
			//create dialog
			FindDialog argResultDlg = new FindDialog(shell, searchResult, wholeText, highlightTerm);
			argResultDlg.setResources(instance);					//items text<key, value>
			argResultDlg.open();

		} catch (Exception e) {
			AppUtil.showError("下記例外が発生しました。" + e.getMessage());
			return;
		}
	}
	
	/**
	 * Queues a PauseStatusTask with the idle value read now on the calling thread; the status text
	 * itself is not passed on.
	 */
	@Override
	public final void setStatus(String status) {
		Display.getDefault().asyncExec(new PauseStatusTask(this, idle));
	
	}

	@Override
	public final boolean isIdle() {
		return idle;
	}

	/**
	 * Marks the app idle and queues the display refresh through setIdle.
	 */
	@Override
	public final void cancelSearch() {
		setIdle(true);
	}

	@Override
	public final void searchFinished() {
		// Called once SearchIndex.search has returned or failed; showResults has already handed on
		// any hits. The button reads Search again.
		cancelSearch();
		Display.getDefault().asyncExec(MainUI::updateSearchButton);
	}
	

	/**
	 * The list must be non-null, since its size becomes the count shown by StatusUpdateTask.
	 */
	@Override
	public final void showResults(ArrayList list, String terms) {
		//ハイライト単語を保持
		highlightTerm = terms;
		// 検索結果をStatusTaskで表示
		// Marks the search as finished (idle) before the results are shown.
		setIdle(true);
		foundPages = list;
		Display.getDefault().asyncExec(new StatusUpdateTask(this, list.size()));
	}

	/**
	 * Must run on the display thread; the label follows idle, and the disposed check covers calls
	 * queued after the window closed.
	 */
	static void updateSearchButton() {
		if (idle) {
			if (!searchButton.isDisposed()) {
				searchButton.setText(text("Search"));
			}
		}
		else {
			if (!searchButton.isDisposed()) {
				searchButton.setText(text("Pause"));
			}
		}
	}

	/*
	 * 入力ワードで検索を開始／一時停止する
	 */
	static void startSearch() {
		if (searchField.getText() != null && !searchField.getText().isEmpty()) {
			String replaced = replaceOperators(searchField.getText());
			searchField.setText(replaced);
			setIdle(!idle);
			updateSearchButton();
			if (!idle) {
				searchQuery = quoteTerms(searchField.getText());
				resultOffset = 0;
				//「検索結果」タブを選択（無ければ追加）
				if (navTabs.getItemCount() != 1) {
					for (TabItem item : navTabs.getItems()) {
						if ("検索結果".equals(item.getText())) {
							navTabs.setSelection(item);
						}
					}
				}
				else {
					TabItem resultTab = new TabItem(navTabs, SWT.NONE);
					resultTab.setText("検索結果");
					navTabs.setSelection(resultTab);
				}
				resultTree.clearItems();
				resultView.clear();
				String query = searchQuery;
				setIdle(false);
				SearchThread searchThread = new SearchThread();
				// The thread receives the quoted query, the shared data directory and options, and
				// the thread name from AppUtil.
				searchThread.configure(instance, dataDirectory, resultLoader, query, 0, AppUtil.threadName);
				searchThread.start();
			}
			return;
		}
		MessageBox mb = new MessageBox(shell, SWT.ICON_INFORMATION|SWT.OK);
		mb.setText(text("Info"));
		mb.setMessage(text("NoSearchKey"));
		mb.open();
	}

	/**
	 * Sets idle before disposing the shell, which ends the event loop in main.
	 */
	static void exitApplication() {
		setIdle(true);
		shell.dispose();
	}

	/**
	 * Switches the table back to every contents entry and empties the text view.
	 */
	static void showAllContents() {
		resultTree.showAllPages();
		resultView.clear();
	}

	/**
	 * Shows only the pages from the last showResults call and empties the text view.
	 */
	static void showFoundPages() {
		resultTree.showPages(foundPages);
		resultView.clear();
	}
}
