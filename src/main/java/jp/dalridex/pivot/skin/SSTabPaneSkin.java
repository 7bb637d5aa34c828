package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.terra.TerraTabPaneSkin;

public class SSTabPaneSkin extends TerraTabPaneSkin {
	public enum Type {
		Menu, Sheet, Property
	}
}
