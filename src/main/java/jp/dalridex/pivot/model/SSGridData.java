/*
 * Holds one grid sheet's name, its creation time, a selection value stored as a long, and a cell
 * data digest string. convertMapToObject builds an instance from a string-keyed map, such as the
 * map entries that SSFileData.clone converts. clone copies an instance and gives it a fresh
 * creation time.
 */
package jp.dalridex.pivot.model;

import org.apache.pivot.collections.HashMap;

public class SSGridData implements Cloneable {

    public static SSGridData convertMapToObject(HashMap<String, ?> gridDataMap) {

        // シート名
        String sheetName = (String)gridDataMap.get("sheetName");
        // 作成時間
        Object createTimeObj = gridDataMap.get("createTime");
        // A missing createTime is filled with the current time. A present value must be a Long,
        // because casting an Object to long unboxes through Long.
        long createTime = (createTimeObj == null) ? System.currentTimeMillis() : (long)createTimeObj;
        // カレントインデックス
        Object selCurIdxQuartetObj = gridDataMap.get("selectCurrentIndexQuartet");
        // A missing selectCurrentIndexQuartet becomes 0. A present value is unboxed through
        // Integer and widened to the long field by the setter.
        int selectCurrentIndexQuartet = (selCurIdxQuartetObj == null) ? 0 : (int)selCurIdxQuartetObj;
        // セルデータダイジェスト
        String cellDataDigest = (String)gridDataMap.get("cellDataDigest");

        SSGridData gridData = new SSGridData();
        gridData.setSheetName(sheetName);
        gridData.setCreateTime(createTime);
        gridData.setSelectCurrentIndexQuartet(selectCurrentIndexQuartet);
        // If the sheetName or cellDataDigest key is absent, that field stays null.
        gridData.setCellDataDigest(cellDataDigest);

        return gridData;
    }

    private String sheetName = null;
    private long createTime;
    private long selectCurrentIndexQuartet = 0;
    private String cellDataDigest = null;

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

    public long getSelectCurrentIndexQuartet() {
        return selectCurrentIndexQuartet;
    }

    public void setSelectCurrentIndexQuartet(long selectCurrentIndexQuartet) {
        this.selectCurrentIndexQuartet = selectCurrentIndexQuartet;
    }

    public String getCellDataDigest() {
        return cellDataDigest;
    }

    public void setCellDataDigest(String cellDataDigest) {
        this.cellDataDigest = cellDataDigest;
    }

    @Override
    public SSGridData clone() throws CloneNotSupportedException {

        SSGridData copiedGridData;
        copiedGridData = (SSGridData)super.clone();
        // Only the creation time differs from the original; the other setters store values that
        // super.clone had already copied.
        copiedGridData.setCreateTime(System.currentTimeMillis());
        copiedGridData.setSelectCurrentIndexQuartet(getSelectCurrentIndexQuartet());
        copiedGridData.setSheetName(getSheetName());
        copiedGridData.setCellDataDigest(getCellDataDigest());
        return copiedGridData;
    }
}
