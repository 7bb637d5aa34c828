/*
 * Empty subclass of Pivot's Component, adding no state or behavior.
 */
package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.Component;

public class SSComponent extends Component {

}
