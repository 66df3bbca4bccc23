/*
 * Runs on the UI thread once a cargo query finishes and turns its response into view changes on
 * the cargo tracking screen. It always hides the loading view first. A null body brings the query
 * form back and shows a snackbar filled with a custom not-found layout. Otherwise it fades in the
 * info panel and the new-query button and copies every tracking field to its text view.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.CargoTrackingActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.snackbar.Snackbar;

import app.model.ApiResponse;
import app.model.ProductTracking;

/** Sorgu sonucunu göster (boş body için snackbar). */
public final class CargoTrackingResultUpdater implements Runnable {
    /**
     * This holds the finished response, and only its body is read. The body decides which branch
     * runs.
     */
    public final ApiResponse result;
    /**
     * The request object that produced the result. Its target must be a CargoTrackingActivity,
     * because every view access here casts it.
     */
    public final androidx.appcompat.widget.RequestRunnable owner;
    public CargoTrackingResultUpdater(androidx.appcompat.widget.RequestRunnable owner, ApiResponse result) { this.owner=owner; this.result=result; }
    @Override public final void run() {
        ((CargoTrackingActivity) owner.target).queryLoadingLayout.setVisibility(View.GONE);
        // A null body is the only sign of a not-found result that is checked. A non-null body with
        // empty fields still goes to the info panel.
        if (result.body == null) {
            ((CargoTrackingActivity) owner.target).queryLayout.setVisibility(View.VISIBLE);
            Snackbar snackbar = Snackbar.make(((CargoTrackingActivity) owner.target).rootLayout, "", Snackbar.LENGTH_LONG);
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
            // It inflates with a null parent because the view is attached by hand to the snackbar
            // layout two lines below.
            @SuppressLint("InflateParams") View snackbarView = LayoutInflater.from((CargoTrackingActivity) owner.target).inflate(R.layout.product_not_found_layout, null);
            // Padding is removed so that the custom layout fills the snackbar edge to edge.
            layout.setPadding(0, 0, 0, 0);
            // Index 0 places the custom view before the snackbar's own message view, whose text
            // was made empty above.
            layout.addView(snackbarView, 0);
            snackbar.show();
        } else {
            // Both animations start on views that are still hidden. The visibility changes just
            // below make them visible in the same UI pass, so the fades play from the start.
            YoYo.with(Techniques.FadeIn).duration(300).playOn(((CargoTrackingActivity) owner.target).infoLayout);
            YoYo.with(Techniques.FadeInUp).duration(300).playOn(((CargoTrackingActivity) owner.target).makeQueryButton);
            ((CargoTrackingActivity) owner.target).infoLayout.setVisibility(View.VISIBLE);
            ((CargoTrackingActivity) owner.target).makeQueryButton.setVisibility(View.VISIBLE);
            // The result fields go to their views. Price and cargo rows show only when the service
            // has priced or shipped the product.
            CargoTrackingActivity activity = (CargoTrackingActivity) owner.target;
            ProductTracking body = result.body;
            activity.seriNoText.setText(body.serialNo);
            activity.productText.setText(body.product);
            activity.entryText.setText(body.entryDate);
            activity.releaseText.setText(body.releaseDate);
            activity.statusText.setText(body.status);
            activity.faultText.setText(body.fault);
            activity.priceText.setText(body.price);
            activity.cargoText.setText(body.cargoCode);
            // A null or empty price hides the whole price row. For example, a price of "" gives
            // GONE and "150 TL" gives VISIBLE. The cargo row on the next line follows the same
            // rule.
            activity.priceLayout.setVisibility(body.price == null || body.price.isEmpty() ? View.GONE : View.VISIBLE);
            activity.cargoLayout.setVisibility(body.cargoCode == null || body.cargoCode.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
