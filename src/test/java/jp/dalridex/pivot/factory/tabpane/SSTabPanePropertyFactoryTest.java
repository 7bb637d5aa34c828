/*
 * Checks both tabs of the property tab pane. One is a Utility table whose values a timer
 * refreshes; the other lists the JVM's input arguments. Rows are maps from column name to
 * SSElementalData, read through text.
 */
package jp.dalridex.pivot.factory.tabpane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.lang.management.ManagementFactory;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.dalridex.main.Main;
import jp.dalridex.pivot.model.SSElementalData;
import jp.dalridex.pivot.ss.SSBorder;
import jp.dalridex.pivot.ss.SSScrollPane;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.tableview.SSTableView;

import org.apache.pivot.collections.List;
import org.apache.pivot.collections.Map;
import org.apache.pivot.wtk.ApplicationContext;
import org.apache.pivot.wtk.content.ButtonData;
import org.junit.BeforeClass;
import org.junit.Test;

public class SSTabPanePropertyFactoryTest {

	/**
	 * Starts the callback timer that a desktop start would start.
	 */
	private abstract static class Timer extends ApplicationContext {
		/**
		 * createTimer is protected in ApplicationContext, so this subclass reaches it; the class
		 * is never instantiated.
		 */
		static void start() {
			createTimer();
		}
	}

	@BeforeClass
	public static void registerSkins() {
		new Main();
		Timer.start();
	}

	@Test
	public void utilityShowsRuntimeValuesEverySecond() throws Exception {
		SSTabPane tabPane = SSTabPanePropertyFactory.constructTabPaneProperty();
		assertEquals("Utility ", ((ButtonData) SSTabPane.getTabData(tabPane.getTabs().get(0))).getText());
		SSTableView tableView = tableView(tabPane, 0);

		// After 2.5 s the elapsed-seconds row should read "2 s". The empty invokeAndWait lets
		// updates already queued on the event thread run first.
		Thread.sleep(2500);
		EventQueue.invokeAndWait(() -> { });

		List<?> rows = tableView.getTableData();
		assertEquals(6, rows.getLength());
		assertEquals("Elapsed Seconds", text(rows, 0, "Name"));
		assertEquals("2 s", text(rows, 0, "Value"));
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), text(rows, 1, "Value"));
		// The time value is HH:MM:SS followed by a space and more text.
		assertTrue(text(rows, 2, "Value").matches("\\d\\d:\\d\\d:\\d\\d .+"));
		assertEquals("Memory(Used)", text(rows, 5, "Name"));
		assertTrue(text(rows, 5, "Value").endsWith(" MB"));
	}

	@Test
	public void metadataListsTheJvmArguments() {
		SSTabPane tabPane = SSTabPanePropertyFactory.constructTabPaneProperty();
		java.util.List<String> arguments = ManagementFactory.getRuntimeMXBean().getInputArguments();

		List<?> rows = tableView(tabPane, 1).getTableData();

		assertEquals(arguments.size(), rows.getLength());
		for (int i = 0; i < arguments.size(); i++) {
			// %2d pads the number to two places, so the first row is "JVM Argument  1" with two
			// spaces.
			assertEquals(String.format("JVM Argument %2d", i + 1), text(rows, i, "Name"));
			assertEquals(arguments.get(i), text(rows, i, "Value"));
		}
	}

	private static SSTableView tableView(SSTabPane tabPane, int index) {
		return (SSTableView) ((SSScrollPane) ((SSBorder) tabPane.getTabs().get(index)).getContent()).getView();
	}

	@SuppressWarnings("unchecked")
	private static String text(List<?> rows, int index, String column) {
		return ((Map<String, SSElementalData>) rows.get(index)).get(column).getText();
	}
}
