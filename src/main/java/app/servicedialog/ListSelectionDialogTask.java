/*
 * Debounced click handler for the service form. Modes 0, 1 and 2 each open a searchable picker
 * over the activity's product types, cities or districts; any other mode hides the keyboard and
 * restarts the data load. Each picker copies the model names into a fresh list, binds them to an
 * ArrayAdapter, filters that adapter from the search box and passes taps to a
 * SelectionItemListener. The lists are read at click time, so a picker shows whatever the last
 * ServiceLoadTask run stored. Mode codes differ across classes: the product picker hands
 * SelectionItemListener mode 2, the city picker 1 and the district picker 0.
 */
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

public final class ListSelectionDialogTask extends DebouncedClickListener {
    public final int mode;
    public final TurboServiceActivity activity;

    public ListSelectionDialogTask(TurboServiceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // app.ui.nav.DebouncedClickListener
    public final void onDebouncedClick() {
        switch (this.mode) {
            case 0:
                AlertDialog productTypeDialog = DialogFactory.createSearchableDialog(this.activity);
                // show() comes before the findViewById calls because an AlertDialog builds its
                // content views only when it is first created, and earlier lookups return null.
                productTypeDialog.show();
                ((TextView) productTypeDialog.findViewById(R.id.positive_item)).setOnClickListener(new DialogDismissListener(productTypeDialog, 1));
                ((TextView) productTypeDialog.findViewById(R.id.title)).setText("Ürün Tipini Seç");
                ListView productTypeListView = (ListView) productTypeDialog.findViewById(R.id.item_container);
                // Only names go into the adapter, so the tapped row is a plain string and
                // SelectionItemListener must match it back to a model object, taking the first
                // entry when names repeat.
                ArrayList productTypeNames = new ArrayList();
                for (int i = 0; i < this.activity.productCategoryList.size(); i++) {
                    productTypeNames.add(((ProductType) this.activity.productCategoryList.get(i)).name);
                }
                ArrayAdapter productTypeAdapter = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1, android.R.id.text1, productTypeNames);
                ((EditText) productTypeDialog.findViewById(R.id.search_input)).addTextChangedListener(new FilterTextWatcher(productTypeAdapter, 1));
                productTypeListView.setAdapter(productTypeAdapter);
                // Mode 2 falls to SelectionItemListener's default branch, which stores the product
                // type.
                productTypeListView.setOnItemClickListener(new SelectionItemListener(this.activity, productTypeDialog, productTypeAdapter, 2));
                return;
            case 1:
                AlertDialog cityDialog = DialogFactory.createSearchableDialog(this.activity);
                cityDialog.show();
                ((TextView) cityDialog.findViewById(R.id.positive_item)).setOnClickListener(new DialogDismissListener(cityDialog, 0));
                ((TextView) cityDialog.findViewById(R.id.title)).setText("İl Seç");
                ListView cityListView = (ListView) cityDialog.findViewById(R.id.item_container);
                ArrayList cityNames = new ArrayList();
                // The city list must already have been filled by the initial load before this
                // picker is opened.
                for (int i = 0; i < this.activity.provinceList.size(); i++) {
                    cityNames.add(((City) this.activity.provinceList.get(i)).name);
                }
                ArrayAdapter cityAdapter = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1, android.R.id.text1, cityNames);
                ((EditText) cityDialog.findViewById(R.id.search_input)).addTextChangedListener(new FilterTextWatcher(cityAdapter, 0));
                cityListView.setAdapter(cityAdapter);
                // Picking a city here also starts a district reload on a new thread, through
                // SelectionItemListener mode 1.
                cityListView.setOnItemClickListener(new SelectionItemListener(this.activity, cityDialog, cityAdapter, 1));
                return;
            case 2:
                AlertDialog districtDialog = DialogFactory.createSearchableDialog(this.activity);
                districtDialog.show();
                ((TextView) districtDialog.findViewById(R.id.positive_item)).setOnClickListener(new DialogDismissListener(districtDialog, 2));
                ((TextView) districtDialog.findViewById(R.id.title)).setText("İlçe Seç");
                ListView districtListView = (ListView) districtDialog.findViewById(R.id.item_container);
                ArrayList districtNames = new ArrayList();
                // This list belongs to whichever city was last loaded, so after a city change it
                // shows the new districts only once that reload has finished.
                for (int i = 0; i < this.activity.countyList.size(); i++) {
                    districtNames.add(((District) this.activity.countyList.get(i)).name);
                }
                ArrayAdapter districtAdapter = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1, android.R.id.text1, districtNames);
                ((EditText) districtDialog.findViewById(R.id.search_input)).addTextChangedListener(new FilterTextWatcher(districtAdapter, 2));
                districtListView.setAdapter(districtAdapter);
                districtListView.setOnItemClickListener(new SelectionItemListener(this.activity, districtDialog, districtAdapter, 0));
                return;
            default:
                // Any mode other than 0 to 2 acts as a retry: it hides the keyboard and calls the
                // activity's startDataLoad.
                AppHelper.hideKeyboard(this.activity);
                TurboServiceActivity.startDataLoad(this.activity);
                return;
        }
    }
}
