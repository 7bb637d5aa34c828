/*
 * Describes one file: its name, creation time, selected sheet, sheet type, and a list of sheets
 * typed only as Object. clone returns a copy whose sheet list is rebuilt entry by entry, so the
 * copy and the original do not share that list. The copy's creation time is the moment it was
 * cloned.
 */
package jp.dalridex.pivot.model;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.HashMap;

public class SSFileData implements Cloneable{

    private String fileName = null;
    private long createTime;
    private int selectSheetIndex = 0;
    /**
     * 0 means grid sheets and 1 means text sheets; createSheetFile and clone both read it that
     * way.
     */
    private int sheetType = 0;
    /**
     * Holds SSGridData or SSTextData objects, or maps carrying their fields; the sheet type
     * decides which kind each map stands for.
     */
    private ArrayList<Object> sheetDataList = new ArrayList<Object>();

    public int getSheetType() {
        return sheetType;
    }

    public void setSheetType(int sheetType) {
        this.sheetType = sheetType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public ArrayList<Object> getSheetDataList() {
        return sheetDataList;
    }

    public void setSheetDataList(ArrayList<Object> sheetDataList) {
        this.sheetDataList = sheetDataList;
    }

    public int getSelectSheetIndex() {
        return selectSheetIndex;
    }

    public void setSelectSheetIndex(int selectSheetIndex) {
        this.selectSheetIndex = selectSheetIndex;
    }

    @Override
    public SSFileData clone() throws CloneNotSupportedException {
        // コピーインスタンスの作成
        SSFileData copiedFileData;
        // 親クラスのcloneメソッドを呼んで、コピーインスタンスの生成
        copiedFileData = (SSFileData)super.clone();
        // 作成時間を現在時刻に設定
        copiedFileData.setCreateTime(System.currentTimeMillis());
        // 既存のファイル名を複製
        copiedFileData.setFileName(getFileName());
        // 元のファイルで選択しているシートインデックスを複製
        copiedFileData.setSelectSheetIndex(getSelectSheetIndex());
        // 元のシートタイプを複製
        copiedFileData.setSheetType(getSheetType());
        // 新しいシートリストの作成
        ArrayList<Object> copiedSheetDataList = new ArrayList<Object>();

        int sheetDataCount = getSheetDataList().getLength();
        for (int i = 0; i < sheetDataCount; i++) {
            Object sheetData = getSheetDataList().get(i);
            if (sheetData instanceof SSGridData) {
                SSGridData gridData = ((SSGridData)sheetData).clone();
                copiedSheetDataList.add(gridData);

            } else if (sheetData instanceof SSTextData) {
                SSTextData textData = ((SSTextData)sheetData).clone();
                copiedSheetDataList.add(textData);

            } else if (sheetData instanceof HashMap<?, ?>) {

                int sheetType = getSheetType();
                if (sheetType == 0) {
                    SSGridData gridData = SSGridData.convertMapToObject((HashMap<String, ?>)sheetData);
                    copiedSheetDataList.add(gridData);

                } else if (sheetType == 1) {
                    SSTextData textData = SSTextData.convertMapToObject((HashMap<String, ?>)sheetData);
                    copiedSheetDataList.add(textData);
                }
            }
        }
        // 新しいシートリストを新しいファイルデータに再セット
        copiedFileData.setSheetDataList(copiedSheetDataList);
        // コピーインスタンスの返却
        return copiedFileData;
    }
}
