package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.terra.TerraScrollPaneSkin;

/**
 * Terra scroll pane skin that adds no behaviour of its own.
 */
public class ScrollPaneSkin extends TerraScrollPaneSkin {
}
