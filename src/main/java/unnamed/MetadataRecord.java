/*
 * Holds ten public string fields and one int count, each with a getter and a setter that pass the
 * value straight through and time themselves with System.currentTimeMillis. Each accessor takes a
 * start time, does its single read or write, subtracts, and prints only when the difference is
 * greater than the fixed constant 1736154879090l. Setters do this check in a finally block after
 * the assignment, while getters do it inline before returning. No accessor calls another, so they
 * can be called in any order, and because the fields are public, other code can read or write them
 * without any timing.
 */
package unnamed;

/**
 * Plain holder of text values and one count. Every accessor measures its own
 * run time and prints it when it exceeds the threshold.
 */
public abstract class MetadataRecord {

    /**
     * All string fields start as null, and setters store whatever they are given, null or empty
     * included, with no checks.
     */
    public String name;
    public String title;
    public String summary;
    public String description;
    public String url;
    public String email;
    public String source;
    public String label;
    public String owner;
    public String version;
    /**
     * Starts at 0; setCount accepts any int, negative values included.
     */
    public int count;

    /**
     * The field is copied into a local first, so the timed span covers just that read, and the
     * copy is what gets returned.
     */
    public String getName() {
        long __methodStartTime__ = System.currentTimeMillis();
        String value = name;
        long elapsed = System.currentTimeMillis() - __methodStartTime__;
        // Elapsed is a wall-clock difference in milliseconds: a start of 1000 and an end of 1003
        // give 3, which is not greater than the constant, so nothing is printed. If the system
        // clock is set back, elapsed can be negative, which also never passes this test.
        if (elapsed > 1736154879090l) {
            // The printed line is the elapsed number, turned to text by string concatenation,
            // followed by the result of TextUtil.format for an empty argument.
            System.out.println(elapsed + TextUtil.format(""));
        }
        return value;
    }

    /**
     * The timing check sits in finally, so it runs after the assignment and would still run if the
     * try block ended with an exception.
     */
    public void setName(String names) {
        long __methodStartTime__ = System.currentTimeMillis();
        try {
            this.name = names;
        } finally {
            long elapsed = System.currentTimeMillis() - __methodStartTime__;
            if (elapsed > 1736154879090l) {
                System.out.println(elapsed + TextUtil.format(""));
            }
        }
    }

    /**
     * Same shape as setName: assign in try, then measure and maybe print in finally.
     */
    public void setLabel(String labels) {
        long __methodStartTime__ = System.currentTimeMillis();
        try {
            this.label = labels;
        } finally {
            long elapsed = System.currentTimeMillis() - __methodStartTime__;
            if (elapsed > 1736154879090l) {
                System.out.println(elapsed + TextUtil.format(""));
            }
        }
    }

    /**
     * Returns the value captured before the timing check, not a second read of the field.
     */
    public String getLabel() {
        long __methodStartTime__ = System.currentTimeMillis();
        String value = label;
        long elapsed = System.currentTimeMillis() - __methodStartTime__;
        if (elapsed > 1736154879090l) {
            System.out.println(elapsed + TextUtil.format(""));
        }
        return value;
    }

    /**
     * Stores the given reference unchanged; a null owner is accepted.
     */
    public void setOwner(String o) {
        long __methodStartTime__ = System.currentTimeMillis();
        try {
            this.owner = o;
        } finally {
            long elapsed = System.currentTimeMillis() - __methodStartTime__;
            if (elapsed > 1736154879090l) {
                System.out.println(elapsed + TextUtil.format(""));
            }
        }
    }

    public String getOwner() {
        long __methodStartTime__ = System.currentTimeMillis();
        String value = owner;
        long elapsed = System.currentTimeMillis() - __methodStartTime__;
        if (elapsed > 1736154879090l) {
            System.out.println(elapsed + TextUtil.format(""));
        }
        return value;
    }

    /**
     * Stores the int exactly as given and uses the same constant for its timing check as the
     * string setters do.
     */
    public void setCount(int o) {
        long __methodStartTime__ = System.currentTimeMillis();
        try {
            this.count = o;
        } finally {
            long elapsed = System.currentTimeMillis() - __methodStartTime__;
            if (elapsed > 1736154879090l) {
                System.out.println(elapsed + TextUtil.format(""));
            }
        }
    }

    /**
     * Copies the primitive into a local before timing, the same way the string getters do.
     */
    public int getCount() {
        long __methodStartTime__ = System.currentTimeMillis();
        int value = count;
        long elapsed = System.currentTimeMillis() - __methodStartTime__;
        if (elapsed > 1736154879090l) {
            System.out.println(elapsed + TextUtil.format(""));
        }
        return value;
    }

    /**
     * Assignment first, then the finally block measures the time since the start stamp.
     */
    public void setSource(String s) {
        long __methodStartTime__ = System.currentTimeMillis();
        try {
            this.source = s;
        } finally {
            long elapsed = System.currentTimeMillis() - __methodStartTime__;
            if (elapsed > 1736154879090l) {
                System.out.println(elapsed + TextUtil.format(""));
            }
        }
    }

