// Stands in for a library internal: HtmlSpanner's StyleValue.Unit (not on this class path).
package model;

public enum LengthUnit {
    PX, EM, PERCENTAGE
}
