// Stand-in for Minecraft 1.21.1's CrashReportCategory: a titled section of a crash report.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReportCategory {
    private final String title;
    private final Map<String, String> entries = new LinkedHashMap<>();

    public CrashReportCategory(String title) {
        this.title = title;
    }

    public CrashReportCategory setDetail(String name, Object value) {
        // Null is written as "null" here; Minecraft writes ~~NULL~~.
        entries.put(name, String.valueOf(value));
        return this;
    }

    public void getDetails(StringBuilder builder) {
        builder.append("-- ").append(title).append(" --\nDetails:\n");
        entries.forEach((k, v) -> builder.append("\t").append(k).append(": ").append(v).append("\n"));
    }
}
