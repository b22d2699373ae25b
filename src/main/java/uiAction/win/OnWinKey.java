package uiAction.win;

/**
 * The work a key bound through WinKeysAction runs.
 */
public interface OnWinKey {

    void run();
}
