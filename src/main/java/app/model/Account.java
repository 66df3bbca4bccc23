/*
 * One mutable object serves both directions. A form fills it and the client sends it; on success
 * readAccount overwrites only the server fields in that same object, so form values such as the
 * password remain.
 */
package app.model;

/**
 * A user account. firstName, lastName, password, passwordAgain and referralCode are what a
 * registration form sends; id, name, surname, the confirmation and notification flags ("true" /
 * "false") and createDate are what the server answers and what the screens store in LoginData.
 */
public class Account {
    public String id;
    public String firstName;
    public String lastName;
    public String name;
    public String surname;
    public String email;
    public String phone;
    public String password;
    public String passwordAgain;
    public String referralCode;
    public String emailConfirmed;
    public String phoneConfirmed;
    public String emailNotify;
    public String phoneNotify;
    public String createDate;
}
