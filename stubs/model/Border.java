// Stands in for a library internal: HtmlSpanner's Style.BorderStyle (not on this class path).
package model;

public enum Border {
    SOLID, DASHED, DOTTED, DOUBLE
}
