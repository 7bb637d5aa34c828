/*
 * Builds a fixed-width Accordion of sample panels, one for each i from 1 to 9. Each panel is a
 * label whose header data is the string that SSTableViewUtil.fromNumber2Alphabet returns for i,
 * and whose text comes from SampleCreator.echo of that string.
 */
package jp.dalridex.pivot.factory;

import java.awt.Color;
import java.awt.Font;

import jp.dalridex.pivot.sample.SampleCreator;
import jp.dalridex.pivot.util.SSTableViewUtil;

import org.apache.pivot.wtk.Accordion;
import org.apache.pivot.wtk.Insets;
import org.apache.pivot.wtk.Label;

/**
 * Pivotのアコーディオン(Accordion)を生成する工場クラス.
 *
 */
public class SSAccordionFactory {

	/**
	 * 生成されたAccordionインスタンスを返す.
	 * 
	 * @return 生成されたAccordionインスタンス
	 */
	public static Accordion createAccordion() {
		Accordion accordion = new Accordion();
		accordion.getStyles().put("buttonPadding", new Insets(0, 2, 0, 0));
		accordion.getStyles().put("padding", new Insets(2));
		accordion.setPreferredWidth(100);

		// ボタンの背景色
		Color buttonBackgroundColor = new Color(230, 255, 255, 255);

		// パネルの背景色
		Color panelBackgroundColor = new Color(255, 255, 230, 255);

		// The loop bound gives nine panels, added in order of i, so the string for 1 heads the
		// first panel and the string for 9 heads the last.
		for (int i = 1; i < 10; i++) {

			accordion.getStyles().put("buttonBackgroundColor", buttonBackgroundColor);

			String x = SSTableViewUtil.fromNumber2Alphabet(i);

			Label lb = new Label(SampleCreator.echo(x, 10));
			lb.getStyles().put("backgroundColor", panelBackgroundColor);
			lb.getStyles().put("font", new Font("ＭＳ Ｐゴシック", Font.PLAIN, 11));

			Accordion.setHeaderData(lb, x);
			accordion.getPanels().add(lb);
		}
		return accordion;
	}
}
