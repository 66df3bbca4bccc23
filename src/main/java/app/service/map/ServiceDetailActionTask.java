/*
 * Handles the detail screen's buttons by mode for the static
 * ServiceDetailActivity.selectedService. Mode 0 opens the dialer, mode 1 starts navigation, and
 * any other value opens Street View. Each mode builds an Intent from the service's phone number or
 * coordinates and starts it from the activity.
 */
package app.service.map;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.solrovio.turkiye.gui.technicalService.ServiceDetailActivity;

import app.ui.nav.DebouncedClickListener;
import app.model.CompanyItem;

public final class ServiceDetailActionTask extends DebouncedClickListener
{
    public final int mode;
    public final ServiceDetailActivity activity;

    public ServiceDetailActionTask(ServiceDetailActivity activity, int mode)
    {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick()
    {
        switch (this.mode)
        {
            case 0:
            {
                CompanyItem service = ServiceDetailActivity.selectedService;
                Context context = this.activity;
                // ACTION_DIAL only fills in the number in the dialer; the user still has to place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Brackets and spaces are stripped, as on the screen, e.g. "[12 34]" becomes "tel:1234".
                intent.setData(Uri.parse("tel:" + service.phone.replace("[", "").replace("]", "").replaceAll(" ", "")));
                context.startActivity(intent);
                return;
            }
            case 1:
                CompanyItem navService = ServiceDetailActivity.selectedService;
                Context navContext = this.activity;
                // For latitude 41.0 and longitude 29.0 this gives google.navigation:q=41.0,29.0.
                String navUri = "google.navigation:q=" + navService.latitude + "," + navService.longitude;
                // If the Maps app is installed, its launch intent is reused with its action and
                // data replaced below.
                Intent mapsIntent = navContext.getPackageManager().getLaunchIntentForPackage("com.google.android.apps.maps");
                // Without the Maps app any navigation app may take the URI.
                if (mapsIntent == null) {
                    mapsIntent = new Intent();
                }
                mapsIntent.setAction(Intent.ACTION_VIEW);
                mapsIntent.setData(Uri.parse(navUri));
                try {
                    navContext.startActivity(mapsIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(navContext, "Harita uygulamas\u0131 bulunamad\u0131", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                CompanyItem viewService = ServiceDetailActivity.selectedService;
                Context viewContext = this.activity;
                Uri streetViewUri = Uri.parse("google.streetview:cbll=" + viewService.latitude + "," + viewService.longitude);
                Intent streetViewIntent = new Intent(Intent.ACTION_VIEW, streetViewUri);
                // Limiting the intent to the Maps package means Street View opens only there.
                // Without that app, the start throws and the toast is shown.
                streetViewIntent.setPackage("com.google.android.apps.maps");
                try {
                    viewContext.startActivity(streetViewIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(viewContext, "Harita uygulamas\u0131 bulunamad\u0131", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
