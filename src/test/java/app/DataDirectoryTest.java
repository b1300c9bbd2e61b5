/*
 * Checks which folder under the working folder's IndexData DataDirectory reports as the latest
 * version, and that it reports -1 when none qualifies.
 */
package app;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;

import org.junit.Test;

public class DataDirectoryTest {

	private static void clear(File folder) throws Exception {
		if (folder.exists()) {
			// Reverse order puts the deepest paths first, so each folder is already empty when it
			// is deleted.
			Files.walk(folder.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
	}

	@Test
	public void latestVersionIsTheLargestThirteenDigitFolder() throws Exception {
		File data = new File("IndexData");
		clear(data);
		for (String folder : new String[] { "1700000000000", "1800000000000", "99999999999999", "abc" }) {
			new File(data, folder).mkdirs();
		}
		// This thirteen-digit name is larger but is a file, so the largest folder, 1800000000000,
		// still wins; the fourteen-digit and letter names never count.
		new File(data, "1900000000000").createNewFile();
		assertEquals(1800000000000L, new DataDirectory().latestVersion());
		clear(data);
		data.mkdir();
		assertEquals(-1L, new DataDirectory().latestVersion());
	}
}
