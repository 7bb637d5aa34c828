package jp.dalridex.pivot.ss;

import org.apache.pivot.wtk.Label;

public class SSLabel extends Label {
}
