/*
 * Plain data holder: all eight fields are public, mutable Strings, and nothing here parses the
 * dates or prices or checks status values.
 */
package app.model;

/**
 * The state of one product handed in for service, as shown by the product tracking screen.
 * price and cargoCode are "" while the service has not priced or shipped it.
 */
public class ProductTracking {
    public String serialNo;
    public String product;
    public String entryDate;
    public String releaseDate;
    public String status;
    public String fault;
    public String price;
    public String cargoCode;
}
