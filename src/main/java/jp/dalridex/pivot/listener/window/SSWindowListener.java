/*
 * Declares the seven callbacks a listener receives when an SSWindow's title, icons, content,
 * active state or maximized state change. Most callbacks pass the window together with the earlier
 * value. The nested Adapter gives every callback an empty body, so a listener can extend it and
 * override only the events it needs.
 */
package jp.dalridex.pivot.listener.window;

import jp.dalridex.pivot.ss.SSWindow;

import org.apache.pivot.collections.Sequence;
import org.apache.pivot.wtk.Component;
import org.apache.pivot.wtk.media.Image;

/**
 * ウィンドウのイベント(7つ)
 */
public interface SSWindowListener {

    // ステージタイトルの変更
    void titleChanged(SSWindow window, String previousTitle);

    // アイコン追加
    void iconAdded(SSWindow window, Image addedIcon);

    // アイコン挿入
    void iconInserted(SSWindow window, Image insertedIcon, int index);

    // アイコン削除
    void iconsRemoved(SSWindow window, int fromIndex, Sequence<Image> removed);

    // コンテンツ変更
    void contentChanged(SSWindow window, Component previousContent);

    // アクティブウィンドウ変更
    void activeChanged(SSWindow window, SSWindow obverseWindow);

    // 最大化変更
    void maximizedChanged(SSWindow window);

    // 何もしないアダプタクラス
    static class Adapter implements SSWindowListener {

        /**
         * With empty bodies, overriding is optional: any event a subclass does not override is
         * simply ignored.
         */
        @Override
        public void titleChanged(SSWindow window, String previousTitle) {}

        @Override
        public void iconAdded(SSWindow window, Image addedIcon) {}

        @Override
        public void iconInserted(SSWindow window, Image insertedIcon, int index) {}

        @Override
        public void iconsRemoved(SSWindow window, int fromIndex, Sequence<Image> removed) {}

        @Override
        public void contentChanged(SSWindow window, Component previousContent) {}

        @Override
        public void activeChanged(SSWindow window, SSWindow obverseWindow) {}

        @Override
        public void maximizedChanged(SSWindow window) {}
    }
}
