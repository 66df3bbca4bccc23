package app.ui;

import android.view.View;

public final class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;
    public ImmersiveModeListener(View view) { this.view=view; }
    @Override public final void onSystemUiVisibilityChange(int visibility) {
        // Whenever the fullscreen bit is found cleared, the fixed flag set 5894 is applied again.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            view.setSystemUiVisibility(5894);
        }
    }
}
