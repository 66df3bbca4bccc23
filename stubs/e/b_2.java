// Stands in for a library internal: the superclass of the carousel copy's FontTextView, a library
// class whose identity the copy does not show. No member of it is used.
package e;

public class b_2 {
}
