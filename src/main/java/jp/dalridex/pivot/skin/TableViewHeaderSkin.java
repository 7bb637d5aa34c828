package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.terra.TerraTableViewHeaderSkin;

/**
 * Skin of SSTableViewHeader. The Terra skin already resizes columns within their limits.
 */
public class TableViewHeaderSkin extends TerraTableViewHeaderSkin {
}
