/*
 * Applies one state of the user-guide screen to the owner's UserGuideActivity, chosen by kind:
 * loading, loaded with the device's data, error, or disconnected. In the loaded state it matches
 * the device's model against the activity's device list and records the matches. It then selects a
 * model and refreshes the download button.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.UserGuideActivity;

import java.util.ArrayList;

import app.model.UserGuide;

public final class UserGuideTask implements Runnable {
    public final int kind;
    public final UserGuideCallback owner;

    public UserGuideTask(UserGuideCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int index = 0;
        // Kind 0 shows loading, 1 fills in the device data, 2 shows the error, and any other value
        // shows disconnected.
        switch (kind) {
            case 0:
                // Loading hides every other layout, while the error and disconnected states below
                // hide only the loading layout.
                owner.activity.loadingLayout.setVisibility(View.VISIBLE);
                owner.activity.bodyLayout.setVisibility(View.GONE);
                owner.activity.errorLayout.setVisibility(View.GONE);
                owner.activity.disconnectLayout.setVisibility(View.GONE);
                return;
            case 1:
                // An entry matches when its name equals Build.MODEL exactly or with underscores
                // replaced by spaces.
                String model = Build.MODEL;
                owner.activity.deviceModelText.setText(Build.MANUFACTURER + " " + model);
                owner.activity.loadingLayout.setVisibility(View.GONE);
                owner.activity.bodyLayout.setVisibility(View.VISIBLE);
                owner.activity.deviceText.setText(owner.activity.getString(R.string.otomatik));
                UserGuideActivity userGuideActivity = owner.activity;
                userGuideActivity.modelItems = new ArrayList<>();
                // Matching entries are collected; the last match's name becomes the model compared from then on
                for (; index < userGuideActivity.devices.size(); index++) {
                    String name = ((UserGuide) userGuideActivity.devices.get(index)).modelName;
                    // For example, a model of ABC_12 matches an entry named ABC 12, and from then
                    // on model holds ABC 12.
                    if (name.equals(model) || name.equals(model.replace("_", " "))) {
                        userGuideActivity.modelItems.add((UserGuide) userGuideActivity.devices.get(index));
                        model = name;
                    }
                }
                // When nothing matches, modelItems stays empty and the raw Build.MODEL is what
                // findModel receives and the text shows.
                userGuideActivity.selectedModel = userGuideActivity.findModel(model);
                userGuideActivity.modelText.setText(model);
                userGuideActivity.updateDownloadButton();
                return;
            case 2:
                owner.activity.loadingLayout.setVisibility(View.GONE);
                owner.activity.errorLayout.setVisibility(View.VISIBLE);
                owner.activity.errorCodeText.setText("Hata Kodu : 0x090");
                return;
            default:
                owner.activity.loadingLayout.setVisibility(View.GONE);
                owner.activity.disconnectLayout.setVisibility(View.VISIBLE);
                return;
        }
    }
}
