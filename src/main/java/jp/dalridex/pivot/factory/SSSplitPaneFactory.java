/*
 * Builds a horizontal SplitPane with the given left and right components and split ratio, after
 * styling it through JsonUtil.setStyles with the SPLIT_PANE location.
 */
package jp.dalridex.pivot.factory;

import jp.dalridex.config.Location;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.Orientation;
import org.apache.pivot.wtk.SplitPane;

public class SSSplitPaneFactory {

	public static SplitPane createSplitPane (Component left, Component rigt, float ratio) {

		SplitPane splitPane = new SplitPane();
		
		JsonUtil.setStyles (splitPane, Location.SPLIT_PANE);
		
		splitPane.setOrientation (Orientation.HORIZONTAL);
		// The ratio is the splitter position as a fraction of the width; for example, 0.25 gives
		// the left component a quarter.
		splitPane.setSplitRatio (ratio);
		splitPane.setLeft (left);
		splitPane.setRight (rigt);
		
		return splitPane;
	}	
}
