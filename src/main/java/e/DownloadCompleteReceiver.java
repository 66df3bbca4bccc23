/*
 * Receives the system download-complete broadcast and, for the user-guide screen, checks that it
 * concerns the download the screen started before swapping the progress snackbar for a result
 * snackbar. The screen's download action registers this receiver, sets registered and stores
 * downloadId from enqueue. This receiver clears downloadId once that download has ended, and
 * OpenFileAction opens the finished file.
 */
package e;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.snackbar.Snackbar;
import com.solrovio.turkiye.gui.UserGuideActivity;

/**
 * The app's broadcast receiver; kind selects the screen. Kind 3 is the user-guide screen's
 * download-complete receiver: when the guide it waits for has been downloaded, the screen's
 * snackbar is replaced by one that opens the file.
 */
public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;
    /** The download this receiver waits for; -1 while none is running. */
    public long downloadId = -1;
    /**
     * Set by the screen right after it registers this receiver, so that registration happens only
     * once.
     */
    public boolean registered;

    public DownloadCompleteReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 3: {
                UserGuideActivity activity = (UserGuideActivity) target;
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // The broadcast arrives for every download the system finishes, so a missing id
                // and any id other than the awaited one are ignored.
                if (id == -1 || id != downloadId) {
                    return;
                }
                // The id is cleared first, so a repeated broadcast for the same id is ignored as
                // well.
                downloadId = -1;
                DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                // This returns null when the download did not succeed, which picks the failure
                // message below.
                Uri file = downloadManager.getUriForDownloadedFile(id);
                if (activity.snackbar != null) {
                    // Without this, the indefinite progress snackbar would stay on screen under
                    // the new one.
                    activity.snackbar.dismiss();
                }
                if (file == null) {
                    activity.snackbar = Snackbar.make(activity.rootLayout, "Kılavuz indirilemedi", Snackbar.LENGTH_LONG);
                } else {
                    // This one is indefinite too, so the open action stays reachable until the
                    // user dismisses it.
                    activity.snackbar = Snackbar.make(activity.rootLayout, "Kılavuz indirildi", Snackbar.LENGTH_INDEFINITE);
                    activity.snackbar.setAction("Aç", new OpenFileAction(activity, file));
                }
                activity.snackbar.show();
                return;
            }
            default:
                // Every other kind ignores every broadcast.
                return;
        }
    }

    /** Opens a downloaded guide in a PDF viewer. */
    public static final class OpenFileAction implements android.view.View.OnClickListener {
        public final UserGuideActivity activity;
        public final Uri file;

        public OpenFileAction(UserGuideActivity activity, Uri file) {
            this.activity = activity;
            this.file = file;
        }

        @Override
        public void onClick(android.view.View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(file, "application/pdf");
            // This flag gives the viewer read access to the downloaded file's content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                Snackbar.make(activity.rootLayout, "Dosyayı açacak uygulama bulunamadı", Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
