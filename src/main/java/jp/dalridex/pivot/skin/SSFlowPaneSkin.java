package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.ContainerSkin;

public class SSFlowPaneSkin extends ContainerSkin {
}