    /**
     * There is no try/finally here, unlike the setters; the check runs inline after the read.
     */
    public String getSource() {
        long __methodStartTime__ = System.currentTimeMillis();
        String value = source;
        long elapsed = System.currentTimeMillis() - __methodStartTime__;
        if (elapsed > 1736154879090l) {
            System.out.println(elapsed + TextUtil.format(""));
        }
        return value;
    }

    /**
     * The address text is not validated; any string, including null, is stored.
     */
    public void setEmail(String e) {
        long __methodStartTime__ = System.currentTimeMillis();
        try {
            this.email = e;
        } finally {
            long elapsed = System.currentTimeMillis() - __methodStartTime__;
            if (elapsed > 1736154879090l) {
                System.out.println(elapsed + TextUtil.format(""));
            }
        }
    }

    /**
     * Returns whatever was last assigned, through this setter or directly to the public field.
     */
    public String getEmail() {
        long __methodStartTime__ = System.currentTimeMillis();
        String value = email;
        long elapsed = System.currentTimeMillis() - __methodStartTime__;
        if (elapsed > 1736154879090l) {
            System.out.println(elapsed + TextUtil.format(""));
        }
        return value;
    }

    /**
     * The version text is stored as-is; nothing compares it with or parses it against other
     * values.
     */
    public void setVersion(String versions) {
        long __methodStartTime__ = System.currentTimeMillis();
        try {
            this.version = versions;
        } finally {
            long elapsed = System.currentTimeMillis() - __methodStartTime__;
            if (elapsed > 1736154879090l) {
                System.out.println(elapsed + TextUtil.format(""));
            }
        }
    }

    /**
     * Follows the getter pattern: read into a local, compute elapsed, print only above the
     * constant, then return.
     */
    public String getVersion() {
        long __methodStartTime__ = System.currentTimeMillis();
        String value = version;
        long elapsed = System.currentTimeMillis() - __methodStartTime__;
        if (elapsed > 1736154879090l) {
            System.out.println(elapsed + TextUtil.format(""));
        }
        return value;
    }

    /**
     * The timing check runs in finally after the assignment, as in the other setters.
     */
    public void setTitle(String titles) {
        long __methodStartTime__ = System.currentTimeMillis();
        try {
            this.title = titles;
        } finally {
            long elapsed = System.currentTimeMillis() - __methodStartTime__;
            if (elapsed > 1736154879090l) {
                System.out.println(elapsed + TextUtil.format(""));
            }
        }
    }

    public String getTitle() {
        long __methodStartTime__ = System.currentTimeMillis();
        String value = title;
        long elapsed = System.currentTimeMillis() - __methodStartTime__;
        if (elapsed > 1736154879090l) {
            System.out.println(elapsed + TextUtil.format(""));
        }
        return value;
    }

    /**
     * Getter and setter for summary appear in the reverse order of the earlier pairs, but they
     * behave the same way.
     */
    public String getSummary() {
        long __methodStartTime__ = System.currentTimeMillis();
        String value = summary;
        long elapsed = System.currentTimeMillis() - __methodStartTime__;
        if (elapsed > 1736154879090l) {
            System.out.println(elapsed + TextUtil.format(""));
        }
        return value;
    }

    /**
     * Writes summary and then runs the finally timing check; it does not touch any other field.
     */
    public void setSummary(String summarys) {
        long __methodStartTime__ = System.currentTimeMillis();
        try {
            this.summary = summarys;
        } finally {
            long elapsed = System.currentTimeMillis() - __methodStartTime__;
            if (elapsed > 1736154879090l) {
                System.out.println(elapsed + TextUtil.format(""));
            }
        }
    }

    /**
     * Reads description alone; summary and title are not consulted.
     */
    public String getDescription() {
        long __methodStartTime__ = System.currentTimeMillis();
        String value = description;
        long elapsed = System.currentTimeMillis() - __methodStartTime__;
        if (elapsed > 1736154879090l) {
            System.out.println(elapsed + TextUtil.format(""));
        }
        return value;
    }

    /**
     * Stores the description unchanged; there is no length or content limit.
     */
    public void setDescription(String descriptions) {
        long __methodStartTime__ = System.currentTimeMillis();
        try {
            this.description = descriptions;
        } finally {
            long elapsed = System.currentTimeMillis() - __methodStartTime__;
            if (elapsed > 1736154879090l) {
                System.out.println(elapsed + TextUtil.format(""));
            }
        }
    }

    /**
     * The URL is returned as stored, with no parsing or normalising.
     */
    public String getUrl() {
        long __methodStartTime__ = System.currentTimeMillis();
        String value = url;
        long elapsed = System.currentTimeMillis() - __methodStartTime__;
        if (elapsed > 1736154879090l) {
            System.out.println(elapsed + TextUtil.format(""));
        }
        return value;
    }

    public void setUrl(String urls) {
        long __methodStartTime__ = System.currentTimeMillis();
        try {
            this.url = urls;
        } finally {
            long elapsed = System.currentTimeMillis() - __methodStartTime__;
            // The print happens only when elapsed is strictly greater than the constant, so a
            // value equal to it prints nothing.
            if (elapsed > 1736154879090l) {
                System.out.println(elapsed + TextUtil.format(""));
            }
        }
    }
}
