/*
 * Loads and saves application data as JSON through Apache Pivot's JSONSerializer. Style and
 * property maps come from classpath resources and are copied entry by entry into a component's
 * styles or a properties map. Data files on disk are gzip-compressed JSON. The readers fall back
 * to a fresh default object when a file is missing or empty. The writers go through a ".tmp"
 * sibling that is moved into place after the compressed stream is closed. Read failures are
 * printed and can leave the result null, while write failures are rethrown as unchecked
 * exceptions.
 */
package jp.dalridex.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;

import jp.dalridex.log.Logger;
import jp.dalridex.main.Main;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.model.SSElementalData;

import org.apache.commons.compress.compressors.CompressorException;
import org.apache.commons.compress.compressors.CompressorInputStream;
import org.apache.commons.compress.compressors.CompressorOutputStream;
import org.apache.commons.compress.compressors.CompressorStreamFactory;
import org.apache.commons.lang.time.StopWatch;
import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.HashMap;
import org.apache.pivot.collections.Map;
import org.apache.pivot.json.JSONSerializer;
import org.apache.pivot.serialization.SerializationException;
import org.apache.pivot.wtk.Component;

public class JsonUtil {

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void setStyles(Component component, String jsonLocation) {

		URL jsonUrl;

		try {

			// jsonLocation must name a resource reachable from Main's class. Otherwise getResource
			// gives null, and openStream below fails with an unchecked exception that none of
			// these catch blocks handle.
			jsonUrl = Main.class.getResource(jsonLocation);

			try (InputStream jsonInputStream = jsonUrl.openStream()) {

				JSONSerializer jsonSerializer = new JSONSerializer();

				try {

					// The resource's top-level JSON value must be an object, which is read as a
					// Pivot Map whose iterator yields its keys.
					Map jsonMap = (Map) jsonSerializer.readObject(jsonInputStream);
					Iterator jsonMapIterator = jsonMap.iterator();
					while(jsonMapIterator.hasNext()) {

						String jsonKey = (String) jsonMapIterator.next();
						// Entries are copied one at a time, and a style name already set on the
						// component is replaced by the resource's value.
						component.getStyles().put(jsonKey, jsonMap.get(jsonKey));

					}

				} catch (SerializationException e) {

					e.printStackTrace();

				}

			} catch (IOException e) {

				e.printStackTrace();

			}

		} catch (SecurityException e) {

			e.printStackTrace();

		}

	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void setProperties(org.apache.pivot.collections.Map<Object, Object> desktopProperties, String jsonLocation) {

		URL jsonUrl;

		try {

			jsonUrl = Main.class.getResource(jsonLocation);

			try (InputStream jsonInputStream = jsonUrl.openStream()) {

				JSONSerializer jsonSerializer = new JSONSerializer();

				try {

					Map jsonMap = (Map) jsonSerializer.readObject(jsonInputStream);
					Iterator jsonMapIterator = jsonMap.iterator();
					while(jsonMapIterator.hasNext()) {

						Object jsonKey = jsonMapIterator.next();
						// Keys are copied as parsed, without casting to String, so any existing
						// property with an equal key is overwritten.
						desktopProperties.put(jsonKey, jsonMap.get(jsonKey));

					}

				} catch (SerializationException e) {

					e.printStackTrace();

				}

			} catch (IOException e) {

				e.printStackTrace();

			}

		} catch (SecurityException e) {

			e.printStackTrace();

		}

	}

	public static SSData readGrandData(String grandDataPath) {

		SSData ssData = null;

		File file = new File(grandDataPath);
		// A missing or zero-length file counts as no saved data and yields the default object
		// without any parse attempt.
		if(file.exists() && file.length() > 0) {

			try (FileInputStream fileInputStream = new FileInputStream(grandDataPath)) {

				BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
				// The file must be gzip-compressed. Plain JSON fails here and is caught below,
				// which leaves ssData null.
				CompressorInputStream compressorInputStream = new CompressorStreamFactory().createCompressorInputStream("gz", bufferedInputStream);
				// Passing SSData.class makes the serializer bind the top-level JSON object to an
				// SSData instance instead of a generic map.
				JSONSerializer jsonSerializer = new JSONSerializer(SSData.class);

				try {

					ssData = (SSData) jsonSerializer.readObject(compressorInputStream);

				} catch (SerializationException e) {

					e.printStackTrace();

				}

				// Closing the gzip stream also closes the buffered and file streams it wraps.
				compressorInputStream.close();

			} catch (Exception e) {

				e.printStackTrace();

			}

		} else {

			ssData = SSData.initializeData();

		}

		return ssData;

	}

	@SuppressWarnings({ "unused", "unchecked" })
	public static void writeGrandData(SSData ssData, String grandDataPath) {

		JSONSerializer jsonSerializer = new JSONSerializer(SSData.class);
		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		// getTime read right after start is about zero, so after minus before below is the elapsed
		// write time in milliseconds.
		long before = stopWatch.getTime();

		// The data is written to a file beside the data file, which replaces it only once the write
		// has finished; a failed write leaves the data saved before in place.
		File tempFile = new File(grandDataPath + ".tmp");
		try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {

			BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
			CompressorOutputStream compressorOutputStream = new CompressorStreamFactory().createCompressorOutputStream("gz", bufferedOutputStream);
			jsonSerializer.writeObject(ssData, compressorOutputStream);
			// The gzip stream must be closed before the move so its trailer reaches the temp file.
			// Moving first would leave a truncated archive under the real name.
			compressorOutputStream.close();
			// REPLACE_EXISTING lets each save overwrite the previous data file.
			Files.move(tempFile.toPath(), Paths.get(grandDataPath), StandardCopyOption.REPLACE_EXISTING);

		} catch (Exception e) {

		    // Any failure, including the move, reaches the caller unchecked, and the timing log
		    // below is then skipped.
		    throw new RuntimeException(e);

		}

		stopWatch.stop();
		long after = stopWatch.getTime();
		Logger.log.info("Write GrandData Time: {}", after - before);

	}

	@SuppressWarnings("unchecked")
	public static ArrayList<HashMap<String, SSElementalData>> readCellDataList(String cellDataFileName) {

		ArrayList<HashMap<String, SSElementalData>> cellDataList = null;

		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		long before = stopWatch.getTime();

		File file = new File(cellDataFileName);
		if(file.exists() && file.length() > 0) {

			try (FileInputStream fileInputStream = new FileInputStream(cellDataFileName)) {

				BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
				CompressorInputStream compressorInputStream = new CompressorStreamFactory().createCompressorInputStream("gz", bufferedInputStream);
				// With no target type, the serializer builds plain Pivot collections. The cast
				// below therefore relies on the file holding a JSON array of objects, and element
				// types are not checked.
				JSONSerializer jsonSerializer = new JSONSerializer();

				try {

					cellDataList = (ArrayList<HashMap<String, SSElementalData>>) jsonSerializer.readObject(compressorInputStream);

				} catch (SerializationException e) {

					e.printStackTrace();

				}

				compressorInputStream.close();

			} catch (Exception e) {

				e.printStackTrace();

			}

		} else {

			// A missing or empty file yields a freshly built default list from SSElementalData.
			cellDataList = SSElementalData.createCellDataList();

		}

		stopWatch.stop();
		long after = stopWatch.getTime();
		// The logged time covers either the read or the default creation, whichever branch ran.
		Logger.log.info("Read CellDataList Time: {}", after - before);

		return cellDataList;

	}

	public static SSElementalData readTextData(String textDataPath) {

		SSElementalData ssElementalData = null;

		File file = new File(textDataPath);
		if(file.exists() && file.length() > 0) {

			try (FileInputStream fileInputStream = new FileInputStream(textDataPath)) {

				BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
				CompressorInputStream compressorInputStream = new CompressorStreamFactory().createCompressorInputStream("gz", bufferedInputStream);
				JSONSerializer jsonSerializer = new JSONSerializer(SSElementalData.class);

				try {

					ssElementalData = (SSElementalData) jsonSerializer.readObject(compressorInputStream);

				} catch (SerializationException e) {

					e.printStackTrace();

				}

				compressorInputStream.close();

			} catch (Exception e) {

				e.printStackTrace();

			}

		} else {

			// A missing or empty file yields an SSElementalData from its no-argument constructor,
			// not null.
			ssElementalData = new SSElementalData();

		}

		return ssElementalData;

	}

	@SuppressWarnings("unused")
	public static String getDigest(Object digestObject, String algorithm) {

		String digestS = null;

		try {

			// The object is first rendered as JSON text, so two objects with equal JSON get the
			// same digest. DigestUtil hashes that text with the named algorithm and turns the
			// bytes into a string.
			String json = JSONSerializer.toString(digestObject);
			byte[] digestB = DigestUtil.generateDigest(json, algorithm);
			digestS = DigestUtil.getStringDigest(digestB);

		} catch (SerializationException e) {

			// On a serialization failure the stack trace is printed and null is returned.
			e.printStackTrace();

		}

		return digestS;

	}

	@SuppressWarnings("unused")
	public static void writeSheetData(Object jsonObject, String jsonPath) {

		// The method writes only when nothing exists at jsonPath. An existing file is left
		// untouched and the call returns without doing anything.
		if(!new File(jsonPath).exists()) {

            Logger.log.info("Create filePath: {}", jsonPath);

            // As in writeGrandData, the file takes its name only once the write has finished.
            File tempFile = new File(jsonPath + ".tmp");
            try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {

				JSONSerializer jsonSerializer = new JSONSerializer();
				BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
				CompressorOutputStream compressorOutputStream = new CompressorStreamFactory().createCompressorOutputStream("gz", bufferedOutputStream);
				jsonSerializer.writeObject(jsonObject, compressorOutputStream);
				compressorOutputStream.close();
				// The move has no REPLACE_EXISTING, so a file that appears at jsonPath after the
				// check makes it throw. That exception is rethrown below as a RuntimeException.
				Files.move(tempFile.toPath(), Paths.get(jsonPath));

			} catch (CompressorException e) {

	          throw new RuntimeException(e);

			} catch (IOException e) {

				throw new RuntimeException(e);

			} catch (SerializationException e) {

				throw new RuntimeException(e);

			}

		}

	}

}
