package app.servicedialog;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import app.model.City;
import app.model.District;
import app.model.ProductType;
import app.ui.nav.AppHelper;
import app.ui.nav.DebouncedClickListener;
import app.ui.DialogFactory;
import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;

import java.util.ArrayList;

/**
 * Click handler for the form's picker fields. Mode 0 picks the product type, mode 1 the city, and
 * mode 2 the district. Any other value hides the keyboard and calls
 * TurboServiceActivity.startDataLoad.
 */
public final class ListSelectionDialogTask extends DebouncedClickListener {
    public final int mode;
    public final TurboServiceActivity activity;

    public ListSelectionDialogTask(TurboServiceActivity turboServiceActivity, int i) {
        this.mode = i;
        this.activity = turboServiceActivity;
    }

    @Override // app.ui.nav.DebouncedClickListener
    public final void onDebouncedClick() {
        switch (this.mode) {
            case 0:
                this.activity.getClass();
                DialogFactory.getInstance().getClass();
                AlertDialog createSearchableDialog3 = DialogFactory.createSearchableDialog(this.activity);
                createSearchableDialog3.show();
                ((TextView) createSearchableDialog3.findViewById(R.id.positive_item)).setOnClickListener(new DialogDismissListener2(createSearchableDialog3, 1));
                ((TextView) createSearchableDialog3.findViewById(R.id.title)).setText("Ürün Tipini Seç");
                ListView listView3 = (ListView) createSearchableDialog3.findViewById(R.id.item_container);
                // The adapter gets a snapshot of the names taken now. A later reload of the list
                // does not change a dialog that is already open.
                ArrayList arrayList3 = new ArrayList();
                for (int i3 = 0; i3 < this.activity.productCategoryList.size(); i3++) {
                    arrayList3.add(((ProductType) this.activity.productCategoryList.get(i3)).name);
                }
                // The search watcher and the item listener must share this one adapter. Then the
                // clicked position refers to the filtered rows the user sees.
                ArrayAdapter arrayAdapter3 = new ArrayAdapter(this.activity, 17367043, 16908308, arrayList3);
                ((EditText) createSearchableDialog3.findViewById(R.id.search_input)).addTextChangedListener(new FilterTextWatcher(arrayAdapter3, 1));
                listView3.setAdapter(arrayAdapter3);
                // Listener mode 2 is the product-type branch. The mode numbers of the two classes
                // differ.
                listView3.setOnItemClickListener(new SelectionItemListener(this.activity, createSearchableDialog3, arrayAdapter3, 2));
                return;
            case 1:
                this.activity.getClass();
                DialogFactory.getInstance().getClass();
                AlertDialog createSearchableDialog2 = DialogFactory.createSearchableDialog(this.activity);
                createSearchableDialog2.show();
                ((TextView) createSearchableDialog2.findViewById(R.id.positive_item)).setOnClickListener(new DialogDismissListener2(createSearchableDialog2, 0));
                ((TextView) createSearchableDialog2.findViewById(R.id.title)).setText("İl Seç");
                ListView listView2 = (ListView) createSearchableDialog2.findViewById(R.id.item_container);
                ArrayList arrayList2 = new ArrayList();
                for (int i2 = 0; i2 < this.activity.provinceList.size(); i2++) {
                    arrayList2.add(((City) this.activity.provinceList.get(i2)).name);
                }
                ArrayAdapter arrayAdapter2 = new ArrayAdapter(this.activity, 17367043, 16908308, arrayList2);
                ((EditText) createSearchableDialog2.findViewById(R.id.search_input)).addTextChangedListener(new FilterTextWatcher(arrayAdapter2, 0));
                listView2.setAdapter(arrayAdapter2);
                // Listener mode 1 sets the city and then reloads its districts.
                listView2.setOnItemClickListener(new SelectionItemListener(this.activity, createSearchableDialog2, arrayAdapter2, 1));
                return;
            case 2:
                this.activity.getClass();
                DialogFactory.getInstance().getClass();
                AlertDialog createSearchableDialog = DialogFactory.createSearchableDialog(this.activity);
                createSearchableDialog.show();
                ((TextView) createSearchableDialog.findViewById(R.id.positive_item)).setOnClickListener(new DialogDismissListener2(createSearchableDialog, 2));
                ((TextView) createSearchableDialog.findViewById(R.id.title)).setText("İlçe Seç");
                ListView listView = (ListView) createSearchableDialog.findViewById(R.id.item_container);
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < this.activity.countyList.size(); i++) {
                    arrayList.add(((District) this.activity.countyList.get(i)).name);
                }
                ArrayAdapter arrayAdapter = new ArrayAdapter(this.activity, 17367043, 16908308, arrayList);
                ((EditText) createSearchableDialog.findViewById(R.id.search_input)).addTextChangedListener(new FilterTextWatcher(arrayAdapter, 2));
                listView.setAdapter(arrayAdapter);
                // Listener mode 0 sets only the district; no reload follows.
                listView.setOnItemClickListener(new SelectionItemListener(this.activity, createSearchableDialog, arrayAdapter, 0));
                return;
            default:
                AppHelper appHelper = AppHelper.getInstance();
                TurboServiceActivity turboServiceActivity = this.activity;
                appHelper.getClass();
                AppHelper.hideKeyboard(turboServiceActivity);
                TurboServiceActivity.startDataLoad(this.activity);
                return;
        }
    }
}
