/*
 * Holds four string values describing one rename entry, set once by the constructor and read
 * directly from its public fields.
 */
package com.galvitor.footballsuperstar2.Other.domain.Rename;

public class RenameEntry {

    public String urlEncrypted;
    public String desc;
    public String author;
    public String size;

    public RenameEntry(String urlEncrypted, String desc, String author, String size) {
        this.urlEncrypted = urlEncrypted;
        this.desc = desc;
        this.author = author;
        this.size = size;
    }
}
