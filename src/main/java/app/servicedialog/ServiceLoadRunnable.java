/*
 * Background-thread work for the service request screen, meant to run on its own Thread, as
 * ItemSelectListener does. Mode 0 loads the product types, the cities and the first city's
 * districts. Mode 1 reloads the districts for the picked city, and any other mode sends the
 * filled-in form. Each mode posts a started runnable to the UI thread, checks the network, calls
 * CasperApiClient and posts a success, error or no-network runnable. It writes the loaded lists
 * and selections to activity fields that those runnables read.
 */
package app.servicedialog;

import android.util.Log;

import app.casper.api.CasperApiClient;
import app.ui.nav.SessionManager;

import com.solrovio.turkiye.gui.services.JetServiceActivity;

import app.model.ApiResponse;
import app.model.City;
import app.model.District;
import app.model.ServiceRequest;

public final class ServiceLoadRunnable implements Runnable {
    public final int mode;
    public final JetServiceActivity activity;

    public ServiceLoadRunnable(JetServiceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // This is posted before the network check so the loading layout appears at once,
                // and the fetch goes on without waiting for it.
                activity.runOnUiThread(new VisibilityRunnable(this, 0));
                if (SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
                    try {
                        // Each request uses a new CasperApiClient built on the application
                        // context.
                        activity.productCategoryList = new CasperApiClient(activity.getApplicationContext()).getServiceRequestCategories();

                        activity.provinceList = new CasperApiClient(activity.getApplicationContext()).getCities("1");

                        // The first city becomes the default pick. An empty list makes get(0)
                        // throw, and the catch turns that into the error layout.
                        activity.selectedProvince = (City) activity.provinceList.get(0);

                        // selectedProvince must be set before this call, because its id selects the
                        // districts.
                        activity.countyList = new CasperApiClient(activity.getApplicationContext()).getDistricts(activity.selectedProvince.id, "1");
                        activity.selectedCounty = (District) activity.countyList.get(0);

                        // The picked names are shown by VisibilityRunnable mode 1 on the UI thread.
                        activity.runOnUiThread(new VisibilityRunnable(this, 1));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.w("SERVICEAPPLOG", "" + e.getMessage());
                        // Any exception in the block ends in VisibilityRunnable mode 2, and only
                        // its message is logged.
                        activity.runOnUiThread(new VisibilityRunnable(this, 2));
                        return;
                    }
                }

                // This is reached only when no network was found. Nothing was fetched, so the
                // fields keep their old values.
                activity.runOnUiThread(new VisibilityRunnable(this, 3));
                return;
            case 1:
                // DialogStateRunnable mode 0 opens the loading dialog that the later result
                // runnables dismiss.
                activity.runOnUiThread(new DialogStateRunnable(this, 0));

                if (SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
                    try {
                        Log.w("SERVICEAPPLOG", "asd");

                        // selectedProvince is whatever the city picker left, possibly null. A null
                        // throws here and ends in DialogStateRunnable mode 2.
                        activity.countyList = new CasperApiClient(activity.getApplicationContext()).getDistricts(activity.selectedProvince.id, "1");

                        Log.w("SERVICEAPPLOG", "" + activity.countyList);

                        // A city with no districts makes get(0) throw and lands in the error
                        // branch.
                        activity.selectedCounty = (District) activity.countyList.get(0);

                        activity.runOnUiThread(new DialogStateRunnable(this, 1));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.w("SERVICEAPPLOG", "" + e.getMessage());
                        activity.runOnUiThread(new DialogStateRunnable(this, 2));
                        return;
                    }
                }

                activity.runOnUiThread(new DialogStateRunnable(this, 3));
                return;
            default:
                activity.runOnUiThread(new ServiceStateRunnable(this, 0));

                if (SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
                    try {
                        // The request takes the typed text as it is and the ids of the three
                        // current selections. A null selection throws and ends in the error state.
                        ServiceRequest serviceRequest = new ServiceRequest();
                        serviceRequest.nameSurname = activity.nameSurnameInput.getText().toString();
                        serviceRequest.address = activity.addressInput.getText().toString();
                        serviceRequest.cityId = activity.selectedProvince.id;
                        serviceRequest.productTypeId = activity.selectedProductCategory.id;
                        serviceRequest.districtId = activity.selectedCounty.id;
                        serviceRequest.phone = activity.phoneInput.getText().toString();
                        serviceRequest.email = activity.emailInput.getText().toString();
                        serviceRequest.imei = activity.imeiInput.getText().toString();
                        serviceRequest.fault = activity.faultInput.getText().toString();
                        ApiResponse response = new CasperApiClient(activity.getApplicationContext()).createServiceRequest(serviceRequest, "1");
                        // The server's reply is passed to the UI thread inside a RequestRunnable
                        // with selector 27.
                        activity.runOnUiThread(new androidx.appcompat.widget.RequestRunnable(27, this, response));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.w("SERVICEAPPLOG", "" + e.getMessage());
                        activity.runOnUiThread(new ServiceStateRunnable(this, 1));
                        return;
                    }
                }

                // With no network the form is not sent and the disconnect view appears.
                activity.runOnUiThread(new ServiceStateRunnable(this, 2));
        }
    }
}
