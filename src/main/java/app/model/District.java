/*
 * id is sent as districtId in a service request; name is for display.
 */
package app.model;

/** A district (county) of a province. */
public class District {
    public String id;
    public String name;
}
