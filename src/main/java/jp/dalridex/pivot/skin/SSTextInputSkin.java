package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.terra.TerraTextInputSkin;

/**
 * Terra text input skin that adds no behaviour of its own.
 */
public class SSTextInputSkin extends TerraTextInputSkin {
}
