/*
 * Runs a click action after the debounce check in DebouncedClickListener, chosen by kind, with
 * first and second holding the objects that action needs. Kind 0 and any unlisted kind dismiss a
 * dialog. Kind 1 shows a message dialog whose close button is wired to a new kind-0 task. Kind 2
 * opens the detail screen for a tapped list row. Kind 3 removes a tapped image and then rebalances
 * the image list's trailing placeholder and container visibility.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.OrdersActivity;
import com.solrovio.turkiye.gui.technicalService.ServiceDetailActivity;
import com.solrovio.turkiye.gui.technicalService.TechnicalServiceActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import app.adapter.CompanyViewHolder;
import app.adapter.ImageAdapter;
import app.adapter.ImageViewHolder;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.model.CompanyItem;
import app.ui.nav.DebouncedClickListener;
import config.CacheConfig;

public final class ClickableTask extends DebouncedClickListener {
    public final int kind;
    /**
     * first and second are untyped and each kind casts them, so a mismatched pair fails with
     * ClassCastException at click time.
     */
    public final Object first;
    public final Object second;

    public ClickableTask(int kind, Object first, Object second) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onDebouncedClick() {
        switch (kind) {
            case 0:
                ((AlertDialog) second).dismiss();
                return;
            case 1:
                try {
                    // Kind 1 expects first to be a ServiceHelper whose target is the
                    // OrdersActivity, and second to be the JSONObject holding the contract text.
                    OrdersActivity ordersActivity = (OrdersActivity) ((ServiceHelper) first).target;
                    // getString throws JSONException when the key is absent; the catch below then
                    // logs it and no dialog appears.
                    String message = "" + ((JSONObject) second).getString("MesafeliSatisSozlemesi");
                    AlertDialog dialog = DialogFactory.createMessageDialog(ordersActivity, null, message, null, "Kapat");
                    // The dialog is shown before its button is looked up, because an AlertDialog
                    // creates its content views when it is first shown.
                    dialog.show();
                    // The close button gets a kind-0 task holding this dialog, so a tap dismisses
                    // it.
                    dialog.findViewById(R.id.positive_item).setOnClickListener(new ClickableTask(0, this, dialog));
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            case 2:
                CompanyViewHolder companyViewHolder = (CompanyViewHolder) first;
                if (companyViewHolder.adapter.listener != null) {
                    // NO_POSITION means the holder is no longer bound to an adapter item, so such
                    // clicks are ignored.
                    int position = companyViewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        CacheConfig listener = (CacheConfig) companyViewHolder.adapter.listener;
                        CompanyItem companyItem = (CompanyItem) listener.items.get(position);
                        if (companyItem != null) {
                            // The item reaches the detail screen through this static field rather
                            // than the intent; only isRegion goes as an extra.
                            ServiceDetailActivity.selectedService = companyItem;
                            TechnicalServiceActivity technicalServiceActivity = listener.activity;
                            Intent intent = new Intent(technicalServiceActivity, ServiceDetailActivity.class);
                            intent.putExtra("isRegion", companyItem.isRegion);
                            technicalServiceActivity.startActivity(intent);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Kind 3 expects the holder and the bitmap shown in it; the loop finds the first
                // index whose entry equals that bitmap, or -1.
                ImageViewHolder imageViewHolder = (ImageViewHolder) first;
                Bitmap bitmap = (Bitmap) second;
                int index;
                int position = 0;
                while (true) {
                    ImageAdapter imageAdapter = imageViewHolder.adapter;
                    if (position < imageAdapter.images.size()) {
                        if (((Bitmap) imageAdapter.images.get(position)).equals(bitmap)) {
                            index = position;
                            break;
                        }
                        position++;
                    } else {
                        index = -1;
                        break;
                    }
                }
                ImageAdapter imageAdapter = imageViewHolder.adapter;
                // When the bitmap is not found nothing is removed, but the placeholder and
                // visibility steps below still run.
                if (index != -1) {
                    // images and extraImages are removed at the same index, so the two lists must
                    // stay aligned entry for entry.
                    imageAdapter.images.remove(index);
                    imageAdapter.extraImages.remove(index);
                    imageAdapter.notifyItemRangeRemoved(index, 1);
                }
                // A lone placeholder entry is dropped
                if (imageAdapter.images.size() == 1 && imageAdapter.images.get(0) == null) {
                    imageAdapter.images.remove(0);
                    imageAdapter.notifyItemRangeRemoved(0, 1);
                }
                // Two real images get a trailing placeholder entry
                if (imageAdapter.images.size() == 2) {
                    ArrayList arrayList = imageAdapter.images;
                    if (arrayList.get(arrayList.size() - 1) != null) {
                        imageAdapter.images.add(null);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                // While any entry remains, the add container shows and the body hides; an empty
                // list shows the body.
                if (imageAdapter.images.size() > 0) {
                    imageAdapter.bodyContainer.setVisibility(View.GONE);
                    imageAdapter.addContainer.setVisibility(View.VISIBLE);
                    return;
                }
                imageAdapter.bodyContainer.setVisibility(View.VISIBLE);
                imageAdapter.addContainer.setVisibility(View.GONE);
                return;
            default:
                ((AlertDialog) second).dismiss();
                return;
        }
    }
}
