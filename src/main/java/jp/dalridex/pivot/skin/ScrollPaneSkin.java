package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.terra.TerraScrollPaneSkin;

public class ScrollPaneSkin extends TerraScrollPaneSkin {
}
