/*
 * Runs one of several background loads or deferred UI steps, picked by the kind given at
 * construction, against a screen or another task held in target. The loader kinds check the
 * network, call the API client from ObjectFactory, store the result on the activity or on this
 * object, and post state updaters back with runOnUiThread. Kind 16 passes its result to the UI by
 * posting a second LoaderRunnable of kind 17 whose target is itself, so the orders field must be
 * set before that post. showOrders builds the orders list from the loaded JSON objects.
 */
package androidx.activity;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.FaqActivity;
import com.solrovio.turkiye.gui.MainActivity;
import com.solrovio.turkiye.gui.NewsActivity;
import com.solrovio.turkiye.gui.OrdersActivity;
import com.solrovio.turkiye.gui.technicalService.ServiceDetailActivity;
import com.solrovio.turkiye.gui.technicalService.TechnicalServiceActivity;

import org.json.JSONObject;

import java.util.ArrayList;

import app.casper.api.ObjectFactory;
import app.listeners.DispatchTask;
import app.model.OrderDetailItem;
import app.service.map.MapInitializer;
import app.service.map.MapLoadRunnable;
import app.ui.ClickableTask;
import app.ui.ErrorSnackbarTask;
import app.ui.FaqStateUpdater;
import app.ui.NewsStateUpdater;
import app.ui.OrderDetailAdapter;
import app.ui.ServiceHelper;
import app.ui.nav.SessionManager;

/**
 * The app's loader and delayed-step Runnable; kind selects the job and target is the object it works
 * on. Loaders (13 FAQ, 15 news, 16 orders, 21 detail map) run on a worker thread and post their
 * UI steps; the other kinds run on the UI thread. Kind 17 is the orders list step that kind 16
 * posts.
 */
public final class LoaderRunnable implements Runnable {
    /**
     * Selects the branch in run; a kind with no case does nothing.
     */
    public final int kind;
    /**
     * Cast to a different type for each kind, so a kind paired with the wrong target throws
     * ClassCastException in run.
     */
    public final Object target;
    /** The orders kind 16 loaded, shown by kind 17. */
    public ArrayList<JSONObject> orders;

