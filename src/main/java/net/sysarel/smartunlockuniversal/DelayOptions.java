package net.sysarel.smartunlockuniversal;

/**
 * holds options of how to calculate a delay value.
 * represents two sets of values:
 *   - a set of seconds that goes from 0 to 45sec
 *   - a set of minutes that goes from 1min to 15min
 */
class DelayOptions {

    // keep this in order!
    // the first seven values are interpreted as seconds
    // the remaining values are interpreted as minutes
    private static final String[] DELAY_LABELS =
            {"0","2","5","10","15","30","45","1","2","5","10","15"};

    /**
     * Returns a copy so that callers can't reorder the shared labels that getDelayMillis depends
     * on.
     */
    static String[] getDelayLabels() {
        String[] copy = new String[DELAY_LABELS.length];
        System.arraycopy(DELAY_LABELS,0,copy,0,DELAY_LABELS.length);
        return copy;
    }

    // DEPENDS ON the order of  DELAY_LABELS, and how they get interpreted
    static long getDelayMillis(int timeoutLabelId) {
       // Out-of-range ids throw ArrayIndexOutOfBoundsException. For example, id 3 is "10", giving
       // 10 * 1000 = 10000 ms, and id 9 is "5" minutes, giving 5 * 60 * 1000 = 300000 ms.
       int number = Integer.parseInt(DELAY_LABELS[timeoutLabelId]);
       int multiplier = 1;
       // 7 is the number of seconds labels. It must change whenever DELAY_LABELS changes.
       if (timeoutLabelId >= 7) {
           // coming from the portion of the labels where they denote minutes
           // so multiply by 60
           multiplier *= 60;
       }
       return number*multiplier*1000L;
    }
}
