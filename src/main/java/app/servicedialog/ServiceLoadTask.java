package app.servicedialog;

import android.util.Log;

import app.model.ApiResponse;
import app.model.City;
import app.model.District;
import app.model.ServiceRequest;
import app.casper.api.CasperApiClient;
import app.casper.api.ObjectFactory;
import app.ui.nav.SessionManager;
import com.solrovio.turkiye.application.App;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;

/**
 * Background work of the service-request screen. Every UI change is posted with runOnUiThread.
 * Mode 0 loads the first lists, mode 1 reloads districts, and any other value sends the request.
 */
public final class ServiceLoadTask implements Runnable {
    public final int mode;
    public final TurboServiceActivity activity;

    public ServiceLoadTask(TurboServiceActivity turboServiceActivity, int i) {
        this.mode = i;
        this.activity = turboServiceActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Runnable uiUpdate;
        switch (this.mode) {
            case 0:
                // Posted before the network check so the loading state shows at once. Posts run in
                // order, so this one runs before the result post.
                this.activity.runOnUiThread(new ConnectionStatusUpdater(this, 0));
                SessionManager.getInstance().getClass();
                if (SessionManager.isNetworkAvailable(this.activity.getApplicationContext())) {
                    try {
                        ObjectFactory.getInstance().getClass();
                        TurboServiceActivity turboServiceActivity = this.activity;
                        turboServiceActivity.provinceList = new CasperApiClient(turboServiceActivity.getApplicationContext()).getCities("2");
                        ObjectFactory.getInstance().getClass();
                        TurboServiceActivity turboServiceActivity2 = this.activity;
                        turboServiceActivity2.productCategoryList = new CasperApiClient(turboServiceActivity2.getApplicationContext()).getServiceRequestCategories();
                        TurboServiceActivity turboServiceActivity3 = this.activity;
                        // The first city becomes the default choice. Its id is read by the
                        // district call below, so this step must stay ahead of it. An empty list
                        // throws here and ends in the error state.
                        City city2 = (City) turboServiceActivity3.provinceList.get(0);
                        turboServiceActivity3.provinceAdapter = city2;
                        ObjectFactory.getInstance().getClass();
                        TurboServiceActivity turboServiceActivity4 = this.activity;
                        turboServiceActivity4.countyList = new CasperApiClient(turboServiceActivity4.getApplicationContext()).getDistricts(this.activity.provinceAdapter.id, "2");
                        TurboServiceActivity turboServiceActivity5 = this.activity;
                        // The first district becomes the default choice; an empty list likewise
                        // ends in the error state.
                        District district2 = (District) turboServiceActivity5.countyList.get(0);
                        turboServiceActivity5.countyAdapter = district2;
                        uiUpdate = new ConnectionStatusUpdater(this, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        int i = App.code;
                        Log.w("CASPERTURKIYELOG", "" + e.getMessage());
                        uiUpdate = new ConnectionStatusUpdater(this, 2);
                    }
                } else {
                    uiUpdate = new ConnectionStatusUpdater(this, 3);
                }
                this.activity.runOnUiThread(uiUpdate);
                return;
            case 1:
                this.activity.runOnUiThread(new LoadingDialogUpdater(this, 0));
                SessionManager.getInstance().getClass();
                if (SessionManager.isNetworkAvailable(this.activity.getApplicationContext())) {
                    try {
                        ObjectFactory.getInstance().getClass();
                        TurboServiceActivity turboServiceActivity6 = this.activity;
                        // Uses the current city, so provinceAdapter must be set before this mode
                        // starts.
                        turboServiceActivity6.countyList = new CasperApiClient(turboServiceActivity6.getApplicationContext()).getDistricts(this.activity.provinceAdapter.id, "2");
                        int i = App.code;
                        Log.w("CASPERTURKIYELOG", "" + this.activity.countyList);
                        TurboServiceActivity turboServiceActivity7 = this.activity;
                        // The district choice is reset to the first entry of the new list.
                        District district22 = (District) turboServiceActivity7.countyList.get(0);
                        turboServiceActivity7.countyAdapter = district22;
                        uiUpdate = new LoadingDialogUpdater(this, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        int i = App.code;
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
                SessionManager.getInstance().getClass();
                if (SessionManager.isNetworkAvailable(this.activity.getApplicationContext())) {
                    try {
                        ServiceRequest serviceRequest = new ServiceRequest();
                        serviceRequest.nameSurname = this.activity.nameSurnameInput.getText().toString();
                        serviceRequest.address = this.activity.addressInput.getText().toString();
                        // A missing choice throws here. It is caught and shows the error layout,
                        // and nothing is sent.
                        serviceRequest.productTypeId = this.activity.productCategoryAdapter.id;
                        serviceRequest.cityId = this.activity.provinceAdapter.id;
                        serviceRequest.districtId = this.activity.countyAdapter.id;
                        serviceRequest.phone = this.activity.phoneInput.getText().toString();
                        serviceRequest.email = this.activity.emailInput.getText().toString();
                        serviceRequest.imei = this.activity.imeiInput.getText().toString();
                        serviceRequest.faultDescription = this.activity.faultInput.getText().toString();
                        ObjectFactory.getInstance().getClass();
                        ApiResponse createServiceRequest = new CasperApiClient(this.activity.getApplicationContext()).createServiceRequest(serviceRequest, "2");
                        // The success path returns here without posting a ServiceUiUpdater.
                        // Nothing in this method dismisses the loading dialog on this path.
                        this.activity.runOnUiThread(new androidx.appcompat.widget.RequestRunnable(28, this, createServiceRequest));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        int i = App.code;
                        Log.w("CASPERTURKIYELOG", "" + e.getMessage());
                        uiUpdate = new ServiceUiUpdater(this, 1);
                    }
                } else {
                    // Without a network nothing is sent; the disconnect layout is shown.
                    uiUpdate = new ServiceUiUpdater(this, 2);
                }
                this.activity.runOnUiThread(uiUpdate);
                return;
        }
    }
}
