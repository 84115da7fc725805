package o;

import java.util.regex.Pattern;

/**
 * The parsing helpers behind HTMLContentLoader, invoked reflectively.
 */
public class cnNjVCMpmf {
    /**
     * The text of the HTML, its tags dropped.
     */
    public static String cZfkNXPeFl(String code) {
        return code.replaceAll("<[^>]*>", "").trim();
    }

    /**
     * The text before the first markup that a host may append to a PHP page's output.
     */
    public static String DJZtKTiwsI(String phpResponse) {
        int markup = phpResponse.indexOf('<');
        return (markup < 0 ? phpResponse : phpResponse.substring(0, markup)).trim();
    }

    /**
     * The parts between each occurrence of the separator, which is taken literally.
     */
    public static String[] cZfkNXPeFl(String text, String separator) {
        return text.split(Pattern.quote(separator), -1);
    }

    /**
     * The text between the first opening tag and the closing tag after it, or null.
     */
    public static String DJZtKTiwsI(String str, String tag) {
        String open = "<" + tag + ">";
        int start = str.indexOf(open);
        if (start < 0) {
            return null;
        }
        start += open.length();
        int end = str.indexOf("</" + tag + ">", start);
        return end < 0 ? null : str.substring(start, end);
    }
}
