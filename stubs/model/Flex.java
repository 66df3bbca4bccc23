// Stands in for a library internal: one of the enumerated properties of HtmlSpanner's Style (not
// on this class path) that the CSS style updaters set. No member of it is used.
package model;

public final class Flex {
}
