package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.terra.TerraTextInputSkin;

public class SSTextInputSkin extends TerraTextInputSkin {
}
