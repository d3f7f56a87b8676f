/*
 * Rebuilds phone numbers from their digits alone: seven digits become "555-1234", ten become
 * "(555) 123-4567", and more than ten keep the leading digits before the parenthesised group. Any
 * other digit count returns the input unchanged. parse reuses format, and getHint returns the bare
 * digits.
 */
package com.oblato.vadroid.view.formatters;

import org.apache.commons.lang3.StringUtils;

public class PhoneNumberFormatter implements Formatter<String>
{
    private static PhoneNumberFormatter singleton;

    public static PhoneNumberFormatter getInstance()
    {
        if (singleton == null)
        {
            singleton = new PhoneNumberFormatter();
        }

        return singleton;
    }

    @Override
    public String format(String str)
    {
        String phoneNumber = removeFormatting(str);
        StringBuilder result = new StringBuilder(phoneNumber);
        int length = phoneNumber.length();

        // Counts of 0 to 6 and 8 or 9 return the original text, so null input comes back as null.
        if (length < 7 || (length > 7 && length < 10))
        {
            return str;
        }

        if (length == 7)
        {
            result.insert(3, '-');
            return result.toString();
        }

        int startIndex = 0;
        if (length > 10)
        {
            // With eleven digits, "15551234567" becomes "1(555) 123-4567".
            startIndex = 1;
        }

        result.insert(startIndex, '(');
        result.insert(startIndex + 4, ") ");
        result.insert(startIndex + 9, '-');

        return result.toString();
    }

    @Override
    public String getHint(String value)
    {
        return removeFormatting(value);
    }

    @Override
    public String parse(String str)
    {
        return format(str);
    }

    private String removeFormatting(String s)
    {
        return StringUtils.trimToEmpty(s).replaceAll("[^0-9]", "");
    }
}
