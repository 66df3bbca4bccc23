// Stands in for a library internal: HtmlSpanner's Style (not on this class path), an immutable
// set of CSS properties; each with-method returns a copy with one property replaced.
package model;

import css.Typeface2;
import units.Length;

public final class ComputedStyle {
    public final Integer borderColor;
    public final Border border;
    public final Length borderWidth;
    public final Alignment alignment;
    public final Visibility visibility;
    public final Integer color;
    public final Integer backgroundColor;
    public final Flex flex;
    public final Length fontSize;
    public final Length top;
    public final Length right;
    public final Length bottom;
    public final Length left;
    public final Length width;
    public final Typeface2 font;
    public final Position position;
    public final Decoration decoration;

    public ComputedStyle(Integer borderColor, Border border, Length borderWidth, Alignment alignment,
            Visibility visibility, Integer color, Integer backgroundColor, Flex flex, Length fontSize, Length top,
            Length right, Length bottom, Length left, Length width, Typeface2 font, Position position,
            Decoration decoration) {
        this.borderColor = borderColor;
        this.border = border;
        this.borderWidth = borderWidth;
        this.alignment = alignment;
        this.visibility = visibility;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.flex = flex;
        this.fontSize = fontSize;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
        this.width = width;
        this.font = font;
        this.position = position;
        this.decoration = decoration;
    }

    public ComputedStyle withFont(Typeface2 font) {
        return new ComputedStyle(borderColor, border, borderWidth, alignment, visibility, color, backgroundColor,
                flex, fontSize, top, right, bottom, left, width, font, position, decoration);
    }

    public ComputedStyle withTop(Length top) {
        return new ComputedStyle(borderColor, border, borderWidth, alignment, visibility, color, backgroundColor,
                flex, fontSize, top, right, bottom, left, width, font, position, decoration);
    }

    public ComputedStyle withRight(Length right) {
        return new ComputedStyle(borderColor, border, borderWidth, alignment, visibility, color, backgroundColor,
                flex, fontSize, top, right, bottom, left, width, font, position, decoration);
    }

    public ComputedStyle withBottom(Length bottom) {
        return new ComputedStyle(borderColor, border, borderWidth, alignment, visibility, color, backgroundColor,
                flex, fontSize, top, right, bottom, left, width, font, position, decoration);
    }

    public ComputedStyle withLeft(Length left) {
        return new ComputedStyle(borderColor, border, borderWidth, alignment, visibility, color, backgroundColor,
                flex, fontSize, top, right, bottom, left, width, font, position, decoration);
    }

    public ComputedStyle withBorderWidth(Length borderWidth) {
        return new ComputedStyle(borderColor, border, borderWidth, alignment, visibility, color, backgroundColor,
                flex, fontSize, top, right, bottom, left, width, font, position, decoration);
    }

    public ComputedStyle withBorderColor(Integer borderColor) {
        return new ComputedStyle(borderColor, border, borderWidth, alignment, visibility, color, backgroundColor,
                flex, fontSize, top, right, bottom, left, width, font, position, decoration);
    }

    public ComputedStyle withBorder(Border border) {
        return new ComputedStyle(borderColor, border, borderWidth, alignment, visibility, color, backgroundColor,
                flex, fontSize, top, right, bottom, left, width, font, position, decoration);
    }

    public ComputedStyle withDecoration(Decoration decoration) {
        return new ComputedStyle(borderColor, border, borderWidth, alignment, visibility, color, backgroundColor,
                flex, fontSize, top, right, bottom, left, width, font, position, decoration);
    }

    public ComputedStyle withPosition(Position position) {
        return new ComputedStyle(borderColor, border, borderWidth, alignment, visibility, color, backgroundColor,
                flex, fontSize, top, right, bottom, left, width, font, position, decoration);
    }

    public ComputedStyle withFontSize(Length fontSize) {
        return new ComputedStyle(borderColor, border, borderWidth, alignment, visibility, color, backgroundColor,
                flex, fontSize, top, right, bottom, left, width, font, position, decoration);
    }

    public ComputedStyle withAlignment(Alignment alignment) {
        return new ComputedStyle(borderColor, border, borderWidth, alignment, visibility, color, backgroundColor,
                flex, fontSize, top, right, bottom, left, width, font, position, decoration);
    }
}
