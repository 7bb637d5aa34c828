/*
 * Runs a Pivot desktop application with three tab panes in nested split panes. The constructor
 * maps each custom component class to its skin in the theme before any component is built. startup
 * creates and opens the frame with an outer split pane holding an inner one, then queues four
 * callbacks that run later, in order: menu bar, right property tab, left tree tab, center tab. The
 * left and center callbacks share the data object through a frame attribute, loading it from the
 * data file only when it is absent. The center callback reads treeNodeList, which the left
 * callback fills, so that order must be kept.
 */
package jp.dalridex.main;

import jp.dalridex.config.Config;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.factory.SSFrameFactory;
import jp.dalridex.pivot.factory.SSMenuBarFactory;
import jp.dalridex.pivot.factory.SSTreeNodeFactory;
import jp.dalridex.pivot.factory.tabpane.SSTabPaneMenuFactory;
import jp.dalridex.pivot.factory.tabpane.SSTabPanePropertyFactory;
import jp.dalridex.pivot.model.SSData;
import jp.dalridex.pivot.skin.SSCardPaneSkin;
import jp.dalridex.pivot.skin.SSCornerSkin;
import jp.dalridex.pivot.skin.SSFlowPaneSkin;
import jp.dalridex.pivot.skin.SSFrameSkin;
import jp.dalridex.pivot.skin.SSLabelSkin;
import jp.dalridex.pivot.skin.SSListViewSkin;
import jp.dalridex.pivot.skin.SSPaletteSkin;
import jp.dalridex.pivot.skin.SSPushButtonSkin;
import jp.dalridex.pivot.skin.SSScrollBarSkin;
import jp.dalridex.pivot.skin.SSTabPaneSkin;
import jp.dalridex.pivot.skin.SSTablePaneSkin;
import jp.dalridex.pivot.skin.SSTableViewSkin;
import jp.dalridex.pivot.skin.SSTextAreaSkin;
import jp.dalridex.pivot.skin.SSTextInputSkin;
import jp.dalridex.pivot.skin.SSTreeViewSkin;
import jp.dalridex.pivot.skin.ScrollPaneSkin;
import jp.dalridex.pivot.skin.TableViewHeaderSkin;
import jp.dalridex.pivot.ss.SSCardPane;
import jp.dalridex.pivot.ss.SSCorner;
import jp.dalridex.pivot.ss.SSFlowPane;
import jp.dalridex.pivot.ss.SSFrame;
import jp.dalridex.pivot.ss.SSLabel;
import jp.dalridex.pivot.ss.SSListView;
import jp.dalridex.pivot.ss.SSPalette;
import jp.dalridex.pivot.ss.SSPushButton;
import jp.dalridex.pivot.ss.SSScrollBar;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.SSTextArea;
import jp.dalridex.pivot.ss.SSTextInput;
import jp.dalridex.pivot.ss.SSTreeNode;
import jp.dalridex.pivot.ss.SSTreeView;
import jp.dalridex.pivot.ss.tablepane.SSTablePane;
import jp.dalridex.pivot.ss.tableview.SSTableView;
import jp.dalridex.pivot.ss.tableview.SSTableViewHeader;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.Map;
import org.apache.pivot.wtk.Application;
import org.apache.pivot.wtk.ApplicationContext;
import org.apache.pivot.wtk.DesktopApplicationContext;
import org.apache.pivot.wtk.Display;
import org.apache.pivot.wtk.MenuBar;
import org.apache.pivot.wtk.Orientation;
import org.apache.pivot.wtk.SplitPane;
import org.apache.pivot.wtk.Theme;

/**
 * gitをバックエンドとするテキストエディタです
 * リモートリポジトリとして参照のみしてローカルリポジトリでアプリケーションが操作をします
 * 保存するデータはcellフォルダとtextフォルダの下にそれぞれのファイル名でデータを残し
 * データファイルの中に必須情報を格納します
 */
