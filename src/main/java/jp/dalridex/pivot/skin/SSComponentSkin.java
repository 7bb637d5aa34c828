/*
 * Abstract component skin whose invalidation defers entirely to Pivot's ComponentSkin.
 */
package jp.dalridex.pivot.skin;

import org.apache.pivot.wtk.skin.ComponentSkin;

public abstract class SSComponentSkin extends ComponentSkin {

	@Override
	protected void invalidateComponent() {
		super.invalidateComponent();
	}
}
