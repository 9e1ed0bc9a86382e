/*
 * Builds the date and countdown labels of the commemoration day editor piece by piece.
 */
package unnamed;

public final class TextJoin {
    public static StringBuilder builderOfParts(String start, int number, String end) {
        return new StringBuilder(start).append(number).append(end);
    }

    public static String appendIntChar(StringBuilder builder, int number, char end) {
        return builder.append(number).append(end).toString();
    }
}