public class Main implements Application {
	// 開発時のデバッグのためにパフォーマンスを計測するコード
	private static long startTimeMillis;
	// 各種インスタンスを格納する変数達
	private SSFrame frame = null;
	/**
	 * Set by the first queued callback, not during startup itself.
	 */
	private MenuBar menuBar = null;
	private SSTabPane leftTab = null;
	private SSTabPane centerTab = null;
	private SSTabPane rightTab = null;
	/**
	 * Outer split pane: the inner pane on its left, the property tab on its right.
	 */
	private SplitPane splitMain = null;
	/**
	 * Inner split pane: the tree tab on its left, the selected node's tab pane on its right.
	 */
	private SplitPane splitSub = null;
	// The left callback builds the tree's nodes, and the center shows the tab pane of one of them.
	private ArrayList<SSTreeNode> treeNodeList = null;
	
	/**
	 * デフォルトのコンストラクタです
	 */
	public Main(){
		// 各コンポーネントに対応するスキンを登録します
		Theme.getTheme().set(SSCardPane.class, SSCardPaneSkin.class);
		// Each set, like the one above, registers a skin class for a component class; the mapping
		// must exist before a component of that class is created.
		Theme.getTheme().set(SSCorner.class, SSCornerSkin.class);
		Theme.getTheme().set(SSFlowPane.class, SSFlowPaneSkin.class);
		Theme.getTheme().set(SSFrame.class, SSFrameSkin.class);
		// The frame skin's nested button class needs its own skin entry too, or its buttons would
		// have none registered.
		Theme.getTheme().set(SSFrameSkin.SSFrameButton.class, SSFrameSkin.SSFrameButtonSkin.class);
		Theme.getTheme().set(SSLabel.class, SSLabelSkin.class);
		Theme.getTheme().set(SSListView.class, SSListViewSkin.class);
		Theme.getTheme().set(SSPalette.class, SSPaletteSkin.class);
		Theme.getTheme().set(SSPushButton.class, SSPushButtonSkin.class);
		Theme.getTheme().set(SSScrollBar.class, SSScrollBarSkin.class);
		Theme.getTheme().set(SSScrollPane.class, ScrollPaneSkin.class);
		Theme.getTheme().set(SSTablePane.class, SSTablePaneSkin.class);
		Theme.getTheme().set(SSTableView.class, SSTableViewSkin.class);
		Theme.getTheme().set(SSTableViewHeader.class, TableViewHeaderSkin.class);
		Theme.getTheme().set(SSTabPane.class, SSTabPaneSkin.class);
		Theme.getTheme().set(SSTextArea.class, SSTextAreaSkin.class);
		Theme.getTheme().set(SSTextInput.class, SSTextInputSkin.class);
		Theme.getTheme().set(SSTreeView.class, SSTreeViewSkin.class);
	}
	
