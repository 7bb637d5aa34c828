/*
 * Builds SSPalette windows, styled through JsonUtil.setStyles with the PALETTE location, and adds
 * listeners to them. Most listener methods only log an empty message. The working part is
 * windowOpened: it casts the opened window's content to SSTreeView and installs a
 * DisabledNodeFilter built from that tree view's SSTableView. The typed overload does this only
 * for the PopupSpreadSheet type. The no-argument overload does it for every palette and also adds
 * a WindowListener whose methods just log.
 */
package jp.dalridex.pivot.factory;

import jp.dalridex.config.Location;
import jp.dalridex.log.Logger;
import jp.dalridex.pivot.ss.SSPalette;
import jp.dalridex.pivot.ss.SSTreeView;
import jp.dalridex.pivot.ss.tableview.SSTableView;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.Sequence;
import org.apache.pivot.util.Vote;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.ComponentStateListener;
import org.apache.pivot.wtk.Display;
import org.apache.pivot.wtk.Window;
import org.apache.pivot.wtk.WindowListener;
import org.apache.pivot.wtk.WindowStateListener;
import org.apache.pivot.wtk.media.Image;

public class SSPaletteFactory {

	/**
	 * The windowOpened listener below switches on getPaletteType, so the type chosen here decides
	 * whether the filter is installed.
	 */
	public static SSPalette createPalette (SSPalette.Type type) {

		// return component.
		SSPalette palette = new SSPalette (type);

		// styles.
		JsonUtil.setStyles (palette, Location.PALETTE);

		// component state listener.
		palette.getComponentStateListeners().add (new ComponentStateListener () {

			@Override
			public void focusedChanged (Component component, Component obverseComponent) {

				Logger.log.info("");
			}

			@Override
			public void enabledChanged (Component component) {

				Logger.log.info("");
			}
		});

		// window state listener.
		palette.getWindowStateListeners().add(new WindowStateListener.Adapter() {

			@Override
			public void windowOpened(Window window) {

				Logger.log.info("");

				// Both casts assume the window is an SSPalette whose content was set to an
				// SSTreeView before opening; other content makes the cast throw
				// ClassCastException.
				SSPalette palette = (SSPalette) window;
				SSTreeView treeView = (SSTreeView) palette.getContent();

				// Only PopupSpreadSheet has a case; palettes of any other type open with the tree
				// view's filter left as it was.
				switch (palette.getPaletteType()) {

					case PopupSpreadSheet:

						SSTableView tableView = treeView.getTableView();

						// The filter is created at open time, so it wraps whichever table view the
						// tree view holds when the window opens.
						treeView.setDisabledNodeFilter (new SSTreeView.DisabledNodeFilter (tableView));

						break;
				}
			}

			@Override
			public Vote previewWindowClose(Window window) {

				Logger.log.info("");

				// Always approves, so this listener never blocks the window from closing.
				return Vote.APPROVE;
			}

			@Override
			public void windowCloseVetoed(Window window, Vote reason) {

				Logger.log.info("");
			}

			@Override
			public void windowClosed(Window window, Display display, Window owner) {

				Logger.log.info("");
			}
		});



		return palette;
	}

	public static SSPalette createPalette () {

		// return component.
		SSPalette palette = new SSPalette();

		// styles.
		JsonUtil.setStyles (palette, Location.PALETTE);

		// component state listener.
		palette.getComponentStateListeners().add (new ComponentStateListener () {

			@Override
			public void focusedChanged (Component comppnent, Component obverseComponent) {

				Logger.log.info("");
			}

			@Override
			public void enabledChanged (Component component) {

				Logger.log.info("");
			}
		});

		// window listener.
		palette.getWindowListeners().add(new WindowListener () {

			// Title changed.
			@Override
			public void titleChanged(Window window, String previousTitle) {

				Logger.log.info("");
			}

			// Icon Added.
			@Override
			public void iconAdded(Window window, Image addedIcon) {

				Logger.log.info("");
			}

			@Override
			public void iconInserted(Window window, Image addedIcon, int index) {

				Logger.log.info("");
			}

			@Override
			public void iconsRemoved(Window window, int index, Sequence<Image> removed) {

				Logger.log.info("");
			}

			@Override
			public void contentChanged (Window window, Component previousContent) {

				Logger.log.info("");
			}

			@Override
			public void activeChanged (Window window, Window obverseWindow) {

				Logger.log.info("");
			}

			@Override
			public void maximizedChanged (Window window) {

				Logger.log.info("");
			}
		});

		palette.getWindowStateListeners().add(new WindowStateListener.Adapter() {

			@Override
			public void windowOpened(Window window) {

				Logger.log.info("");

				SSPalette palette = (SSPalette) window;
				// Unlike the typed overload, there is no type check here: every palette opened
				// through this listener gets the filter, and its content must be an SSTreeView.
				SSTreeView treeView = (SSTreeView) palette.getContent();

				SSTableView tableView = treeView.getTableView();

				treeView.setDisabledNodeFilter (new SSTreeView.DisabledNodeFilter (tableView));
			}

			@Override
			public Vote previewWindowClose(Window window) {

				Logger.log.info("");

				return Vote.APPROVE;
			}

			@Override
			public void windowCloseVetoed(Window window, Vote reason) {

				Logger.log.info("");
			}

			@Override
			public void windowClosed(Window window, Display display, Window owner) {

				Logger.log.info("");
			}

		});
		return palette;
	}
}
