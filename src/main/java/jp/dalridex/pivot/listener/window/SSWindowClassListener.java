package jp.dalridex.pivot.listener.window;

import jp.dalridex.pivot.ss.SSWindow;

/**
 * ・フォーカスの変更(イベント)
 */
public interface SSWindowClassListener {

    // アクティブウィンドウの変更
    void activeWindowChanged(SSWindow previousActiveWindow);
}
