/*
 * Abstract ConstraintLayout base that also implements StateHolder and exposes a static default
 * value of zero.
 */
package app.widget;

import androidx.constraintlayout.widget.ConstraintLayout;

import h0.StateHolder;

public abstract class BaseStateView extends ConstraintLayout implements StateHolder {
    public static final int DEFAULT_VALUE;

    protected BaseStateView() {
        super(null, null);
    }

    static {
        DEFAULT_VALUE = 0x00;
    }
}
