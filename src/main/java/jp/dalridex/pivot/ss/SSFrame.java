package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.Frame;

public class SSFrame extends Frame {
}
