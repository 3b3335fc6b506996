/*
 * Currency stat whose value is converted to long, formatted through Helper.commasToMoney and
 * counted as negative below zero.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User.Stats;

import com.galvitor.footballsuperstar2.Utils.Helper;

public class StatEntryCurrency extends StatEntryNumber {

    public StatEntryCurrency(String str, Number number){
        super(str, number, "StatEntryCurrency");
    }

    @Override
    public String toValueString(){
        return Helper.commasToMoney(value.longValue());
    }

    @Override
    public boolean isNegative(){
        return value.longValue() < 0;
    }
}
