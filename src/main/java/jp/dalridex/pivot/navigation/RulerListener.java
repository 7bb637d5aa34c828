/*
 * Callback contract that receives the Ruler whose orientation changed.
 */
package jp.dalridex.pivot.navigation;

public interface RulerListener {

    public void orientationChanged(Ruler ruler);

}
