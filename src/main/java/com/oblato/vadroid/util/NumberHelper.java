/*
 * Static helpers for null-tolerant number handling: arithmetic that treats null as a missing
 * value, lenient parsing that returns null instead of throwing, and display formatting. The
 * formatting methods share one static formatter instance per style, and odometer formatting wraps
 * its input with Odometer.fly before handing it to the shared OdometerFormatter. For the "If"
 * arithmetic methods, sums and differences skip null operands, while binary operations such as
 * divIf and mulIf return null as soon as either operand is null.
 */
package com.oblato.vadroid.util;

import com.oblato.vadroid.model.HasOdometer;
import com.oblato.vadroid.model.Odometer;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.view.formatters.OdometerFormatter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class NumberHelper {

    private static OdometerFormatter odometerFormat = new OdometerFormatter();
    /**
     * Has separate positive and negative subpatterns, so negatives show as "-$1,234" instead of
     * "$-1,234". There are no fraction digits, so values are rounded to whole dollars with
     * DecimalFormat's default half-even mode; for example, 1234.5 gives "$1,234".
     */
    private static NumberFormat currencyFormat = new DecimalFormat("$#,###;'-'$#,###");
    /**
     * The percent sign is quoted so that it prints literally and the value is not multiplied by
     * 100, so 45 prints as "45%".
     */
    private static NumberFormat percFormat = new DecimalFormat("#,###'%'");
    private static NumberFormat genericFormat = new DecimalFormat("#,###");

    public static String formatCurrency(Number value) {
        if (value == null) {
            return "";
        }
        return currencyFormat.format(value);
    }

    /**
     * The text has to match the pattern, including the "$" or "-$" prefix, so "1,234" without the
     * dollar sign fails and yields null. A successful parse returns a Long or a Double, depending
     * on the value.
     */
    public static Number parseCurrency(String currency) {
        try {
            return currencyFormat.parse(currency);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatOdometer(MileageUnit units, Integer odometerAsKilometres) {
        return NumberHelper.formatOdometer(Odometer.fly(units, odometerAsKilometres));
    }

    public static String formatOdometer(Odometer odometer) {
        return odometerFormat.format(odometer);
    }

    public static String formatOdometer(HasOdometer hasOdometer) {
        return formatOdometer(Odometer.fly(hasOdometer));
    }

    public static String formatNumber(Number value) {
        if (value == null) {
            return "";
        }
        return genericFormat.format(value);
    }

    public static boolean isReal(Double value) {
        return value != null && !value.isInfinite() && !value.isNaN();
    }

    /**
     * With toHundredsScale set, a fraction is scaled and rounded before formatting: 0.256 becomes
     * 25.6, then 26, then "26%". Without it, the value is formatted as is and its fraction is
     * rounded away. A null value returns null here, not the empty string that formatNumber
     * returns.
     */
    public static String formatPercentage(Number value, boolean toHundredsScale) {
        if (value == null) {
            return null;
        }

        if (toHundredsScale) {
            return percFormat.format(Math.round(value.doubleValue() * 100));
        }
        return percFormat.format(value);
    }

    public static String formatPercentage(Double value, String nullReturn, boolean toHundredsScale) {
        if (value == null) {
            return nullReturn;
        }

        return formatPercentage(value, toHundredsScale);
    }

    /**
     * Zero is returned directly so that the result is never negated zero.
     */
    public static Integer negIf(Integer value) {
        if (value != null) {
            return value == 0 ? 0 : -value;
        } else {
            return null;
        }
    }

    /**
     * The ternary's result type is double, and -0.0 == 0 is true, so an input of -0.0 returns 0.0
     * rather than 0.0 negated, which would format as "-0".
     */
    public static Double negIf(Double value) {
        if (value != null) {
            return value == 0 ? 0 : -value;
        } else {
            return null;
        }
    }

    /**
     * Returns null only when no argument is non-null; otherwise it returns the sum of the non-null
     * values. For example, addIf(null, 2.0, 3.0) gives 5.0.
     */
    public static Double addIf(Double... values) {
        Double answer = null;
        for (Double value : values) {
            if (value != null) {
                if (answer == null) {
                    answer = 0d;
                }

                answer += value;
            }
        }
        return answer;
    }

    public static Integer addIf(Integer... values) {
        Integer answer = null;
        for (Integer value : values) {
            if (value != null) {
                if (answer == null) {
                    answer = 0;
                }

                answer += value;
            }
        }
        return answer;
    }

    /**
     * Subtracts each later non-null value from the first value. A null first value becomes 0 once
     * a later non-null value arrives: subIf(null, 3.0) gives -3.0, subIf(10.0, null, 4.0) gives
     * 6.0, and subIf(null, null) gives null.
     */
    public static Double subIf(Double... values) {
        Double answer = null;
        if (values.length > 0) {
            answer = values[0];

            if (values.length > 1) {
                for (Double value : ArrayUtils.subarray(values, 1, values.length)) {
                    if (value != null) {
                        if (answer == null) {
                            answer = 0d;
                        }

                        answer -= value;
                    }
                }
            }
        }
        return answer;
    }

    public static Integer subIf(Integer... values) {
        Integer answer = null;
        if (values.length > 0) {
            answer = values[0];

            if (values.length > 1) {
                for (Integer value : ArrayUtils.subarray(values, 1, values.length)) {
                    if (value != null) {
                        if (answer == null) {
                            answer = 0;
                        }

                        answer -= value;
                    }
                }
            }
        }
        return answer;
    }

    /**
     * This is floating-point division, so a zero denominator yields Infinity or NaN instead of
     * throwing; isReal can screen the result.
     */
    public static Double divIf(Double numerator, Double denominator) {
        if (numerator != null && denominator != null) {
            return numerator / denominator;
        } else {
            return null;
        }
    }


    /**
     * converts Integer to an equivalent Double. Null is converted to null.
     */
    public static Double toDouble(Integer integer) {
        if (integer != null) {
            return integer.doubleValue();
        } else {
            return null;
        }
    }

    public static Double mulIf(Double multiplicand, Double multiplier) {
        if (multiplicand != null && multiplier != null) {
            return multiplicand * multiplier;
        } else {
            return null;
        }
    }

    /**
     * Null entries are ignored; the result is null when no non-null value is present.
     */
    public static Double minIf(Double... values) {
        Double minVal = null;
        for (Double value : values) {
            if (value != null) {
                if (minVal == null || value < minVal) {
                    minVal = value;
                }
            }
        }
        return minVal;
    }

    public static Double maxIf(Double... values) {
        Double maxVal = null;
        for (Double value : values) {
            if (value != null) {
                if (maxVal == null || value > maxVal) {
                    maxVal = value;
                }
            }
        }
        return maxVal;
    }

    public static Double floorIf(Double d) {
        if (d == null) {
            return null;
        }
        return Math.floor(d);
    }

    public static Double ceilIf(Double d) {
        if (d == null) {
            return null;
        }
        return Math.ceil(d);
    }

    /**
     * Scales by 10 to the power of places, rounds with Math.round (halves go up), and then scales
     * back. For example, 1.25 with one place gives 12.5, then 13, then 1.3.
     */
    public static Double roundIf(Double d, int places) {
        if (d != null) {
            double multiplier = Math.pow(10, places);
            return Math.round(d * multiplier) / multiplier;
        }

        return null;
    }

    /**
     * Compares intValue, so a fraction is truncated first: 0.5 counts as zero.
     */
    public static boolean isNotZero(Number i) {
        return i != null && i.intValue() != 0;
    }

    /**
     * No trimming is done, so " 5" and values beyond the int range, such as "3000000000", both
     * give null.
     */
    public static Integer tryParseInteger(String integerString) {
        if (integerString == null) {
            return null;
        }

        try {
            return Integer.parseInt(integerString);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Double.parseDouble ignores surrounding whitespace and accepts forms such as "NaN" and
     * "Infinity".
     */
    public static Double tryParseDouble(String doubleString) {
        if (doubleString == null) {
            return null;
        }

        try {
            return Double.parseDouble(doubleString);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A null argument is ignored, so the other value is returned; the result is null only when
     * both are null.
     */
    public static Integer min(Integer i1, Integer i2) {
        if (i1 == null && i2 == null) {
            return null;
        } else if (i1 == null) {
            return i2;
        } else if (i2 == null) {
            return i1;
        } else {
            return Math.min(i1, i2);
        }
    }

    public static Double convertToDouble(Integer integer) {
        return (integer != null) ? integer.doubleValue() : null;
    }

    /**
     * Returns true if every part of inputString split by delimiter can be evaluated as a Number by Apache NumberUtils
     */
    public static boolean hasParsableNumbers(String inputString, String delimiter) {
        if (inputString == null) {
            return false;
        }

        // The delimiter is a regular expression, and trailing empty parts are dropped, so "1,2,"
        // with "," yields two parts and passes.
        String[] parts = inputString.split(delimiter);
        // Input made only of delimiters, such as ",,", splits into no parts; this flag makes that
        // case return false instead of passing the empty loop.
        boolean isNonEmpty = parts.length > 0;
        for (String part : parts) {
            if (!NumberUtils.isNumber(part)) {
                return false;
            }
        }

        return isNonEmpty;
    }

    public static boolean bothNull(Integer val1, Integer val2) {
        return val1 == null && val2 == null;
    }

    public static boolean noNull(Integer val1, Integer val2) {
        return val1 != null && val2 != null;
    }

}
