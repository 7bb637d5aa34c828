package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.terra.TerraTreeViewSkin;

/**
 * Terra tree view skin that adds no behaviour of its own.
 */
public class SSTreeViewSkin extends TerraTreeViewSkin {
}
