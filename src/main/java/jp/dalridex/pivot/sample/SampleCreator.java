/*
 * Builds random demo content for the UI: a tab pane of eleven shaded text tabs, and a tree view of
 * randomly nested branches and leaves. getSampleTreeView calls getRandomTreeBranch, which calls
 * itself for child branches and calls getRandomTreeNode for leaves. Both pick their icons through
 * the two random image helpers, which load classpath images relative to Main. Each method creates
 * its own Random, so calls share no state.
 */
package jp.dalridex.pivot.sample;

import java.awt.Color;
import java.util.Random;

import jp.dalridex.main.Main;
import jp.dalridex.pivot.ss.SSTabPane;
import jp.dalridex.pivot.ss.SSTextArea;
import jp.dalridex.pivot.ss.SSTreeBranch;
import jp.dalridex.pivot.ss.SSTreeNode;
import jp.dalridex.pivot.ss.SSTreeView;

import org.apache.pivot.collections.ArrayList;
import org.apache.pivot.collections.List;
import org.apache.pivot.util.concurrent.TaskExecutionException;
import org.apache.pivot.wtk.media.Image;

public class SampleCreator {
	/**
	 * Adds tabs for No = 0..10. Each shade is No * 25, so the largest is 250 and its background is
	 * 5, which keeps every channel within 0..255. For example, No = 4 gives text (100,100,100) on
	 * background (155,155,155).
	 */
	public static SSTabPane createSampleTabPane() {
		SSTabPane tabPane = new SSTabPane();
		for (int i = 0; i < 11; i++) {
			final int No = i;
			tabPane.getTabs().add(new SSTextArea() {
				{
					// The body text is "Label N " repeated 100 times, while the tab data uses
					// "LabelN" with no space.
					this.setText(SampleCreator.echo("Label " + No, 100));
					SSTabPane.setTabData(this, "Label" + No);
					this.getStyles().put("Color", new Color(No * 25, No * 25, No * 25));
					this.getStyles().put("BackgroundColor", new Color(255 - (No * 25), 255 - (No * 25), 255 - (No * 25)));
				}
			});
		}
		return tabPane;
	}

