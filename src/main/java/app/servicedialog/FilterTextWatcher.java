/*
 * Forwards each edit of a search box to an ArrayAdapter's filter, so a searchable picker's list
 * narrows to matching names. ListSelectionDialogTask creates one per dialog with modes 0, 1 and 2,
 * but every branch does the same thing, so the mode has no effect.
 */
package app.servicedialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

public final class FilterTextWatcher implements TextWatcher {
    public final int mode;
    public final ArrayAdapter adapter;

    public FilterTextWatcher(ArrayAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                // Filtering runs asynchronously and changes which item sits at each adapter
                // position, which is why SelectionItemListener looks the chosen entry up by name.
                this.adapter.getFilter().filter(editable);
                return;
            case 1:
                this.adapter.getFilter().filter(editable);
                return;
            default:
                this.adapter.getFilter().filter(editable);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