	/**
	 * アプリケーションマネージャによって起動される初期化モジュールです
	 */
	@Override
	public void startup(Display display, Map<String, String> properties) throws Exception {
		// フレームを生成します
		frame = SSFrameFactory.createFrame();
		// フレームの直下に分割用コンポーネントを配置します
		frame.setContent(new SplitPane(Orientation.HORIZONTAL, new SplitPane(), new SplitPane()));
		// フレームを表示します
		frame.open(display);
		// メニューバーを設定します
		ApplicationContext.queueCallback(new Runnable(){
			@Override
			public void run(){
				// Runs after frame.open because queueCallback defers the work instead of running
				// it now.
				menuBar = SSMenuBarFactory.createMenuBar();
				// メインメニューをフレームに設定します
				frame.setMenuBar(menuBar);
			}
		});
		// 右側のタブペインの設定をします
		ApplicationContext.queueCallback(new Runnable(){
			@Override
			public void run(){
				// プロパティを編集するタブを最初に設定します
				rightTab = SSTabPanePropertyFactory.constructTabPaneProperty();
				// The cast holds because startup set a SplitPane as the frame content; the empty
				// SplitPane first placed on its right is replaced by the property tab.
				splitMain = (SplitPane)frame.getContent();
				splitMain.setOrientation(Orientation.HORIZONTAL);
				splitMain.setSplitRatio(Config.DEF_SPLIT_RATIO_RIGT);
				splitMain.setRight(rightTab);
			}
		});
		// 左端のタブペインの設定をします
		ApplicationContext.queueCallback(new Runnable(){
			@Override
			public void run(){
				// Whichever callback runs first reads the data file and caches the result on the
				// frame, so the file is read once.
				SSData data = (SSData)frame.getAttribute(SSData.DEFAULT_TYPE);
				if(data==null){
					data = JsonUtil.readGrandData(Config.APP_DATA_FILE_PATH);
					frame.setAttribute(SSData.DEFAULT_TYPE, data);
				}
				// Fills the field that the center callback reads later.
				treeNodeList = SSTreeNodeFactory.constructTreeNodeList(data);
				int selectFileIndex = data.getSelectFileIndex();
				// ツリー形式で開いているファイルや作成したファイルを最初ツリーノードを指定して設定します
				leftTab = SSTabPaneMenuFactory.constructTabPaneMenu(treeNodeList, selectFileIndex);
				splitMain = (SplitPane)frame.getContent();
				// The left child is the inner SplitPane created in startup, so the tree tab goes
				// into its left half.
				splitSub = (SplitPane)splitMain.getLeft();
				splitSub.setOrientation(Orientation.HORIZONTAL);
				splitSub.setSplitRatio(Config.DEF_SPLIT_RATIO_LEFT);
				splitSub.setLeft(leftTab);
			}
		});
		// 中央のタブペインの設定をします
		ApplicationContext.queueCallback(new Runnable(){
			@Override
			public void run(){
				SSData data = (SSData)frame.getAttribute(SSData.DEFAULT_TYPE);
				if(data==null){
					data = JsonUtil.readGrandData(Config.APP_DATA_FILE_PATH);
					frame.setAttribute(SSData.DEFAULT_TYPE, data);
				}
				int selectFileIndex = data.getSelectFileIndex();
				// 中央のタブペインを取得します
				if(treeNodeList.getLength()!=0){
					// 選択中のノードのタブペインを取得します
					SSTreeNode selectTreeNode = treeNodeList.get(selectFileIndex);
					// selectFileIndex is used unchecked as a position in treeNodeList, so it must
					// be less than the list's length.
					centerTab = selectTreeNode.getTabPane();
				}
				else{
					// With no nodes, an empty tab pane still fills the right half of the inner
					// split pane.
					centerTab = new SSTabPane();
				}
				splitMain = (SplitPane)frame.getContent();
				splitSub = (SplitPane)splitMain.getLeft();
				splitSub.setOrientation(Orientation.HORIZONTAL);
				splitSub.setSplitRatio(Config.DEF_SPLIT_RATIO_LEFT);
				splitSub.setRight(centerTab);
			}
		});
	}
	
	@Override
	public boolean shutdown(boolean optional) {
		// アプリケーションを閉じる
		if(frame!=null){
			// frame is still null if startup failed before the frame was created, so close is
			// skipped.
			frame.close();
		}
		// シャットダウンを中止しません
		return false;
	}
	/**
	 * suspend and resume need no work, so both are empty.
	 */
	@Override
	public void suspend() {}
	@Override
	public void resume() {}
	
	/**
	 * アプリケーションの起動を行います
	 * @param args 引数
	 */
	// アプリケーションのエントリポイントです
	public static void main(String[] args) {
		// 計測用開始時刻
		startTimeMillis = System.currentTimeMillis();
		// コマンドライン引数の内容などの設定をしてこのクラスのstartupを呼び出します
		DesktopApplicationContext.main(Main.class, args);
		// The check skips the timing arithmetic when debug logging is off.
		if(Logger.log.isDebugEnabled()){
			// 計測用終了時間
			long executionTime = System.currentTimeMillis() - startTimeMillis;
			// Dividing by 1000.0 keeps the fraction, so 2350 ms is logged as 2.35 seconds; the
			// span ends when DesktopApplicationContext.main returns.
			Logger.log.debug("Execution time: {} seconds", executionTime / 1000.0);
		}
	}
}
