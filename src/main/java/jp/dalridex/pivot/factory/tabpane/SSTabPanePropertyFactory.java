/*
 * Builds the property tab pane with three tabs, Utility, Metadata and History, added in that
 * order. Each tab's content is made the same way: a styled table view, a column header bound to
 * that table, a scroll pane holding both, and a styled border around the scroll pane. The Utility
 * table gets fresh data every second from a recurring callback. The Metadata table is filled once
 * with the JVM's input arguments, and the History table gets neither columns nor data.
 */
package jp.dalridex.pivot.factory.tabpane;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.dalridex.config.Location;
import jp.dalridex.pivot.factory.ScrollPaneFactory;
import jp.dalridex.pivot.factory.tableview.SSTableViewFactory;
import jp.dalridex.pivot.model.SSElementalData;
import jp.dalridex.pivot.skin.SSTabPaneSkin;
import jp.dalridex.pivot.ss.SSBorder;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.tableview.SSTableView;
import jp.dalridex.pivot.ss.tableview.SSTableViewHeader;
import jp.dalridex.util.JsonUtil;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.HashMap;
import org.apache.pivot.wtk.ApplicationContext;
import org.apache.pivot.wtk.ScrollPane;
import org.apache.pivot.wtk.content.ButtonData;

public class SSTabPanePropertyFactory {

    public static SSTabPane constructTabPaneProperty() {
    	SSTabPane tabPane = new SSTabPane();
    	JsonUtil.setStyles(tabPane, Location.TAB_PANE_PP);
		SSBorder utilityPane = getUtilityPane();
		// "%-8s" left-justifies the label to eight characters, so "Utility" gets one trailing
		// space while "Metadata" (already eight) is unchanged. The button data is tagged with the
		// Property type, as are the other two tabs.
		SSTabPane.setTabData(utilityPane, new ButtonData(String.format("%-8s", "Utility")) {{
			this.setUserData(SSTabPaneSkin.Type.Property);
		}});
		// Tabs appear in the order they are added here.
		tabPane.getTabs().add(utilityPane);
		SSBorder metadataPane = getMetadataPane();
		SSTabPane.setTabData(metadataPane, new ButtonData(String.format("%-8s", "Metadata")) {{
			this.setUserData(SSTabPaneSkin.Type.Property);
		}});
		tabPane.getTabs().add(metadataPane);
		SSBorder changeHistoryPane = getChangeHistoryPane();
		SSTabPane.setTabData(changeHistoryPane, new ButtonData(String.format("%-8s", "History")) {{
			this.setUserData(SSTabPaneSkin.Type.Property);
		}});
		tabPane.getTabs().add(changeHistoryPane);
        return tabPane;
    }

	//----------------------------------
	// Utility
	//----------------------------------
	private static SSBorder getUtilityPane() {
        // The row maps built in the callback below use the same strings, "Name" and "Value", as
        // keys.
        SSTableView tableView = new SSTableView(SSTableView.Type.Property);
		JsonUtil.setStyles(tableView, Location.TABLE_VIEW_PP);
		SSTableView.Column colName = SSTableViewFactory.createColumn("Name", 100);
		SSTableView.Column colValue = SSTableViewFactory.createColumn("Value", 150);
		tableView.getColumns().add(colName);
		tableView.getColumns().add(colValue);

		// Captured once when the pane is built, so the elapsed seconds count from this call, not
		// from when the application started.
		final long startUpTime = System.currentTimeMillis();
		// refresh the runtime figures once a second
		ApplicationContext.scheduleRecurringCallback(new Runnable() {
        	@Override
            public void run() {
        		// A new formatter is made on each tick and uses the default locale, which by
        		// default keeps at most three fraction digits.
        		NumberFormat form = NumberFormat.getNumberInstance();
        		// Bytes are divided by 1,000,000, giving decimal megabytes: 268,435,456 bytes
        		// becomes 268.435456, which the formatter shows as "268.435".
        		double totalMem = Runtime.getRuntime().totalMemory() / 1000000.0;
        		double freeMem = Runtime.getRuntime().freeMemory() / 1000000.0;
        		double usedMem = totalMem - freeMem;
        		// One Date serves both the date row and the time row, so both show the same
        		// instant.
        		Date date = new Date();
        		// The whole list is replaced on every tick rather than edited in place, always
        		// with six rows in a fixed order.
        		tableView.setTableData(new ArrayList<HashMap<String,SSElementalData>>() {{
					this.add(new HashMap<String,SSElementalData>() {{
						this.put("Name",  new SSElementalData() {{
							this.setText("Elapsed Seconds");
						}});
						this.put("Value", new SSElementalData() {
							// The field initializer runs before the instance initializer block
							// below, so the value is ready when the text is set. Integer division
							// truncates, so 2,999 ms shows as "2 s".
							long elapsedSeconds = (System.currentTimeMillis() - startUpTime) / 1000L;
							{
								this.setText(String.format("%d s", elapsedSeconds));
							}
						});
					}});
					this.add(new HashMap<String,SSElementalData>() {{
						this.put("Name",  new SSElementalData() {{
							this.setText("Current Date");
						}});
						this.put("Value", new SSElementalData() {{
							this.setText((new SimpleDateFormat("yyyy/MM/dd")).format(date));
						}});
					}});
					this.add(new HashMap<String,SSElementalData>() {{
						this.put("Name",  new SSElementalData() {{
							this.setText("Current Time");
						}});
						this.put("Value", new SSElementalData() {{
							// HH is the 24-hour clock, and z appends the zone name in the default
							// time zone.
							this.setText((new SimpleDateFormat("HH:mm:ss z")).format(date));
						}});
					}});
					this.add(new HashMap<String,SSElementalData>() {{
						this.put("Name",  new SSElementalData(){{
							this.setText("Memory(Total)");
						}});
						// "%-8s" pads the formatted number to eight characters before " MB", so
						// "268.435" becomes "268.435  MB".
						this.put("Value", new SSElementalData() {{ this.setText(String.format("%-8s MB", form.format(totalMem)));
						}});
					}});
					this.add(new HashMap<String,SSElementalData>() {{
						this.put("Name",  new SSElementalData() {{ this.setText("Memory(Free)"); }});
						this.put("Value", new SSElementalData() {{ this.setText(String.format("%-8s MB", form.format(freeMem))); }});
					}});
					this.add(new HashMap<String,SSElementalData>() {{
						this.put("Name",  new SSElementalData() {{ this.setText("Memory(Used)"); }});
						this.put("Value", new SSElementalData() {{ this.setText(String.format("%-8s MB", form.format(usedMem))); }});
					}});
        		}});
        	}
        }, 1000L, 1000L);

		// The header takes its columns from the table bound here, which is why the columns are
		// added first.
		SSTableViewHeader tableViewColumnHeader = new SSTableViewHeader();
		JsonUtil.setStyles(tableViewColumnHeader, Location.TABLE_VIEW_COL_HEADER_PP);
        tableViewColumnHeader.setTableView(tableView);
        SSScrollPane scrollPane = ScrollPaneFactory.createScrollPane(ScrollPane.ScrollBarPolicy.AUTO, ScrollPane.ScrollBarPolicy.AUTO);
        scrollPane.setView(tableView);
        scrollPane.setColumnHeader(tableViewColumnHeader);

        SSBorder border = new SSBorder();
		JsonUtil.setStyles(border, Location.BORDER_PP);
        border.setContent(scrollPane);
        return border;
    }

