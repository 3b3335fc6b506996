/*
 * Decimal stat printed with one decimal place under UK locale, so 2.36 shows as 2.4 with a dot
 * separator. It is negative below 0.0.
 */
package com.galvitor.footballsuperstar2.Other.domain.People.User.Stats;

import java.util.Locale;

public class StatEntryDouble extends StatEntryNumber {

    public StatEntryDouble(String str, Number number){
        super(str, number, "StatEntryDouble");
    }

    @Override
    public String toValueString(){ return String.format(Locale.UK, "%.1f",value.doubleValue());  }

    @Override
    public boolean isNegative(){
        return value.doubleValue() < 0.0;
    }
}
