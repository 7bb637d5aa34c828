/*
 * Turns the file list held in SSData into tree branches, one per file in list order. Each branch
 * is labelled with the file name and carries the tab pane built for that file. The file's sheet
 * type picks the branch's node type.
 */
package jp.dalridex.pivot.factory;

import jp.dalridex.pivot.factory.tabpane.SSTabPaneContentFactory;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.model.SSFileData;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.SSTreeBranch;
import jp.dalridex.pivot.ss.SSTreeNode;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.List;

public class SSTreeNodeFactory {
	
	/**
	 * Creates a node from its type alone; no label, user data or tab pane is set.
	 */
	public static SSTreeNode createTreeNode(SSTreeNode.NodeType nodeType) {

		return new SSTreeNode(nodeType);
	}
	
	/**
	 * Dataからアプリケーションに必要な形式でTreeNodeを構築する
	 * @param data
	 * @return
	 */
	public static ArrayList<SSTreeNode> constructTreeNodeList(SSData data) {
		ArrayList<SSTreeNode> treeNodeList = new ArrayList<>();
		
		ArrayList<SSFileData> fileDataList = data.getFileDataList();
		int fileDataCount = fileDataList.getLength();
		
		for (int fileIndex=0; fileIndex < fileDataCount; fileIndex++) {
			List<Object> sheetDataList = null;
			SSFileData fileData = fileDataList.get(fileIndex);
			String fileName = fileData.getFileName();
			fileData.getCreateTime();
			int sheetType = fileData.getSheetType();
			
			SSTreeNode.NodeType nodeType = null;
			// Sheet type 0 maps to a grid file and 1 to a text file; any other value throws, so
			// one bad entry aborts building the whole list.
			switch (sheetType) {
				case 0:
					nodeType = SSTreeNode.NodeType.MnuFilGrid;
					break;
				case 1:
					nodeType = SSTreeNode.NodeType.MnuFilText;
					break;
				default:
					throw new RuntimeException();
			}
			
			SSTreeBranch treeBranch = SSTreeBranchFactory.createTreeBranch(fileName, nodeType, sheetDataList);
			
			// The tab pane for each file is built here, so every branch already holds its tab pane
			// when the list is returned.
			SSTabPane tabPane = SSTabPaneContentFactory.constructTabPaneContent(fileData);
			treeBranch.setTabPane(tabPane);
			
			treeNodeList.add(treeBranch);
		}
		
		return treeNodeList;
	}
}
