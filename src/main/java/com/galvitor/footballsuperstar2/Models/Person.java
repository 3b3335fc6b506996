/*
 * Stores a person's identity, name, age and country code, and builds display forms of the name; a
 * null or empty first name makes each display form fall back to the surname alone.
 */
package com.galvitor.footballsuperstar2.Models;

import java.io.Serializable;

public class Person implements Serializable {
    public String uuid;
    public String firstname;
    public String surname;
    public int age;
    public String countryCode;

    public Person(String uuid, String firstname, String surname, int age, String countryCode) {
        this.uuid = uuid;
        this.age = age;

        // player details
        this.firstname = firstname;
        this.surname = surname;
        this.countryCode = countryCode;
    }

    // computed variables

    public String getName() {
        if (this.firstname == null || this.firstname.length() == 0) {
            return this.surname;
        } else {
            return this.firstname + " " + this.surname;
        }
    }

    public void setName(String firstname, String lastname) {
        this.firstname = firstname;
        this.surname = lastname;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getInformalName() {
        return this.firstname != null && this.firstname.length() > 0 ? this.firstname : this.surname;
    }

    public String getInitialAndSurname(boolean withDotAndSpace) {
        if (this.firstname == null || this.firstname.isEmpty()) {
            return this.surname;
        } else {
            // charAt gives a char, but the next operand is a String, so the result is concatenated
            // text: Ana Souza gives "A. Souza" with the flag and "ASouza" without.
            return this.firstname.charAt(0) + (withDotAndSpace ? ". " : "") +  this.surname;
        }
    }

    public void setFromFullName(String fullname) {
        // Splits at single spaces: "Ana de Souza" gives first name "Ana" and surname "de Souza",
        // which is everything after the first space; a name with no spaces becomes the surname
        // with an empty first name.
        String[] components = fullname.split(" ");

        if (components.length == 1) {
            this.firstname = "";
            this.surname = fullname;
        } else {
            this.firstname = components[0];
            this.surname = fullname.substring(firstname.length() + 1);
        }
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid + "";
    }
}
