/*
 * Declares callbacks for the three bindings an SSTableView carries: table data, the single
 * selected row and the selected rows. Each binding has a key, a Pivot BindType and a mapping, and
 * each of these has its own callback that is given the previous value, so there are nine methods
 * in three groups of three. The Adapter implements all nine as empty methods.
 */
package jp.dalridex.pivot.listener.tableview;

import jp.dalridex.pivot.ss.tableview.SSTableView;

import org.apache.pivot.wtk.BindType;

public interface SSTableViewBindingListener
{
	/**
	 * Because every method here is empty, a subclass can react to one binding property without
	 * writing the other eight.
	 */
	class Adapter implements SSTableViewBindingListener
	{
		@Override
		public void tableDataKeyChanged(SSTableView tableView, String previousTableDataKey)
		{
		}

		@Override
		public void tableDataBindTypeChanged(SSTableView tableView, BindType previousTableDataBindType)
		{
		}

		@Override
		public void tableDataBindMappingChanged(SSTableView tableView, SSTableView.TableDataBindMapping previousTableDataBindMapping)
		{
		}

		@Override
		public void selectRowKeyChanged(SSTableView tableView, String previousSelectRowKey)
		{
		}

		@Override
		public void selectRowBindTypeChanged(SSTableView tableView, BindType previousSelectRowBindType)
		{
		}

		@Override
		public void selectRowBindMappingChanged(SSTableView tableView, SSTableView.SelectRowBindMapping previousSelectRowBindMapping)
		{
		}

		@Override
		public void selectRowsKeyChanged(SSTableView tableView, String previousSelectRowsKey)
		{
		}

		@Override
		public void selectRowsBindTypeChanged(SSTableView tableView, BindType previousSelectRowsBindType)
		{
		}

		@Override
		public void selectRowsBindMappingChanged(SSTableView tableView, SSTableView.SelectRowBindMapping previousSelectRowsBindMapping)
		{
		}
	}

	/**
	 * Table data group; its mapping callback is the only one in this interface typed with
	 * SSTableView.TableDataBindMapping.
	 */
	public void tableDataKeyChanged(SSTableView tableView, String previousTableDataKey);
	public void tableDataBindTypeChanged(SSTableView tableView, BindType previousTableDataBindType);
	public void tableDataBindMappingChanged(SSTableView tableView, SSTableView.TableDataBindMapping previousTableDataBindMapping);

	/**
	 * Single selected row group, taking the previous key, BindType or
	 * SSTableView.SelectRowBindMapping.
	 */
	public void selectRowKeyChanged(SSTableView tableView, String previousSelectRowKey);
	public void selectRowBindTypeChanged(SSTableView tableView, BindType previousSelectRowBindType);
	public void selectRowBindMappingChanged(SSTableView tableView, SSTableView.SelectRowBindMapping previousSelectRowBindMapping);

	/**
	 * Selected rows group, which shares its bind type and mapping types with the single-row group
	 * above.
	 */
	public void selectRowsKeyChanged(SSTableView tableView, String previousSelectRowsKey);
	public void selectRowsBindTypeChanged(SSTableView tableView, BindType previousSelectRowsBindType);
	/**
	 * Takes SSTableView.SelectRowBindMapping, the same mapping type as
	 * selectRowBindMappingChanged, so one mapping class serves both the single-row and multi-row
	 * bindings.
	 */
	public void selectRowsBindMappingChanged(SSTableView tableView, SSTableView.SelectRowBindMapping previousSelectRowsBindMapping);
}
