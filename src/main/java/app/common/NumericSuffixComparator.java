/*
 * Orders strings by the integer after their last colon, largest first. So "b:12" sorts before
 * "a:3". On equal numbers, or when either suffix is not an integer, it falls back to reverse
 * natural string order. Non-String arguments throw ClassCastException at the casts.
 */
package app.common;

import java.util.Comparator;

public final class NumericSuffixComparator implements Comparator
{
    public static final NumericSuffixComparator INSTANCE = new NumericSuffixComparator();

    @Override
    public final int compare(Object o1, Object o2)
    {
        String first = (String) o1;
        String second = (String) o2;
        String tag = SortUtils.TAG;
        try
        {
            // With no colon, lastIndexOf returns -1, so the whole trimmed string is parsed.
            // Surrounding spaces after the colon are ignored.
            int firstNumber = Integer.parseInt(first.substring(first.lastIndexOf(":") + 1).trim());
            int secondNumber = Integer.parseInt(second.substring(second.lastIndexOf(":") + 1).trim());
            if (firstNumber != secondNumber)
            {
                return secondNumber - firstNumber;
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        return second.compareTo(first);
    }
}
