/*
 * Holds one text sheet's name, its creation time and a text data digest string, with a converter
 * from a string-keyed map and a field-by-field clone.
 */
package jp.dalridex.pivot.model;

import org.apache.pivot.collections.HashMap;

public class SSTextData implements Cloneable {

    public static SSTextData convertMapToObject(HashMap<String, ?> textDataMap) {

        // シート名
        String sheetName = (String)textDataMap.get("sheetName");
        // 作成時間
        Object createTimeObj = textDataMap.get("createTime");
        // A missing createTime becomes the current time, and a present value is unboxed through
        // Long. A missing sheetName or textDataDigest key leaves that field null.
        long createTime = (createTimeObj == null) ? System.currentTimeMillis() : (long)createTimeObj;
        // 文字ダイジェスト
        String textDataDigest = (String)textDataMap.get("textDataDigest");

        SSTextData textData = new SSTextData();
        textData.setSheetName(sheetName);
        textData.setCreateTime(createTime);
        textData.setTextDataDigest(textDataDigest);

        return textData;
    }

    private String sheetName = null;
    private long createTime;
    private String textDataDigest = null;

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTextDataDigest() {
        return textDataDigest;
    }

    public void setTextDataDigest(String textDataDigest) {
        this.textDataDigest = textDataDigest;
    }

    @Override
    public SSTextData clone() throws CloneNotSupportedException {

        // Unlike SSGridData.clone, the copy keeps the original's creation time, because
        // super.clone copies all three fields unchanged.
        return (SSTextData)super.clone();
    }
}
