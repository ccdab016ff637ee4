// Stand-in for Minecraft 1.21.1's CrashReport: a description, the exception and added categories, printed as the game's report.
package net.minecraft;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class CrashReport {
    private final String title;
    private final Throwable exception;
    private final List<CrashReportCategory> details = new ArrayList<>();

    public CrashReport(String title, Throwable exception) {
        this.title = title;
        this.exception = exception;
    }

    public static CrashReport forThrowable(Throwable cause, String description) {
        return cause instanceof ReportedException reported ? reported.getReport() : new CrashReport(description, cause);
    }

    public CrashReportCategory addCategory(String name) {
        CrashReportCategory category = new CrashReportCategory(name);
        details.add(category);
        return category;
    }

    public String getTitle() {
        return title;
    }

    public Throwable getException() {
        return exception;
    }

    public String getFriendlyReport() {
        StringWriter trace = new StringWriter();
        exception.printStackTrace(new PrintWriter(trace));
        // Minecraft's report also carries a comment line, the time and a System Details section
        // after the categories; this stub writes none of them.
        StringBuilder b = new StringBuilder("---- Minecraft Crash Report ----\n\n");
        b.append("Description: ").append(title).append("\n\n").append(trace).append("\n");
        b.append("A detailed walkthrough of the error, its code path and all known details is as follows:\n");
        b.append("---------------------------------------------------------------------------------------\n\n");
        for (CrashReportCategory category : details) {
            category.getDetails(b);
            b.append("\n");
        }
        return b.toString();
    }
}
