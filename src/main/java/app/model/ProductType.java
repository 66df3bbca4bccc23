/*
 * Plain holder of two public String fields, with the id kept as text.
 */
package app.model;

/** A product category a service request is made for. */
public class ProductType {
    public String id;
    public String name;
}
