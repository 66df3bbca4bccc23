/*
 * Runs when a row in one of the searchable pickers is tapped and writes the chosen model object
 * back into the activity's selection field and its label. The dialog is dismissed first. The
 * tapped string is then matched against the full model list the picker was built from.
 */
package app.servicedialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import app.model.City;
import app.model.District;
import app.model.ProductType;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;

import java.util.Iterator;

/**
 * Applies a choice from a searchable list. Mode 0 sets the district, mode 1 the city, and any
 * other value the product type. A city choice then starts a district reload on a
 * new thread.
 */
public final class SelectionItemListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final TurboServiceActivity activity;
    public final AlertDialog dialog;
    public final ArrayAdapter adapter;

    public SelectionItemListener(TurboServiceActivity activity, AlertDialog dialog, ArrayAdapter adapter, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Each result starts null and stays null if no entry's name equals the tapped string, in
        // which case the selection field is set to null.
        ProductType productType = null;
        City city = null;
        District district = null;
        switch (mode) {
            case 0:
                dialog.dismiss();
                // The name is read through the adapter rather than the model list because
                // filtering hides rows; after typing a filter, position 0 is the first matching
                // name, not countyList.get(0).
                String districtName = (String) adapter.getItem(position);
                Iterator districts = activity.countyList.iterator();
                while (districts.hasNext()) {
                    District entry = (District) districts.next();
                    // The loop stops at the first equal name, so duplicate names always resolve to
                    // the earliest entry in the list.
                    if (entry.name.equals(districtName)) {
                        district = entry;
                        break;
                    }
                }
                activity.selectedCounty = district;
                activity.countyText.setText((CharSequence) adapter.getItem(position));
                return;
            case 1:
                dialog.dismiss();
                String cityName = (String) adapter.getItem(position);
                Iterator cities = activity.provinceList.iterator();
                while (cities.hasNext()) {
                    City entry = (City) cities.next();
                    if (entry.name.equals(cityName)) {
                        city = entry;
                        break;
                    }
                }
                activity.selectedProvince = city;
                activity.provinceText.setText((CharSequence) adapter.getItem(position));
                // The reload reads selectedProvince, so it starts only after that field is set
                // above; until it finishes, selectedCounty still holds a district of the previous
                // city.
                new Thread(new ServiceLoadTask(activity, 1)).start();
                return;
            default:
                dialog.dismiss();
                String productTypeName = (String) adapter.getItem(position);
                Iterator productTypes = activity.productCategoryList.iterator();
                while (productTypes.hasNext()) {
                    ProductType entry = (ProductType) productTypes.next();
                    if (entry.name.equals(productTypeName)) {
                        productType = entry;
                        break;
                    }
                }
                activity.selectedProductCategory = productType;
                activity.productCategoryText.setText((CharSequence) adapter.getItem(position));
                return;
        }
    }
}