    public LoaderRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13: {
                FaqActivity activity = (FaqActivity) target;
                // The updater states follow the order of posting: 0 before any check, 3 with no
                // network, 1 after items are stored and 2 after a failure.
                activity.runOnUiThread(new FaqStateUpdater(this, 0));
                if (!SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
                    activity.runOnUiThread(new FaqStateUpdater(this, 3));
                    return;
                }
                try {
                    // items is written on the worker thread before state 1 is posted, so the
                    // updater that reads it runs after the write.
                    activity.items = ObjectFactory.getInstance().getApiClient(activity.getApplicationContext()).getFaqs();
                    activity.runOnUiThread(new FaqStateUpdater(this, 1));
                } catch (Exception e) {
                    // Only the message is logged, and the empty-string prefix turns a null message
                    // into the text null instead of failing.
                    Log.w("DataLoader", "" + e.getMessage());
                    activity.runOnUiThread(new FaqStateUpdater(this, 2));
                }
                return;
            }
            case 14: {
                // Back from the OTA updater: the checking-update dialog shown by onPause closes.
                MainActivity activity = (MainActivity) target;
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.otaLaunched = false;
                return;
            }
            case 15: {
                NewsActivity activity = (NewsActivity) target;
                activity.runOnUiThread(new NewsStateUpdater(this, 0));
                if (!SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
                    activity.runOnUiThread(new NewsStateUpdater(this, 3));
                    return;
                }
                try {
                    activity.news = ObjectFactory.getInstance().getApiClient(activity.getApplicationContext()).getVideos();
                    activity.runOnUiThread(new NewsStateUpdater(this, 1));
                } catch (Exception e) {
                    Log.w("DataLoader", "" + e.getMessage());
                    activity.runOnUiThread(new NewsStateUpdater(this, 2));
                }
                return;
            }
            case 16: {
                OrdersActivity activity = (OrdersActivity) target;
                if (!SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
                    activity.runOnUiThread(new ErrorSnackbarTask(this, 1));
                    return;
                }
                try {
                    // A missing Id key sends an empty string as the user id.
                    String id = activity.loginPrefs.getString("Id", "");
                    orders = ObjectFactory.getInstance().getApiClient(activity.getApplicationContext()).getOrders(id);
                    // The kind 17 step gets this loader as its target and reads orders from it, so
                    // orders has to be assigned above before this post.
                    activity.runOnUiThread(new LoaderRunnable(this, 17));
                } catch (Exception e) {
                    Log.w("DataLoader", "" + e.getMessage());
                    // ErrorSnackbarTask is posted with 0 for a failed request and with 1 for a
                    // missing network.
                    activity.runOnUiThread(new ErrorSnackbarTask(this, 0));
                }
                return;
            }
            case 17: {
                // Here target is the kind 16 loader, and the activity is that loader's own target.
                LoaderRunnable loader = (LoaderRunnable) target;
                OrdersActivity activity = (OrdersActivity) loader.target;
                showOrders(activity, loader.orders);
                return;
            }
            case 18:
            case 19: {
                // A confirmed phone code (18) or a sent password mail (19): the screen closes.
                ((Activity) ((DispatchTask) target).target).finish();
                return;
            }
            case 21: {
                ServiceDetailActivity activity = (ServiceDetailActivity) target;
                // The map fragment is looked up from its container and passed with mode 1 to
                // MapInitializer, which runs on the UI thread.
                SupportMapFragment fragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.maps_container);
                activity.runOnUiThread(new MapInitializer(this, fragment, 1));
                return;
            }
            case 22: {
                // No cached GPS fix: GPS updates are requested on the UI thread, and the first fix
                // moves the camera in onLocationChanged, which then removes the updates.
                TechnicalServiceActivity activity = ((MapLoadRunnable) target).activity;
                try {
                    // The gps provider with zero minimum time and zero distance asks for every
                    // update; a refused permission raises SecurityException, which is only logged
                    // here.
                    activity.locationManager.requestLocationUpdates("gps", 0L, 0.0f, activity);
                } catch (Exception e) {
                    Log.w("DataLoader", "" + e.getMessage());
                }
                return;
            }
            default:
                return;
        }
    }

    /** Lists each order with its lines, its contract and its return action under rootLayout. */
    public static void showOrders(OrdersActivity activity, ArrayList<JSONObject> orders) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false, so the tree is built off-screen and added to rootLayout once,
        // after every card is filled; each call appends a new content view and leaves earlier ones
        // in place.
        View content = inflater.inflate(R.layout.orders_content, activity.rootLayout, false);
        LinearLayout container = content.findViewById(R.id.orders_container);
        // An empty list still adds the content view, with no cards in it.
        for (JSONObject order : orders) {
            // Cards are inflated against container only for their layout params and are attached
            // at the end of the loop.
            View card = inflater.inflate(R.layout.order_item, container, false);
            ((TextView) card.findViewById(R.id.order_no_text)).setText("Sipariş No : " + order.optString("orderNo"));
            ((TextView) card.findViewById(R.id.order_date_text)).setText(order.optString("date"));
            ((TextView) card.findViewById(R.id.order_status_text)).setText(order.optString("status"));
            ((TextView) card.findViewById(R.id.order_total_text)).setText("Toplam : " + order.optString("total") + " TL");
            LinearLayout lines = card.findViewById(R.id.order_lines_layout);
            // The order lines come from the same JSON object and are rendered through
            // OrderDetailAdapter without a list view: each position is asked for a fresh view with
            // no recycled one, and the views are added to the card directly.
            ArrayList<OrderDetailItem> items = app.casper.api.CasperApiClient.getOrderItems(order);
            OrderDetailAdapter adapter = new OrderDetailAdapter(activity, items);
            for (int i = 0; i < adapter.getCount(); i++) {
                lines.addView(adapter.getView(i, null, lines));
            }
            // The contract and return actions find the screen through the holder's target; they
            // call no role method of the holder, so its type (16, as this loader) is not read.
            ServiceHelper holder = new ServiceHelper(activity, 16);
            // The contract click carries the order's JSON object, while the return click gets only
            // the holder.
            card.findViewById(R.id.contract_item).setOnClickListener(new ClickableTask(1, holder, order));
            card.findViewById(R.id.return_item).setOnClickListener(new DispatchTask(holder, 2));
            container.addView(card);
        }
        activity.rootLayout.addView(content);
    }
}
