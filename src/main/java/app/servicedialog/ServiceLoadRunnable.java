package app.servicedialog;

import android.util.Log;

import app.casper.api.ObjectFactory;
import app.casper.api.CasperApiClient;
import app.ui.nav.SessionManager;

import com.solrovio.turkiye.gui.services.JetServiceActivity;

import app.model.ApiResponse;
import app.model.City;
import app.model.District;
import app.model.ServiceRequest;

/**
 * Work started on a background thread. Mode 0 loads all form data, mode 1 reloads districts for
 * the selected city, and any other mode submits the form. Each mode reports to the UI only through
 * runOnUiThread.
 */
public final class ServiceLoadRunnable implements Runnable {
    public final int mode;
    public final JetServiceActivity activity;

    public ServiceLoadRunnable(JetServiceActivity jetServiceActivity, int mode) {
        this.mode = mode;
        this.activity = jetServiceActivity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        JetServiceActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.runOnUiThread(new VisibilityRunnable(this, 0));
                SessionManager sessionManager = SessionManager.getInstance();
                sessionManager.getClass();
                // Without a network no request is attempted, and the UI goes straight to its
                // no-network state.
                if (SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
                    try {
                        ObjectFactory objectFactory = ObjectFactory.getInstance();
                        objectFactory.getClass();
                        activity.productCategoryList = new CasperApiClient(activity.getApplicationContext()).getServiceRequestCategories();

                        ObjectFactory objectFactory2 = ObjectFactory.getInstance();
                        objectFactory2.getClass();
                        // The first city and its districts become the defaults. An empty list
                        // makes get(0) throw, which is caught below and shows the error layout.
                        activity.provinceList = new CasperApiClient(activity.getApplicationContext()).getCities("1");

                        activity.provinceAdapter = (City) activity.provinceList.get(0);

                        ObjectFactory objectFactory3 = ObjectFactory.getInstance();
                        objectFactory3.getClass();
                        // provinceAdapter must be set before this call, because its id selects the
                        // districts.
                        activity.countyList = new CasperApiClient(activity.getApplicationContext()).getDistricts(activity.provinceAdapter.id, "1");
                        activity.countyAdapter = (District) activity.countyList.get(0);

                        // The picked names are shown by VisibilityRunnable mode 1 on the UI thread.
                        activity.runOnUiThread(new VisibilityRunnable(this, 1));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.w("SERVICEAPPLOG", "" + e.getMessage());
                        activity.runOnUiThread(new VisibilityRunnable(this, 2));
                        return;
                    }
                }

                activity.runOnUiThread(new VisibilityRunnable(this, 3));
                return;
            case 1:
                activity.runOnUiThread(new DialogStateRunnable(this, 0));

                SessionManager sessionManager2 = SessionManager.getInstance();
                sessionManager2.getClass();
                if (SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
                    try {
                        Log.w("SERVICEAPPLOG", "asd");

                        ObjectFactory objectFactory4 = ObjectFactory.getInstance();
                        objectFactory4.getClass();
                        // provinceAdapter is whatever the city picker left, possibly null. A null
                        // throws here and ends in DialogStateRunnable mode 2.
                        activity.countyList = new CasperApiClient(activity.getApplicationContext()).getDistricts(activity.provinceAdapter.id, "1");

                        Log.w("SERVICEAPPLOG", "" + activity.countyList);

                        // The district choice resets to the first district of the new city.
                        activity.countyAdapter = (District) activity.countyList.get(0);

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

                SessionManager sessionManager3 = SessionManager.getInstance();
                sessionManager3.getClass();
                if (SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
                    try {
                        ServiceRequest serviceRequest = new ServiceRequest();
                        serviceRequest.nameSurname = activity.nameSurnameInput.getText().toString();
                        serviceRequest.address = activity.addressInput.getText().toString();
                        // Reading the ids requires all three selections to be non-null. A missing
                        // product type, city or district throws and is reported through
                        // ServiceStateRunnable mode 1.
                        serviceRequest.cityId = activity.provinceAdapter.id;
                        serviceRequest.productTypeId = activity.productCategoryAdapter.id;
                        serviceRequest.districtId = activity.countyAdapter.id;
                        serviceRequest.phone = activity.phoneInput.getText().toString();
                        serviceRequest.email = activity.emailInput.getText().toString();
                        serviceRequest.imei = activity.imeiInput.getText().toString();
                        serviceRequest.fault = activity.faultInput.getText().toString();
                        ObjectFactory objectFactory5 = ObjectFactory.getInstance();
                        objectFactory5.getClass();
                        ApiResponse createServiceRequest = new CasperApiClient(activity.getApplicationContext()).createServiceRequest(serviceRequest, "1");
                        activity.runOnUiThread(new androidx.appcompat.widget.RequestRunnable(27, this, createServiceRequest));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.w("SERVICEAPPLOG", "" + e.getMessage());
                        activity.runOnUiThread(new ServiceStateRunnable(this, 1));
                        return;
                    }
                }

                activity.runOnUiThread(new ServiceStateRunnable(this, 2));
        }
    }
}
