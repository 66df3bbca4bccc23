package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;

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
import app.model.CompanyItem;
import app.ui.nav.DebouncedClickListener;
import config.CacheConfig;
import app.ui2.DialogFactory;

/**
 * Kind selects the action, and the meaning of first and second depends on it: 0 and default
 * dismiss the dialog in second, 1 opens a contract dialog, 2 opens a service detail, 3 removes an
 * image.
 */
public final class ClickableTask extends DebouncedClickListener {
    public final int kind;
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
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0:
                ((AlertDialog) second).dismiss();
                return;
            case 1:
                try {
                    DialogFactory dialogFactory = DialogFactory.getInstance();
                    OrdersActivity ordersActivity = (OrdersActivity) ((ServiceHelper) first).target;
                    // A missing key makes getString throw; the catch below only prints it, and no
                    // dialog is shown.
                    String message = "" + ((JSONObject) second).getString("MesafeliSatisSozlemesi");
                    dialogFactory.getClass();
                    AlertDialog dialog = DialogFactory.createMessageDialog(ordersActivity, (String) null, message, (String) null, "Kapat");
                    dialog.show();
                    // The close button reuses this class with kind 0, which dismisses the dialog
                    // passed as second.
                    dialog.findViewById(R.id.positive_item).setOnClickListener(new ClickableTask(0, this, dialog));
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            case 2:
                CompanyViewHolder companyViewHolder = (CompanyViewHolder) first;
                // Without a listener, or with position -1, the click does nothing.
                if ((CacheConfig) companyViewHolder.adapter.listener != null) {
                    int position = companyViewHolder.getAdapterPosition();
                    if (position != -1) {
                        CacheConfig listener = (CacheConfig) companyViewHolder.adapter.listener;
                        CompanyItem companyItem = (CompanyItem) ((ArrayList) listener.items).get(position);
                        if (companyItem != null) {
                            // The selected item goes through a static field set before the
                            // activity starts; only isRegion travels in the intent.
                            ServiceDetailActivity.selectedService = companyItem;
                            TechnicalServiceActivity technicalServiceActivity = (TechnicalServiceActivity) listener.activity;
                            Intent intent = new Intent(technicalServiceActivity, ServiceDetailActivity.class);
                            intent.putExtra("isRegion", companyItem.isRegion);
                            ((TechnicalServiceActivity) listener.activity).startActivity(intent);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ImageViewHolder imageViewHolder = (ImageViewHolder) first;
                Bitmap bitmap = (Bitmap) second;
                int index;
                int position2 = 0;
                // Finds the index of the first entry equal to the bitmap, or -1 when there is
                // none.
                while (true) {
                    ImageAdapter imageAdapter = imageViewHolder.adapter;
                    if (position2 < imageAdapter.images.size()) {
                        if (((Bitmap) imageAdapter.images.get(position2)).equals(bitmap)) {
                            index = position2;
                            break;
                        }
                        position2++;
                    } else {
                        index = -1;
                        break;
                    }
                }
                ImageAdapter imageAdapter2 = imageViewHolder.adapter;
                if (index != -1) {
                    // images and extraImages are removed at the same index, so the two lists must
                    // stay aligned entry for entry.
                    imageAdapter2.images.remove(index);
                    imageAdapter2.extraImages.remove(index);
                    imageAdapter2.notifyItemRangeRemoved(index, 1);
                }
                // A lone placeholder entry is dropped
                if (imageAdapter2.images.size() == 1 && imageAdapter2.images.get(0) == null) {
                    imageAdapter2.images.remove(0);
                    imageAdapter2.notifyItemRangeRemoved(0, 1);
                }
                // Two real images get a trailing placeholder entry
                if (imageAdapter2.images.size() == 2) {
                    ArrayList arrayList = imageAdapter2.images;
                    if (arrayList.get(arrayList.size() - 1) != null) {
                        imageAdapter2.images.add((Object) null);
                        imageAdapter2.notifyDataSetChanged();
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE: while any entry remains, the add container
                // shows and the body hides; an empty list shows the body.
                if (imageAdapter2.images.size() > 0) {
                    imageAdapter2.bodyContainer.setVisibility(8);
                    imageAdapter2.addContainer.setVisibility(0);
                    return;
                }
                imageAdapter2.bodyContainer.setVisibility(0);
                imageAdapter2.addContainer.setVisibility(8);
                return;
            default:
                ((AlertDialog) second).dismiss();
                return;
        }
    }
}
