/*
 * Handles a tap in one of the searchable picker dialogs. It closes the dialog, finds the model
 * object whose name equals the tapped text, stores it as the activity's selection and shows the
 * name in the form. Mode 0 picks a district, mode 1 a product type and any other mode a city, and
 * a city pick also starts a district reload on a new thread.
 */
package app.servicedialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.solrovio.turkiye.gui.services.JetServiceActivity;

import androidx.appcompat.app.AlertDialog;

import java.util.Iterator;

import app.model.City;
import app.model.District;
import app.model.ProductType;

public final class ItemSelectListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final JetServiceActivity activity;
    public final AlertDialog dialog;
    public final ArrayAdapter adapter;

    public ItemSelectListener(JetServiceActivity activity, AlertDialog dialog, ArrayAdapter adapter, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (mode) {
            case 0:
                dialog.dismiss();

                // getItem reads the adapter's current, possibly filtered list, so the tapped
                // position maps to the text the user saw even after a search narrowed it.
                String districtName = (String) adapter.getItem(position);

                District district = null;
                Iterator<District> districts = activity.countyList.iterator();

                // This is a linear scan by exact name. If names repeat, the first match wins, and
                // if none matches the selection stays null.
                while (districts.hasNext()) {
                    District entry = districts.next();
                    if (entry.name.equals(districtName)) {
                        district = entry;
                        break;
                    }
                }

                activity.selectedCounty = district;
                // The text comes from the adapter, not from the found object, so it is shown even
                // when the lookup found nothing.
                activity.countyText.setText((CharSequence) adapter.getItem(position));
                return;
            case 1:
                dialog.dismiss();
                String productTypeName = (String) adapter.getItem(position);

                ProductType productType = null;
                Iterator<ProductType> productTypes = activity.productCategoryList.iterator();

                while (productTypes.hasNext()) {
                    ProductType entry = productTypes.next();
                    if (entry.name.equals(productTypeName)) {
                        productType = entry;
                        break;
                    }
                }

                activity.selectedProductCategory = productType;
                activity.productCategoryText.setText((CharSequence) adapter.getItem(position));
                return;
            default:
                dialog.dismiss();

                String cityName = (String) adapter.getItem(position);

                City city = null;
                Iterator<City> cities = activity.provinceList.iterator();

                while (cities.hasNext()) {
                    City entry = cities.next();
                    if (entry.name.equals(cityName)) {
                        city = entry;
                        break;
                    }
                }

                activity.selectedProvince = city;
                activity.provinceText.setText((CharSequence) adapter.getItem(position));

                // Districts depend on the city, so they are fetched again here.
                // ServiceLoadRunnable mode 1 reads selectedProvince, so it has to be set first, as
                // it is just above.
                new Thread(new ServiceLoadRunnable(activity, 1)).start();
        }

    }
}
