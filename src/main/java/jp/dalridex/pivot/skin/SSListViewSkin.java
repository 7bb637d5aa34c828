package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.terra.TerraListViewSkin;

public class SSListViewSkin extends TerraListViewSkin {
}
