/*
 * Static helpers shared by the UI: resolving paths against the working directory, launching files
 * and commands, small checks on strings, the OS and running threads, and finding the program
 * Windows associates with .pdf files. Where these methods catch an exception, they do not rethrow
 * it; they report it through showError and return a fallback such as an empty string or null.
 * showError queues an ErrorMessageTask on the SWT display with asyncExec, so callers go on without
 * waiting for the user. resolveQuoted and launchFile work as a pair: the first wraps a path in
 * quotes and the second strips them again.
 */
package ui;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.internal.win32.OS;
import org.eclipse.swt.internal.win32.TCHAR;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;

public final class AppUtil {
    /**
     * The search thread's name; isThreadRunning compares against it, so the search thread is only
     * detected if it is given exactly this name.
     */
    public static String threadName = "THREAD_CREATE_INDEX_DATA";
    public static boolean indexing = false;
    /**
     * Read by FindDialog.open to choose between the "Title" and "Title2" resource strings.
     */
    public static boolean enabled = true;

    //キー名とキーコードの対応表（未使用）
    static {
        String[] keyNames = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "a", "b", "c", "d", "e", "f", "g", "h", "i",
                "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "Home", "End",
                "Insert", "Delete", "PageUp", "PageDown", "leftArrow", "rightArrow", "upArrow", "downArrow", "F1", "F2",
                "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10", "F11", "F12", "Alt", "Shift", "Tab", "Esc", "Enter"};
        int[] keyCodes = {49, 50, 51, 52, 53, 54, 55, 56, 57, 48, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79,
                80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 36, 35, 45, 46, 33, 34, 37, 39, 38, 40, 112, 113, 114, 115,
                116, 117, 118, 119, 120, 121, 122, 123, 18, 16, 9, 27, 13};
    }

    //親ディレクトリを返す
    public final static String parentDir() {
        // Stays empty if canonicalization fails, so the caller gets an empty string while the
        // error dialog is still queued.
        String parent = "";
        try {
            // ".." is resolved against the JVM working directory, and getCanonicalPath removes the
            // ".." segment, e.g. working directory C:\app\bin gives C:\app.
            File file = new File("..");
            parent = file.getCanonicalPath();

        } catch (Exception e) {
            showError("下記例外が発生しました:" + e.getMessage());
        }
        return parent;
    }

    //IndexDataフォルダを返す
    public final static String indexDataDir() {
        // IndexData is looked up under the working directory itself, not under parentDir.
        String idata_dir = joinPath(currentDir(), "IndexData");
        try {
            File file = new File(idata_dir);
            // A missing folder only queues an error; the path is still returned, so the caller
            // gets a path that may not exist.
            if (!file.isDirectory()) {
                showError("インデックスデータフォルダーが見つかりません:" + idata_dir);
            }
        } catch (Exception e) {
            showError("下記例外が発生しました:" + e.getMessage());
        }
        return idata_dir;
    }

    //エラーダイアログを出力する
    public final static void showError(final String msg) {
        final ErrorMessageTask error = new ErrorMessageTask(msg);
        // asyncExec returns at once and the dialog appears when the display thread next runs its
        // event loop.
        Display.getDefault().asyncExec(error);
    }

    //親ディレクトリ内のファイルのパスを引用符付きで返す
    public final static String resolveQuoted(final String filename) {
        String parent = parentDir();
        String file = joinPath(parent, filename);
        // Quotes are added unless the joined path already starts and ends with one, e.g. parent
        // C:\app and a.pdf give "C:\app\a.pdf" with quotes.
        if (!(file.startsWith("\"") && file.endsWith("\""))) {
            file = "\"" + file + "\"";
        }
        return file;
    }

    //指定したファイルを開く
    public final static void launchFile(final String path) {
        try {
            // The quotes that resolveQuoted adds are for the command line, not for the launcher.
            Program.launch(path.replace("\"", ""));
        } catch (Exception e) {
            showError("下記例外が発生しました。" + e.getMessage());
        }
    }

    //指定したコマンドを実行する
    public final static void execCommand(final String command) {
        try {
            // The process is neither waited for nor are its streams read. A quoted part is one
            // argument without its quotes, as on the Windows command line.
            ArrayList<String> args = new ArrayList<String>();
            // E.g. "C:\My Apps\v.exe" /p "my file.pdf" splits into C:\My Apps\v.exe, /p and my
            // file.pdf; a pair of empty quotes gives an empty argument, and an unclosed quote
            // falls to \S+ and keeps its quote character.
            Matcher m = Pattern.compile("\"([^\"]*)\"|\\S+").matcher(command);
            while (m.find()) {
                args.add(m.group(1) != null ? m.group(1) : m.group());
            }
            // An empty command gives an empty array, which Runtime.exec rejects with
            // IndexOutOfBoundsException; the catch below reports it through showError.
            Runtime.getRuntime().exec(args.toArray(new String[args.size()]));
        } catch (Exception e) {
            showError("下記例外が発生しました。" + e.getMessage());
        }
    }

    //13桁の数字か判定する
    public final static boolean isThirteenDigits(final String str) {
        boolean valid = false;
        // A null argument throws here. Character.isDigit accepts any Unicode decimal digit, so
        // full-width digits pass as well as ASCII 0-9; e.g. "9784000000000" gives true and a
        // 12-character string gives false.
        if (str.length() == 13) {
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isDigit(str.charAt(i))) {
                    return false;
                }
            }
            valid = true;
        }
        return valid;
    }

    //Windows 7か判定する
    public final static boolean isWindows7() {
        final String osName = System.getProperty("os.name");
        final String osVersion = System.getProperty("os.version");
        // equals is called on the literals, so a missing system property yields false rather than
        // an exception.
        final boolean isWindows7 = "Windows 7".equals(osName) && "6.1".equals(osVersion);
        return isWindows7;
    }

    //カレントディレクトリを返す
    private final static String currentDir() {
        // Same fallback as parentDir: an empty string after the error is queued.
        String current = "";
        try {
            File file = new File(".");
            current = file.getCanonicalPath();

        } catch (Exception e) {
            showError("下記例外が発生しました:" + e.getMessage());
        }
        return current;
    }

    //パスを結合する
    public final static String joinPath(final String path1, final String path2) {
        String ret = "";
        // The separator is added only when path1 does not already end with it, e.g. on Windows
        // both C:\app\ and C:\app joined with x give C:\app\x; an empty path1 gives \x, and a
        // leading separator on path2 is kept.
        if (path1.endsWith(File.separator)) {
            ret = path1 + path2;
        } else {
            ret = path1 + File.separator + path2;
        }
        return ret;
    }

    //スレッドが実行中か判定する
    public final static boolean isThreadRunning(final String name) {
        boolean find = false;
        final int lenThreads = Thread.activeCount();
        final Thread[] threads = new Thread[lenThreads];
        // activeCount is only an estimate and threads can start or stop between the two calls;
        // enumerate fills at most the array's length and returns how many it wrote, so the loop
        // runs to count and never reads an unfilled slot. Only the current thread's group and its
        // subgroups are searched.
        final int count = Thread.enumerate(threads);
        
        for (int i = 0; i < count; i++) {
            if (name.equals(threads[i].getName())) {
                find = true;
                break;
            }
        }
        return find;
    }

    //PDFに関連付けられた実行ファイルのパスを返す
    public final static String findPdfViewer() {

        // The final true makes the TCHAR null-terminated, as the Win32 call expects for its input
        // string.
        final TCHAR extension = new TCHAR(0, ".pdf", true);
        final int nFlags = OS.ASSOCF_NOTRUNCATE | OS.ASSOCF_INIT_IGNOREUNKNOWN;
        final int nLenth = 1024;
        TCHAR buffer = new TCHAR(0, nLenth);
        int[] size = new int[1];
        // size carries the buffer capacity in characters into the call and the length the call
        // needs or wrote back out of it.
        size[0] = buffer.length();

        int assoc = OS.AssocQueryString(nFlags, OS.ASSOCSTR_COMMAND, extension, null, buffer, size);
        //E_POINTER: バッファが不足している場合は取り直す
        if (assoc == -2147467261) {
            // size[0] now holds the length the first call asked for, so the second call gets a
            // buffer large enough.
            buffer = new TCHAR(0, size[0]);
            assoc = OS.AssocQueryString(nFlags, OS.ASSOCSTR_COMMAND, extension, null, buffer, size);
        }

        String pdf_path = null;
        // Any other result code leaves pdf_path null, and null is what the method returns.
        if (assoc == 0) {
            if (!OS.IsWinCE) {
                // Called with no destination and size 0, ExpandEnvironmentStrings returns the
                // needed length including the terminating null, which is why length - 1 characters
                // are kept below.
                int length = OS.ExpandEnvironmentStrings(buffer, null, 0);
                if (length != 0) {
                    TCHAR dest = new TCHAR(0, length);
                    OS.ExpandEnvironmentStrings(buffer, dest, length);
                    pdf_path = dest.toString(0, Math.max(0, length - 1));
                } else {
                    // A zero length means the expansion failed; the result becomes an empty
                    // string, returned without quotes.
                    pdf_path = "";
                }
            } else {
                // Without expansion, size[0] from the query also counts the terminator, so it is
                // dropped the same way.
                pdf_path = buffer.toString(0, Math.max(0, size[0] - 1));
            }
        }

        if (pdf_path != null) {
            if (pdf_path.length() != 0) {
                if (pdf_path.startsWith("\"")) {
                    final String LOWER_CASE_EXE = ".exe\"";
                    int exe_index = pdf_path.toLowerCase().indexOf(LOWER_CASE_EXE);
                    if (exe_index != -1) {
                        // The executable ends at the first .exe followed by a quote; substring
                        // drops both quotes, e.g. "C:\V\v.exe" /p "%1" gives C:\V\v.exe. With no
                        // match the whole command is kept.
                        pdf_path = pdf_path.substring(1, exe_index + 4);
                    }
                } else {
                    final String LOWER_CASE_EXE = ".exe";
                    int exe_index = pdf_path.toLowerCase().indexOf(LOWER_CASE_EXE);
                    if (exe_index != -1) {
                        // Cuts after the first .exe, e.g. C:\V\v.exe /p %1 gives C:\V\v.exe.
                        pdf_path = pdf_path.substring(0, exe_index + 4);
                    }
                }
                if (!(pdf_path.startsWith("\"") && pdf_path.endsWith("\""))) {
                    // Non-empty results are returned quoted, so a path with spaces stays one
                    // argument when placed in a command string for execCommand.
                    pdf_path = '\"' + pdf_path + '\"';
                }
            }
        }
        return pdf_path;

    }
}
