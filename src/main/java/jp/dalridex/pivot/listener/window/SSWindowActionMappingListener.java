package jp.dalridex.pivot.listener.window;

import org.apache.pivot.collections.Sequence;
import org.apache.pivot.wtk.Action;
import org.apache.pivot.wtk.Keyboard;
import org.apache.pivot.wtk.Window;

/**
 * アクションマッピングのイベント(4つ)
 */
public interface SSWindowActionMappingListener {

    // マッピングの追加
    void actionMappingAdded(Window window);

    // マッピングの削除
    void actionMappingsRemoved(Window window,
                               int index,
                               Sequence<Window.ActionMapping> actionMapping);

    // キーの変更
    void keyStrokeChanged(Window.ActionMapping actionMapping, Keyboard.KeyStroke previousKeyStroke);

    // 操作の変更
    void actionChanged(Window.ActionMapping actionMapping, Action previousAction);
}
