/*
 * Built from any answer without checking status, so callers must compare status with "true"
 * themselves.
 */
package app.model;

/**
 * The answer of one API call. status is the string "true" on success; message is the server's
 * text for the user; id is the id the server names (the record made, or a detail on failure).
 * body is the product tracking result of a product query, null when the product is not found.
 */
public class ApiResponse {
    public String status;
    public String message;
    public String id;
    public ProductTracking body;
}
