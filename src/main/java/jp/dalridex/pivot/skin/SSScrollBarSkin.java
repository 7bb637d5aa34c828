/*
 * Scroll bar skin that takes all its painting and behavior unchanged from TerraScrollBarSkin.
 */
package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.terra.TerraScrollBarSkin;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SSScrollBarSkin extends TerraScrollBarSkin {
	
	private Logger log = LoggerFactory.getLogger(SSScrollBarSkin.class);
	
	public SSScrollBarSkin() {
		
	}
}
