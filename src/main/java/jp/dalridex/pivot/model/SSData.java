/*
 * Holds the root of the document model: a list of files and the index of the selected one. Static
 * factories build new files and sheets, each stamped with the current time. The object is written
 * to and read back from JSON with Pivot's JSONSerializer through its getters and setters.
 * createSheetFile uses the numeric sheet type, 0 or 1, which SSFileData.clone reads the same way.
 */
package jp.dalridex.pivot.model;

import java.io.StringReader;
import java.io.StringWriter;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.json.JSONSerializer;
import org.apache.pivot.serialization.SerializationException;

public class SSData {

    private enum Type {
        Default,
    }

    public static final Type DEFAULT_TYPE = Type.Default;

    public static final String DEF_FIL_NAME = "New File";
    /**
     * These templates hold %s and %d placeholders, so formatting them with "New File" and 2 gives
     * "Copy of New File" and "New Sheet 2".
     */
    public static final String DEF_CPY_FIL_NAME = "Copy of %s";
    public static final String DEF_SHT_NAME = "New Sheet %d";
    public static final String DEF_SHT_ADD = "+";

    public static SSData initializeData() {

        // Double-brace initialization returns an anonymous subclass of SSData whose initializer
        // selects file 0 of an empty file list.
        return new SSData(){{
            setSelectFileIndex(0);
        }};
    }

    public static SSFileData createSheetFile(final String fileName,
                                             final String[] sheetNameArr,
                                             final int sheetType) {

        return new SSFileData() {{
            setSelectSheetIndex(0);
            setCreateTime(System.currentTimeMillis());
            setFileName(fileName);
            setSheetType(sheetType);
            setSheetDataList(new ArrayList<Object>(){{
                // Type 0 builds one grid sheet per name and type 1 one text sheet per name, both
                // in array order. An empty name array gives an empty list. Any other type throws a
                // bare RuntimeException before a file is returned.
                if (sheetType == 0) {
                    for (String sheetName : sheetNameArr) {
                        add(createGridSheet(sheetName));
                    }

                }else if (sheetType == 1) {
                    for (String sheetName : sheetNameArr) {
                        add(createTextSheet(sheetName));
                    }

                } else {
                    throw new RuntimeException();
                }

            }});
        }};
    }

    public static SSGridData createGridSheet(final String sheetName) {

        return new SSGridData(){{
            setSelectCurrentIndexQuartet(0l);
            setCreateTime(System.currentTimeMillis());
            setSheetName(sheetName);
            setCellDataDigest(null);
        }};
    }

    public static SSTextData createTextSheet(final String sheetName) {

        return new SSTextData(){{
            setCreateTime(System.currentTimeMillis());
            setSheetName(sheetName);
        }};
    }

    private ArrayList<SSFileData> fileDataList = new ArrayList<SSFileData>();
    private int selectFileIndex = 0;

    public ArrayList<SSFileData> getFileDataList() {
        return fileDataList;
    }

    public void setFileDataList(ArrayList<SSFileData> fileDataList) {
        this.fileDataList = fileDataList;
    }

    public int getSelectFileIndex() {
        return selectFileIndex;
    }

    public void setSelectFileIndex(int selectFileIndex) {
        this.selectFileIndex = selectFileIndex;
    }

    /**
     * The data as JSON text, as the data file holds it.
     */
    @Override
    public String toString() {
        try {
            // A serialization failure is rethrown unchecked, because toString cannot declare
            // SerializationException.
            return JSONSerializer.toString(this);
        } catch (SerializationException e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) throws Exception {

        SSData data = initializeData();
        // Writes a fresh SSData to a string, reads it back as SSData and prints the parsed copy's
        // JSON to check the round trip.
        JSONSerializer jsonSerializer = new JSONSerializer(SSData.class);

        try {
            StringWriter stringWriter = new StringWriter();
            jsonSerializer.writeObject(data, stringWriter);

            StringReader stringReader = new StringReader(stringWriter.toString());
            SSData readData = (SSData) jsonSerializer.readObject(stringReader);

            System.out.println(readData.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
