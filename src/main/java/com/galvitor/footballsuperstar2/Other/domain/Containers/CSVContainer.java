/*
 * Holds an ordered list of string fields split from delimited text, and lets callers read or
 * overwrite each field by index as a string, number or boolean. The constructors fill items, the
 * typed getters parse the field on every read, and the setters store each value's toString form,
 * so every field stays a string.
 */
package com.galvitor.footballsuperstar2.Other.domain.Containers;

import com.galvitor.footballsuperstar2.Utils.Helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CSVContainer
{
    /**
     * This is an instance field rather than a constant. The single-string and list constructors
     * use it as the separator.
     */
    public String DEFAULT_SEPERATOR = ",";

    public String seperator;
    public List<String> items;

    public CSVContainer()
    {
        // Left null because no text is split. items starts empty and grows through appendString.
        seperator = null;
        items = new ArrayList<String>();
    }

    public CSVContainer(String input)
    {
        seperator = DEFAULT_SEPERATOR;
        // String.split treats the separator as a regular expression and drops trailing empty
        // fields, so "a,b,," gives two items.
        String[] tokens = input.split(seperator);
        items = new ArrayList<String>(Arrays.asList(tokens));
    }

    public CSVContainer(String seperator, String input)
    {
        this.seperator = seperator;
        String[] tokens = input.split(this.seperator);
        items = new ArrayList<String>(Arrays.asList(tokens));
    }

    public CSVContainer(ArrayList<String> inputList)
    {
        seperator = DEFAULT_SEPERATOR;
        // Each ", " in Helper's joined text becomes the separator, so the split below yields one
        // item per comma-separated piece.
        String toks = Helper.arrayToStringList(inputList, false, false).replace(", ", DEFAULT_SEPERATOR);
        String[] tokens = toks.split(seperator);
        items = new ArrayList<String>(Arrays.asList(tokens));
    }

    public void appendString(String input)
    {
        items.add(input);
    }

    public String getString(int index)
    {
        return items.get(index);
    }

    public int getInt(int index)
    {
        // A field that is not a valid int throws NumberFormatException, and an index outside items
        // throws IndexOutOfBoundsException.
        return Integer.parseInt(items.get(index));
    }

    public long getLong(int index)
    {
        return Long.parseLong(items.get(index));
    }

    /**
     * Parses exactly as getLong does.
     */
    public long getLongLong(int index)
    {
        return Long.parseLong(items.get(index));
    }

    public double getDouble(int index)
    {
        return Double.parseDouble(items.get(index));
    }

    public float getFloat(int index)
    {
        return Float.parseFloat(items.get(index));
    }

    public boolean getBool(int index)
    {
        // Boolean.parseBoolean never throws: only "true", in any letter case, gives true, and
        // anything else, including null, gives false.
        return Boolean.parseBoolean(items.get(index));
    }

    public void setString(int index, String input)
    {
        items.set(index, input);
    }

    public void setInt(int index, int input)
    {
        items.set(index, Integer.toString(input));
    }

    public void setLong(int index, long input)
    {
        items.set(index, Long.toString(input));
    }

    public void setLongLong(int index, long input)
    {
        items.set(index, Long.toString(input));
    }

    public void setDouble(int index, double input)
    {
        items.set(index, Double.toString(input));
    }

    public void setFloat(int index, float input)
    {
        items.set(index, Float.toString(input));
    }

    public void setBool(int index, boolean input)
    {
        items.set(index, Boolean.toString(input));
    }

    @Override
    public String toString()
    {
        StringBuilder output = new StringBuilder();

        for (String input : items)
        {
            // Each field is wrapped in brackets with no separator between them, so items a and b
            // print as "[a][b]".
            output.append("[" + input + "]");
        }

        return output.toString();
    }

    public boolean supportsSecureCoding()
    {
        return true;
    }
}
