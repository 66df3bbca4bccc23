// Small working replacement for the code-input library's CodeInputView (the library is not served by
// any registry here): a digits-only field of six characters that reports each typed digit and each
// deletion to its OnDigitInputListeners.
package com.raycoarana.codeinputview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class CodeInputView extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;

    private final List<OnDigitInputListener> listeners = new ArrayList<>();
    private int length;

    public CodeInputView(Context context) {
        this(context, null);
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int previous = length;
                length = s.length();
                for (int i = previous; i < length; i++) {
                    for (OnDigitInputListener listener : new ArrayList<>(listeners)) listener.onInput(s.charAt(i));
                }
                for (int i = length; i < previous; i++) {
                    for (OnDigitInputListener listener : new ArrayList<>(listeners)) listener.onDelete();
                }
            }
        });
    }

    public void addOnDigitInputListener(OnDigitInputListener listener) {
        listeners.add(listener);
    }

    /** The digits entered so far. */
    public String getCode() {
        return getText() == null ? "" : getText().toString();
    }
}
