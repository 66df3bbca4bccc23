/*
 * id is what getDistricts and a service request send back as cityId.
 */
package app.model;

/** A province offered by the service forms. */
public class City {
    public String id;
    public String name;
}
