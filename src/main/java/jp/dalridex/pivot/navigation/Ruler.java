package jp.dalridex.pivot.navigation;

import org.apache.pivot.wtk.Component;

public class Ruler extends Component {
}
