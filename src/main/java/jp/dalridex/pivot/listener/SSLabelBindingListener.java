/*
 * Declares callbacks for changes to an SSLabel's text binding: its key, its Pivot BindType and its
 * SSLabel.TextBindMapping, each given the previous value.
 */
package jp.dalridex.pivot.listener;

import jp.dalridex.pivot.ss.SSLabel;

import org.apache.pivot.wtk.BindType;

public interface SSLabelBindingListener
{
	/**
	 * Every method here is empty, so a subclass can override only the binding change it needs and
	 * ignore the rest.
	 */
	class Adapter implements SSLabelBindingListener
	{
		@Override
		public void textKeyChanged(SSLabel label, String previousTextKey)
		{
		}

		@Override
		public void textBindTypeChanged(SSLabel label, BindType previousTextBindType)
		{
		}

		@Override
		public void textBindMappingChanged(SSLabel label, SSLabel.TextBindMapping previousTextBindMapping)
		{
		}
	}

	public void textKeyChanged(SSLabel label, String previousTextKey);
	public void textBindTypeChanged(SSLabel label, BindType previousTextBindType);
	public void textBindMappingChanged(SSLabel label, SSLabel.TextBindMapping previousTextBindMapping);
}
