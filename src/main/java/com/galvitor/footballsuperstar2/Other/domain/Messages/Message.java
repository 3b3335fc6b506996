/*
 * Holds a message's icon, text and week number; toString renders all three as labeled fields in
 * square brackets.
 */
package com.galvitor.footballsuperstar2.Other.domain.Messages;

public class Message {
    public String icon;
    public String message;
    private int weekNo;

    public Message(String icon, String message, int weekNo) {
        this.icon = icon;
        this.message = message;
        this.weekNo = weekNo;
    }

    public String toString() {
        return "Icon[" + this.icon + "] Msg[" + this.message + "] weekNo[" + this.weekNo + "]";
    }
}
