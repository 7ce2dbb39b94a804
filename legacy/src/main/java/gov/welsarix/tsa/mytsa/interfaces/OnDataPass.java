/*
 * Hands an untyped object to the implementer, which checks its type itself; the modals here use it
 * to receive their click listeners.
 */
package gov.welsarix.tsa.mytsa.interfaces;

public interface OnDataPass {
    void onDataPass(Object data);
}
