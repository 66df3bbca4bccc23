package app.servicedialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.solrovio.turkiye.gui.services.JetServiceActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import java.util.Iterator;

import app.model.City;
import app.model.District;
import app.model.ProductType;

/**
 * Handles a pick in a searchable list dialog. Mode 0 sets the district, mode 1 the product type,
 * and any other mode the city. SelectionTask chooses these numbers, and they differ from its own.
 */
public final class ItemSelectListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final JetServiceActivity activity;
    public final AlertDialog dialog;
    public final ArrayAdapter adapter;

    public ItemSelectListener(JetServiceActivity jetServiceActivity, AlertDialog appDialog, ArrayAdapter arrayAdapter, int mode) {
        this.mode = mode;
        this.activity = jetServiceActivity;
        this.dialog = appDialog;
        this.adapter = arrayAdapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int mode = this.mode;
        JetServiceActivity jetActivity = this.activity;
        ArrayAdapter itemAdapter = this.adapter;
        AppCompatDialog baseDialog = this.dialog;
        switch (mode) {
            case 0:
                baseDialog.dismiss();

                // The adapter may be filtered by the search box, so position only indexes the
                // visible rows. The entry is therefore matched by name, not by index into the
                // source list.
                String item = (String) itemAdapter.getItem(position);

                District district = null;
                Iterator<District> it = jetActivity.countyList.iterator();

                while (it.hasNext()) {
                    District district2 = it.next();
                    // The first entry with an equal name wins. If none matches, the selected field
                    // becomes null while the label still shows the picked text.
                    if (district2.name.equals(item)) {
                        district = district2;
                        break;
                    }
                }

                jetActivity.selectedCounty = district;
                jetActivity.countyText.setText((CharSequence) itemAdapter.getItem(position));
                return;
            case 1:
                baseDialog.dismiss();
                String item2 = (String) itemAdapter.getItem(position);

                ProductType productType = null;
                Iterator<ProductType> it2 = jetActivity.productCategoryList.iterator();

                while (it2.hasNext()) {
                    ProductType productType2 = it2.next();
                    if (productType2.name.equals(item2)) {
                        productType = productType2;
                        break;
                    }
                }

                jetActivity.selectedProductCategory = productType;
                jetActivity.productCategoryText.setText((CharSequence) itemAdapter.getItem(position));
                return;
            default:
                baseDialog.dismiss();

                String item3 = (String) itemAdapter.getItem(position);

                City city = null;
                Iterator<City> it3 = jetActivity.provinceList.iterator();

                while (it3.hasNext()) {
                    City city2 = it3.next();
                    if (city2.name.equals(item3)) {
                        city = city2;
                        break;
                    }
                }

                // A new city invalidates the current district list, so districts are reloaded for
                // it on a background thread.
                jetActivity.selectedProvince = city;
                jetActivity.provinceText.setText((CharSequence) itemAdapter.getItem(position));

                new Thread(new ServiceLoadRunnable(jetActivity, 1)).start();
        }

    }
}
