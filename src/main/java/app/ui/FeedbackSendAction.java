/*
 * Handles the two buttons of the feedback form. Mode 0 hides the keyboard, sets an empty
 * StrictMode VM policy and opens an image picker whose result returns to the activity with request
 * code 0. Any other mode checks the subject and builds a problem type from the two check boxes. It
 * then sends the subject, the message, device details and any picked image URIs by e-mail, first
 * straight to the Gmail app and, if that throws, through a chooser. After a send attempt it clears
 * the whole form.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import app.ui.nav.AppHelper;
import app.ui.nav.DebouncedClickListener;

import com.solrovio.turkiye.gui.FeedbackActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.List;

/**
 * This covers Build.SERIAL and the older StrictMode and startActivityForResult calls used below.
 */
@SuppressWarnings("deprecation")
public final class FeedbackSendAction extends DebouncedClickListener {
    /**
     * A value of 0 selects the image picker. Any other value selects sending.
     */
    public final int mode;
    public final FeedbackActivity activity;
    public FeedbackSendAction(FeedbackActivity activity, int mode) { this.mode=mode; this.activity=activity; }
    @Override public final void onDebouncedClick() {
        switch (mode) {
            case 0:
                AppHelper.getInstance().hideKeyboard(activity);
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                // An empty Builder builds a VM policy with no checks, and it replaces whatever VM
                // policy was in effect before.
                StrictMode.setVmPolicy(builder.build());
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // The activity's result handler receives request code 0 and adds the picked image
                // there, not here.
                activity.startActivityForResult(intent, 0);
                break;
            default:
                AppHelper.getInstance().hideKeyboard(activity);
                String problemType;
                // An empty subject stops the send, and the form keeps all its input.
                if (activity.subjectInput.getText().length() == 0) {
                    // The bounce only plays when the error first appears, so repeated taps do not
                    // replay it.
                    if (activity.errorText.getVisibility() != View.VISIBLE) {
                        YoYo.with(Techniques.BounceInDown).duration(300).playOn(activity.errorText);
                    }
                    activity.errorText.setVisibility(View.VISIBLE);
                } else {
                    activity.errorText.setVisibility(View.GONE);
                    // Both boxes give the combined label. A single box gives its own label, and
                    // neither gives the "empty" label "BOŞ".
                    if (activity.softwareCheck.isChecked() && activity.hardwareCheck.isChecked()) {
                        problemType = "Yazılımsal ve Donanımsal";
                    } else if (activity.hardwareCheck.isChecked()) {
                        problemType = "Donanımsal";
                    } else if (activity.softwareCheck.isChecked()) {
                        problemType = "Yazılımsal";
                    } else {
                        problemType = "BOŞ";
                    }
                    try {
                        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        emailIntent.setType("application/image");
                        // This lists the activities that can take a multi-item send of this type.
                        // Only the Gmail package is looked for among them.
                        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(emailIntent, 0);
                        String className = null;
                        // The loop stops at the first Gmail entry with a non-empty class name. If
                        // there is none, className stays null.
                        for (ResolveInfo info : list) {
                            if (info.activityInfo.packageName.equals("com.google.android.gm")) {
                                className = info.activityInfo.name;
                                if (className != null && !className.isEmpty()) {
                                    break;
                                }
                            }
                        }
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.subjectInput.getText().toString());
                        // The message body gets the user's text followed by a device block with
                        // manufacturer, model, build display string, serial and problem type.
                        emailIntent.putExtra(Intent.EXTRA_TEXT, activity.feedbackInput.getText().toString() + "\n\n--Cihaz Bilgileri--\n\nCihaz Modeli: " + Build.MANUFACTURER + " " + Build.MODEL + "\nYazılım Versiyonu: " + Build.DISPLAY + "\nSerial: " + Build.SERIAL + "\nSorun Tipi: " + problemType);
                        // The URIs gathered by the image picker are attached as the stream, and an
                        // empty list attaches nothing.
                        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, activity.imageUris);
                        // Any exception thrown in this block falls to the catch, including one
                        // from startActivity when no such component can be launched. The catch
                        // sends the same message through a system chooser.
                        emailIntent.setClassName("com.google.android.gm", className);
                        activity.startActivity(emailIntent);
                    } catch (Exception error) {
                        Log.w("APPLOG", "" + error.getMessage());
                        Intent composeEmail = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        composeEmail.setType("application/image");
                        composeEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                        composeEmail.putExtra(Intent.EXTRA_SUBJECT, activity.subjectInput.getText().toString());
                        composeEmail.putExtra(Intent.EXTRA_TEXT, activity.feedbackInput.getText().toString() + "\n\n--Cihaz Bilgileri--\n\nCihaz Modeli: " + Build.MANUFACTURER + " " + Build.MODEL + "\nYazılım Versiyonu: " + Build.DISPLAY + "\nSerial: " + Build.SERIAL + "\nSorun Tipi: " + problemType);
                        composeEmail.putParcelableArrayListExtra(Intent.EXTRA_STREAM, activity.imageUris);
                        activity.startActivity(Intent.createChooser(composeEmail, "Mail Gönderiliyor..."));
                    }
                    // The reset runs after either send path, so the form is emptied even if the
                    // user then cancels in the mail app.
                    activity.softwareCheck.setChecked(false);
                    activity.hardwareCheck.setChecked(false);
                    activity.subjectInput.getText().clear();
                    activity.feedbackInput.getText().clear();
                    activity.images.clear();
                    // The bitmap list and the URI list are cleared together so that the two stay
                    // the same size.
                    activity.imageUris.clear();
                    activity.imageLayout.setVisibility(View.GONE);
                }
                break;
        }
    }
}
