package app.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.CargoTrackingActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.snackbar.Snackbar;

import model.ApiResponse;
import snackbar.CustomSnackbar;

/** Sorgu sonucunu göster (boş body için snackbar). */
public final class CargoTrackingResultUpdater implements Runnable {
    public final ApiResponse result;
    public final androidx.appcompat.widget.j_2 owner;
    public CargoTrackingResultUpdater(androidx.appcompat.widget.j_2 owner, ApiResponse result) { this.owner=owner; this.result=result; }
    /**
     * The spinner is always hidden first. Then either the form comes back or the result is shown.
     */
    @Override public final void run() {
        ((CargoTrackingActivity) owner.c).queryLoadingLayout.setVisibility(View.GONE);
        // A null body means no result. The form is shown again and a long snackbar carries a
        // custom layout instead of text.
        if (result.body == null) {
            ((CargoTrackingActivity) owner.c).queryLayout.setVisibility(View.VISIBLE);
            CustomSnackbar snackbar = CustomSnackbar.make(((CargoTrackingActivity) owner.c).rootLayout, "", Snackbar.LENGTH_LONG);
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.view;
            // Inflated with no parent because it is added to the snackbar layout by hand below.
            @SuppressLint("InflateParams") View snackbarView = LayoutInflater.from((CargoTrackingActivity) owner.c).inflate(R.layout.product_not_found_layout, null);
            // Padding is cleared so the custom view fills the snackbar edge to edge.
            layout.setPadding(0, 0, 0, 0);
            layout.addView(snackbarView, 0);
            snackbar.show();
        } else {
            // The result panel and button fade in over 300 ms while being made visible.
            YoYo.with(Techniques.FadeIn).duration(300).playOn(((CargoTrackingActivity) owner.c).infoLayout);
            YoYo.with(Techniques.FadeInUp).duration(300).playOn(((CargoTrackingActivity) owner.c).makeQueryButton);
            ((CargoTrackingActivity) owner.c).infoLayout.setVisibility(View.VISIBLE);
            ((CargoTrackingActivity) owner.c).makeQueryButton.setVisibility(View.VISIBLE);
            androidx.activity.g_2.t(result.body);
            // Sonuç gösterimi bu noktada her zaman NullPointerException ile sonlanır.
            throw null;
        }
    }
}
