/*
 * Plain holder with public String fields only: the product type, city and district ids are kept as
 * text, and nothing here checks the phone, e-mail or IMEI.
 */
package app.model;

/**
 * A service request of the Jet or Turbo form. The fault text is written as fault by one form and
 * as faultDescription by the other; the client sends whichever is set as "fault".
 */
public class ServiceRequest {
    public String nameSurname;
    public String address;
    public String productTypeId;
    public String cityId;
    public String districtId;
    public String phone;
    public String email;
    public String imei;
    public String fault;
    public String faultDescription;
}
