package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.Container;

public class SSDisplay extends Container {
}
