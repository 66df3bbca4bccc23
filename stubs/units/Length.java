// Stands in for a library internal: HtmlSpanner's StyleValue (not on this class path), a length
// with its unit.
package units;

import model.LengthUnit;

public final class Length {
    public final float value;
    public final LengthUnit unit;

    public Length(float value, LengthUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    @Override
    public String toString() {
        return value + "" + unit;
    }
}
