/*
 * Runs the screen's blocking network work off the UI thread and reports back through
 * runOnUiThread. Mode 0 loads cities, product categories and the first city's districts. Mode 1
 * reloads districts for the chosen city, and any other mode submits the filled form as a service
 * request. Each branch first posts a start updater and checks connectivity. It then writes its
 * results into the activity's fields and only after that posts the result updater, so the UI code
 * reads the values just stored. Any exception, including get(0) on an empty list, is caught and
 * shown as the error view.
 */
package app.servicedialog;

import android.util.Log;

import app.model.ApiResponse;
import app.model.City;
import app.model.District;
import app.model.ServiceRequest;
import app.casper.api.CasperApiClient;
import app.ui.nav.SessionManager;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;

public final class ServiceLoadTask implements Runnable {
    public final int mode;
    public final TurboServiceActivity activity;

    public ServiceLoadTask(TurboServiceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Assigned on every path that reaches the final runOnUiThread; the submit success path
        // returns before that call and never sets it.
        Runnable uiUpdate;
        switch (this.mode) {
            case 0:
                this.activity.runOnUiThread(new ConnectionStatusUpdater(this, 0));
                if (SessionManager.isNetworkAvailable(this.activity.getApplicationContext())) {
                    try {
                        // Fields are assigned one by one, so if a later call throws, the lists
                        // fetched before it stay in the activity.
                        this.activity.provinceList = new CasperApiClient(this.activity.getApplicationContext()).getCities("2");
                        this.activity.productCategoryList = new CasperApiClient(this.activity.getApplicationContext()).getServiceRequestCategories();
                        // The first city and then its first district become the default selection;
                        // an empty result makes get(0) throw IndexOutOfBoundsException, which the
                        // catch routes to ConnectionStatusUpdater mode 2.
                        this.activity.selectedProvince = (City) this.activity.provinceList.get(0);
                        this.activity.countyList = new CasperApiClient(this.activity.getApplicationContext()).getDistricts(this.activity.selectedProvince.id, "2");
                        this.activity.selectedCounty = (District) this.activity.countyList.get(0);
                        uiUpdate = new ConnectionStatusUpdater(this, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.w("CASPERTURKIYELOG", "" + e.getMessage());
                        uiUpdate = new ConnectionStatusUpdater(this, 2);
                    }
                } else {
                    // Mode 3 falls to ConnectionStatusUpdater's default branch, the offline view.
                    uiUpdate = new ConnectionStatusUpdater(this, 3);
                }
                this.activity.runOnUiThread(uiUpdate);
                return;
            case 1:
                this.activity.runOnUiThread(new LoadingDialogUpdater(this, 0));
                if (SessionManager.isNetworkAvailable(this.activity.getApplicationContext())) {
                    try {
                        // Uses the current city, so selectedProvince must be set before this mode
                        // starts.
                        this.activity.countyList = new CasperApiClient(this.activity.getApplicationContext()).getDistricts(this.activity.selectedProvince.id, "2");
                        Log.w("CASPERTURKIYELOG", "" + this.activity.countyList);
                        // As in mode 0, an empty district list throws here and leads to the error
                        // view instead of the reloaded districts.
                        this.activity.selectedCounty = (District) this.activity.countyList.get(0);
                        uiUpdate = new LoadingDialogUpdater(this, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.w("CASPERTURKIYELOG", "" + e.getMessage());
                        uiUpdate = new LoadingDialogUpdater(this, 2);
                    }
                } else {
                    uiUpdate = new LoadingDialogUpdater(this, 3);
                }
                this.activity.runOnUiThread(uiUpdate);
                return;
            default:
                this.activity.runOnUiThread(new ServiceUiUpdater(this, 0));
                if (SessionManager.isNetworkAvailable(this.activity.getApplicationContext())) {
                    try {
                        ServiceRequest serviceRequest = new ServiceRequest();
                        serviceRequest.nameSurname = this.activity.nameSurnameInput.getText().toString();
                        serviceRequest.address = this.activity.addressInput.getText().toString();
                        // A selection that is still null makes this line throw
                        // NullPointerException inside the try, which leads to ServiceUiUpdater
                        // mode 1.
                        serviceRequest.productTypeId = this.activity.selectedProductCategory.id;
                        serviceRequest.cityId = this.activity.selectedProvince.id;
                        serviceRequest.districtId = this.activity.selectedCounty.id;
                        serviceRequest.phone = this.activity.phoneInput.getText().toString();
                        serviceRequest.email = this.activity.emailInput.getText().toString();
                        serviceRequest.imei = this.activity.imeiInput.getText().toString();
                        serviceRequest.faultDescription = this.activity.faultInput.getText().toString();
                        ApiResponse response = new CasperApiClient(this.activity.getApplicationContext()).createServiceRequest(serviceRequest, "2");
                        // On success the response is passed to RequestRunnable with code 28 on the
                        // UI thread, and the early return means no ServiceUiUpdater result is
                        // posted.
                        this.activity.runOnUiThread(new androidx.appcompat.widget.RequestRunnable(28, this, response));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.w("CASPERTURKIYELOG", "" + e.getMessage());
                        uiUpdate = new ServiceUiUpdater(this, 1);
                    }
                } else {
                    uiUpdate = new ServiceUiUpdater(this, 2);
                }
                this.activity.runOnUiThread(uiUpdate);
                return;
        }
    }
}
