/*
 * Receives the outcome of the home screen option modal: the chosen option text on save, or a
 * cancel.
 */
package gov.welsarix.tsa.mytsa.interfaces;

public interface OnHomeScreenOptionModalClicked {
    void onSave(String selected);
    void onCancel();
}
