/*
 * Loads the icon for a tree node type from the resource path the type gives, resolved against
 * Config.BASE_RESOURCE_CLASS. If Image.load throws TaskExecutionException, the stack trace is
 * printed and the JVM exits with status 1.
 */
package jp.dalridex.pivot.factory;

import jp.dalridex.config.Config;
import jp.dalridex.pivot.ss.SSTreeNode;

import org.apache.pivot.util.concurrent.TaskExecutionException;
import org.apache.pivot.wtk.media.Image;

public class SSImageFactory {
	
	/**
	 * ツリーノードのタイプからアイコンを取得する.
	 * 
	 * @param nodeType
	 *            ツリーノードのタイプ
	 * @return アイコンのイメージインスタンス
	 */

	public static Image getIconImage(SSTreeNode.NodeType nodeType) {
		
		Image image = null;
		try {
			image = Image.load(Config.BASE_RESOURCE_CLASS.getResource(nodeType.getIconFileNamePath()));
		} catch (TaskExecutionException e) {
			e.printStackTrace();
			System.exit(1);
		}
		return image;
	}
}
