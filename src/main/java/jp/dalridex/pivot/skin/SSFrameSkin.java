package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.terra.TerraFrameSkin;
import org.apache.pivot.wtk.PushButton;
import org.apache.pivot.wtk.skin.terra.TerraPushButtonSkin;

public class SSFrameSkin extends TerraFrameSkin {
	public static class SSFrameButton extends PushButton {
	}

	public static class SSFrameButtonSkin extends TerraPushButtonSkin {
	}
}
