/*
 * Helper routines that shorten counts with a unit suffix, reverse byte order, turn bytes into
 * spaced uppercase hex, turn such hex back into characters, and read a hex string as a
 * single-precision float. The methods share no state. bytes2HexString and print10 also write their
 * results to LogUtils.
 */
package com.cn.teltero.utils;

public class DataUtils {
    /**
     * Picks the largest unit the value reaches and divides by it with integer division, so the
     * remainder is dropped: 25000 becomes 25000/10000 = 2 plus the matching suffix, and 1999
     * becomes 1 plus its suffix. Values below 100, including negatives, come back unchanged with
     * no suffix.
     */
    public static String getFormatNum(int num) {

        String suffix = "";
        if(num >= 1000000) {
            num = num / 1000000;
            suffix = "百万";
        } else if(num >= 10000) {
            num = num / 10000;
            suffix = "万";
        } else if(num >= 1000) {
            num = num / 1000;
            suffix = "千";
        } else if(num >= 100) {
            num = num / 100;
            suffix = "百";
        }

        return String.valueOf(num)+ suffix;
    }


    /**
     * 字节数组顺序颠倒
     */
    public static byte[] reverseBytes(byte[] byteArr){
        // Builds a new array rather than swapping in place, so the caller's array is left as it
        // was; a null array throws.
        byte[] temp = new byte[byteArr.length];
        for (int i = 0; i < byteArr.length; i++) {
            temp[i] = byteArr[byteArr.length - 1 - i];
        }
        return temp;
    }



    /**
     * 字节数组转16进制形式字符串
     */
    public static String bytes2HexString(byte[] bArray) {
        StringBuilder sb = new StringBuilder("");
        StringBuilder sin = new StringBuilder("");
        for (int i = 0; i < bArray.length; i++) {

            sin.append(bArray[i]);

            // Masking with 0xff turns the signed byte into 0 to 255, so -1 gives ff instead of a
            // negative hex string; a single digit is padded, so 10 gives 0a, which is 0A after
            // uppercasing.
            int temp = bArray[i]&0xff;
            String sTemp = Integer.toHexString(temp);
            if (sTemp.length() < 2) {
                sTemp = "0" + sTemp;
            }
            sb.append(sTemp);
            sb.append(" ");
        }
        LogUtils.saveNormalLog("byte="+sin.toString());
        LogUtils.saveNormalLog("byte2HexStr="+sb.toString().toUpperCase().trim());
        // Trim removes the space after the last byte; an empty array gives an empty string.
        return sb.toString().toUpperCase().trim();


    }

    public static String print10(String xx) {
        StringBuffer str = new StringBuffer();
        // Expects tokens separated by single spaces, as bytes2HexString produces; an empty input
        // or a double space yields an empty token, which makes parseInt throw.
        String[] arr = xx.split(" ");
        for (int i = 0;i<arr.length;i++){
            //截取两个字符，也就是一个字节转换成数字
            str.append((char) Integer.parseInt(arr[i], 16));
        }
        LogUtils.saveNormalLog("print10="+str.toString());
        return str.toString().trim();
    }

    /**
     * 将十六进制转换成浮点数（不处理符号位）
     */
    public static double transfer(String hexStr){

        StringBuffer binaryStr = new StringBuffer();
        for (int i = 0;i<hexStr.length();i+=2){
            // Each pair of hex digits becomes eight binary digits: the binary text is read back as
            // a decimal int so %08d can left-pad it with zeros, giving 0F as 00001111. A string of
            // odd length throws.
            binaryStr.append(String.format("%08d", Integer.parseInt(Integer.toBinaryString(Integer.parseInt(hexStr.substring(i, i+2), 16)))));
        }

        //8位指数
        int exponent = Integer.parseInt(binaryStr.substring(1, 9), 2);

        double pingshu = 0;
        String biandui = binaryStr.substring(9,  binaryStr.length());
        for (int i = 1; i <= biandui.length(); i++) {
            if(biandui.charAt(i-1) == '1'){
                // 从小数点后面开始，依次乘上2的-(次方)，即2的-1，2的-2...相加
                pingshu += Math.pow(0.5F, i);

            }
        }
        // Removes the bias of 127 from the stored exponent.
        exponent = exponent-127;

        double pingshu_jieguo = 1 + pingshu;

        // For 3F800000 the exponent bits are 01111111 = 127 and every fraction bit is 0, so the
        // result is (1 + 0) * 2^(127-127) = 1.0.
        double resultDouble = pingshu_jieguo*Math.pow(2, exponent);
        return resultDouble;
    }


}
