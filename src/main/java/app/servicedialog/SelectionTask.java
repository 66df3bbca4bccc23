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

/**
 * Click actions for the service form, with debouncing inherited from DebouncedClickListener. Modes
 * 0 to 2 open pickers for product type, city and district. Mode 3 reloads, mode 4 reloads only
 * when online, and any other mode hides the keyboard and starts the data load.
 */
public final class SelectionTask extends DebouncedClickListener {
    public final int mode;
    public final JetServiceActivity activity;

    public SelectionTask(JetServiceActivity jetServiceActivity, int mode) {
        this.mode = mode;
        this.activity = jetServiceActivity;
    }

    @Override
    public final void onDebouncedClick() {
        int mode = this.mode;
        JetServiceActivity activity = this.activity;
        switch (+ mode) {
            case 0:
                activity.getClass();
                DialogFactory.getInstance().getClass();

                // The dialog is shown before its views are looked up and wired. Its title, list
                // and search box are filled in afterwards.
                AlertDialog appDialog = DialogFactory.createSearchableDialog(activity);
                appDialog.show();
                ((TextView) appDialog.findViewById(R.id.positive_item)).setOnClickListener(new DialogDismissListener(appDialog, 0));
                ((TextView) appDialog.findViewById(R.id.title)).setText("Ürün Tipini Seç");

                ListView listView = (ListView) appDialog.findViewById(R.id.item_container);

                ArrayList arrayList = new ArrayList();
                // Requires productCategoryList to have been loaded. A null list fails at size().
                // The names keep the list's order, but selection resolves them back by name.
                for (int i = 0; i < activity.productCategoryList.size(); i++) {
                    arrayList.add(((ProductType) activity.productCategoryList.get(i)).name);
                }


                ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, android.R.id.text1, arrayList);
                ((EditText) appDialog.findViewById(R.id.search_input)).addTextChangedListener(new SearchFilterWatcher(arrayAdapter, 0));

                listView.setAdapter(arrayAdapter);
                // Mode 1 makes ItemSelectListener store a ProductType.
                listView.setOnItemClickListener(new ItemSelectListener(activity, appDialog, arrayAdapter, 1));
                break;
            case 1:
                activity.getClass();
                DialogFactory.getInstance().getClass();

                AlertDialog appDialog2 = DialogFactory.createSearchableDialog(activity);
                appDialog2.show();


                ((TextView) appDialog2.findViewById(R.id.positive_item)).setOnClickListener(new DialogDismissListener(appDialog2, 1));
                ((TextView) appDialog2.findViewById(R.id.title)).setText("İl Seç");

                ListView listView2 = (ListView) appDialog2.findViewById(R.id.item_container);
                ArrayList arrayList2 = new ArrayList();
                // Requires provinceList to have been loaded by the initial data fetch.
                for (int i = 0; i < activity.provinceList.size(); i++) {
                    arrayList2.add(((City) activity.provinceList.get(i)).name);
                }


                ArrayAdapter arrayAdapter2 = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, android.R.id.text1, arrayList2);
                ((EditText) appDialog2.findViewById(R.id.search_input)).addTextChangedListener(new SearchFilterWatcher(arrayAdapter2, 1));

                listView2.setAdapter(arrayAdapter2);
                // Mode 2 makes ItemSelectListener store a City and then reload the district list.
                listView2.setOnItemClickListener(new ItemSelectListener(activity, appDialog2, arrayAdapter2, 2));
                break;
            case 2:
                activity.getClass();

                DialogFactory.getInstance().getClass();
                AlertDialog appDialog3 = DialogFactory.createSearchableDialog(activity);
                appDialog3.show();
                TextView textView = (TextView) appDialog3.findViewById(R.id.positive_item);
                textView.setOnClickListener(new DialogDismissListener(appDialog3, 2));
                ((TextView) appDialog3.findViewById(R.id.title)).setText("İlçe Seç");

                ListView listView3 = (ListView) appDialog3.findViewById(R.id.item_container);
                ArrayList arrayList3 = new ArrayList();
                // Lists the districts of the currently selected city. The list is replaced
                // whenever a new city is picked.
                for (int i = 0; i < activity.countyList.size(); i++) {
                    arrayList3.add(((District) activity.countyList.get(i)).name);
                }


                ArrayAdapter arrayAdapter3 = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, android.R.id.text1, arrayList3);
                ((EditText) appDialog3.findViewById(R.id.search_input)).addTextChangedListener(new SearchFilterWatcher(arrayAdapter3, 2));

                listView3.setAdapter(arrayAdapter3);
                // Mode 0 makes ItemSelectListener store a District.
                listView3.setOnItemClickListener(new ItemSelectListener(activity, appDialog3, arrayAdapter3, 0));
                break;
            case 3:
                activity.loadData();
                break;
            case 4:
                SessionManager sessionManager = SessionManager.getInstance();
                sessionManager.getClass();

                boolean isNetworkAvailable = SessionManager.isNetworkAvailable(activity.getApplicationContext());
                // When offline nothing happens, so the disconnect layout stays visible.
                if (isNetworkAvailable) {
                    activity.loadData();
                }
                break;
            default:
                AppHelper.getInstance().getClass();
                AppHelper.hideKeyboard(activity);
                JetServiceActivity.startDataLoad(activity);
        }
    }
}