	//----------------------------------
	// Metadata
	//----------------------------------
	private static SSBorder getMetadataPane() {
        // Unlike Utility, this table is of the SpreadSheet type, and its Value column is wider, at
        // 200.
        SSTableView tableView = new SSTableView(SSTableView.Type.SpreadSheet);
		JsonUtil.setStyles(tableView, Location.TABLE_VIEW_PP);
		SSTableView.Column colName = SSTableViewFactory.createColumn("Name", 100);
		SSTableView.Column colValue = SSTableViewFactory.createColumn("Value", 200);
		tableView.getColumns().add(colName);
		tableView.getColumns().add(colValue);
        // Filled once when the pane is built and never refreshed.
        tableView.setTableData(new ArrayList<HashMap<String,SSElementalData>>() {{
    		RuntimeMXBean runtimemxBean = ManagementFactory.getRuntimeMXBean();
            // These are the arguments given to the JVM, not those given to main. If the list is
            // empty, the table has no rows.
            List<String> arguments = runtimemxBean.getInputArguments();
            int counter = 1;
            for (String argument : arguments) {
            	// The anonymous classes below capture this per-iteration copy, because counter
            	// itself keeps changing.
            	final int number = counter;
            	add(new HashMap<String,SSElementalData>() {{
        			put("Name",  new SSElementalData() {{
        				// "%2d" right-aligns to width two: 3 gives "JVM Argument  3" and 12 gives
        				// "JVM Argument 12".
        				setText(String.format("JVM Argument %2d", number) );
        			}});
        			put("Value", new SSElementalData() {{ setText(argument); }});
    			}});
            	counter++;
            }
        }});
        SSTableViewHeader tableViewColumnHeader = new SSTableViewHeader();
		JsonUtil.setStyles(tableViewColumnHeader, Location.TABLE_VIEW_COL_HEADER_PP);
        tableViewColumnHeader.setTableView(tableView);
        SSScrollPane scrollPane = ScrollPaneFactory.createScrollPane(ScrollPane.ScrollBarPolicy.AUTO, ScrollPane.ScrollBarPolicy.AUTO);
        scrollPane.setView(tableView);
        scrollPane.setColumnHeader(tableViewColumnHeader);
        SSBorder border = new SSBorder();
		JsonUtil.setStyles(border, Location.BORDER_PP);
        border.setContent(scrollPane);
        return border;
    }

	//----------------------------------
	// Change History
	//----------------------------------
	private static SSBorder getChangeHistoryPane() {
        // No columns or data are set, so the History tab shows an empty table under a header.
        SSTableView tableView = new SSTableView(SSTableView.Type.SpreadSheet);
		JsonUtil.setStyles(tableView, Location.TABLE_VIEW_PP);
        SSTableViewHeader tableViewColumnHeader = new SSTableViewHeader();
		JsonUtil.setStyles(tableViewColumnHeader, Location.TABLE_VIEW_COL_HEADER_PP);
        tableViewColumnHeader.setTableView(tableView);
        SSScrollPane scrollPane = ScrollPaneFactory.createScrollPane(ScrollPane.ScrollBarPolicy.AUTO, ScrollPane.ScrollBarPolicy.AUTO);
        scrollPane.setView(tableView);
        scrollPane.setColumnHeader(tableViewColumnHeader);
        SSBorder border = new SSBorder();
		JsonUtil.setStyles(border, Location.BORDER_PP);
        border.setContent(scrollPane);
        return border;
	}
}
