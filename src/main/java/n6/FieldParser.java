/*
 * Splits a GS1 element string into parenthesised identifier fields. At each position it matches
 * the longest known prefix, then reads a fixed length or a bounded variable length. Unmatched or
 * truncated input raises NotFoundException.
 */
package n6;

import com.google.zxing.NotFoundException;

/** Parses decoded text into its GS1 application identifier fields, as "(AI)value". */
public final class FieldParser {
    /**
     * Entries "prefix:AI digits:length"; a negative length is a variable one of at most its
     * absolute value.
     */
    private static final String[] TABLE = ("00:2:18 01:2:14 02:2:14 10:2:-20 11:2:6 12:2:6 13:2:6 "
            + "15:2:6 16:2:6 17:2:6 20:2:2 21:2:-20 22:2:-29 30:2:-8 37:2:-8 90:2:-30 91:2:-90 "
            + "92:2:-90 93:2:-90 94:2:-90 95:2:-90 96:2:-90 97:2:-90 98:2:-90 99:2:-90 "
            + "235:3:-28 240:3:-30 241:3:-30 242:3:-6 243:3:-20 250:3:-30 251:3:-30 253:3:-30 "
            + "254:3:-20 255:3:-25 400:3:-30 401:3:-30 402:3:17 403:3:-30 410:3:13 411:3:13 "
            + "412:3:13 413:3:13 414:3:13 415:3:13 416:3:13 417:3:13 420:3:-20 421:3:-15 422:3:3 "
            + "423:3:-15 424:3:3 425:3:-15 426:3:3 427:3:-3 31:4:6 32:4:6 33:4:6 34:4:6 35:4:6 "
            + "36:4:6 390:4:-15 391:4:-18 392:4:-15 393:4:-18 394:4:4 703:4:-30 723:4:-30 "
            + "7001:4:13 7002:4:-30 7003:4:10 8001:4:14 8002:4:-20 8003:4:-30 8004:4:-30 "
            + "8005:4:6 8006:4:18 8007:4:-34 8008:4:-12 8018:4:18 8020:4:-25 8100:4:6 8101:4:10 "
            + "8102:4:2 8110:4:-70 8200:4:-70").split(" ");

    private FieldParser() {
    }

    /** @return The fields, or {@code null} for empty text. */
    public static String parseFields(String raw) throws NotFoundException {
        if (raw.isEmpty()) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        int position = 0;
        while (position < raw.length()) {
            String[] rule = null;
            // The longest matching prefix wins, and the prefix may be shorter than the identifier.
            // For example, "3102000123" matches "31", whose identifier has 4 digits, giving
            // "(3102)000123".
            for (String entry : TABLE) {
                String[] parts = entry.split(":");
                if (raw.startsWith(parts[0], position)
                        && (rule == null || parts[0].length() > rule[0].length())) {
                    rule = parts;
                }
            }
            if (rule == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            int digits = Integer.parseInt(rule[1]);
            int length = Integer.parseInt(rule[2]);
            int start = position + digits;
            // A fixed field must fit in full. A variable field takes all remaining text up to its
            // maximum: "10ABC" gives start 2, end min(5, 22) = 5, and the output "(10)ABC".
            int end = length > 0 ? start + length : Math.min(raw.length(), start - length);
            // A fixed "01" field needs 16 characters in total, so "01123" fails here.
            if (start > raw.length() || end > raw.length()) {
                throw NotFoundException.getNotFoundInstance();
            }
            result.append('(').append(raw, position, start).append(')').append(raw, start, end);
            position = end;
        }
        return result.toString();
    }
}
