/*
 * Runs the user-guide screen's buttons and picker dialogs. onDebouncedClick reloads data, opens a
 * picker or starts a download, and picker taps come back through onItemClick to update the
 * screen's selected device or model. The pickers are chained: choosing a device fills
 * activity.modelItems, enables the model field and clears selectedModel, so a model must be picked
 * again before download finds a guide. Downloads go through the system DownloadManager; the
 * screen's DownloadCompleteReceiver is registered once and told which id to wait for.
 */
package app.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.UserGuideActivity;

import java.util.ArrayList;

import app.model.UserGuide;
import app.servicedialog.FilterTextWatcher;
import app.ui.nav.DebouncedClickListener;

/**
 * Actions of the user-guide screen: 0 and 1 are the retry buttons (reload), 2 opens the device
 * picker over the device names, 3 the model picker over the chosen device's guides, 4 downloads
 * the selected guide. A picker row click comes back here as onItemClick of the same kind.
 */
public final class UserGuideClickAction extends DebouncedClickListener implements AdapterView.OnItemClickListener {
    public final UserGuideActivity activity;
    public final int kind;
    /**
     * dialog and adapter are set only on the instance that showPicker creates as the row listener.
     * onItemClick reads both, so it works only on such an instance.
     */
    public AlertDialog dialog;
    public ArrayAdapter adapter;

    public UserGuideClickAction(UserGuideActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDebouncedClick() {
        switch (kind) {
            case 0:
            case 1:
                // Retry restarts both loaders, the full guide list and the device names.
                activity.loadDevices();
                activity.loadModels();
                break;
            case 2: {
                // The device picker does not open until the device names have loaded; while the
                // list is null the tap does nothing.
                if (activity.models == null) {
                    return;
                }
                // A copy is handed to the adapter, so the adapter never holds the screen's own
                // list.
                showPicker("Cihaz Seç", new ArrayList(activity.models));
                break;
            }
            case 3: {
                // modelItems stays null until a device has been chosen, so the model picker opens
                // only after that.
                if (activity.modelItems == null) {
                    return;
                }
                // Rows show guide.name; a tap reads the name back, and findModel turns it into the
                // selected guide.
                ArrayList names = new ArrayList();
                for (UserGuide guide : activity.modelItems) {
                    names.add(guide.name);
                }
                showPicker("Model Seç", names);
                break;
            }
            default:
                download();
                break;
        }
    }

    /** A searchable list dialog; the filtered row the user taps is read back by name. */
    public final void showPicker(String title, ArrayList names) {
        // A fresh listener of the same kind carries this dialog and adapter, so each picker's row
        // taps read that picker's own rows.
        UserGuideClickAction itemListener = new UserGuideClickAction(activity, kind);
        itemListener.dialog = DialogFactory.createSearchableDialog(activity);
        itemListener.dialog.show();
        ((TextView) itemListener.dialog.findViewById(R.id.title)).setText(title);
        ((TextView) itemListener.dialog.findViewById(R.id.positive_item)).setOnClickListener(new ClickableTask(0, this, itemListener.dialog));
        // The adapter is built over names, and the FilterTextWatcher narrows it as the search text
        // changes.
        itemListener.adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, android.R.id.text1, names);
        ((EditText) itemListener.dialog.findViewById(R.id.search_input)).addTextChangedListener(new FilterTextWatcher(itemListener.adapter, 0));
        ListView listView = itemListener.dialog.findViewById(R.id.item_container);
        listView.setAdapter(itemListener.adapter);
        listView.setOnItemClickListener(itemListener);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the filtered adapter, so position counts the rows as shown, not
        // their index in the full list.
        String name = (String) adapter.getItem(position);
        dialog.dismiss();
        if (kind == 2) {
            // A device is chosen: its guides become the model list, and the model is picked anew.
            activity.deviceText.setText(name);
            activity.modelItems = new ArrayList<>();
            // With no guide list loaded, the model list stays empty and the model picker shows no
            // rows.
            if (activity.devices != null) {
                for (Object item : activity.devices) {
                    UserGuide guide = (UserGuide) item;
                    // Matching is exact and case-sensitive, and every guide of that device is
                    // added, duplicates included.
                    if (name.equals(guide.device)) {
                        activity.modelItems.add(guide);
                    }
                }
            }
            activity.modelLayout.setEnabled(true);
            activity.modelText.setText("");
            activity.selectedModel = null;
        } else {
            // Kind 3: selectedModel becomes whatever findModel returns for the name, and download
            // later reports that no guide was found if it is null or has no url.
            activity.modelText.setText(name);
            activity.selectedModel = activity.findModel(name);
        }
        // This runs after both branches, so the button reflects the new selectedModel, which is
        // null right after a device change.
        activity.updateDownloadButton();
    }

    /** Downloads the selected guide into Downloads; DownloadCompleteReceiver kind 3 reports its end. */
    public final void download() {
        UserGuide guide = activity.selectedModel;
        // A null guide, a null url or an empty url all stop here with a long snackbar, before
        // anything is queued.
        if (guide == null || guide.url == null || guide.url.isEmpty()) {
            Snackbar.make(activity.rootLayout, "Bu model için kılavuz bulunamadı", Snackbar.LENGTH_LONG).show();
            return;
        }
        try {
            DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(guide.url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(guide.name);
            request.setMimeType("application/pdf");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file name is the url's last path segment, so a url ending in /guides/model.pdf
            // is saved as model.pdf. A url with no path segment gives guide.name plus .pdf.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment() == null ? guide.name + ".pdf" : uri.getLastPathSegment());
            // The registered flag keeps the same receiver from being registered twice across
            // several downloads. It is set only after the registration call returns.
            if (!activity.downloadReceiver.registered) {
                ContextCompat.registerReceiver(activity, activity.downloadReceiver,
                        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
                activity.downloadReceiver.registered = true;
            }
            // enqueue returns the id the receiver compares against. A second download overwrites
            // it, so only the latest one's completion is reported.
            activity.downloadReceiver.downloadId = downloadManager.enqueue(request);
            // The snackbar is indefinite, so it stays up until the receiver dismisses it when the
            // download ends.
            activity.snackbar = Snackbar.make(activity.rootLayout, "Kılavuz indiriliyor...", Snackbar.LENGTH_INDEFINITE);
        } catch (Exception e) {
            // Any failure while parsing, building or enqueueing ends here; if registration already
            // ran, the receiver stays registered.
            activity.snackbar = Snackbar.make(activity.rootLayout, "Kılavuz indirilemedi", Snackbar.LENGTH_LONG);
        }
        // Both paths leave the shown snackbar in activity.snackbar, and that is the one the
        // receiver later dismisses.
        activity.snackbar.show();
    }
}
