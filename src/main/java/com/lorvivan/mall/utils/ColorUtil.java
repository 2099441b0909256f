/*
 * Converts a CSS-style "rgb(r,g,b)" string to a "#RRGGBB" hex string and builds random "#rrggbb"
 * colour strings. The conversion splits each channel into two base-16 digits by hand. The random
 * colour is six independent hex digits, each drawn from a new Random.
 */
package com.lorvivan.mall.utils;

import android.text.TextUtils;

import java.util.Random;

/**
 * 这是一个颜色的工具类，各种颜色样式转换及获取的方法放在这里
 */
public class ColorUtil {

    /**
     * rgb(255,243,242)
     * 0xFFFFF3F2
     * 转换后为"#FFF3F2"
     *
     * @param rgb
     * @return
     */
    public static String rgb2hex(String rgb) {
        // Null or empty input returns an empty string rather than a colour.
        if (TextUtils.isEmpty(rgb)) {
            return "";
        }
        int startIndex = rgb.indexOf("(");
        int endIndex = rgb.indexOf(")");
        int red = 0, green = 0, blue = 0;
        // Only the text between the first "(" and the first ")" is read; anything else leaves all
        // channels at 0, giving "#000000".
        if (startIndex > -1 && endIndex > -1 && endIndex > startIndex) {
            String value = rgb.substring(startIndex + 1, endIndex);
            String[] values = value.split(",");
            //必须是rgb
            if (values.length == 3) {
                red = Integer.valueOf(values[0].trim());
                green = Integer.valueOf(values[1].trim());
                blue = Integer.valueOf(values[2].trim());
            }
        }
        Object strHex = "";
        //红色
        Object a1 = red / 16;
        Object a2 = red % 16;
        String r1 = a1 + "";
        String r2 = a2 + "";
        if (a1.equals(10)) {
            r1 = "A";
        } else if (a1.equals(11)) {
            r1 = "B";
        } else if (a1.equals(12)) {
            r1 = "C";
        } else if (a1.equals(13)) {
            r1 = "D";
        } else if (a1.equals(14)) {
            r1 = "E";
        } else if (a1.equals(15)) {
            r1 = "F";
        }

        if (a2.equals(10)) {
            r2 = "A";
        } else if (a2.equals(11)) {
            r2 = "B";
        } else if (a2.equals(12)) {
            r2 = "C";
        } else if (a2.equals(13)) {
            r2 = "D";
        } else if (a2.equals(14)) {
            r2 = "E";
        } else if (a2.equals(15)) {
            r2 = "F";
        }
        String C1 = r1 + r2;
        //绿色
        Object b1 = green / 16;
        Object b2 = green % 16;
        String g1 = b1 + "";
        String g2 = b2 + "";
        if (b1.equals(10)) {
            g1 = "A";
        } else if (b1.equals(11)) {
            g1 = "B";
        } else if (b1.equals(12)) {
            g1 = "C";
        } else if (b1.equals(13)) {
            g1 = "D";
        } else if (b1.equals(14)) {
            g1 = "E";
        } else if (b1.equals(15)) {
            g1 = "F";
        }

        if (b2.equals(10)) {
            g2 = "A";
        } else if (b2.equals(11)) {
            g2 = "B";
        } else if (b2.equals(12)) {
            g2 = "C";
        } else if (b2.equals(13)) {
            g2 = "D";
        } else if (b2.equals(14)) {
            g2 = "E";
        } else if (b2.equals(15)) {
            g2 = "F";
        }

        String C2 = g1 + g2;
        //蓝色
        Object c1 = blue / 16;
        Object c2 = blue % 16;
        String b_1 = c1 + "";
        String b_2 = c2 + "";
        if (c1.equals(10)) {
            b_1 = "A";
        } else if (c1.equals(11)) {
            b_1 = "B";
        } else if (c1.equals(12)) {
            b_1 = "C";
        } else if (c1.equals(13)) {
            b_1 = "D";
        } else if (c1.equals(14)) {
            b_1 = "E";
        } else if (c1.equals(15)) {
            b_1 = "F";
        }

        if (c2.equals(10)) {
            b_2 = "A";
        } else if (c2.equals(11)) {
            b_2 = "B";
        } else if (c2.equals(12)) {
            b_2 = "C";
        } else if (c2.equals(13)) {
            b_2 = "D";
        } else if (c2.equals(14)) {
            b_2 = "E";
        } else if (c2.equals(15)) {
            b_2 = "F";
        }

        String C3 = b_1 + b_2;
        // For channels in 0..255 each adds exactly two uppercase characters, so the result is
        // seven characters long.
        strHex = "#" + C1 + C2 + C3;
        return String.valueOf(strHex);
    }


    /**
     * 获取随机颜色
     *
     * @return
     */
    public static String getRanDomColor() {
        // Six random digits follow the "#", so the result is always seven characters, e.g.
        // "#3fa09c", with lowercase letters.
        StringBuffer buffer = new StringBuffer();
        buffer.append("#");
        for (int i = 0; i < 6; i++) {
            buffer.append(getRandomBeen());
        }
        return String.valueOf(buffer);

    }

    /**
     * 获取16位中的随机任意一位
     *
     * @return
     */
    public static String getRandomBeen() {
        // num is 0..15; 10..15 become lowercase a..f and 0..9 their decimal digit, so every case
        // sets value.
        int num = getRandom(16);
        String value = "";
        if (num > 9) {
            switch (num) {
                case 10:
                    value = "a";
                    break;
                case 11:
                    value = "b";
                    break;
                case 12:
                    value = "c";
                    break;
                case 13:
                    value = "d";
                    break;
                case 14:
                    value = "e";
                    break;
                case 15:
                    value = "f";
                    break;
            }
        } else {
            value = String.valueOf(num);
        }
        return value;
    }

    public static int getRandom(int count) {
        // A new Random each call; the result is in 0..count-1, and count must be positive or
        // nextInt throws IllegalArgumentException.
        return new Random().nextInt(count);
    }


}
