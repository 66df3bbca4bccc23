/*
 * The "" defaults keep every field non-null before it is set. The client overwrites each one with
 * optString, which also gives "" for a missing key.
 */
package app.model;

/**
 * A service point or dealer shown on the map and in the list. Every field is a String and starts
 * as "": the flags are "True" / "False", latitude and longitude are decimal text.
 */
public class CompanyItem {
    public String name = "";
    public String companyName = "";
    public String province = "";
    public String county = "";
    public String address = "";
    public String phone = "";
    public String latitude = "";
    public String longitude = "";
    public String isService = "";
    public String isArea = "";
    public String isRegion = "";
    public String oneHourFlag = "";
}
