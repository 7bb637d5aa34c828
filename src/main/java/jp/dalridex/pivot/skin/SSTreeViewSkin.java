package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.terra.TerraTreeViewSkin;

public class SSTreeViewSkin extends TerraTreeViewSkin {
}
