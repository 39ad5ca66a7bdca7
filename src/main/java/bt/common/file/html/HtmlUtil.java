/*
 * Builds a "#rrggbb" color string from three components, each turned into lowercase hex and passed
 * through paddingString with '0' and length 2; 255, 128 and 16 give "#ff8010".
 */
package bt.common.file.html;

import bt.common.string.StringUtil;

public class HtmlUtil {


  public static String getHtmlColor(int r, int g, int b) {

    String rs = StringUtil.paddingString(Integer.toHexString(r), '0', 2, true);
    String rg = StringUtil.paddingString(Integer.toHexString(g), '0', 2, true);
    String rb = StringUtil.paddingString(Integer.toHexString(b), '0', 2, true);

    return "#" + rs + rg + rb;

  }



}
