/*
 * Declares the four callbacks around an SSWindow's open and close cycle: the window opening, a
 * close preview that answers with a Vote, notice that a close was vetoed, and the final close with
 * its display and owner. The nested Adapter does nothing except approve the preview.
 */
package jp.dalridex.pivot.listener.window;

import jp.dalridex.pivot.ss.SSWindow;

import org.apache.pivot.util.Vote;
import org.apache.pivot.wtk.Display;

/**
 * ウィンドウ状態のイベント(4つ)
 */
public interface SSWindowStateListener {

    // ウィンドウを開いた
    void windowOpened(SSWindow window);

    // ウィンドウを閉じる前の確認
    Vote previewWindowClose(SSWindow window);

    // ウィンドウを閉じることの拒否
    void windowCloseVetoed(SSWindow window, Vote reason);

    // ウィンドウを閉じた
    void windowClosed(SSWindow window, Display display, SSWindow owner);

    // 何もしないアダプタクラス
    static class Adapter implements SSWindowStateListener {

        @Override
        public void windowOpened(SSWindow window) {}

        @Override
        public Vote previewWindowClose(SSWindow window) {
            // Approving by default means an Adapter subclass never blocks a close unless it
            // overrides this method.
            return Vote.APPROVE;
        }

        @Override
        public void windowCloseVetoed(SSWindow window, Vote reason) {}

        @Override
        public void windowClosed(SSWindow window, Display display, SSWindow owner) {}
    }
}
