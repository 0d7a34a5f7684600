/*
 * Maps integer color category codes to hex RGB strings for display. The codes are the constants
 * declared here, and findColorByCategory switches on them, returning an empty string for any code
 * that has no case.
 */
package com.daldario.dealer.constant;

public class Colors {

       public  static final int RED =89;//红
        public static final int BLACK =90;//黑
        public static final int BLUE =91; //蓝
        public static final int YELLOW=92;//黄
        public static final int GREEN =93;//绿
        public static final int WHITE=94;//白色
        public static final int GREY =95;//灰色
        public static final int GLOD =96;//金
        /**
         * The codes are not contiguous (89 to 96, then 228 to 232, 244 and 142), so a color cannot
         * be derived from an index. A new color needs both a constant and a matching case in
         * findColorByCategory.
         */
        public static final int VIOLET=228;//紫
        public static final int BROWN =229;//咖啡
        public static final int ORANGE = 230;//橙
        public static final int SILVER = 231;//银
        public static final int BEIGE = 232;   //米色
        public static final int BRONZE = 244; //古铜
        /**
         * OTHER (142) has no case in findColorByCategory, so it falls to default and yields an
         * empty string, the same as any unknown number.
         */
        public static final int OTHER = 142; //其他



        /**
         * Resolves one code per call. For example, findColorByCategory(91) matches BLUE and
         * returns "#2e91f6", while findColorByCategory(100) reaches default and returns "".
         */
        public static String findColorByCategory(int number) {
                String s = "";
                switch (number) {
                        case RED:
                                s = "#ff0000";
                                break;
                        case BLACK:
                                s = "#000000";
                                break;
                        case BLUE:
                                s = "#2e91f6";
                                break;
                        case YELLOW:
                                s = "#fffc00";
                                break;
                        case GREEN:
                                s = "#17de25";
                                break;
                        case WHITE:
                          s = "#ffffff";
                                break;
                        case GREY:
                                s = "#cccccc";
                                break;
                        case GLOD:
                          s = "#dfc97e";
                                break;
                        case VIOLET:
                                s = "#6c00ff";
                                break;
                        case BROWN:
                               s = "#b18500";
                                break;
                        case ORANGE:
                                s = "#f8920d";
                                break;
                        case SILVER:
                               s = "#ededed";
                                break;
                        case BEIGE:
                                s = "#fafafa";
                                break;
                        case BRONZE:
                                s = "#867243";
                                break;
                        // Callers get "" rather than null for an unmapped code, so an emptiness
                        // check, not a null check, detects that no color was found.
                        default:
                                s = "";
                                break;
                }
                return s;
        }

}
