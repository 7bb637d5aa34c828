/*
 * Builds an SSFlowPane holding four push buttons made by SSPushButtonFactory: Save, Copy, Delete
 * and Paste, shown in that order. Its styles come from JsonUtil.setStyles for Location.FLOW_PANE,
 * and its width is Config.FLOW_PANE_PREFERRED_WIDTH.
 */
package jp.dalridex.pivot.factory;

import jp.dalridex.config.Config;
import jp.dalridex.config.Location;
import jp.dalridex.pivot.ss.SSFlowPane;
import jp.dalridex.util.JsonUtil;

/**
 * ボタンを並べたフローパネルを生成する工場クラス.
 * 
 * 
 */
public class SSFlowPaneFactory {

	public static SSFlowPane createFlowPane() {
		SSFlowPane flowPane = new SSFlowPane();
		JsonUtil.setStyles(flowPane, Location.FLOW_PANE);

		flowPane.add(SSPushButtonFactory.createPushButton("1", "Save"));
		flowPane.add(SSPushButtonFactory.createPushButton("2", "Copy"));
		flowPane.add(SSPushButtonFactory.createPushButton("3", "Delete"));
		flowPane.add(SSPushButtonFactory.createPushButton("4", "Paste"));

		flowPane.setPreferredWidth(Config.FLOW_PANE_PREFERRED_WIDTH);
		
		return flowPane;
	}

}
