/*
 * Plain holder of four public Strings; the user-guide picker matches device against the chosen
 * name, and the download reads url and name.
 */
package app.model;

/**
 * The user guide of one device model. device is the device (product line) it belongs to, name
 * the model as shown in the pickers, modelName the model as the device reports it (Build.MODEL),
 * url where the guide is downloaded from.
 */
public class UserGuide {
    public String device;
    public String name;
    public String modelName;
    public String url;
}
