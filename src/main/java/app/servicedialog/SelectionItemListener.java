package app.servicedialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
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

    public SelectionItemListener(TurboServiceActivity turboServiceActivity, AlertDialog appDialog, ArrayAdapter arrayAdapter, int i) {
        this.mode = i;
        this.activity = turboServiceActivity;
        this.dialog = appDialog;
        this.adapter = arrayAdapter;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int i2 = this.mode;
        ArrayAdapter arrayAdapter = this.adapter;
        AppCompatDialog baseDialog = this.dialog;
        TurboServiceActivity turboServiceActivity = this.activity;
        ProductType productType = null;
        City city = null;
        District district = null;
        switch (i2) {
            case 0:
                baseDialog.dismiss();
                // The position indexes the adapter's current, possibly filtered, rows, not the
                // source list. So the model object is found again by name. The first item with an
                // equal name wins, and no match leaves the selection null.
                String str = (String) arrayAdapter.getItem(i);
                Iterator it = turboServiceActivity.countyList.iterator();
                while (it.hasNext()) {
                    District district2 = (District) it.next();
                    if (district2.name.equals(str)) {
                        district = district2;
                        break;
                    }
                }
                turboServiceActivity.selectedCounty = district;
                turboServiceActivity.countyText.setText((CharSequence) arrayAdapter.getItem(i));
                return;
            case 1:
                baseDialog.dismiss();
                String str2 = (String) arrayAdapter.getItem(i);
                Iterator it2 = turboServiceActivity.provinceList.iterator();
                while (it2.hasNext()) {
                    City city2 = (City) it2.next();
                    if (city2.name.equals(str2)) {
                        city = city2;
                        break;
                    }
                }
                turboServiceActivity.selectedProvince = city;
                turboServiceActivity.provinceText.setText((CharSequence) arrayAdapter.getItem(i));
                // ServiceLoadTask mode 1 fetches districts for the chosen city and resets the
                // district to the first one. It does network work, so it stays off the UI thread.
                new Thread(new ServiceLoadTask(turboServiceActivity, 1)).start();
                return;
            default:
                baseDialog.dismiss();
                String str3 = (String) arrayAdapter.getItem(i);
                Iterator it3 = turboServiceActivity.productCategoryList.iterator();
                while (it3.hasNext()) {
                    ProductType productType2 = (ProductType) it3.next();
                    if (productType2.name.equals(str3)) {
                        productType = productType2;
                        break;
                    }
                }
                turboServiceActivity.selectedProductCategory = productType;
                turboServiceActivity.productCategoryText.setText((CharSequence) arrayAdapter.getItem(i));
                return;
        }
    }
}
