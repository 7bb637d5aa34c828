package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.terra.TerraListViewSkin;

/**
 * Terra list view skin that adds no behaviour of its own.
 */
public class SSListViewSkin extends TerraListViewSkin {
}
