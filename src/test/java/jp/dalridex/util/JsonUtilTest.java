/*
 * Covers JsonUtil reading and writing the app data file and sheet files. Everything is written
 * inside a TemporaryFolder that JUnit removes after each test. The checks cover a full round trip,
 * the fallback when the data file is missing, stable digest names for sheet files, and writes that
 * fail partway through.
 */
package jp.dalridex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import jp.dalridex.config.Config;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.model.SSElementalData;
import jp.dalridex.pivot.model.SSFileData;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.json.JSONSerializer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JsonUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void grandDataSurvivesWriteAndRead() throws Exception {
		SSData data = SSData.initializeData();
		data.getFileDataList().add(SSData.createSheetFile("Book", new String[] {"One", "Two"}, 0));
		data.getFileDataList().add(SSData.createSheetFile("Note", new String[] {"Memo"}, 1));
		data.setSelectFileIndex(1);
		// The real data file name is used, but inside the temporary folder, so the app's actual
		// data file is never touched.
		String path = new File(folder.getRoot(), Config.APP_DATA_FILE_NAME).getPath();

		JsonUtil.writeGrandData(data, path);
		SSData read = JsonUtil.readGrandData(path);

		// Comparing parsed structures instead of strings keeps the check from depending on the key
		// order each toString produces.
		assertEquals(JSONSerializer.parse(data.toString()), JSONSerializer.parse(read.toString()));
		SSFileData note = read.getFileDataList().get(1);
		assertEquals("Note", note.getFileName());
		assertEquals(1, note.getSheetType());
	}

	@Test
	public void missingDataFileGivesInitialData() {
		// Reading a path that does not exist returns data equal to SSData.initializeData().
		SSData read = JsonUtil.readGrandData(new File(folder.getRoot(), "none").getPath());

		assertEquals(SSData.initializeData().toString(), read.toString());
	}

	@Test
	public void cellListNamedByDigestReadsBack() {
		// The digest is the same for two new lists, is lowercase hex, and differs for a different
		// object.
		String digest = JsonUtil.getDigest(SSElementalData.createCellDataList(), Config.DIGEST_ARGORITHM);
		assertEquals(digest, JsonUtil.getDigest(SSElementalData.createCellDataList(), Config.DIGEST_ARGORITHM));
		assertTrue(digest.matches("[0-9a-f]+"));
		assertNotEquals(digest, JsonUtil.getDigest(new SSElementalData(), Config.DIGEST_ARGORITHM));

		String path = new File(folder.getRoot(), digest).getPath();
		// The sheet file is named by its own digest, and reading it back gives the same digest.
		JsonUtil.writeSheetData(SSElementalData.createCellDataList(), path);

		assertEquals(digest, JsonUtil.getDigest(JsonUtil.readCellDataList(path), Config.DIGEST_ARGORITHM));
	}

	@Test
	public void aFailedWriteTellsTheCallerAndKeepsWhatWasSaved() {
		SSData data = SSData.initializeData();
		data.getFileDataList().add(SSData.createSheetFile("Book", new String[] {"One"}, 0));
		String path = new File(folder.getRoot(), Config.APP_DATA_FILE_NAME).getPath();
		// This first write succeeds, and it is the content the failed write below must leave in
		// place.
		JsonUtil.writeGrandData(data, path);

		// JSON has no NaN, so the serializer fails partway through either file.
		data.getFileDataList().get(0).getSheetDataList().add(Double.NaN);
		try {
			// The failed write must throw a RuntimeException.
			JsonUtil.writeGrandData(data, path);
			fail();
		} catch (RuntimeException e) {
		}
		// The file written earlier can still be read after the failed write.
		assertEquals("Book", JsonUtil.readGrandData(path).getFileDataList().get(0).getFileName());

		File sheetFile = new File(folder.getRoot(), "sheet");
		try {
			// Writing a list that holds NaN must fail, and no sheet file may be left behind.
			JsonUtil.writeSheetData(new ArrayList<Object>(Double.NaN), sheetFile.getPath());
			fail();
		} catch (RuntimeException e) {
		}
		assertFalse(sheetFile.exists());
	}
}
