/*
 * Holds one mutable long amount that starts at zero.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User.Finance;

public class MoneyEntry {

    public long amount = 0l;


    public MoneyEntry(){

    }
}
