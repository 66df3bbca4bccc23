/*
 * Plain holder with public mutable fields and no behaviour or checks.
 */
package app.model;

/** One line of an order: product title, unit price and quantity as text. */
public class OrderDetailItem {
    public String title;
    public String price;
    public String quantity;
}