	/**
	 * Adds nine top-level branches, for i = 1..9.
	 */
	public static SSTreeView getSampleTreeView() {
		SSTreeView treeView = new SSTreeView();
		try {
			List<? super SSTreeBranch> branches = new ArrayList<SSTreeBranch>();
			for (int i = 1; i < 10; i++) {
				branches.add(getRandomTreeBranch());
			}
			// If building any branch throws, the exception is printed and the tree view is
			// returned without the data being set.
			treeView.setTreeData(branches);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return treeView;

	}

	/**
	 * nextInt(9) yields 0..8. The even values 0, 2, 4, 6 and 8 all pick folder.png, so folders
	 * come up 5 times in 9. If loading fails with TaskExecutionException, null is returned.
	 */
	public static Image getRandomImageBranch() {
		Image imgBranch = null;
		Random rnd = new Random();
		try {
			switch (rnd.nextInt(9) % 9) {
			case 0:
				imgBranch = Image.load(Main.class.getResource("/image/folder.png"));
				break;
			case 1:
				imgBranch = Image.load(Main.class.getResource("/image/book_open.png"));
				break;
			case 2:
				imgBranch = Image.load(Main.class.getResource("/image/folder.png"));
				break;
			case 3:
				imgBranch = Image.load(Main.class.getResource("/image/flag_red.png"));
				break;
			case 4:
				imgBranch = Image.load(Main.class.getResource("/image/folder.png"));
				break;
			case 5:
				imgBranch = Image.load(Main.class.getResource("/image/star.png"));
				break;
			case 6:
				imgBranch = Image.load(Main.class.getResource("/image/folder.png"));
				break;
			case 7:
				imgBranch = Image.load(Main.class.getResource("/image/help.png"));
				break;
			case 8:
				imgBranch = Image.load(Main.class.getResource("/image/folder.png"));
				break;
			default:
				imgBranch = Image.load(Main.class.getResource("/image/folder.png"));
			}

		} catch (TaskExecutionException e) {
			e.printStackTrace();
		}
		return imgBranch;
	}

	/**
	 * Uses the same selection scheme as getRandomImageBranch: document-new.png for 5 of the 9
	 * values, and null if loading throws TaskExecutionException.
	 */
	public static Image getRandomImageDocument() {
		Image imgDocument = null;
		Random rnd = new Random();
		try {
			switch (rnd.nextInt(9) % 9) {
			case 0:
				imgDocument = Image.load(Main.class.getResource("/image/document-new.png"));
				break;
			case 1:
				imgDocument = Image.load(Main.class.getResource("/image/document-open.png"));
				break;
			case 2:
				imgDocument = Image.load(Main.class.getResource("/image/document-new.png"));
				break;
			case 3:
				imgDocument = Image.load(Main.class.getResource("/image/document-save-as.png"));
				break;
			case 4:
				imgDocument = Image.load(Main.class.getResource("/image/document-new.png"));
				break;
			case 5:
				imgDocument = Image.load(Main.class.getResource("/image/document-save.png"));
				break;
			case 6:
				imgDocument = Image.load(Main.class.getResource("/image/document-new.png"));
				break;
			case 7:
				imgDocument = Image.load(Main.class.getResource("/image/x-office-document.png"));
				break;
			case 8:
				imgDocument = Image.load(Main.class.getResource("/image/document-new.png"));
				break;
			default:
				imgDocument = Image.load(Main.class.getResource("/image/document-new.png"));
			}

		} catch (TaskExecutionException e) {
			e.printStackTrace();
		}
		return imgDocument;

	}

	/**
	 * Creates a leaf labelled "leaf N", with N in 0..999 and a random document icon.
	 */
	public static SSTreeNode getRandomTreeNode() {
		Random rnd = new Random();
		int randI = rnd.nextInt(1000);
		return new SSTreeNode(getRandomImageDocument(), "leaf " + randI, null);
	}

	/**
	 * randI % 3 is 0 or 1 for 67 of the 100 values. Those branches always get a child branch
	 * first, and the other 33 get a leaf first. Each following check draws a fresh number, and a
	 * single digit matches 10 of 100 values, so each extra child is added with probability 0.1. On
	 * average a branch makes 0.67 × 1.1 + 0.33 × 0.1 ≈ 0.77 child branches. That is below one, so
	 * the recursion ends, but depth and size vary from run to run.
	 */
	public static SSTreeBranch getRandomTreeBranch() {
		Random rnd = new Random();
		int randI = rnd.nextInt(100);
		SSTreeBranch branch = new SSTreeBranch(getRandomImageBranch(), "Branch " + randI, null);
		if ((randI % 3 == 0) || (randI % 3 == 1)) {

			branch.add(getRandomTreeBranch());
			if (rnd.nextInt(100) % 10 == 0) {
				branch.add(getRandomTreeBranch());
			}
			if (rnd.nextInt(100) % 10 == 1) {
				branch.add(getRandomTreeNode());
			}
			if (rnd.nextInt(100) % 10 == 2) {
				branch.add(getRandomTreeNode());
			}
			if (rnd.nextInt(100) % 10 == 3) {
				branch.add(getRandomTreeNode());
			}
			if (rnd.nextInt(100) % 10 == 4) {
				branch.add(getRandomTreeNode());
			}
			if (rnd.nextInt(100) % 10 == 5) {
				branch.add(getRandomTreeNode());
			}
			if (rnd.nextInt(100) % 10 == 6) {
				branch.add(getRandomTreeNode());
			}
			if (rnd.nextInt(100) % 10 == 7) {
				branch.add(getRandomTreeNode());
			}

		} else if (randI % 3 == 2) {

			branch.add(getRandomTreeNode());
			if (rnd.nextInt(100) % 10 == 0) {
				branch.add(getRandomTreeBranch());
			}
			if (rnd.nextInt(100) % 10 == 1) {
				branch.add(getRandomTreeNode());
			}
			if (rnd.nextInt(100) % 10 == 2) {
				branch.add(getRandomTreeNode());
			}
			if (rnd.nextInt(100) % 10 == 3) {
				branch.add(getRandomTreeNode());
			}
			if (rnd.nextInt(100) % 10 == 4) {
				branch.add(getRandomTreeNode());
			}
			if (rnd.nextInt(100) % 10 == 5) {
				branch.add(getRandomTreeNode());
			}
			if (rnd.nextInt(100) % 10 == 6) {
				branch.add(getRandomTreeNode());
			}
			if (rnd.nextInt(100) % 10 == 7) {
				branch.add(getRandomTreeNode());
			}
		}
		return branch;
	}

	/**
	 * Appends the word and then a space, time times. For example, echo("a", 2) gives "a a " with a
	 * trailing space, and a time of 0 or less gives "".
	 */
	public static String echo(String word, int time) {
		StringBuffer echo = new StringBuffer();
		for (int i = 0; i < time; i++) {
			echo.append(word);
			echo.append(" ");
			if (i % 20 == 0) {

			}
		}
		return echo.toString();
	}
}
