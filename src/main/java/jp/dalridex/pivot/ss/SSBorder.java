/*
 * Empty subclass of Pivot's Border, adding no state or behavior.
 */
package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.Border;

public class SSBorder extends Border {

}
