/*
 * Text listener for a picker dialog's search box that narrows the dialog's list adapter to the
 * entries matching what was typed.
 */
package app.servicedialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

public final class SearchFilterWatcher implements TextWatcher {
    public final int mode;
    public final ArrayAdapter adapter;

    public SearchFilterWatcher(ArrayAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0:
                // Filter.filter works asynchronously and refreshes the adapter when it is done.
                // Every mode does the same thing, so the mode has no effect.
                adapter.getFilter().filter(editable);
                return;
            case 1:
                adapter.getFilter().filter(editable);
                return;
            default:
                adapter.getFilter().filter(editable);
        }
    }

    /**
     * Only the final text matters, so the per-edit callbacks do nothing.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
