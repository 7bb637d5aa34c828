package jp.dalridex.pivot.content;

import org.apache.pivot.wtk.content.ButtonDataRenderer;

public class SSButtonDataRenderer extends ButtonDataRenderer {
}
