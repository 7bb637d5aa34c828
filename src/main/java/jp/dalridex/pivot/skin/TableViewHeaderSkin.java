package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.terra.TerraTableViewHeaderSkin;

public class TableViewHeaderSkin extends TerraTableViewHeaderSkin {
}
