/*
 * Ranks and labels ProvisionGrade values. compare turns each grade into a fixed numeric weight and
 * subtracts the two, giving a sign-based result usable by a Comparator, while
 * getProvisionGradeText maps each grade to a short letter label.
 */
package com.oblato.vadroid.util;

import com.oblato.vadroid.model.ProvisionGrade;

public class ProvisionGradeUtil {

    /**
     * Positive when grade1 weighs more, negative when it weighs less, zero when equal; e.g. A_PLUS
     * against B_REG gives 98 - 85 = 13. Both arguments must be non-null, since switching on a null
     * enum throws NullPointerException.
     */
    public static int compare(final ProvisionGrade grade1, final ProvisionGrade grade2) {
        return getGradeWeight(grade1) - getGradeWeight(grade2);
    }

    /**
     * Weights step by 3 within a letter and by 4 between letters (A_MINUS 92, B_PLUS 88); any
     * grade without a case here, F_REG included, weighs 0 and so ranks below D_MINUS.
     */
    private static int getGradeWeight(ProvisionGrade grade) {
        int result;
        switch (grade) {
            case A_PLUS:
                result = 98;
                break;
            case A_REG:
                result = 95;
                break;
            case A_MINUS:
                result = 92;
                break;
            case B_PLUS:
                result = 88;
                break;
            case B_REG:
                result = 85;
                break;
            case B_MINUS:
                result = 82;
                break;
            case C_PLUS:
                result = 78;
                break;
            case C_REG:
                result = 75;
                break;
            case C_MINUS:
                result = 72;
                break;
            case D_PLUS:
                result = 68;
                break;
            case D_REG:
                result = 65;
                break;
            case D_MINUS:
                result = 62;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * Returns null for null input and "N" for any grade without its own case.
     */
    public static String getProvisionGradeText(final ProvisionGrade grade) {
        if (grade == null) {
            return null;
        }
        switch (grade) {
            case A_PLUS:
                return "A+";
            case A_REG:
                return "A";
            case A_MINUS:
                return "A-";
            case B_PLUS:
                return "B+";
            case B_REG:
                return "B";
            case B_MINUS:
                return "B-";
            case C_PLUS:
                return "C+";
            case C_REG:
                return "C";
            case C_MINUS:
                return "C-";
            case D_PLUS:
                return "D+";
            case D_REG:
                return "D";
            case D_MINUS:
                return "D-";
            case F_REG:
                return "F";
            default:
                return "N";
        }
    }


}
