/*
 * Debounced click handler for a home menu row that maps the row's adapter position to a screen.
 * Positions 0 to 11 each start one activity, all but position 10 through AppNavigator, and
 * position 10 opens an in-app browser on a fixed URL; any other position does nothing. The mapping
 * depends on the menu list order, so reordering the menu items means reordering these cases.
 */
package app.adapter;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.gui.AboutActivity;
import com.solrovio.turkiye.gui.BrowserActivity;
import com.solrovio.turkiye.gui.CallCenterActivity;
import com.solrovio.turkiye.gui.CargoTrackingActivity;
import com.solrovio.turkiye.gui.DeviceInformationActivity;
import com.solrovio.turkiye.gui.FaqActivity;
import com.solrovio.turkiye.gui.FeedbackActivity;
import com.solrovio.turkiye.gui.MainActivity;
import com.solrovio.turkiye.gui.NewsActivity;
import com.solrovio.turkiye.gui.UserGuideActivity;
import com.solrovio.turkiye.gui.services.JetServiceActivity;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;
import com.solrovio.turkiye.gui.technicalService.TechnicalServiceActivity;

import app.ui.MainActivityResultCallback;
import app.ui.nav.AppNavigator;
import app.ui.nav.DebouncedClickListener;

public final class MenuClickAction extends DebouncedClickListener {
    public final MenuItemViewHolder holder;
    /**
     * May be null, in which case every tap is ignored.
     */
    public final MainActivityResultCallback callback;

    public MenuClickAction(MenuItemViewHolder viewHolder, MainActivityResultCallback callback) {
        this.holder = viewHolder;
        this.callback = callback;
    }

    @Override
    public void onDebouncedClick() {
        // Null when HomeAdapter.listener was not set before the holders were made.
        if (callback == null) {
            return;
        }

        // Read at click time rather than at bind, so it reflects moves since the row was bound.
        int position = this.holder.getAdapterPosition();
        // Without a usable position the tap is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        
        // The activity comes from the callback, so the callback must hold a MainActivity.
        MainActivity activity = this.callback.activity;
    
        // Cases 2 to 6 go through startIfAuthenticated; the other AppNavigator cases use
        // launchActivity.
        switch (position) {
            case 0:
                AppNavigator.getInstance().launchActivity(activity, DeviceInformationActivity.class);
                break;
            case 1:
                AppNavigator.getInstance().launchActivity(activity, TechnicalServiceActivity.class);
                break;
            case 2:
                AppNavigator.getInstance().startIfAuthenticated(activity, CargoTrackingActivity.class);
                break;
            case 3:
                AppNavigator.getInstance().startIfAuthenticated(activity, FeedbackActivity.class);
                break;
            case 4:
                AppNavigator.getInstance().startIfAuthenticated(activity, JetServiceActivity.class);
                break;
            case 5:
                AppNavigator.getInstance().startIfAuthenticated(activity, TurboServiceActivity.class);
                break;
            case 6:
                AppNavigator.getInstance().startIfAuthenticated(activity, CallCenterActivity.class);
                break;
            case 7:
                AppNavigator.getInstance().launchActivity(activity, FaqActivity.class);
                break;
            case 8:
                AppNavigator.getInstance().launchActivity(activity, UserGuideActivity.class);
                break;
            case 9:
                AppNavigator.getInstance().launchActivity(activity, NewsActivity.class);
                break;
            case 10:
                // Position 10 bypasses AppNavigator and starts BrowserActivity itself, passing the
                // address under the key "url".
                String url = "https://www.shop.example/";
                Intent intent = new Intent(activity, BrowserActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
                break;
            case 11:
                AppNavigator.getInstance().launchActivity(activity, AboutActivity.class);
                break;
        }
    }

}
