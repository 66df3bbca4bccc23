/*
 * Click handler behind the service form's buttons, chosen by mode. Modes 0, 1 and 2 open a
 * searchable dialog that lists product types, cities or districts by name. Its confirm item goes
 * to DialogDismissListener, its search box to SearchFilterWatcher and its list to
 * ItemSelectListener, which writes the pick back to the activity. Modes 3 and 4 reload the form
 * data, mode 4 only when a network is available. Any other mode hides the keyboard and starts the
 * submit path through JetServiceActivity.startDataLoad.
 */
package app.servicedialog;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.services.JetServiceActivity;

import androidx.appcompat.app.AlertDialog;

import app.ui.nav.AppHelper;
import app.ui.nav.DebouncedClickListener;
import app.ui.nav.SessionManager;
import app.ui.DialogFactory;

import java.util.ArrayList;

import app.model.City;
import app.model.District;
import app.model.ProductType;

public final class SelectionTask extends DebouncedClickListener {
    public final int mode;
    public final JetServiceActivity activity;

    public SelectionTask(JetServiceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        switch (mode) {
            case 0:
                AlertDialog productTypeDialog = DialogFactory.createSearchableDialog(activity);
                // show() comes before the lookups because the dialog's content views are created
                // when it is first shown, and findViewById would find nothing before that.
                productTypeDialog.show();
                ((TextView) productTypeDialog.findViewById(R.id.positive_item)).setOnClickListener(new DialogDismissListener(productTypeDialog, 0));
                ((TextView) productTypeDialog.findViewById(R.id.title)).setText("Ürün Tipini Seç");

                ListView productTypeListView = (ListView) productTypeDialog.findViewById(R.id.item_container);

                // The names are copied from productCategoryList when the dialog opens, so the
                // shown list does not follow later changes to it.
                ArrayList productTypeNames = new ArrayList();
                for (int i = 0; i < activity.productCategoryList.size(); i++) {
                    productTypeNames.add(((ProductType) activity.productCategoryList.get(i)).name);
                }


                // simple_list_item_1 with text1 shows each name as one line of text. The same
                // adapter goes to the watcher and to the tap listener, so filtering and lookup see
                // the same list.
                ArrayAdapter productTypeAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, android.R.id.text1, productTypeNames);
                ((EditText) productTypeDialog.findViewById(R.id.search_input)).addTextChangedListener(new SearchFilterWatcher(productTypeAdapter, 0));

                productTypeListView.setAdapter(productTypeAdapter);
                // Item mode 1 is the product-type branch of ItemSelectListener, because the mode
                // numbers differ between the two classes.
                productTypeListView.setOnItemClickListener(new ItemSelectListener(activity, productTypeDialog, productTypeAdapter, 1));
                break;
            case 1:
                AlertDialog cityDialog = DialogFactory.createSearchableDialog(activity);
                cityDialog.show();


                ((TextView) cityDialog.findViewById(R.id.positive_item)).setOnClickListener(new DialogDismissListener(cityDialog, 1));
                ((TextView) cityDialog.findViewById(R.id.title)).setText("İl Seç");

                ListView cityListView = (ListView) cityDialog.findViewById(R.id.item_container);
                ArrayList cityNames = new ArrayList();
                for (int i = 0; i < activity.provinceList.size(); i++) {
                    cityNames.add(((City) activity.provinceList.get(i)).name);
                }


                ArrayAdapter cityAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, android.R.id.text1, cityNames);
                ((EditText) cityDialog.findViewById(R.id.search_input)).addTextChangedListener(new SearchFilterWatcher(cityAdapter, 1));

                cityListView.setAdapter(cityAdapter);
                // Item mode 2 is the city branch, which also reloads the districts for the new
                // city.
                cityListView.setOnItemClickListener(new ItemSelectListener(activity, cityDialog, cityAdapter, 2));
                break;
            case 2:
                AlertDialog districtDialog = DialogFactory.createSearchableDialog(activity);
                districtDialog.show();
                ((TextView) districtDialog.findViewById(R.id.positive_item)).setOnClickListener(new DialogDismissListener(districtDialog, 2));
                ((TextView) districtDialog.findViewById(R.id.title)).setText("İlçe Seç");

                ListView districtListView = (ListView) districtDialog.findViewById(R.id.item_container);
                ArrayList districtNames = new ArrayList();
                // countyList holds the districts of the current city, as ServiceLoadRunnable last
                // loaded them.
                for (int i = 0; i < activity.countyList.size(); i++) {
                    districtNames.add(((District) activity.countyList.get(i)).name);
                }


                ArrayAdapter districtAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, android.R.id.text1, districtNames);
                ((EditText) districtDialog.findViewById(R.id.search_input)).addTextChangedListener(new SearchFilterWatcher(districtAdapter, 2));

                districtListView.setAdapter(districtAdapter);
                // Item mode 0 is the district branch.
                districtListView.setOnItemClickListener(new ItemSelectListener(activity, districtDialog, districtAdapter, 0));
                break;
            case 3:
                activity.loadData();
                break;
            case 4:
                // Without a network the click does nothing at all, so no loading state appears.
                boolean isNetworkAvailable = SessionManager.isNetworkAvailable(activity.getApplicationContext());
                if (isNetworkAvailable) {
                    activity.loadData();
                }
                break;
            default:
                // The keyboard is closed before the submit starts.
                AppHelper.hideKeyboard(activity);
                JetServiceActivity.startDataLoad(activity);
        }
    }
}
