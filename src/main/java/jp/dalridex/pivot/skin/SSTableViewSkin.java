package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.terra.TerraTableViewSkin;

public class SSTableViewSkin extends TerraTableViewSkin {
}
