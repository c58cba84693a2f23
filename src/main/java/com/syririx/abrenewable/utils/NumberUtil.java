/*
 * Rounds numbers half-up and formats them as strings for display, using BigDecimal for numeric
 * results and DecimalFormat for text. The string formatters pass their output through
 * subZeroAndDot to drop trailing zeros and a trailing dot.
 */
package com.syririx.abrenewable.utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtil {

    public static float getNum(float data) {
        // The float is widened and taken at its exact binary value, so 2.25f rounds to 2.3.
        BigDecimal bigDecimal = new BigDecimal(data);
        BigDecimal data1 = bigDecimal.signum() == 0 ? BigDecimal.ZERO.setScale(0) : bigDecimal.stripTrailingZeros();
        return data1.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static String getNumByHALFUP(double data) {
        // Keeps at most three fraction digits, so 1.23456 becomes "1.235". The pattern has no
        // grouping separator.
        DecimalFormat decimalFormat = new DecimalFormat("##.###");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // The separator follows the default locale, and subZeroAndDot only trims when it finds a
        // '.'.
        String data2 = decimalFormat.format(data);
        return subZeroAndDot(data2);
    }

    public static String getNumByHALFUPForOne(double data) {
        DecimalFormat decimalFormat = new DecimalFormat("##.#");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        String data2 = decimalFormat.format(data);
        return subZeroAndDot(data2);
    }

    public static String getNumByHALFUPForTWO(double data) {
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        String data2 = decimalFormat.format(data);
        return subZeroAndDot(data2);
    }

    public static String getNumForE(double data) {
        // Going through the double's string keeps its short decimal form; the plain string keeps a
        // stripped 1000.0 as "1000" rather than "1E+3".
        BigDecimal bigDecimal = new BigDecimal(data + "");
        // Zero is mapped to a scale-0 ZERO so that 0.0 prints as "0".
        BigDecimal bigDecimal1 = bigDecimal.signum() == 0 ? BigDecimal.ZERO.setScale(0) : bigDecimal.stripTrailingZeros();
        return bigDecimal1.toPlainString();
    }

    public static double getNumForThree(double data) {
        BigDecimal bigDecimal = new BigDecimal(data);
        BigDecimal stripped = bigDecimal.signum() == 0 ? BigDecimal.ZERO.setScale(0) : bigDecimal.stripTrailingZeros();
        // 1.23456 rounds to 1.235. The second strip only shortens the scale and leaves the double
        // unchanged.
        BigDecimal doubData = stripped.setScale(3, BigDecimal.ROUND_HALF_UP);
        BigDecimal bigDecimal1 = doubData.signum() == 0 ? BigDecimal.ZERO.setScale(0) : doubData.stripTrailingZeros();
        return bigDecimal1.doubleValue();
    }

    public static String subZeroAndDot(String data) {
        // Requiring a dot keeps the zeros of whole numbers such as "100". "12.500" becomes "12.5"
        // and "3.0" becomes "3".
        if (data.indexOf(".") > 0) {
            data = data.replaceAll("0+?$", "");//去掉多余的0
            data = data.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return data;
    }


    public static double getNum (double data) {
        BigDecimal bigDecimal = new BigDecimal(data);
        BigDecimal data1 = bigDecimal.signum() == 0 ? BigDecimal.ZERO.setScale(0) : bigDecimal.stripTrailingZeros();
        return data1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    public static String getNumByHALFUP(String s) {
        DecimalFormat decimalFormat = new DecimalFormat("##.###");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // Parsing the decimal text means rounding works on the written digits, so "0.0005" gives
        // "0.001". Text that is not a number throws NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(s);
        BigDecimal data1 = bigDecimal.signum() == 0 ? BigDecimal.ZERO.setScale(0) : bigDecimal.stripTrailingZeros();
        String data2 = decimalFormat.format(data1);
        return subZeroAndDot(data2);
    }
}
