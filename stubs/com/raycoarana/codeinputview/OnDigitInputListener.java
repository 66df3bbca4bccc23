// Small working replacement for the code-input library's OnDigitInputListener (the library is not
// served by any registry here).
package com.raycoarana.codeinputview;

public interface OnDigitInputListener {
    void onInput(char digit);

    void onDelete();
}
